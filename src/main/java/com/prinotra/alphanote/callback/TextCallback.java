/*
 * Callback interface returning one text string, with two state constants.
 */
package com.prinotra.alphanote.callback;

/**
 * Description：回参方式text
 */
public interface TextCallback {

    int STATE_UNCHECKED=0;
    int STATE_CHECKED=1;

    void onText(String text);
}
