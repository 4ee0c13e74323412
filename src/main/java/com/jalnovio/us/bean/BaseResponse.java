package com.jalnovio.us.bean;

/**
 * Envelope of every API answer: returnCode "200" carries data, any other code an errorMsg.
 */
public class BaseResponse<T> {
    private String returnCode;
    private String errorMsg;
    private T data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
