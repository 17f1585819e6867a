package com.prinotra.alphanote.api;

import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.CommunityContent;
import com.prinotra.alphanote.entity.DocFromBox;
import com.prinotra.alphanote.entity.InviteCode;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.PublishNewsContent;
import com.prinotra.alphanote.entity.SearchKeyFromBoxResult;

import d.a.z;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Community endpoints use NoteResult. The two api2 calls go to the Box side and need an
 * Authorization header.
 */
public interface CommunityApi {

    @GET("api/v1/communities")
    z<NoteResult<List<Community>>> getCommunities(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @POST("api/v1/communities")
    z<NoteResult<Object>> createCommunity(@Body CommunityContent communityContent);

    @PUT("api/v1/communities/{id}")
    z<NoteResult<Object>> updateCommunity(@Path("id") String id, @Body CommunityContent communityContent);

    @DELETE("api/v1/communities/{id}")
    z<NoteResult<String>> deleteCommunity(@Path("id") String id);

    @GET("api/v1/communities/{id}")
    z<NoteResult<CommunityContent>> getCommunity(@Path("id") String id);

    @POST("api/v1/communities/{id}/inviteCode")
    z<NoteResult<InviteCode>> createInviteCode(@Path("id") String id);

    /**
     * Here q is not marked encoded, so Retrofit escapes the keyword, unlike searchBoxFolders.
     */
    @GET("api2/search/")
    z<SearchKeyFromBoxResult<List<DocFromBox>>> searchBoxDocs(@Header("Authorization") String token, @Query("page") int page, @Query("q") String keyWord, @Query("search_ftypes") String docType, @Query("search_repo") String repoId);

    /**
     * Returns the response as a raw String.
     */
    @GET("api2/repos/{repo_id}/file/")
    z<String> getBoxFileUrl(@Header("Authorization") String token, @Path("repo_id") String repoId, @Query("p") String filePath);

    /**
     * The invite code goes in a query parameter on a POST with no body.
     */
    @POST("api/v1/communities/members")
    z<NoteResult> joinCommunity(@Query("inviteCode") String inviteCode);

    @DELETE("api/v1/communities/{communityId}/members/exit")
    z<NoteResult> exitCommunity(@Path("communityId") String communityId);

    /**
     * The members to remove are passed in a raw body that the caller builds.
     */
    @POST("api/v1/communities/{communityId}/members/remove")
    z<NoteResult> removeMembers(@Path("communityId") String communityId, @Body RequestBody memberRequest);

    @POST("api/v1/communities/{communityId}/moments")
    z<NoteResult> publishMoment(@Path("communityId") String community, @Body PublishNewsContent content);
}
