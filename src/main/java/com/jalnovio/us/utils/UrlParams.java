/*
 * Collects query parameters by name and keeps each name's values in the order they were added.
 * Each key maps to its own LinkedHashMap keyed by a counter shared across all keys. put stores a
 * value under the next index, and getValue reads the earliest one back. Only boxed primitives,
 * String and null are accepted, and null is stored as "".
 */
package com.jalnovio.us.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlParams {

    /**
     * The outer map keeps keys in first-insertion order; the inner maps are keyed by the shared
     * index, not by position within the key.
     */
    private final Map<String, Map<Integer, Object>> params = new LinkedHashMap<String, Map<Integer, Object>>();
    /**
     * -1 disables the limit; put compares it against the running count of accepted calls.
     */
    private int maxCount = -1;
    private int count = 0;
    private int index = 0;

    /**
     * 判断是否是支持的value值
     */
    private boolean isSupportedValue(Object value) {
        if (value == null || value instanceof String || value instanceof Integer || value instanceof Long
                || value instanceof Boolean || value instanceof Float || value instanceof Double
                || value instanceof Character || value instanceof Byte || value instanceof Short) {
            return true;
        }

        return false;
    }


    /**
     * 获取第一个参数
     */
    public String getValue(String key) {
        Map<Integer, Object> values = this.params.get(key);
        if (values != null) {
            if (values.size() == 0) {
                return "";
            }
            // Returns the first value stored for the key: after put("a", 1) and put("a", 2) it
            // returns "1". Stored nulls were turned into "", and the text "null" also maps to "".
            String value = values.values().iterator().next().toString();
            return value == null || "null".equals(value) ? "" : value;
        } else {
            return "";
        }
    }


    /**
     * 增加参数，value不能是数组或者集合类型
     *
     * @param value String、Integer、Long、Boolean、Float、Double、Character、Byte，
     *              Short都是支持的类型，此外，null也是支持的，其它类型均认为是不支持的类型
     */
    public void put(String key, Object value) throws IllegalStateException {
        if (key == null) {
            return;
        }

        if (!isSupportedValue(value)) {
            throw new IllegalArgumentException(
                    "Please use value which is primitive type like: String,Integer,Long and so on. But not Collection !");
        }

        // The count rises before the limit check, so with maxCount 2 the third put throws even
        // though it never stores anything.
        this.count++;

        if (this.maxCount > -1 && this.count > this.maxCount) {
            throw new IllegalStateException("parameters.maxCountFail: " + this.maxCount);
        }

        Map<Integer, Object> values = this.params.get(key);
        if (values == null) {
            values = new LinkedHashMap<Integer, Object>(1);
            this.params.put(key, values);
        }

        // 保持添加的顺序
        values.put(index++, value == null ? "" : value);
    }
}
