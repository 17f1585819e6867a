/*
 * Data holder for a folder share link: the link string, its password and an expiry stored as a
 * long. The underscore field names carry over into the getter and setter names.
 */
package com.prinotra.alphanote.entity;

public class ScanFolderShareLink {
    private long expire_date;
    private String password;
    private String share_links;

    public long getExpire_date() {
        return this.expire_date;
    }

    public String getPassword() {
        return this.password;
    }

    public String getShare_links() {
        return this.share_links;
    }

    public void setExpire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setShare_links(String share_links) {
        this.share_links = share_links;
    }
}
