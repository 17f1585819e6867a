/*
 * Screen listing the current user's tasks so a file can be attached to one of them. onCreate
 * registers with EventBus, binds views, sets up the list, adapter and search box, and requests the
 * tasks, whose result goes to TaskListCallback. showTasks replaces the list contents and the
 * search index. Tapping a task opens TaskDetailConfirmOfFileAddActivity with the file path, the
 * task id and any audio name. A FileAddToTaskSuccess event closes this screen.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.TaskListAdapter;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.TaskListResult;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.entity.eventbus.FileAddToTaskSuccess;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListOfFileAddActivity extends LifecycleActivity implements SearchEditText.OnSearchClickListener, BaseQuickAdapter.OnItemClickListener {
	/**
	 * Extra keys read in initViews and onItemClick; they must match the strings the start methods
	 * write.
	 */
	private final static String EXTRA_ADD_FILE_PATH = "add_file_path";
	private final static String EXTRA_AUDIO_NAME = "audio_name";

	@BindView(R.id.task_list_search_et)
	SearchEditText searchEditText;
	@BindView(R.id.task_list_recyclerview)
	RecyclerView recyclerView;
	@BindView(R.id.task_list_bg)
	TextView bgTv;
	private Unbinder unbinder;
	private String filePath;
	boolean hasLoaded = false;
	TaskListAdapter adapter;
	/**
	 * Passed to TaskListAdapter as its data, so showTasks refills this list in place instead of
	 * assigning a new one.
	 */
	List<TaskListResult.TaskItem> tasks = new ArrayList<>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.activity_task_list_of_file_add);
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onFileAddTaskSuccess can only be
		// delivered while this activity exists.
		EventBus.getDefault().register(this);
		initStatusBar(true);
		unbinder = ButterKnife.bind(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy means no event reaches the handler once destruction
		// begins.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		unbinder.unbind();
	}

	/**
	 * Finishes this screen whenever a FileAddToTaskSuccess event is posted, delivered on the main
	 * thread whatever thread posted it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFileAddTaskSuccess(FileAddToTaskSuccess event) {
		finish();
	}

	@OnClick({R.id.task_list_back_btn_iv})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.task_list_back_btn_iv:
				finish();
				break;
		}
	}


	protected void initViews() {
		// filePath is only passed on to TaskDetailConfirmOfFileAddActivity, and it is null if the
		// intent carried no such extra.
		filePath = getIntent().getStringExtra(EXTRA_ADD_FILE_PATH);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new TaskListAdapter(R.layout.adapter_task_list, tasks);
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);
		searchEditText.setOnSearchClickListener(this);
		// The text watcher gets callbacks as the text changes, while onSearchClick handles the
		// explicit search action.
		searchEditText.addTextChangedListener(new TaskListOfFileAddSearchTextWatcher(this));
		loadTasks();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// position indexes into tasks, the adapter's own list, which the search filter refills with
		// the tasks shown.
		TaskListResult.TaskItem taskItem = tasks.get(position);
		String audioNoteName = getIntent().getStringExtra(EXTRA_AUDIO_NAME);
		// A non-empty audio name picks the four-argument start so the detail screen receives it;
		// otherwise that extra is left out.
		if (StringUtil.isNotEmpty(audioNoteName)) {
			TaskDetailConfirmOfFileAddActivity.start(this, filePath, taskItem.getId(), audioNoteName);
		} else {
			TaskDetailConfirmOfFileAddActivity.start(this, filePath, taskItem.getId());
		}
	}

	/**
	 * 加载当前用户的任务列表
	 */
	private void loadTasks() {
		FreshLoadingDialogUtil.getInstance().show(this, "\u6b63\u5728\u4e3a\u60a8\u521d\u59cb\u5316\u4efb\u52a1\u5217\u8868...");
		UserInfo userInfo = PreferenceHelper.getUserInfo(this);
		// The user id comes from PreferenceHelper, and the other arguments are fixed. The request
		// runs on an IO thread, and TaskListCallback receives the result on the main thread.
		RetrofitFactory.buildSecondaryRetrofitWithAuth()
				.create(MainApi.class)
				.getTaskList(userInfo.getUserId(), 0, 0, "dueTime", 1, -1, 0)
				.compose(bindToLifecycle())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new TaskListCallback(this, this));
	}

	@Override
	public void onSearchClick(View v) {
		// The adapter's Filter receives the query in lower case. Filter.filter works
		// asynchronously, filtering on a worker thread and publishing results on the UI thread.
		String searchText = searchEditText.getText().toString().toLowerCase();
		Filter filter = adapter.getFilter();
		filter.filter(searchText);
	}

	/**
	 * 显示所有任务列表
	 */
	void showTasks(List<TaskListResult.TaskItem> tasks) {
		// The argument must not be this.tasks itself, or clear would empty it before addAll copies
		// anything.
		this.tasks.clear();
		this.tasks.addAll(tasks);
		// The search index gets its own copy, so filtering tasks keeps every task to search in.
		List<TaskListResult.TaskItem> searchIndexList = new ArrayList<>();
		searchIndexList.addAll(this.tasks);
		adapter.updateSearchIndex(searchIndexList);
		// runOnUiThread runs the refresh at once when called on the main thread, or queues it
		// there from any other thread.
		runOnUiThread(new TaskListFileAddUpdateRunnable(TaskListOfFileAddActivity.this));
	}

	/**
	 * Opens the list without an audio name, so onItemClick uses the three-argument detail start.
	 */
	public static void start(Context context, String filePath) {
		Intent intent = new Intent(context, TaskListOfFileAddActivity.class);
		intent.putExtra(EXTRA_ADD_FILE_PATH, filePath);
		context.startActivity(intent);
	}

	public static void start(Context context, String filePath, String audioNoteName) {
		Intent intent = new Intent(context, TaskListOfFileAddActivity.class);
		intent.putExtra(EXTRA_ADD_FILE_PATH, filePath);
		intent.putExtra(EXTRA_AUDIO_NAME, audioNoteName);
		context.startActivity(intent);
	}
}
