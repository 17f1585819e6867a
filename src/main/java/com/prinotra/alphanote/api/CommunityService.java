/*
 * Declares the community endpoints as a Retrofit interface. Each method maps to one HTTP call
 * under api/v1/communities and returns an Observable of NoteResult carrying the server's payload.
 * Retrofit issues the request only when that Observable is subscribed. It fills the {…} path
 * segments from @Path arguments, the query string from @Query arguments and the JSON body from
 * @Body objects. Creating and liking are scoped by communityId, while the three deletes address
 * the moment, like or comment by its own id alone.
 */
package com.prinotra.alphanote.api;

import com.prinotra.alphanote.entity.AnswerContent;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.QuestionAskMe;
import com.prinotra.alphanote.entity.QuestionContent;
import com.prinotra.alphanote.entity.SecretAnswer;
import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.entity.SecretMomentItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommunityService {

	@POST("api/v1/communities/{communityId}/questions")
	Observable<NoteResult<String>> postQuestion(@Path("communityId") String communityId, @Body QuestionContent question);

	@POST("api/v1/communities/{communityId}/moments")
	Observable<NoteResult<SecretMomentItem>> postMoment(@Path("communityId") String communityId, @Body SecretMomentItem moment);

	@DELETE("api/v1/communities/moments/{momentId}")
	Observable<NoteResult<String>> deleteMoment(@Path("momentId") String momentId);

	/**
	 * Liking sends no body, and the reply is typed as NoteResult<Object>, so any payload shape the
	 * server returns is accepted.
	 */
	@POST("api/v1/communities/{communityId}/moments/{momentId}/likes")
	Observable<NoteResult<Object>> likeMoment(@Path("communityId") String communityId, @Path("momentId") String momentId);

	/**
	 * Undoes likeMoment using the moment id alone; the communityId used when liking is not sent.
	 */
	@DELETE("api/v1/communities/moments/likes/{momentId}")
	Observable<NoteResult<String>> unlikeMoment(@Path("momentId") String momentId);

	@POST("api/v1/communities/{communityId}/moments/{momentId}/comments")
	Observable<NoteResult<SecretMomentComment>> postComment(@Path("communityId") String communityId, @Path("momentId") String momentId, @Body SecretMomentComment comment);

	@POST("api/v1/communities/{communityId}/questions/{questionId}/answers")
	Observable<NoteResult<String>> postAnswer(@Path("communityId") String communityId, @Path("questionId") String questionId, @Body AnswerContent answer);

	@DELETE("api/v1/communities/moments/comments/{commentId}")
	Observable<NoteResult<String>> deleteComment(@Path("commentId") String commentId);

	@GET("api/v1/communities/{communityId}/moments")
	Observable<NoteResult<List<SecretMomentItem>>> getMoments(@Path("communityId") String communityId, @Query("pageIndex") int pageIndex,
	                                                          @Query("pageSize") int pageSize, @Query("type") String type);

	@GET("api/v1/communities/{communityId}/moments")
	Observable<NoteResult<List<SecretMomentItem>>> getMomentsSince(@Path("communityId") String communityId, @Query("pageIndex") int pageIndex,
	                                                          @Query("pageSize") int pageSize, @Query("momentId") String momentId);

	@GET("api/v1/communities/{communityId}/questions/unanswered")
	Observable<NoteResult<List<QuestionAskMe>>> getUnansweredQuestions(@Path("communityId") String communityId);

	@GET("api/v1/communities/{communityId}/questions/answerUsers")
	Observable<NoteResult<List<SecretAnswer>>> getAnswerUsers(@Path("communityId") String communityId);

}
