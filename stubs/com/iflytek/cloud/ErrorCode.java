package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's speech SDK (MSC), which no registry serves: its result codes.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
