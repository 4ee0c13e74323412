/*
 * Formats the current moment in the default time zone as sortable date-time text; Locale.ENGLISH
 * keeps the digits ASCII whatever the device language.
 */
package com.jalnovio.us.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
