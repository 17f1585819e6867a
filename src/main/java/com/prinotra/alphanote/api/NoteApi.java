/*
 * Declares Retrofit calls for notes. They cover creating text, voice and mind-map notes; fetching,
 * searching and deleting notes; label lookups; share links and their visit type; image, Word and
 * PDF downloads; the app version check and a storage bucket token. The token call returns a
 * Retrofit Call, not an Observable, so it runs only when the caller executes or enqueues it.
 * Download calls return a raw ResponseBody that the caller must read and close.
 */
package com.prinotra.alphanote.api;

import com.prinotra.alphanote.entity.ALiYunBucketToken;
import com.prinotra.alphanote.entity.MindMapEntity;
import com.prinotra.alphanote.entity.NewMindMapObject;
import com.prinotra.alphanote.entity.NoteAudioItem;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.NoteShareLinkResult;
import com.prinotra.alphanote.entity.VersionInfo;
import com.prinotra.alphanote.entity.VoiceNoteContent;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Note endpoints. Most of them return Observable and use NoteResult.
 */
public interface NoteApi {

    @GET("api/appversion/and")
    Observable<NoteResult<VersionInfo>> getAppVersion(@Query("versionNum") int versionNum);

    @POST("api/v1/notes")
    Observable<NoteResult<NoteItem>> createNote(@Body NoteItem noteItem);

    /**
     * Voice notes post to their own path, and their transcript is fetched later by voice note id
     * together with the owning noteId.
     */
    @POST("api/v1/voicenotes")
    Observable<NoteResult<NoteAudioItem>> createVoiceNoteFromAudio(@Body NoteAudioItem noteAudioItem);

    @GET("api/v1/voicenotes/{id}/transfer")
    Observable<NoteResult<VoiceNoteContent>> getVoiceNoteTranscript(@Path("id") String id, @Query("noteId") String noteId);


    @GET("api/v1/notes/{id}/image")
    Observable<ResponseBody> getNoteImage(@Path("id") String id);


    /**
     * Both keyword search and the plain note list take pageIndex, pageSize and keyWords in the
     * same order but hit different paths.
     */
    @GET("api/v1/notes/search")
    Observable<NoteResult<List<NoteItem>>> searchNotes(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("keyWords") String keyWords);

    @GET("api/v1/notes/{id}")
    Observable<NoteResult<NoteItem>> getNote(@Path("id") String id, @Query("deviceType") int deviceType);

    @GET("api/v1/notes")
    Observable<NoteResult<List<NoteItem>>> getNotes(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("keyWords") String keyWords);

    @GET("api/v1/notes/link/{id}")
    Observable<NoteResult<NoteShareLinkResult>> getNoteShareLink(@Path("id") String id);

    @DELETE("api/v1/notes/{id}")
    Observable<NoteResult> deleteNote(@Path("id") String id);

    @PUT("api/v1/notes/link/update/{id}")
    Observable<NoteResult> updateNoteLinkVisitType(@Path("id") String id, @Query("visitType") int visitType);

    @GET("api/v1/notes/{id}/noteToWord")
    Observable<ResponseBody> downloadNoteAsWord(@Path("id") String id);

    @Streaming
    @GET("api/v1/notes/pdf/{noteId}")
    Observable<ResponseBody> downloadNotePdf(@Path("noteId") String noteId, @Query("fileName") String fileName);

    /**
     * A Call runs once, through execute() or enqueue(). execute() blocks the calling thread, so it
     * suits code that already runs on a background thread.
     */
    @GET("api/v1/oss/token")
    Call<NoteResult<ALiYunBucketToken>> getAliyunBucketToken();

    @GET("api/v1/notes/labels")
    Observable<NoteResult<List<String>>> getNoteLabels();

    @GET("api/v1/notes/labels/search")
    Observable<NoteResult<List<NoteItem>>> searchNotesByLabel(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("labelName") String labelName);


    /**
     * The request body is a NewMindMapObject, while the response is read as a MindMapEntity.
     */
    @POST("api/v1/notes/mindMap")
    Observable<NoteResult<MindMapEntity>> createMindMap(@Body NewMindMapObject mindMapEntity);
}
