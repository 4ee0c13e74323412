package com.jalnovio.us.interceptor;

import android.text.TextUtils;

import com.jalnovio.us.ui.main.bean.UserBean;
import com.jalnovio.us.utils.SpUtils;

/**
 * The signed-in user, kept in SpUtils under the keys the rest of the app reads.
 */
public class UserManager {
    private static final String[] KEYS = {"uid", "CACHE_ACCOUNT_TOKEN", "mobileNumber", "username",
            "CACHE_APP_CHANNEL_NAME"};

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(SpUtils.getString("CACHE_ACCOUNT_TOKEN"));
    }

    public void saveUser(UserBean user) {
        String[] values = {user.accountId, user.loginToken, user.phoneNum, user.nikename, user.appChannelName};
        for (int i = 0; i < KEYS.length; i++) {
            SpUtils.putString(KEYS[i], values[i]);
        }
    }

    /**
     * Saves the user; null clears the stored user (logged out).
     */
    public void setUserInfo(UserBean user) {
        if (user != null) {
            saveUser(user);
            return;
        }
        for (String key : KEYS) {
            SpUtils.remove(key);
        }
    }
}
