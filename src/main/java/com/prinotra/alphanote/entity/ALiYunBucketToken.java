/*
 * Holds temporary storage credentials: an access key id, its secret, a security token and a long
 * expiration time, with plain getters and setters and no checks.
 */
package com.prinotra.alphanote.entity;

public class ALiYunBucketToken {
    private String assessKeyID;
    private String assessKeyIDSecret;
    /**
     * Nothing here compares this value with the clock or fixes its unit; any code that reads it
     * must decide whether the credentials are still usable.
     */
    private long expirationTime;
    private String securityToken;

    public String getAssessKeyID() {
        return assessKeyID;
    }

    public String getAssessKeyIDSecret() {
        return assessKeyIDSecret;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAssessKeyID(String assessKeyID) {
        this.assessKeyID = assessKeyID;
    }

    public void setAssessKeyIDSecret(String assessKeyIDSecret) {
        this.assessKeyIDSecret = assessKeyIDSecret;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
