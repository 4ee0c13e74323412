/*
 * Computes an HMAC-SHA256 of a message with a string key, both encoded as UTF-8, and returns the
 * digest as uppercase hexadecimal.
 */
package com.jalnovio.us.utils;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {

    public static String hmacSha256(String message, String secret) {
        String hash = "";
        try {
            Mac sha256Hmac = Mac.getInstance("HmacSHA256");
            byte[] keyBytes = secret.getBytes("UTF-8");
            SecretKey secretKey = new SecretKeySpec(keyBytes, 0, keyBytes.length, "HmacSHA256");
            sha256Hmac.init(secretKey);
            byte[] bytes = sha256Hmac.doFinal(message.getBytes("UTF-8"));
            StringBuffer hexBuilder = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // OR-ing with 0x100 forces three hex digits, so the substring always keeps two:
                // byte 0x0A gives "10a", then "0a".
                String hex = Integer.toHexString(0xFF & bytes[i] | 0x100).substring(1, 3);
                hexBuilder.append(hex);
            }
            hash = hexBuilder.toString().toUpperCase();
        } catch (Exception e) {
            // Any failure, including a null argument, is rethrown unchecked with the cause's
            // message.
            throw new RuntimeException("通过HmacSHA256进行哈希出现异常：" + e.getMessage());
        }
        return hash;
    }
}
