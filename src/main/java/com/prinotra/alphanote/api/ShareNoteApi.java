/*
 * Declares Retrofit calls for the shared note feed: listing shared notes filtered by isCull, and
 * reading, creating, updating and deleting a shared note. Other calls list and add comments, like
 * and unlike notes and comments, choose and apply render templates, and fetch background music.
 * Likes follow one pattern: POST to a path adds the like and DELETE to the same path removes it.
 * Each call returns an Observable of NoteResult whose data type depends on the endpoint, and no
 * Authorization parameter appears anywhere here.
 */
package com.prinotra.alphanote.api;

import com.prinotra.alphanote.entity.ArtWebCompleteEntity;
import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.ArticleContent;
import com.prinotra.alphanote.entity.AtrilShameEntity;
import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.entity.CommentRequest;
import com.prinotra.alphanote.entity.Music;
import com.prinotra.alphanote.entity.MyLike;
import com.prinotra.alphanote.entity.NoteResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShareNoteApi {

    /**
     * isCull is a String, so passing null omits the parameter from the request.
     */
    @GET("api/v1/share/notes/find")
    Observable<NoteResult<List<Article>>> findSharedNotes(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("isCull") String isCull);

    /**
     * The full ArticleContent comes from this path, while the info path below returns the lighter
     * Article entry used in lists.
     */
    @GET("api/v1/share/notes/{shareNoteId}")
    Observable<NoteResult<ArticleContent>> getShareNote(@Path("shareNoteId") String shareNoteId);

    /**
     * Create and update share the same ArticleContent body type. Update puts the target id in the
     * path instead.
     */
    @POST("api/v1/share/notes")
    Observable<NoteResult<Object>> createShareNote(@Body ArticleContent artWebCompleteEntity);

    @PUT("api/v1/share/notes/{shareNoteId}")
    Observable<NoteResult<Object>> updateShareNote(@Path("shareNoteId") String shareNoteId, @Body ArticleContent artWebCompleteEntity);

    @GET("api/v1/share/notes/{shareNoteId}/info")
    Observable<NoteResult<Article>> getShareNoteInfo(@Path("shareNoteId") String shareNoteId);

    @GET("api/v1/share/notes/my")
    Observable<NoteResult<List<Article>>> getMySharedNotes(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @DELETE("api/v1/share/notes/{shareNoteId}")
    Observable<NoteResult<Object>> deleteShareNote(@Path("shareNoteId") String shareNoteId);

    @GET("api/v1/share/notes/comments/my")
    Observable<NoteResult<List<Comment>>> getMyComments(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Here the note id travels as a query parameter, not a path segment as in the other note
     * calls.
     */
    @GET("api/v1/share/notes/comments")
    Observable<NoteResult<List<Comment>>> getShareNoteComments(@Query("shareNoteId") String shareNoteId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The new comment is returned in the response, so the caller can show it without reloading the
     * list.
     */
    @POST("api/v1/share/notes/comments")
    Observable<NoteResult<Comment>> addComment(@Body CommentRequest commentRequest);

    @DELETE("api/v1/share/notes/comments/{commentId}")
    Observable<NoteResult<Object>> deleteComment(@Path("commentId") String commentId);

    @GET("api/v1/share/notes/template")
    Observable<NoteResult<List<AtrilShameEntity>>> getShareTemplates();

    /**
     * The rendered template comes back as a String inside NoteResult.
     */
    @GET("api/share/notes/h5/template")
    Observable<NoteResult<String>> getH5Template(@Query("id") String id, @Query("templateId") int templateId);

    /**
     * The templateId travels in the query string of a PUT with no body, and the result carries the
     * updated ArtWebCompleteEntity.
     */
    @PUT("api/v1/share/notes/template/{id}")
    Observable<NoteResult<ArtWebCompleteEntity>> updateTemplate(@Path("id") String id, @Query("templateId") int templateId);

    //------------------------about likes------------------------
    @POST("api/v1/share/notes/{shareNoteId}/likes")
    Observable<NoteResult<String>> likeNote(@Path("shareNoteId") String likeId);

    /**
     * Uses the same path as likeNote, and the HTTP method alone decides whether a like is added or
     * removed.
     */
    @DELETE("api/v1/share/notes/{shareNoteId}/likes")
    Observable<NoteResult<String>> unlikeNote(@Path("shareNoteId") String unlikeId);

    /**
     * pageSize comes before pageIndex here, the reverse of every other paged call in this
     * interface, so positional arguments must not be swapped.
     */
    @GET("api/v1/share/notes/{shareNoteId}/likes")
    Observable<NoteResult<List<MyLike>>> getNoteLikes(@Path("shareNoteId") String likeId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * The caller's own likes are paged with pageIndex first.
     */
    @GET("api/v1/share/notes/likes/my")
    Observable<NoteResult<List<MyLike>>> getMyLikes(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //----------------------about comment likes -----------------
    @POST("api/v1/share/notes/{shareNoteCommentId}/commentLikes")
    Observable<NoteResult> likeComment(@Path("shareNoteCommentId") String commentId);

    /**
     * Mirrors likeComment on the same path, removing the like with DELETE.
     */
    @DELETE("api/v1/share/notes/{shareNoteCommentId}/commentLikes")
    Observable<NoteResult> unlikeComment(@Path("shareNoteCommentId") String commentId);

    //----------------------获取音乐-----------------

    @GET("api/v1/muscis")
    Observable<NoteResult<List<Music>>> getMusicList();
}
