/*
 * Declares the callbacks a product page view offers its presenter: page detail, loading state,
 * refresh end and eligibility.
 */
package com.jalnovio.us.ui.product.contract;

import com.jalnovio.us.base.BaseView;
import com.jalnovio.us.ui.product.bean.ProductMiddlePageDetailBean;

public interface ProductMiddlePageContract {
    interface ProductMiddlePageView extends BaseView {
        void showPageDetail(ProductMiddlePageDetailBean data);

        void showLoading(boolean isLoading);

        void finishRefresh();

        /**
         * Boxed Boolean, so null can be passed here.
         */
        void showEligibility(Boolean eligible);
    }

}
