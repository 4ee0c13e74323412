/*
 * Declares the single callback a real-name page exposes to its presenter.
 */
package com.jalnovio.us.ui.product.contract;

import com.jalnovio.us.base.BaseView;

public interface RealNameContract {
    interface RealNameView extends BaseView {
        void navigateBack();
    }

}
