/*
 * Declares the Retrofit endpoints for the file box service: listing repositories, searching
 * folders, listing a directory's entries and creating a directory entry. Each method takes the
 * Authorization header value as an argument on every call. Each returns a cold RxJava Observable,
 * so the HTTP request is only sent once something subscribes. Three of the list methods hit the
 * same repos path and differ only in which query filters they send.
 */
package com.prinotra.alphanote.api;

import com.prinotra.alphanote.entity.BoxFolderOrFile;
import com.prinotra.alphanote.entity.BoxFolderSearchResult;
import com.prinotra.alphanote.entity.BoxRepo;
import com.prinotra.alphanote.entity.BoxSearchFolder;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BoxApi {

    /**
     * Retrofit leaves out a query parameter whose String argument is null, so passing null for
     * shared_from, type or permission drops that filter. The int and boolean parameters are always
     * sent.
     */
    @GET("api/v2.1/alpha-box-repos/")
    Observable<List<BoxRepo>> getBoxRepoList(@Header("Authorization") String token, @Query("page") int pageIndex, @Query("per_page") int pageSize, @Query("shared_from") String filter_repo_type, @Query("type") String type, @Query("permission") String permission, @Query("encrypted") boolean encrypted);

    @GET("api/v2.1/alpha-box-repos/")
    Observable<List<BoxRepo>> getEncryptedBoxRepos(@Header("Authorization") String token, @Query("page") int pageIndex, @Query("per_page") int pageSize, @Query("encrypted") boolean encrypted);

    /**
     * The q and search_path values are marked encoded, so Retrofit inserts them exactly as given
     * and callers must percent-encode them first. repoName and queryType are not marked, so
     * Retrofit encodes those itself.
     */
    @GET("api2/search/")
    Observable<BoxFolderSearchResult<List<BoxSearchFolder>>> searchBoxFolders(@Header("Authorization") String token, @Query("page") int pageIndex, @Query(value = "q", encoded = true) String query, @Query(value = "search_path", encoded = true) String searchPath, @Query("search_repo") String repoName, @Query("obj_type") String queryType);

    @GET("api/v2.1/alpha-box-repos/")
    Observable<List<BoxRepo>> getFilteredBoxRepos(@Header("Authorization") String token, @Query("not_shared_from") String filterSharedFrom, @Query("page") int page, @Query("per_page") int perPage, @Query("type") String repoType, @Query("encrypted") boolean encrypted, @Query("permission") String permission);

    /**
     * The directory path p is also inserted as given, so a path with spaces or non-ASCII
     * characters must already be percent-encoded.
     */
    @GET("api2/repos/{repoId}/dir/")
    Observable<List<BoxFolderOrFile>> getBoxDirEntries(@Header("Authorization") String token, @Path("repoId") String repoId, @Query(value = "p", encoded = true) String path);

    /**
     * The caller builds the operation body, including its media type, as a raw RequestBody.
     */
    @POST("api/v2.1/repos/{repoId}/dir/")
    Observable<Object> createBoxDirEntry(@Header("Authorization") String token, @Path("repoId") String repoId, @Query(value = "p", encoded = true) String dirPath, @Body RequestBody operationParam);
}
