package com.jalnovio.us.bean;

/**
 * Envelope of the big-data API answers: code 200 carries data, any other code a message.
 */
public class BigDataResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
