package com.jalnovio.us.widget;

/**
 * Reads cached text; SpUtils stores it as plain JSON, so nothing is decoded.
 */
public class TextDecoder {

    public static String decode(String text) {
        return text;
    }
}
