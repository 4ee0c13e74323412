/*
 * Shows product tag labels in a quick-adapter list and colors the label that matches
 * selectedLabel. Each bind also adds a one-shot pre-draw listener that records the row's measured
 * height. On the first draw this adapter ever handles, that listener forces one full refresh so
 * the rows bind again after layout.
 */
package com.jalnovio.us.ui.loan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnovio.dompet.R;
import com.jalnovio.us.ui.loan.bean.PopLabelBean;

import java.util.List;

public class PopProductListAdapter extends BaseQuickAdapter {


    private int labelLimit;

    /**
     * 防止数据切换的时候重复刷新
     */
    private int drawCount;

    private String selectedLabel;

    /**
     * itemView的高度
     */
    private int itemHeight;
    private Context context;


    public PopProductListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PopLabelBean.ProductTagBean> data, int labelLimit) {
        super(layoutResId, data);
        this.labelLimit = labelLimit;
        this.drawCount = 0;
        this.context = context;
    }

    protected void bindLabel(BaseViewHolder helper, PopLabelBean.ProductTagBean labelBean) {
        helper.setText(R.id.tv_identity, TextUtils.isEmpty(labelBean.labelName) ? "" : labelBean.labelName);
        TextView textView = helper.getView(R.id.tv_identity);
        // Highlight only when the selection is non-empty and equals the label name; for example,
        // selection "A" with name "A" gets color_029B38, while a null name never matches and keeps
        // the fixed default color.
        textView.setTextColor(!TextUtils.isEmpty(selectedLabel) && TextUtils.equals(selectedLabel, labelBean.labelName) ?
                context.getResources().getColor(R.color.color_029B38) : Color.parseColor("#393F51"));
        helper.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the listener fire once per bind instead of on every
                // frame.
                helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                itemHeight = helper.itemView.getMeasuredHeight();
                if (drawCount == 0) {
                    drawCount++;
                    notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    /**
     * Does not refresh the list; call notifyDataSetChanged afterwards so visible rows repaint with
     * the new highlight.
     */
    public void setSelectedLabel(String selectedLabel) {
        this.selectedLabel = selectedLabel;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be PopLabelBean.ProductTagBean, or this cast throws ClassCastException.
        bindLabel(helper, (PopLabelBean.ProductTagBean) item);
    }
}
