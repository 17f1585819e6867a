package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's speech SDK (MSC), which no registry serves: told when an engine is ready.
 */
public interface InitListener {
    void onInit(int code);
}
