/*
 * Single callback telling a settings screen to refresh what it shows.
 */
package com.jalnovio.us.ui.usercenter.contract;

import com.jalnovio.us.base.BaseView;

public interface SettingsContract {
    interface SettingsView extends BaseView {
        void onSettingsRefresh();
    }
}
