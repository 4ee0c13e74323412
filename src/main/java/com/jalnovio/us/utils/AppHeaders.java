/*
 * Builds per-request metadata for network calls. buildCommonParam gathers device values, app
 * version, a timestamp and stored account values into a CommonParam. encodedParams serializes that
 * object to JSON with the shared Gson and Base64-encodes it, and getHeaders stores the result
 * under "xndata" in a single static map. userAgent assembles a separate identity string from the
 * same sources, and compareVersion orders dotted version strings.
 */
package com.jalnovio.us.utils;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.jalnovio.us.app.App;
import com.jalnovio.us.bean.CommonParam;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppHeaders {

    /**
     * Every caller gets this same map back, and each getHeaders call overwrites its "xndata"
     * entry, so an earlier caller's map also shows the newest value.
     */
    private static Map<String, String> headers = new HashMap<>();

    public static Map<String, String> getHeaders() {
        // The value is rebuilt on every call, so each request gets a fresh request id and
        // timestamp.
        headers.put("xndata", encodedParams());

        return headers;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    private static CommonParam buildCommonParam() {

        CommonParam commonParam = new CommonParam();

        long now = System.currentTimeMillis();

        String requestId = UUID.randomUUID() != null ? UUID.randomUUID().toString() : "";
        commonParam.setRequestId(requestId);
        commonParam.setRequestAgent("4");
        commonParam.setDeviceId(DeviceUtils.getDeviceId(App.getAppContext()));
        commonParam.setOsVersion("0");
        commonParam.setSdkVersion(getSdkVersion() + "");
        // Spaces are removed from the model string, so "Pixel 4" becomes "Pixel4".
        commonParam.setPhoneModel(getPhoneModel().replaceAll(" ", ""));
        commonParam.setMarketId(AppInfoUtils.getMarketId(App.getAppContext()));
        commonParam.setAppVersion(AppInfoUtils.getVersionName());
        commonParam.setAppName("1");
        commonParam.setTimestamp(now + "");
        commonParam.setAccountId(SpUtils.getString("uid"));
        commonParam.setAccessToken(SpUtils.getString("CACHE_ACCOUNT_TOKEN"));
        commonParam.setPhoneNum(SpUtils.getString("mobileNumber"));
        commonParam.setAppChannelName(SpUtils.getString("CACHE_APP_CHANNEL_NAME"));
        commonParam.setVersionName(AppInfoUtils.getVersionName());
        commonParam.setDeviceId(DeviceUtils.getDeviceId(App.getAppContext()));

        return commonParam;
    }

    public static String encodedParams() {
        CommonParam commonParam = buildCommonParam();

        Gson gson = GsonUtils.getGson();
        String json = gson.toJson(commonParam);
        // NO_WRAP keeps the Base64 output on one line with no trailing newline, as a header value
        // needs.
        return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }

    public static String userAgent(Context context) {
        String gbuid = SpUtils.getString("uid");
        String deviceId = DeviceUtils.getDeviceId(App.getAppContext());
        String marketId = AppInfoUtils.getMarketId(context);

        // With SDK 30, uid "7", device id "0123456789" and market id "3", the part after the
        // version name is " (Android;android30;zh_CN;ID:2-7-0123456789-3-)".
        return "xulukk://" + AppInfoUtils.getVersionName() +
                " (Android;android" + getSdkVersion() +
                ";zh_CN;ID:2-" + gbuid +
                "-" + deviceId +
                "-" + marketId +
                "-)";
    }

    // Compares dotted numeric versions; returns 1, -1 or 0.
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }

        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");

        int index = 0;
        int size = Math.min(v1.length, v2.length);
        int diff = 0;

        // The loop stops at the first segment that differs and leaves diff as that segment's
        // numeric difference. Each segment must parse as an int, or a NumberFormatException
        // escapes.
        while (index < size && (diff = Integer.parseInt(v1[index]) - Integer.parseInt(v2[index])) == 0) {
            index++;
        }
        // When the shared prefix is equal, any remaining nonzero segment in the longer version
        // decides the result. For example, "1.2.0" against "1.2" gives 0, and "1.2.1" against
        // "1.2" gives 1.
        if (diff == 0) {
            for (int i = index; i < v1.length; i++) {
                if (Integer.parseInt(v1[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < v2.length; i++) {
                if (Integer.parseInt(v2[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        }
        return diff > 0 ? 1 : -1;
    }

    private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();
    private static String cachedString = "";
}
