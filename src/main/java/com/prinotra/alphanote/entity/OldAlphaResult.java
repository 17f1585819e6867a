/*
 * Generic response wrapper with a String result code, a message and a payload of type T, each
 * behind a plain getter and setter.
 */
package com.prinotra.alphanote.entity;

/**
 * @desc 旧接口返回的实体类
 */
public class OldAlphaResult<T> {
    /**
     * resultCode is a String here, so callers compare it as text rather than as a number.
     */
    private String resultCode;
    private String resultMess;
    private T data;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMess() {
        return resultMess;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMess(String resultMess) {
        this.resultMess = resultMess;
    }

}
