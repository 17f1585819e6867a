/*
 * Declares Retrofit calls for the main account and task service: the version check, several login
 * flows, token refresh, project and task lists, task groups and items, attachments, and repository
 * and office-library lookups. Every call returns a cold Observable that sends its request on
 * subscription. Responses come wrapped in AlphaResult, NoteResult, OldAlphaResult or AlphaV2Result
 * depending on the endpoint, and a few map straight to an unwrapped type. No method here takes an
 * Authorization parameter, so any token these calls need has to be attached elsewhere.
 */
package com.prinotra.alphanote.api;

import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.AlphaUserLoginInfo;
import com.prinotra.alphanote.entity.AlphaV2Result;
import com.prinotra.alphanote.entity.AttendeeUserEntityMain;
import com.prinotra.alphanote.entity.BoxAuth;
import com.prinotra.alphanote.entity.BoxRepo;
import com.prinotra.alphanote.entity.HasPermissionRepoResult;
import com.prinotra.alphanote.entity.LoginInfo;
import com.prinotra.alphanote.entity.NoteLoginInfo;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.OldAlphaResult;
import com.prinotra.alphanote.entity.ProjectEntity;
import com.prinotra.alphanote.entity.TaskEntity;
import com.prinotra.alphanote.entity.TaskGroupEntity;
import com.prinotra.alphanote.entity.TaskListResult;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.entity.VersionInfo;
import com.prinotra.alphanote.entity.WechatMessage;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MainApi{

    @GET("api/setting/version/and")
    Observable<NoteResult<VersionInfo>> getAndroidVersion();

    /**
     * The typed LoginInfo body is serialized by the registered converter. The two user login calls
     * below instead take a raw RequestBody that the caller must build.
     */
    @POST("v2/weixinlogin/getTokenByOpenidAndUnionid")
    Observable<AlphaResult<UserInfo>> loginByWechatToken(@Body LoginInfo loginInfo);

    @POST("api/v1/user/login")
    Observable<NoteResult<UserInfo>> loginByNote(@Body NoteLoginInfo loginInfo);

    /**
     * The caller supplies the login body and its media type, and the result is read as
     * AlphaUserLoginInfo rather than UserInfo.
     */
    @POST("user/api/v1/login/wechat")
    Observable<AlphaResult<AlphaUserLoginInfo>> loginByWechatUser(@Body RequestBody requestBody);

    @POST("user/api/v1/login/password")
    Observable<AlphaResult<AlphaUserLoginInfo>> loginByPassword(@Body RequestBody requestBody);

    /**
     * 获取项目列表
     */
    @GET("api/v2/taskflow/getMatterList")
    Observable<AlphaResult<List<ProjectEntity>>> getMatterList(@Query("status") String status);


    /**
     * 获取任务列表
     *
     * @param assignTos
     * @param assignByMe
     * @param attentionType
     * @param orderBy
     * @param pageIndex
     * @param pageSize
     * @param stateType
     */
    @GET("api/v2/taskflow")
    Observable<AlphaResult<TaskListResult>> getTaskList(@Query("assignTos") String assignTos,
                                                    @Query("assignedByMe") int assignByMe,
                                                    @Query("attentionType") int attentionType,
                                                    @Query("orderBy") String orderBy,
                                                    @Query("pageIndex") int pageIndex,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("stateType") int stateType);

    /**
     *
     * 获取云盘
     *
     * @param permissionType
     * @param isShowEncrypted
     * @param repoType
     */
    @GET("api/v2/documents/repos")
    Observable<AlphaResult<List<BoxRepo>>> getBoxRepos(@Query("permissionType") String permissionType, @Query("isShowEncrypted") int isShowEncrypted, @Query("repoType") String repoType);


    /**
     * Username and password are sent as form fields in an application/x-www-form-urlencoded body,
     * and Retrofit URL-encodes each value. The response maps directly to BoxAuth with no result
     * wrapper.
     */
    @FormUrlEncoded
    @POST("api2/auth-token")
    Observable<BoxAuth> loginWithUsernamePassword(@Field("username") String username, @Field("password") String password);

    /**
     * The path query is inserted without encoding, so the caller must pre-encode it. The file
     * bytes travel in the RequestBody, so wrapping that body in ProgressRequestBody reports upload
     * progress for this call.
     */
    @POST("api/v2/task/{taskId}/attachment/addFromFile")
    Observable<AlphaResult> addTaskAttachmentFromFile(@Path("taskId") String taskId, @Query(value = "path", encoded = true) String path, @Body RequestBody requestBodyImage);


    /**
     * Returns the created TaskEntity, while createTaskItem below returns an untyped AlphaResult.
     */
    @POST("api/v2/taskflow")
    Observable<AlphaResult<TaskEntity>> createTask(@Body RequestBody requestBody);

    @GET("user/api/v1/login/wechat/info")
    Observable<AlphaResult<WechatMessage>> getWechatLoginInfo();

    /**
     * 获取任务分组
     *
     * @param matterId
     */
    @GET("api/v2/taskflow/flows")
    Observable<AlphaResult<List<TaskGroupEntity>>> getTaskGroups(@Query("matterId") String matterId);


    @POST("api/v2/taskflow/taskitem")
    Observable<AlphaResult> createTaskItem(@Body RequestBody requestBody);

    /**
     * The response is a single TaskListResult.TaskItem, the same nested type the task list holds.
     */
    @GET("api/v2/taskflow/getWithRight/{taskId}")
    Observable<AlphaResult<TaskListResult.TaskItem>> getTaskWithRights(@Path("taskId") String taskId);

    /**
     * 获取有权限的资料库
     */
    @GET("api/v2/documents/repos/hasPermission")
    Observable<AlphaResult<HasPermissionRepoResult>> getRepoPermission(@Query("permissionType") String permissionType, @Query("isShowEncrypted") int isShowEncrypted, @Query("repoType") String repoType);


    /**
     * 获取box token
     */
    @GET("api/v2/documents/getToken")
    Observable<BoxAuth> getBoxToken();

    /**
     * 老版本
     *
     * @param permissionType
     */
    @GET("api/v2/documents/my/officeLibs")
    Observable<OldAlphaResult<List<BoxRepo>>> getOldOfficeLibs(@Query("permissionType") String permissionType);

    /**
     * 新版本
     */
    @GET("api/v2/documents/my/officeLibs")
    Observable<AlphaV2Result<List<BoxRepo>>> getOfficeLibs();

    /**
     * The refresh token goes in the query string of a PUT with no body, and the response is mapped
     * to UserInfo inside AlphaResult.
     */
    @PUT("user/api/v1/token")
    Observable<AlphaResult<UserInfo>> refreshToken(@Query("refreshToken") String refreshToken);


    /**
     * The response maps directly to AttendeeUserEntityMain with no shared result wrapper.
     */
    @GET("api/v1/matters/attorney")
    Observable<AttendeeUserEntityMain> getAttorneyUser(@Query("id") String id);

    /**
     * The response is converted to a String, so the Retrofit instance needs a converter able to
     * yield a String from this body.
     */
    @GET("api/v2/documents/getOfficeAdmin")
    Observable<String> getOfficeAdminFlag();

}
