/*
 * Holds one shared Gson instance, created lazily through a nested holder class the first time
 * getGson is called.
 */
package com.jalnovio.us.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    private static final class GsonHolder {
        private static final Gson gson = new GsonBuilder().create();
    }

    public static final Gson getGson() {
        return GsonHolder.gson;
    }
}
