/*
 * Exchanges an authorization code, app id and secret, sent as query parameters, for a WeChat OAuth
 * access token; the response maps straight to WXAccessToken, without the NoteResult wrapper.
 */
package com.prinotra.alphanote.api;

import com.prinotra.alphanote.entity.WXAccessToken;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeChatService {

	@GET("sns/oauth2/access_token")
    Observable<WXAccessToken> getAccessToken(@Query("appId") String appId, @Query("secret") String secret,
                                          @Query("code") String code, @Query("grant_type") String grantType);

}
