/*
 * Declares the view callbacks a loan product list screen implements for its presenter. They cover
 * popular labels, the product list, product clicks with or without a click-log bean, a
 * per-position product result, real-name verification status and list-load failure. Like
 * SearchContract, it extends BaseView.
 */
package com.jalnovio.us.ui.loan.contract;

import com.jalnovio.us.base.BaseView;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.loan.bean.LoanProductListBean;
import com.jalnovio.us.ui.loan.bean.PopLabelBean;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;

/**
 * 产品列表合约
 */
public interface ProductListContract {
    interface ProductListView extends BaseView {

        /**
         * Receives the popular-label data for the list screen.
         */
        void showPopLabel(PopLabelBean popLabelBean);
        /*列表*/
        void showProductList(LoanProductListBean loanProductListBean);
        /*产品点击*/
        void onProductClick(int isMiddlePage, ProductDetail productDetail, String productId);
        /*产品点击*/
        void onProductClickWithLog(int isMiddlePage, ProductDetail productDetail, String productId, MerchantClickLogBean clickLogBean);
        /**
         * @param productDetail 产品详情
         * @param productId     产品Id
         */
        void onProductResult(ProductDetail productDetail, String productId,int position);

        /**
         * @param bean 实名认证状态
         */
        void showRealNameCheck(DetermineWhetherRealNameVerificationBean bean);

        /**
         * Signals that the product list could not be loaded; it takes no error detail.
         */
        void onProductListFailed();
    }
}
