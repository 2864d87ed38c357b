package com.ixvoto.runtaixing.http;

/**
 * The envelope of every BaseObserver call: code 200 means success and data holds the answer; any
 * other code is a refusal whose reason is in msg.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
