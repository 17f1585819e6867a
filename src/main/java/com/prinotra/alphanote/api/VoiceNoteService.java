/*
 * Declares the voice-note endpoints as a Retrofit interface: a paged list, one note or its
 * transfer content by id, creation from a posted VoiceInfo, and deletion by id. Every call is an
 * Observable of NoteResult and is sent only when subscribed.
 */
package com.prinotra.alphanote.api;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VoiceInfo;
import com.prinotra.alphanote.entity.VoiceItem;
import com.prinotra.alphanote.entity.VoiceNoteContent;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VoiceNoteService {

	@GET("api/v1/voicenotes")
	Observable<NoteResult<List<VoiceItem>>> getVoiceNotes(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

	@GET("api/v1/voicenotes/{id}")
	Observable<NoteResult<VoiceInfo>> getVoiceNote(@Path("id") String id);

	@GET("api/v1/voicenotes/{id}/transfer")
	Observable<NoteResult<VoiceNoteContent>> getVoiceNoteContent(@Path("id") String id);

	@POST("api/v1/voicenotes")
	Observable<NoteResult<VoiceInfo>> createVoiceNote(@Body VoiceInfo item);

	/**
	 * The raw NoteResult type leaves the delete reply's payload untyped.
	 */
	@DELETE("api/v1/voicenotes/{id}")
	Observable<NoteResult> deleteVoiceNote(@Path("id") String id);
}
