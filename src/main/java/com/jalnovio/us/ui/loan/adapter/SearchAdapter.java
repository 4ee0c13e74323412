/*
 * Binds search result products into a quick-adapter list by writing each product name into the
 * row's text view.
 */
package com.jalnovio.us.ui.loan.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnovio.dompet.R;
import com.jalnovio.us.ui.loan.bean.SearchProductBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter {

    public SearchAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindProduct(BaseViewHolder helper, SearchProductBean.SearchProduct productBean) {
        // A null or empty name is shown as an empty string.
        helper.setText(R.id.tv_identity, TextUtils.isEmpty(productBean.productName) ? "" : productBean.productName);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be SearchProductBean.SearchProduct instances, or the cast throws.
        bindProduct(helper, (SearchProductBean.SearchProduct) item);
    }
}
