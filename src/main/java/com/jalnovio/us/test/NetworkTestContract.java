/*
 * Declares the one view callback, which reports whether the token was saved.
 */
package com.jalnovio.us.test;

import com.jalnovio.us.base.BaseView;

/**
 * 功能: 测试契约
 */

public interface NetworkTestContract {
    interface View extends BaseView {
        void onTokenSaved(Boolean saved);
    }
}
