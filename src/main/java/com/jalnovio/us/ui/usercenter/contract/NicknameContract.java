/*
 * Callback a nickname screen gets once the presenter has saved the new nickname.
 */
package com.jalnovio.us.ui.usercenter.contract;

import com.jalnovio.us.base.BaseView;

public interface NicknameContract {
    interface NicknameView extends BaseView {
        void onNicknameSaved();
    }
}
