/*
 * Result callback for a keyboard show or hide request. It calls KeyboardUtils.toggleKeyboard only
 * when InputMethodManager reports the keyboard as hidden, whether or not it was already hidden.
 */
package com.jalnovio.us.utils;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

final class ToggleIfHiddenReceiver extends ResultReceiver {

    protected ToggleIfHiddenReceiver() {
        // No Handler is given, so the result is not posted to any particular thread.
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            KeyboardUtils.toggleKeyboard();
        }
    }
}
