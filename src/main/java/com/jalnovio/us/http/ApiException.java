package com.jalnovio.us.http;

/**
 * An API answer that is not a success: the server's message and its return code.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(String message) {
        this(message, 0);
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
