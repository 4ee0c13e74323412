/*
 * Builds a JSON object string from key/value pairs. A later pair with the same key overwrites an
 * earlier one, and a failing put stops any further pairs from being added.
 */
package com.jalnovio.us.utils;

import android.util.Pair;

import org.json.JSONObject;

public class JsonUtils {

    public static String toJson(Pair<String, String>... params) {
        JSONObject json = new JSONObject();
        try {
            for (Pair<String, String> param : params) {
                json.put(param.first, param.second);
            }
        } catch (Exception e) {
        }
        return json.toString();
    }
}
