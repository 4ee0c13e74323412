/*
 * Turns the query part of a URL into UrlParams by splitting pairs on "&", splitting each pair at
 * its first "=", and URL-decoding both sides.
 */
package com.jalnovio.us.utils;

import java.net.URLDecoder;

public class UrlParser {
    /**
     * 从URL中解析参数
     *
     * @param url 需要解析的URL
     */
    public static UrlParams parseUrlParams(String url) {
        UrlParams parameters = null;
        if (url != null && url.indexOf('?') > -1) {
            // Everything after the first '?' is treated as the query; a null URL or one without
            // '?' yields an empty UrlParams.
            parameters = parseQuery(url.substring(url.indexOf('?') + 1));
        }

        if (parameters == null) {
            return new UrlParams();
        }
        return parameters;
    }

    /**
     * 解析查询字符串
     *
     * @param query 查询字符串
     */
    public static UrlParams parseQuery(String query) {
        UrlParams parameters = new UrlParams();
        String[] kvs = query.split("&");
        if (kvs != null && kvs.length > 0) {
            for (String kvStr : kvs) {
                // 最多拆分两个，避免value中含有=号，导致截取失败
                String[] kv = kvStr.split("=", 2);
                // Pieces without "=", such as "flag", are dropped, while "a=" gives key "a" with
                // an empty value.
                if (kv != null && kv.length == 2) {
                    parameters.put(URLDecoder.decode(kv[0]), URLDecoder.decode(kv[1]));
                }
            }
        }
        return parameters;
    }
}
