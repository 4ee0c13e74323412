/*
 * Wraps a lazily created tray AppPreferences used as app-wide key-value storage. The bottom icon
 * list and the home product are stored there as Gson JSON strings under fixed keys. Readers fetch
 * the JSON through getString and rebuild it with a TypeToken, so a value round-trips only if the
 * matching save method wrote it.
 */
package com.jalnovio.us.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.jalnovio.us.app.App;
import com.jalnovio.us.ui.home.bean.HomeProductBean;
import com.jalnovio.us.ui.main.bean.BottomIcon;

import java.util.List;

import net.grandcentrix.tray.AppPreferences;

public class SpUtils {

    public static String homeNameKey = "myBrHomeName";

    public static String getString(String key) {
        return getPreferences().a(key, "");
    }

    public static String getString(String key, String def) {
        return getPreferences().a(key, def);
    }

    /**
     * 获取底部列表数据
     */
    public static List<BottomIcon> getBottomIconList(Context context) {
        String bottomNavGrid = SpUtils.getString("BottomIconList");
        // The anonymous TypeToken subclass carries the generic List<BottomIcon> type, which a
        // plain class literal cannot express, so Gson builds BottomIcon elements instead of maps.
        return GsonUtils.getGson().fromJson(bottomNavGrid, new TypeToken<List<BottomIcon>>() {
        }.getType());
    }


    /**
     * It is volatile so that the double-checked locking in getPreferences hands other threads a
     * fully constructed instance.
     */
    private static volatile AppPreferences preferences;

    /**
     * The unlocked check skips synchronization once the instance exists. The second check inside
     * the lock stops two racing threads from each building one.
     */
    public static AppPreferences getPreferences() {
        if (preferences == null) {
            synchronized (SpUtils.class) {
                if (preferences == null) {
                    preferences = new AppPreferences(App.getAppContext());
                }
            }
        }
        return preferences;
    }

    public static void saveBottomIconList(Context context, List<BottomIcon> list) {
        SpUtils.putString("BottomIconList", GsonUtils.getGson().toJson(list));
    }

    public static void saveHomeProduct(HomeProductBean bean) {
        SpUtils.putString("HomeProductBean", GsonUtils.getGson().toJson(bean));
    }

    public static void putLong(String key, long value) {
        getPreferences().a(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().a(key, defValue);
    }

    public static HomeProductBean getHomeProduct() {
        String json = SpUtils.getString("HomeProductBean");
        return GsonUtils.getGson().fromJson(json, new TypeToken<HomeProductBean>() {
        }.getType());
    }

    public static void putString(String key, String value) {
        getPreferences().b(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().b(key, value);
    }

    public static boolean getBoolean(String key) {
        return getPreferences().a(key, false);
    }

    public static void remove(String key) {
        getPreferences().d(key);
    }
}
