/*
 * Holds a document entry: full path, name, directory flag, size, last_modified, a
 * content_highlight string, and the id, name and owner details of its repository. Field names are
 * snake_case with no @SerializedName, so under Gson's default naming each JSON key must match a
 * field name exactly, for example is_dir or repo_owner_email. There is no logic, and unset fields
 * stay null, false or 0.
 */
package com.prinotra.alphanote.entity;

public class DocFromBox {
    private String content_highlight;
    private String fullpath;
    /**
     * Read through getIs_dir rather than an is-prefixed getter, so the accessor pair mirrors the
     * field name.
     */
    private boolean is_dir;
    private long last_modified;
    private String name;
    /**
     * A plain string; nothing here links it to a BoxRepo object.
     */
    private String repo_id;
    private String repo_name;
    private String repo_owner_contact_email;
    private String repo_owner_email;
    private String repo_owner_name;
    private long size;

    public String getContent_highlight() {
        return content_highlight;
    }

    public String getFullpath() {
        return fullpath;
    }

    public boolean getIs_dir() {
        return is_dir;
    }

    public long getLast_modified() {
        return last_modified;
    }

    public String getName() {
        return name;
    }

    public String getRepo_id() {
        return repo_id;
    }

    public String getRepo_name() {
        return repo_name;
    }

    public String getRepo_owner_contact_email() {
        return repo_owner_contact_email;
    }

    public String getRepo_owner_email() {
        return repo_owner_email;
    }

    public String getRepo_owner_name() {
        return repo_owner_name;
    }

    public long getSize() {
        return size;
    }

    public void setContent_highlight(String content_highlight) {
        this.content_highlight = content_highlight;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public void setIs_dir(boolean is_dir) {
        this.is_dir = is_dir;
    }

    public void setLast_modified(long last_modified) {
        this.last_modified = last_modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepo_id(String repo_id) {
        this.repo_id = repo_id;
    }

    public void setRepo_name(String repo_name) {
        this.repo_name = repo_name;
    }

    public void setRepo_owner_contact_email(String repo_owner_contact_email) {
        this.repo_owner_contact_email = repo_owner_contact_email;
    }

    public void setRepo_owner_email(String repo_owner_email) {
        this.repo_owner_email = repo_owner_email;
    }

    public void setRepo_owner_name(String repo_owner_name) {
        this.repo_owner_name = repo_owner_name;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
