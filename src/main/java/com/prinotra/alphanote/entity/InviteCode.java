package com.prinotra.alphanote.entity;

/**
 * A community's invite code as the server creates it.
 */
public class InviteCode {
    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }
}
