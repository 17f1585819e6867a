package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's speech SDK (MSC), which no registry serves: an error of the synthesizer.
 */
public class SpeechError extends Exception {
    /**
     * Ignores withCode and returns the message, which no constructor here sets.
     */
    public String getPlainDescription(boolean withCode) {
        return getMessage();
    }
}
