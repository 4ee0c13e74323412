/*
 * Shows the products of one zone in a list. initData reads the zone's name, id, background image
 * and position from the intent, then builds the toolbar, the list and its adapter, and asks the
 * presenter to load the zone's products. showProducts puts a banner entry in front of each
 * non-empty batch. Clicks from the adapter come back through ProductClickListener. An id click
 * asks the presenter for details. onProductAction logs the click and reacts by product status, and
 * onProductClick opens either the in-app product page or the product URL.
 */
package com.jalnovio.us.ui.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalnovio.dompet.R;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.ui.home.adapter.ProductClickListener;
import com.jalnovio.us.ui.home.adapter.ZoneAdapter;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.home.bean.ZoneBannerBean;
import com.jalnovio.us.ui.home.contract.ProductListContract;
import com.jalnovio.us.ui.home.presenter.ZonePresenter;
import com.jalnovio.us.ui.product.activity.ProductMiddlePageActivity;
import com.jalnovio.us.utils.NavigationUtils;
import com.jalnovio.us.utils.ProductStatusUtils;
import com.jalnovio.us.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZoneActivity extends BaseActivity<ZonePresenter> implements ProductListContract.View, ProductClickListener {

    @BindView(R.id.rv_zone)
    RecyclerView mRvZone;

    private String zoneName;
    private ZoneAdapter adapter;
    /**
     * items keeps every earlier batch, and addItems receives the whole accumulated list each time.
     */
    private List<Object> items = new ArrayList<>();
    private View.OnClickListener backClickListener;

    /**
     * Zone position from the intent, defaulting to -1, and used only to name the log position. For
     * example, 2 gives "聚合页专区2".
     */
    private int position;
    /**
     * These two strings are the enabled and disabled type values sent with click logs. unknownType
     * is sent as the middle-page value whenever the product is not enabled.
     */
    private final String enabledType = "1";
    private final String disabledType = "0";
    private final int unknownType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zone_list;
    }

    @Override
    public void onProductClick(int type, ProductDetail product, String sourceName) {
        // A null product is ignored, so dispatchProductClick never has to handle it.
        if (null == product) {
            return;
        }
        dispatchProductClick(type, product, sourceName);
    }

    @Override
    public void onProductClickLogged(int type, ProductDetail product, String sourceName, MerchantClickLogBean logBean) {
        if (null == product) {
            return;
        }
        dispatchProductClick(type, product, sourceName);
    }

    @Override
    public void onProductAction(ProductDetail product, String source, int index) {
        // The incoming index becomes the position argument of handleProductResult, while the field
        // position only shapes positionName.
        String positionName = "聚合页专区" + position;
        handleProductResult(index, positionName, ProductStatusUtils.getProductStatus(product), product, source);
    }

    @Override
    public void onProductClick(String id, int location, int index) {
        // Only the id and list index go to the presenter.
        presenter.requestProductDetail(id, index);
    }

    @Override
    public void showProducts(List<ProductBean> products) {
        // A null or empty list adds nothing, not even the banner entry.
        if (null != products && products.size() > 0) {
            items.add(new ZoneBannerBean());
            items.addAll(products);
            adapter.addItems(items);
        }
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // Without a ZoneName extra, no toolbar, adapter or product load is set up.
        if (null != getIntent() && getIntent().hasExtra("ZoneName")) {
            zoneName = getIntent().getStringExtra("ZoneName");
            String zoneId = getIntent().getStringExtra("ZoneId");
            String zoneBgImg = getIntent().getStringExtra("ZoneBgImg");
            position = getIntent().getIntExtra("Position", -1);
            initToolbar(zoneName, position, zoneId, zoneBgImg);
        }
    }

    /**
     * The adapter and its listener are attached before loadProducts, so a result always has a list
     * to fill.
     */
    private void initToolbar(String title, int position, String zoneId, String bgImg) {
        backClickListener = v -> onBackClicked(v);
        viewHelper.setup(true, R.drawable.ic_back, backClickListener, android.R.color.white, title);

        mRvZone.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new ZoneAdapter(activity, bgImg);
        mRvZone.setAdapter(adapter);
        adapter.setOnProductClickListener(this);

        presenter.loadProducts(zoneId);

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Status 1 logs the enabled type with the product's middle-page flag. Status 0 logs the
     * disabled type and shows a reminder dialog. Status 3 logs the disabled type and shows a
     * qualification toast. Any other status does nothing.
     */
    private void handleProductResult(int position, String positionName, int status, ProductDetail product, String source) {
        switch (status) {
            case 1:
                presenter.logProductClick(position, positionName, source, enabledType,
                        null != product ? product.getIsMiddlePage() : 0,
                        product);
                break;
            case 0:
                presenter.logProductClick(position, positionName, source, disabledType, unknownType, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getString(R.string.reminder));
                builder.setMessage(getString(R.string.lending_tomorrow));
                builder.setPositiveButton(getString(R.string.iknow),
                        (dialog, which) -> onIKnowClicked(dialog, which));
                builder.create().show();
                break;
            case 3:
                presenter.logProductClick(position, positionName, source, disabledType, unknownType, null);
                ToastUtils.show(getString(R.string.qualification_error));
                break;
        }
    }

    /**
     * The positive button closes the dialog on its own, so no work is needed here.
     */
    private static void onIKnowClicked(DialogInterface dialog, int which) {

    }

    /**
     * Type 1 opens the in-app product page, and every other type opens the product URL directly.
     */
    private void dispatchProductClick(int type, ProductDetail product, String sourceName) {
        switch (type) {
            case 1:
                openProductPage(product, sourceName);
                break;
            default:
                NavigationUtils.openUrl(this, product.getProductUrl());
                break;
        }
    }

    private void openProductPage(ProductDetail product, String source) {
        Intent intent = new Intent(context, ProductMiddlePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("productUrl", product.getProductUrl());
        // The "productId" extra carries the source string passed in, not a product id.
        bundle.putString("productId", source);
        intent.putExtras(bundle);
        startActivityIfLoggedIn(intent);
    }
}
