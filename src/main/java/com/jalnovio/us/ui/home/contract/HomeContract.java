/*
 * View callbacks for the home screen. They cover showing banners, entry shortcuts and product
 * lists, with a flag telling zone lists from others. They also cover the end of loading, the
 * product click and status callbacks that ProductListContract also declares but with an extra
 * location argument, and the result of the real-name verification check.
 */
package com.jalnovio.us.ui.home.contract;

import com.jalnovio.us.base.BaseView;
import com.jalnovio.us.ui.home.bean.HomeBanner;
import com.jalnovio.us.ui.home.bean.JinGangBean;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {
        void showBanners(List<HomeBanner> banners);

        void showJinGangEntries(List<JinGangBean> entries);

        void showProductList(List<ProductBean> products, boolean isZone);

        void onLoadFinished();

        /**
         * Carries both a location and a position, where ProductListContract's version passes only
         * an index.
         */
        void onProductAction(ProductDetail product, String source, int location, int position);

        void onProductClick(int type, ProductDetail product, String sourceName);

        void onProductClickLogged(int type, ProductDetail product, String sourceName, MerchantClickLogBean logBean);

        void onRealNameChecked(DetermineWhetherRealNameVerificationBean status);
    }
}
