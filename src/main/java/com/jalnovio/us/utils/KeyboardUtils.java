/*
 * Toggles the soft keyboard through the application context's input method service: it shows the
 * keyboard when hidden and hides it when shown.
 */
package com.jalnovio.us.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jalnovio.us.app.App;

public class KeyboardUtils {

    private static int flag;

    public static void toggleKeyboard() {
        InputMethodManager inputmanger = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
