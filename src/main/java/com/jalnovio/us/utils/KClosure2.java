package com.jalnovio.us.utils;

import android.os.Bundle;
import android.os.ResultReceiver;

final class KClosure2 extends ResultReceiver {

    protected KClosure2() {
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 0 || resultCode == 2) {
            KeyboardUtils.toggleKeyboard();
        }
    }
}
