/*
 * Holds a second response envelope with a string result code, result message and typed data, using
 * field names as keys with no alternate names, unlike AlphaResult.
 */
package com.prinotra.alphanote.entity;

public class AlphaV2Result<T> {

    private String resultCode;

    private String resultMess;

    private T data;

    public T getData() {
        return data;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMess() {
        return resultMess;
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
