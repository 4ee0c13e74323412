/*
 * Device and screen helpers built around one cached device identifier. getDeviceId keeps the id in
 * a static field. When that value fails normalizeDeviceId, it tries in turn a saved preference,
 * the telephony device id, a MAC-derived value, ANDROID_ID and finally a UUID kept in an
 * INSTALLATION file, then saves an accepted fallback back to preferences. normalizeDeviceId both
 * checks and pads the shared field, so each call can change state. Other methods cover screen
 * size, status-bar height, dp conversion and a click debounce.
 */
package com.jalnovio.us.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.UUID;

public class DeviceUtils {

    private static String deviceId = "";

    /**
     * Returns true when called again within 800 ms of the last accepted click. Only a false result
     * updates lastClickTime, so every tap in a burst is measured against the first one. A repeat
     * in the same millisecond counts as a new click.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - lastClickTime;
        if (0 < elapsed && elapsed < 800) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    private static long lastClickTime;

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Class<?> dimenClass;
        Object dimenInstance;
        Field field;
        int resId;
        int statusBarHeight = 0;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection. Any
            // failure is printed and 0 is returned.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimenInstance = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            resId = Integer.parseInt(field.get(dimenInstance).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static boolean isValidString(String string) {
        return string != null && !"".equals(string) && !" ".equals(string)
                && !"null".equals(string) && !"\n".equals(string);
    }

    /**
     * Rejects null, empty, "null"/"NULL", a numeric zero and one fixed id value. Otherwise it
     * left-pads with zeros to 10 characters, so "12345" becomes "0000012345"; longer ids stay
     * unchanged.
     */
    private static boolean normalizeDeviceId() {
        if (deviceId == null || "".equals(deviceId) || "null".equals(deviceId) || "NULL".equals(deviceId)
                || isZeroDeviceId() || "9774d56d682e549c".equals(deviceId)) {
            return false;
        }

        int len = deviceId.length();
        for (int i = 0; i < (10 - len); i++) {
            deviceId = "0" + deviceId;
        }
        return true;
    }

    private static boolean isZeroDeviceId() {
        try {
            // Only ids that parse as an int are checked here. "000" parses to 0 and is rejected,
            // while non-numeric or too-long ids return false.
            int dId = Integer.parseInt(deviceId);
            if (0 == dId) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // Fast path: a cached id that already passes is returned without touching preferences.
        if (!normalizeDeviceId()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            deviceId = prefs.getString("UserDeviceId", "");
            if (!normalizeDeviceId()) {
                // IMEI
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // String concatenation turns a null result into "null", which
                    // normalizeDeviceId rejects, so the chain moves on to the next source.
                    deviceId = "" + telephonyManager.getDeviceId();
                } catch (Exception e) {
                    deviceId = "";
                }
                if (!normalizeDeviceId()) {
                    // MAC address
                    deviceId  = isValidString(macAddress)? "MAC" + macAddress.replace(':', '0').replace('.', '0') : "";
                    if (!normalizeDeviceId()) {
                        // android_id
                        try {
                            deviceId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        } catch (Exception e) {
                            deviceId = "";
                        }
                        if (!normalizeDeviceId()) {
                            // INSTALLATION file
                            initInstallationId(context);
                        }
                    }
                }
                // This runs only after a fallback source was tried, so an id read straight from
                // preferences is not written again.
                if (normalizeDeviceId()) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("UserDeviceId", deviceId);
                    editor.commit();
                }
            }
        }

        return deviceId;
    }

    /**
     * The file is created once with a random UUID and read back on later calls, so the id survives
     * restarts. Any I/O failure leaves an empty id.
     */
    private static synchronized void initInstallationId(Context context) {
        File installation = new File(context.getFilesDir(), "INSTALLATION");
        try {
            if (!installation.exists())
                writeInstallationFile(installation);
            deviceId = readFile(installation);
        } catch (Exception e) {
            deviceId = "";
        }
    }

    private static String macAddress = "";

    private static String readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 0.5 dp at density 3 gives 1.5 +
        // 0.5 = 2.
        return (int) (dp * scale + 0.5f);
    }
}
