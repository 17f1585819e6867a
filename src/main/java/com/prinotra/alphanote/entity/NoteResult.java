/*
 * Wraps an API response whose JSON may name its fields in more than one way. Gson reads isSuccess,
 * resultMsg and data from any of the names listed in each @SerializedName.
 */
package com.prinotra.alphanote.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 接口返回的实体类（没有status）
 */
public class NoteResult<T> {
    private static final String FIELD_RESULT = "data";
    private static final String FIELD_MESSAGE = "resultMsg";
    private static final String FIELD_SUCCEED = "isSuccess";

    /**
     * When writing JSON, Gson uses the main name (isSuccess, resultMsg, data); it accepts the
     * alternates only when reading.
     */
    @SerializedName(value = FIELD_SUCCEED, alternate = {"resultCode", "succeed", "success"})
    public boolean isSuccess;

    @SerializedName(value = FIELD_MESSAGE, alternate = {"resultMess", "message", "msg"})
    public String resultMsg;

    @SerializedName(value = FIELD_RESULT, alternate = {"result"})
    public T data;

    /**
     * These three have no annotation, so they map only to their own names and stay 0 when a
     * response omits them.
     */
    public int totalCount;
    public int pageIndex;
    public int pageSize;

    @Override
    public String toString() {
        return "Result{" +
                "isSuccess=" + isSuccess +
                ", resultMsg='" + resultMsg + '\'' +
                ", data=" + data +
                ", totalCount=" + totalCount +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
