/*
 * Read-only record of one like, exposed through getters only. Nothing in the class assigns the
 * fields, so each stays null until it is set from outside by reflection.
 */
package com.prinotra.alphanote.entity;

import java.util.Date;

/**
 * A like of an article: who liked it, when, and the article's title.
 */
public class MyLike {
    private String shareNoteId;
    private String userName;
    private String headUrl;
    private String title;
    private Date crtTime;

    public String getShareNoteId() {
        return shareNoteId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getTitle() {
        return title;
    }

    public Date getCrtTime() {
        return crtTime;
    }
}
