/*
 * Formats numbers with the default locale's NumberFormat, and regroups a numeric string into
 * whole-number thousands groups.
 */
package com.jalnovio.us.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class NumberFormatUtils {

    public static String formatNumber(double value) {
        return NumberFormat.getInstance().format(value);
    }

    /**
     * A rate as a percentage from its decimal digits, so 0.0003f gives "0.03%".
     */
    public static String formatPercent(float rate) {
        return new BigDecimal(String.valueOf(rate)).movePointRight(2).stripTrailingZeros().toPlainString() + "%";
    }

    /**
     * 格式化千分位
     */
    public static String formatWithCommas(String src) {
        if (TextUtils.isEmpty(src)) return "";
        NumberFormat numberFormat = NumberFormat.getInstance();
        String format = "";
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            // The "#,###" pattern keeps no fraction digits, so "1234.56" parsed in an English
            // locale prints as "1,235"; if parsing fails, "" is returned.
            format = decimalFormat.format(numberFormat.parse(src));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }

}
