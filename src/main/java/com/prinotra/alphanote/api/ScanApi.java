/*
 * Declares Retrofit calls for scanned photo albums: syncing album lists since a timestamp, and
 * reading, creating, updating and deleting album directories. Other calls upload images and
 * records, search images, export OCR output as Word or Excel, and fetch share and download links.
 * It also covers direct uploads to a box repository: getUploadLink yields a URL that
 * uploadFileToBox then posts to through @Url, and both steps take the token explicitly. A separate
 * pair of form OCR calls submits a base64 image and then asks for a result by request id,
 * authorising with an access_token query parameter instead of a header.
 */
package com.prinotra.alphanote.api;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.BaiduExcelGetRequestResult;
import com.prinotra.alphanote.entity.BaiduExcelUploadBase64;
import com.prinotra.alphanote.entity.DownloadLink;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.OcrToWordInfo;
import com.prinotra.alphanote.entity.PartOcrToWord;
import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.entity.ScanCopyToBox;
import com.prinotra.alphanote.entity.ScanFolderShareLink;
import com.prinotra.alphanote.entity.SearchImage;
import com.prinotra.alphanote.entity.SyncDirListInfo;
import com.prinotra.alphanote.entity.SyncImageDirInfo;
import com.prinotra.alphanote.entity.UpLoadImageEntity;
import com.prinotra.alphanote.entity.UpLoadRequestEntity;
import com.prinotra.alphanote.entity.UpLoadResultEntity;
import com.prinotra.alphanote.entity.UpdateRecord;
import com.prinotra.alphanote.entity.UploadDirResult;
import com.prinotra.alphanote.entity.UploadImageResultEntity;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.entity.UploadToBoxResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ScanApi {

    /**
     * 获取云相册
     *
     * @param synchroTime
     */
    @GET("api/v1/scan/dirs")
    Observable<NoteResult<SyncDirListInfo>> getScanDirs(@Query("synchroTime") long synchroTime);

    /**
     * 获取云相册详情
     *
     * @param dirId
     */
    @GET("api/v1/scan/dirs/{dirId}")
    Observable<NoteResult<SyncImageDirInfo>> getScanDirDetail(@Path("dirId") String dirId);

    /**
     * 创建云相册目录
     *
     * @param archive
     */
    @POST("api/v1/scan/dir/upload")
    Observable<NoteResult<UploadDirResult>> uploadScanDirArchive(@Body ScanDirArchive archive);

    /**
     * 更新云相册目录
     *
     * @param archive
     */
    @PUT("api/v1/scan/dir/update")
    Observable<NoteResult<UploadDirResult>> updateScanDir(@Body ScanDirArchive archive);

    /**
     * 删除云相册目录
     *
     * @param dirId
     */
    @DELETE("api/v1/scan/dirs/{dirId}")
    Observable<NoteResult> deleteScanDir(@Path("dirId") String dirId, @Query("updateTime") long updateTime);

    /**
     * 上传图片
     *
     * @param body
     */
    @POST("api/v1/scan/images/upload")
    Observable<NoteResult> uploadScanImages(@Body RequestBody body);


    /**
     * The ScanCopyToBox body carries the target box details, and the result is an untyped
     * NoteResult.
     */
    @POST("api/v1/scan/copy/box")
    Observable<NoteResult> copyScanToBox(@Body ScanCopyToBox boxInfo);


    /**
     * Posts to the same path as uploadScanDirArchive but with a different body and result type, so
     * both must match what the server accepts at that path.
     */
    @POST("api/v1/scan/dir/upload")
    Observable<NoteResult<UpLoadResultEntity>> uploadScanDirRecord(@Body UpLoadRequestEntity upLoadRequestEntity);


    /**
     * The keyword is a plain query value that Retrofit percent-encodes itself.
     */
    @GET("api/v1/scan/images/search")
    Observable<NoteResult<List<SearchImage>>> searchScanImages(@Query("keyWord") String keyWords);


    /**
     * 下载图片表格到手机
     *
     * @param body
     */
    @Streaming
    @POST("api/v1/scan/table/excel/download")
    Observable<ResponseBody> exportExcelTable(@Body RequestBody body);


    @GET
    Observable<ResponseBody> downloadFileByUrl(@Url String url);

    /**
     * The Word document is streamed, so the caller reads it from the body and must close it.
     */
    @Streaming
    @GET("api/v1/scan/download/word")
    Observable<ResponseBody> downloadScanWord(@Query("dirId") String dirId);


    /**
     * ocr图片转word
     */
    @Streaming
    @POST("api/v1/scan/draw/word")
    Observable<ResponseBody> exportOcrWord(@Body OcrToWordInfo requestInfo);

    @POST("api/v1/scan/{dirId}/images/batchRecognization")
    Observable<ResponseBody> batchRecognizeImages(@Path("dirId") String dirId,@Body PartOcrToWord requestInfo);


    /**
     * The list is serialized as the request body array, and fileName travels in the query string
     * alongside it.
     */
    @Streaming
    @POST("api/v1/image/graffito/excel")
    Observable<ResponseBody> exportGraffitoExcel(@Body List<PickUpModel> graffitoItemExcels,@Query("fileName") String fileName);

    /**
     * The caller passes the full upload URL from getUploadLink and builds the body, for example as
     * multipart. Wrapping that body in ProgressRequestBody reports upload progress.
     */
    @POST
    Observable<List<UploadToBoxResult>> uploadFileToBox(@Header("Authorization") String auth, @Url String uploadUrl, @Body RequestBody body, @Query("ret-json") String retJson);

    /**
     * The upload link is read as a String, so a converter able to produce a String must be
     * registered.
     */
    @GET("api2/repos/{repoId}/upload-link/")
    Observable<String> getUploadLink(@Header("Authorization") String token, @Path("repoId") String repoId);

    /**
     * The album id goes in the path, and the image entries are sent as a JSON array body.
     */
    @PUT("api/v1/scan/dirs/{dirId}")
    Observable<NoteResult<UploadImageResultEntity>> updateScanDirImages(@Path("dirId") String dirid, @Body List<UpLoadImageEntity> entities);


    /**
     * Form encoding percent-encodes the characters +, / and = that can appear in base64 text, so
     * the image string is passed raw.
     */
    @FormUrlEncoded
    @POST("rest/2.0/solution/v1/form_ocr/request")
    Observable<BaiduExcelUploadBase64> uploadOcrImage(@Query("access_token") String accessToken, @Field("image") String base64);

    /**
     * request_id and result_type are sent as form fields, with the access token again in the query
     * string.
     */
    @FormUrlEncoded
    @POST("rest/2.0/solution/v1/form_ocr/get_request_result")
    Observable<BaiduExcelGetRequestResult> getOcrRequestResult(@Query("access_token") String accessToken, @Field("request_id") String requestId, @Field("result_type") String resultType);

    /**
     * originalPath is not marked encoded, so Retrofit percent-encodes it, unlike the encoded paths
     * in BoxApi.
     */
    @GET("api/v1/scan/dir/boxChain")
    Observable<NoteResult<UploadResultInfo>> getBoxChainInfo(@Query("originalPath") String originalPath);

    @GET("api/v1/scan/dir/shareLink")
    Observable<NoteResult<ScanFolderShareLink>> getDirShareLink(@Query("dirId") String dirId);

    @GET("api/v1/scan/images/{imageId}/downloadLink")
    Observable<NoteResult<DownloadLink>> getImageDownloadLink(@Path("imageId") String imageId);

    /**
     * Here the image id goes in the query string, whereas getImageDownloadLink takes it as a path
     * segment.
     */
    @GET("api/v1/scan/originalImage/downlowdLink")
    Observable<NoteResult<DownloadLink>> getOriginalImageLink(@Query("imageId") String imageId);

    /**
     * The raw NoteResult leaves the link's type untyped, so the caller must extract it itself.
     */
    @GET("api/v1/documents/file/downloadLink")
    Observable<NoteResult> getDocumentDownloadLink(@Query("path") String path);

    /**
     * Returns the list of upload records for one album directory.
     */
    @GET("api/v1/scan/dirs/upload/{dirId}")
    Observable<NoteResult<List<UpdateRecord>>> getUploadRecords(@Path("dirId") String dir);


}
