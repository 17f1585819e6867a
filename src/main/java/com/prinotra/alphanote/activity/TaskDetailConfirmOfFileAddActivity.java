/*
 * Screen that confirms attaching a local file to one task and uploads it. Its start methods put
 * the file path, task id and optionally an audio name into the intent. onCreate inflates the
 * layout, binds the views, reads those extras and loads the task detail, whose result goes to
 * TaskDetailLoadCallback. Pressing confirm checks the file size and sends the file as a multipart
 * form to the task's attachments. FileAddToTaskCallback receives both the upload progress and the
 * result.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.TaskMemberListAdapter;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.TaskListResult;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.progress.ProgressRequestBody;
import com.prinotra.alphanote.network.callback.ProgressCallback;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PathEncoder;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TaskDetailConfirmOfFileAddActivity extends LifecycleActivity {
	/**
	 * Intent extra keys written by the start methods and read in initData; both sides must use
	 * these same strings.
	 */
	private final static String EXTRA_ADD_FILE_PATH = "add_file_path";
	private final static String EXTRA_TASK_ID = "task_id";
	private final static String EXTRA_AUDIO_NAME = "audio_name";
	@BindView(R.id.task_detail_name_tv)
	TextView taskDetailNameTv;
	@BindView(R.id.task_detail_matter_name_tv)
	TextView taskDetailMatterNameTv;
	@BindView(R.id.task_detail_parent_flow_name_tv)
	TextView taskDetailParentFlowNameTv;
	@BindView(R.id.task_detail_end_time_tv)
	TextView taskDetailEndTimeTv;
	@BindView(R.id.task_detail_file_type_iv)
	ImageView taskDetailFileTypeIv;
	@BindView(R.id.task_detail_file_name_tv)
	TextView taskDetailFileNameTv;
	@BindView(R.id.task_detail_file_size_tv)
	TextView taskDetailFileSizeTv;
	@BindView(R.id.task_user_list_recyclerview)
	RecyclerView recyclerView;

	/**
	 * Shows the task's attendees in a horizontal row, with attendees as its data list.
	 */
	TaskMemberListAdapter memberAdapter;

	private Unbinder unbinder;

	private String taskId;

	String filePath;
	String fileName;
	BaseAlertDialog loadingDialog;

	/**
	 * Kept in a field because one object is both the progress listener of the request body and the
	 * subscriber of the upload.
	 */
	private ProgressCallback<AlphaResult> uploadCallback;
	/**
	 * Handed to memberAdapter as its data, so the adapter shows whatever this list holds when
	 * notified.
	 */
	List<TaskListResult.TaskItem.AttendeeUser> attendees = new ArrayList<>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.activity_task_detail_confirm_of_file_add);
		// The layout is already set when LifecycleActivity.onCreate runs, and ButterKnife.bind
		// comes after it because binding looks views up in that layout.
		super.onCreate(savedInstanceState);
		initStatusBar(true);
		// Fills the @BindView fields through TaskDetailConfirmOfFileAddActivity_ViewBinding.
		// initData uses recyclerView, so it must run after this.
		unbinder = ButterKnife.bind(this);
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Glide.clear must run before unbind, since unbind sets taskDetailFileTypeIv to null. It
		// stops any image load still aimed at that view.
		com.bumptech.glide.Glide.clear(taskDetailFileTypeIv);
		unbinder.unbind();
	}

	private void initData() {
		filePath = getIntent().getStringExtra(EXTRA_ADD_FILE_PATH);
		taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
		// audioName stays null when the screen was opened through the three-argument start.
		audioName = getIntent().getStringExtra(EXTRA_AUDIO_NAME);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		memberAdapter = new TaskMemberListAdapter(R.layout.adapter_task_member_list, attendees);
		memberAdapter.bindToRecyclerView(recyclerView);
		recyclerView.setAdapter(memberAdapter);
		// Started last, once the list and its adapter are in place.
		loadTaskDetail();
	}

	String audioName;

	/**
	 * 加载当前任务详情
	 */
	private void loadTaskDetail() {
		// Shows the loading dialog with a fixed message before the request. The request goes
		// through the authenticated secondary Retrofit and is tied to this activity by
		// bindToLifecycle.
		FreshLoadingDialogUtil.getInstance().show(this, "\u6b63\u5728\u4e3a\u60a8\u521d\u59cb\u5316\u4efb\u52a1\u8be6\u60c5...");
		RetrofitFactory.buildSecondaryRetrofitWithAuth()
				.create(MainApi.class)
				.getTaskWithRights(taskId)
				.compose(this.bindToLifecycle())
				.compose(new LoadingTransformer(this, false))
				.subscribe(new TaskDetailLoadCallback(this, this));
	}

	@OnClick({R.id.task_detail_back_btn_iv, R.id.task_detail_add_file_confirm_btn})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.task_detail_back_btn_iv:
				finish();
				break;
			case R.id.task_detail_add_file_confirm_btn:
				// Example: 1024 * 1024 * 100 is 104,857,600 bytes. A file of 104,857,601 bytes
				// gets only the toast and no upload, while exactly 104,857,600 bytes is still
				// sent, because the test is strictly greater.
				File uploadFile = new File(filePath);
				long uploadFileLength = FileUtils.getFileLength(uploadFile);
				if (uploadFileLength > 1024 * 1024 * 100) {
					ToastUtil.showLongToast(this, "\u5f53\u524d\u652f\u6301\u6700\u5927\u4efb\u52a1\u9644\u4ef6\u5927\u5c0f\u4e3a100Mb");
					return;
				}
				uploadFile();
				break;
		}
	}

	/**
	 * 上传附件到当前任务
	 */
	private void uploadFile() {
		FreshLoadingDialogUtil.getInstance().show(this, "\u6dfb\u52a0\u9644\u4ef6\u4e2d...");
		uploadCallback = new FileAddToTaskCallback(this, this);
		// The media type comes from the MIME type FileUtils derives from the path.
		MediaType mediaType = MediaType.parse(FileUtils.getMimeType(filePath));
		// One form part named "file" wraps the file body in ProgressRequestBody together with
		// uploadCallback.
		MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("file", fileName, new ProgressRequestBody(RequestBody.create(mediaType, new File(filePath)), uploadCallback))
				.build();
		// The upload uses buildSecondaryRetrofit rather than the WithAuth variant used for the
		// detail. It targets a fixed folder path passed through PathEncoder.encode.
		RetrofitFactory.buildSecondaryRetrofit()
				.create(MainApi.class)
				.addTaskAttachmentFromFile(taskId, PathEncoder.encode("/\u9644\u4ef6"), multipartBody)
				.compose(this.<AlphaResult>bindToLifecycle())
				.compose(new LoadingTransformer<AlphaResult>(TaskDetailConfirmOfFileAddActivity.this, false))
				.subscribe(uploadCallback);
	}

	/**
	 * Opens the screen without an audio name, so EXTRA_AUDIO_NAME is absent from the intent.
	 */
	public static void start(Context context, String filePath, String taskId) {
		Intent intent = new Intent(context, TaskDetailConfirmOfFileAddActivity.class);
		intent.putExtra(EXTRA_ADD_FILE_PATH, filePath);
		intent.putExtra(EXTRA_TASK_ID, taskId);
		context.startActivity(intent);
	}

	/**
	 * Same as the other start, also passing audioName for initData to read.
	 */
	public static void start(Context context, String filePath, String taskId, String audioName) {
		Intent intent = new Intent(context, TaskDetailConfirmOfFileAddActivity.class);
		intent.putExtra(EXTRA_ADD_FILE_PATH, filePath);
		intent.putExtra(EXTRA_TASK_ID, taskId);
		intent.putExtra(EXTRA_AUDIO_NAME, audioName);
		context.startActivity(intent);
	}

}
