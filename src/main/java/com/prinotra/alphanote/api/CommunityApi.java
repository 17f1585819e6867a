/*
 * Declares Retrofit calls for communities: paging, creating, updating, deleting and reading a
 * community, issuing invite codes, joining with a code, leaving, removing members and publishing
 * moments. It also declares two box calls, a document search and a file-link lookup. The community
 * calls have no Authorization parameter, so any credentials they need must be attached outside
 * this interface, while the two box calls take the token explicitly. Community results come
 * wrapped in NoteResult, and the box calls return their own search wrapper or a plain String.
 */
package com.prinotra.alphanote.api;

import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.CommunityContent;
import com.prinotra.alphanote.entity.DocFromBox;
import com.prinotra.alphanote.entity.InviteCode;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.PublishNewsContent;
import com.prinotra.alphanote.entity.SearchKeyFromBoxResult;

import io.reactivex.Observable;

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

public interface CommunityApi {

    /**
     * Paging is driven by the caller through pageIndex and pageSize, and the result is the list
     * inside NoteResult.
     */
    @GET("api/v1/communities")
    Observable<NoteResult<List<Community>>> getCommunities(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @POST("api/v1/communities")
    Observable<NoteResult<Object>> createCommunity(@Body CommunityContent communityContent);

    /**
     * Update sends the full CommunityContent with the id in the path, the same body type that
     * create posts.
     */
    @PUT("api/v1/communities/{id}")
    Observable<NoteResult<Object>> updateCommunity(@Path("id") String id, @Body CommunityContent communityContent);

    @DELETE("api/v1/communities/{id}")
    Observable<NoteResult<String>> deleteCommunity(@Path("id") String id);

    @GET("api/v1/communities/{id}")
    Observable<NoteResult<CommunityContent>> getCommunity(@Path("id") String id);

    @POST("api/v1/communities/{id}/inviteCode")
    Observable<NoteResult<InviteCode>> createInviteCode(@Path("id") String id);

    /**
     * Unlike the box folder search, none of these query values is marked encoded, so Retrofit
     * percent-encodes the keyword itself.
     */
    @GET("api2/search/")
    Observable<SearchKeyFromBoxResult<List<DocFromBox>>> searchBoxDocs(@Header("Authorization") String token, @Query("page") int page, @Query("q") String keyWord, @Query("search_ftypes") String docType, @Query("search_repo") String repoId);

    /**
     * The response is converted to a String, so the Retrofit instance needs a converter that can
     * produce a String from this body.
     */
    @GET("api2/repos/{repo_id}/file/")
    Observable<String> getBoxFileUrl(@Header("Authorization") String token, @Path("repo_id") String repoId, @Query("p") String filePath);

    @POST("api/v1/communities/members")
    Observable<NoteResult> joinCommunity(@Query("inviteCode") String inviteCode);

    @DELETE("api/v1/communities/{communityId}/members/exit")
    Observable<NoteResult> exitCommunity(@Path("communityId") String communityId);

    /**
     * The member selection is passed as a raw RequestBody, so the caller builds both its content
     * and its media type.
     */
    @POST("api/v1/communities/{communityId}/members/remove")
    Observable<NoteResult> removeMembers(@Path("communityId") String communityId, @Body RequestBody memberRequest);

    @POST("api/v1/communities/{communityId}/moments")
    Observable<NoteResult> publishMoment(@Path("communityId") String community, @Body PublishNewsContent content);
}
