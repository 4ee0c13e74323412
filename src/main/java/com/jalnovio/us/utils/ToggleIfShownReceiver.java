/*
 * Result callback for a keyboard show or hide request. It calls KeyboardUtils.toggleKeyboard only
 * when InputMethodManager reports the keyboard as shown, whether or not it was already shown.
 */
package com.jalnovio.us.utils;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

final class ToggleIfShownReceiver extends ResultReceiver {

    protected ToggleIfShownReceiver() {
        // No Handler is given, so the result is not posted to any particular thread.
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN || resultCode == InputMethodManager.RESULT_SHOWN) {
            KeyboardUtils.toggleKeyboard();
        }
    }
}
