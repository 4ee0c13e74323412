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

    public void init() {
        new File(iconDir).mkdirs();
    }
}
