package com.jalnovio.us.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

public class NavigationUtils {

    /**
     * Opens the URL in the app's web view, with its title bar.
     */
    public static void openUrl(Context context, String url) {
        ARouter.getInstance().build("/main/webView")
                .withString("url", url)
                .withString("needHeader", "1")
                .navigation(context);
    }

    public static void openPage(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * Opens the server's download link for the new version.
     */
    public static void goToUpdate(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
