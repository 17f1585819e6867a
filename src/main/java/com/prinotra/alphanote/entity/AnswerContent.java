/*
 * Settable only: there is no getter, so the text is reached through the field alone.
 */
package com.prinotra.alphanote.entity;

/**
 * Outgoing answer body: the answer text.
 */
public class AnswerContent {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
