/*
 * Reply holder with a list of nested entries, each keeping one request id; the field and its
 * getter keep the snake_case spelling request_id.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

/**
 * Baidu's answer to a table image sent for recognition: the ids of the requests it opened.
 */
public class BaiduExcelUploadBase64 {
    private List<BaiduExcelUploadBase64RequestId> result;

    public List<BaiduExcelUploadBase64RequestId> getResult() {
        return result;
    }

    public static class BaiduExcelUploadBase64RequestId {
        private String request_id;

        public String getRequest_id() {
            return request_id;
        }
    }
}
