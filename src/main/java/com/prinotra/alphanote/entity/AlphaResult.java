/*
 * Wraps a server response in a generic envelope of success flag, message, detail and a typed
 * result payload, filled by Gson.
 */
package com.prinotra.alphanote.entity;

import com.google.gson.annotations.SerializedName;

/**
 * alphaNote 请求结果包装类
 */
public class AlphaResult<T> {
    /**
     * These constants give the primary JSON names to the SerializedName annotations below; the
     * alternate names let one class parse bodies that spell fields differently, so a body with msg
     * and data fills message and result.
     */
    private static final String FIELD_SUCCEED = "succeed";
    private static final String FIELD_MESSAGE = "message";
    private static final String FIELD_RESULT = "result";

    //详细说明
    private String detail;
    //是否成功
    @SerializedName(value = FIELD_SUCCEED,
            alternate = {"resultCode", "isSuccess", "success"})
    private boolean succeed;
    //请求结果 详细原因
    @SerializedName(value = FIELD_MESSAGE,
            alternate = {"resultMess", "resultMsg", "msg"})
    private String message;
    //具体数据结果
    @SerializedName(value = FIELD_RESULT,
            alternate = "data")
    private T result;

    public String getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
