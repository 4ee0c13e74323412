/*
 * Tells whether a URL points into this app, by matching its scheme and host against the two static
 * fields.
 */
package com.jalnovio.us.arouter;

import android.net.Uri;
import android.text.TextUtils;

public class RouteChecker {

    public static String scheme = "inds";
    public static String host = "com.jalnovio.us";


    public static boolean isAppUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();

        return RouteChecker.scheme.equals(scheme)
                && RouteChecker.host.equals(host);
    }

}
