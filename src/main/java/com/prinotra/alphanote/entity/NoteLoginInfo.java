/*
 * Login request holder whose only field, the avatar URL, is written through its single setter.
 */
package com.prinotra.alphanote.entity;

/**
 * Login request body for the note server.
 */
public class NoteLoginInfo {
    private String headUrl;

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
