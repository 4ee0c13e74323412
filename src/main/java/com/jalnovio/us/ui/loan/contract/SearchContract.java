package com.jalnovio.us.ui.loan.contract;

import com.jalnovio.us.base.BaseView;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.loan.bean.HotSearchProductBean;
import com.jalnovio.us.ui.loan.bean.SearchProductBean;

/**
 * 搜索
 */
public interface SearchContract {
    interface SearchResultView extends BaseView{
        /*热搜标签*/
        void showHotSearch(HotSearchProductBean hotSearchProductBean);
        /*搜索结果标签*/
        void showSearchResults(SearchProductBean searchProductBean);
        /*加载产品详情*/
        void onProductDetailLoaded(ProductDetail productDetail, String productId);

        /**
         * 借款不同跳转
         *
         * @param type 1中间页，其他打开链接
         * @param productDetail 产品详情
         * @param productId 产品ID
         */
        void onProductClick(int type, ProductDetail productDetail, String productId);

        /**
         * 借款不同跳转
         *
         * @param type 1中间页，其他打开链接
         * @param productDetail 产品详情
         * @param productId 产品ID
         */
        void onProductClickWithLog(int type, ProductDetail productDetail, String productId, MerchantClickLogBean clickLogBean);
    }
}
