package com.jalnovio.us.cache;

import com.jalnovio.us.app.App;

import java.io.File;

/**
 * Cache folders under the app's cache dir: iconDir holds the downloaded bottom tab icons.
 */
public class CacheManager {
    private static CacheManager instance;
    public final String iconDir = new File(App.getAppContext().getCacheDir(), "icon").getPath();

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * Where the icon at url is kept: its last path segment, without an extension if it has one, as a .png.
     */
    public String iconPath(String url) {
        String name = url == null ? "" : url.substring(url.lastIndexOf("/") + 1);
        return iconDir + File.separator + (name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name) + ".png";
    }

    public void init() {
        new File(iconDir).mkdirs();
    }
}
