/*
 * Holds an authorization reply: a string result code and message, a repository id and an auth
 * token, all plain fields with getters and setters.
 */
package com.prinotra.alphanote.entity;

public class BoxAuth {

    private String resultCode;
    private String resultMess;
    private String seaFileRepoId;
    /**
     * Stored as given; nothing here checks whether it is empty or expired.
     */
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMess() {
        return resultMess;
    }

    public String getSeaFileRepoId() {
        return seaFileRepoId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMess(String resultMess) {
        this.resultMess = resultMess;
    }

    public void setSeaFileRepoId(String seaFileRepoId) {
        this.seaFileRepoId = seaFileRepoId;
    }
}
