/*
 * Snake_case fields mirror the response keys one to one. The class has no getters or setters.
 */
package com.prinotra.alphanote.entity;

/**
 * WeChat's answer to the OAuth code exchange; field names are WeChat's.
 */
public class WXAccessToken {
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;
}
