/*
 * Maps the reply to a recognition-result request: error code and message, a log id and a nested
 * Result holding its own return code, message, request id, result data and persent.
 */
package com.prinotra.alphanote.entity;

/**
 * 描述  获取excel识别请求结果
 */
public class BaiduExcelGetRequestResult {

    /**
     * Snake-case names are kept as is; error_code is a primitive int, so an absent code reads as
     * 0.
     */
    private int error_code;
    private String error_msg;
    private String log_id;
    private Result result;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getLog_id() {
        return log_id;
    }

    public Result getResult() {
        return result;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Result is an inner, non-static class, so each instance needs an enclosing
     * BaiduExcelGetRequestResult; result_data stays an unparsed string here.
     */
    public class Result {
        private int persent;
        private String request_id;
        private String result_data;
        private int ret_code;
        private String ret_msg;

        public int getPersent() {
            return persent;
        }

        public String getRequest_id() {
            return request_id;
        }

        public String getResult_data() {
            return result_data;
        }

        public int getRet_code() {
            return ret_code;
        }

        public String getRet_msg() {
            return ret_msg;
        }

        public void setPersent(int persent) {
            this.persent = persent;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }

        public void setResult_data(String result_data) {
            this.result_data = result_data;
        }

        public void setRet_code(int ret_code) {
            this.ret_code = ret_code;
        }

        public void setRet_msg(String ret_msg) {
            this.ret_msg = ret_msg;
        }
    }
}
