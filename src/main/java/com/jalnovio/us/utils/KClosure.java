package com.jalnovio.us.utils;

import android.os.Bundle;
import android.os.ResultReceiver;

final class KClosure extends ResultReceiver {

    protected KClosure() {
        super(null);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 1 || resultCode == 3) {
            KeyboardUtils.toggleKeyboard();
        }
    }
}
