/*
 * View callbacks for a single product list: showing a loaded batch, reacting to a product's status
 * with the item's index, and opening a product by click type, with or without a click log bean.
 */
package com.jalnovio.us.ui.home.contract;

import com.jalnovio.us.base.BaseView;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;

import java.util.List;

public interface ProductListContract {
    interface View extends BaseView {

        void showProducts(List<ProductBean> products);

        void onProductAction(ProductDetail product, String source, int index);

        void onProductClick(int type, ProductDetail product, String sourceName);

        void onProductClickLogged(int type, ProductDetail product, String sourceName, MerchantClickLogBean logBean);
    }
}
