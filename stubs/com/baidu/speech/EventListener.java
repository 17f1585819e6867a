package com.baidu.speech;

/**
 * Stand-in for Baidu's speech recognition SDK, which no registry serves: receives the engine's
 * events (asr.ready, asr.begin, ...).
 */
public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
