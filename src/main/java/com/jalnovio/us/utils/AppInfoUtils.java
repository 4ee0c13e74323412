package com.jalnovio.us.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jalnovio.us.app.App;

/**
 * The app's version, install channel and market.
 */
public class AppInfoUtils {

    /**
     * The utm_source of the Play install referrer that App stored ("" until known).
     */
    public static String getChannel(Context context) {
        return SpUtils.getString("GOOGLE_PLAY_REFERRER");
    }

    /**
     * The package name of the store that installed the app ("" when none).
     */
    public static String getMarketId(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = App.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
