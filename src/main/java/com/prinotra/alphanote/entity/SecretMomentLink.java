/*
 * Holds one link as three strings: the target link, a picture URL and display text. The getters
 * and setters are plain and check nothing, so any field may be null.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

public class SecretMomentLink implements Serializable {
    private String link;
    private String picUrl;
    private String text;

    public String getLink() {
        return this.link;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getText() {
        return this.text;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
