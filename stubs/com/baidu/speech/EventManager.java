package com.baidu.speech;

/**
 * Stand-in for Baidu's speech recognition SDK, which no registry serves: takes commands
 * (asr.start, asr.stop) and reports events to its listeners.
 */
public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
