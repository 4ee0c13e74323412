/*
 * Loading-message contract that the base activity and fragments implement.
 */
package com.jalnovio.us.base;

public interface BaseView {
    void showMessage(String msg, boolean cancelable);

    void hideLoading();
}
