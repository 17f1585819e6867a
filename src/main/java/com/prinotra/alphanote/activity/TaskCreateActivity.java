/*
 * Builds a task form from a title and a to-do list passed as extras. initViews fills the name
 * field and adds one CheckBox per to-do. The rows open dialog fragments, and onResult stores what
 * they return in project, taskGroup, dueTime and attendees. createTask checks the name, project
 * and group, posts the task, then posts one check item per CheckBox in order with the new task id.
 * It finishes once every request has succeeded.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.AttendeeAvatarAdapter;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.AttendeeUserEntityMain.AttendeeUserEntity;
import com.prinotra.alphanote.entity.ProjectEntity;
import com.prinotra.alphanote.entity.TaskGroupEntity;
import com.prinotra.alphanote.entity.TodoEntity;
import com.prinotra.alphanote.fragment.DateSelectDialogFragment;
import com.prinotra.alphanote.fragment.ProjectSelectDialogFragment;
import com.prinotra.alphanote.fragment.TaskAllotSelectDialogFragment;
import com.prinotra.alphanote.fragment.callback.FragmentResultCallback;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Makes a task from a note: its title becomes the task name and its to-do lines the check items.
 * Project, task group, due time and the attorneys in charge are picked in dialogs.
 */
public class TaskCreateActivity extends LifecycleActivity implements FragmentResultCallback, AttendeeAvatarAdapter.AttendeeMoreListener {

    /**
     * Intent extra keys shared by start and initViews.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TODOS = "todos";

    @BindView(R.id.backTv)
    TextView backBtn;
    @BindView(R.id.saveTv)
    TextView saveBtn;
    @BindView(R.id.task_name_et)
    EditText taskNameEt;
    @BindView(R.id.project_layout)
    LinearLayout chooseProjectLl;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.task_group_layout)
    LinearLayout taskGroupLl;
    @BindView(R.id.task_group_name_tv)
    TextView taskGroupNameTv;
    @BindView(R.id.duetime_layout)
    LinearLayout chooseDeadLineLl;
    @BindView(R.id.task_duetime_tv)
    TextView taskDuetimeTv;
    @BindView(R.id.ower_layout)
    LinearLayout chooseManagerLayout;
    @BindView(R.id.task_ower_recyclerview)
    RecyclerView taskOwerRecyclerview;
    @BindView(R.id.check_item_ll)
    LinearLayout checkItemLl;

    private Unbinder unbinder;
    /**
     * project and taskGroup stay null until the project dialog returns, and createTask refuses to
     * save while either is null.
     */
    private ProjectEntity project;
    private TaskGroupEntity taskGroup;
    /**
     * Null means no due time; createTask then leaves dueTime out of the request.
     */
    private Calendar dueTime;
    /**
     * The same list instance is given to the adapter. onResult changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<AttendeeUserEntity> attendees = new ArrayList<>();
    private AttendeeAvatarAdapter avatarAdapter;
    /**
     * Read from the intent. Its order matches the CheckBox children of checkItemLl, which
     * createTask depends on.
     */
    private List<TodoEntity> todos;

    public static void start(Context context, String title, List<TodoEntity> todos) {
        Intent intent = new Intent(context, TaskCreateActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TODOS, new ArrayList<>(todos));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_create);
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initViews() {
        taskNameEt.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // Unchecked cast of the ArrayList written by start.
        todos = (List<TodoEntity>) getIntent().getSerializableExtra(EXTRA_TODOS);
        // Adds one CheckBox per to-do in list order, so child i of checkItemLl is to-do i. No
        // other code here adds children to it.
        for (TodoEntity todo : todos) {
            CheckBox item = new CheckBox(this);
            item.setText(todo.getContent());
            item.setChecked(todo.isChecked());
            checkItemLl.addView(item);
        }
        // An empty to-do list hides the check-item section.
        checkItemLl.setVisibility(todos.isEmpty() ? View.GONE : View.VISIBLE);
        taskOwerRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        avatarAdapter = new AttendeeAvatarAdapter(this, attendees, this);
        taskOwerRecyclerview.setAdapter(avatarAdapter);
    }

    @OnClick({R.id.backTv, R.id.saveTv, R.id.project_layout, R.id.task_group_layout, R.id.duetime_layout, R.id.ower_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.backTv:
                finish();
                break;
            case R.id.saveTv:
                createTask();
                break;
            case R.id.project_layout:
            case R.id.task_group_layout:
                // Both rows open the same picker, pre-selecting the current ids, or null when
                // nothing has been chosen yet.
                ProjectSelectDialogFragment.newInstance(project == null ? null : project.getId(), taskGroup == null ? null : taskGroup.getId())
                        .show(getSupportFragmentManager(), "project");
                break;
            case R.id.duetime_layout:
                // Passes null the first time, before any date has been picked.
                DateSelectDialogFragment.newInstance(dueTime).show(getSupportFragmentManager(), "date");
                break;
            case R.id.ower_layout:
                onAvatarsClick();
                break;
        }
    }

    /**
     * Reached both from the owner row and from the adapter's more callback.
     */
    @Override
    public void onAvatarsClick() {
        // The attorneys to pick from are those of the project.
        if (project == null) {
            ToastUtil.showShortToast(this, "请先选择项目");
            return;
        }
        TaskAllotSelectDialogFragment.newInstance(project.getId(), attendees).show(getSupportFragmentManager(), "allot");
    }

    @Override
    public void onResult(Fragment sender, int code, Bundle data) {
        // Results are told apart by the class of the sending fragment, and each dialog uses its
        // own Bundle keys.
        if (sender instanceof DateSelectDialogFragment) {
            dueTime = (Calendar) data.getSerializable("calendar");
            // A null calendar clears the shown due time.
            taskDuetimeTv.setText(dueTime == null ? "" : DateUtil.formatDateTime(dueTime.getTimeInMillis()));
        } else if (sender instanceof ProjectSelectDialogFragment) {
            project = (ProjectEntity) data.getSerializable("project");
            taskGroup = (TaskGroupEntity) data.getSerializable("taskGroup");
            projectNameTv.setText(project.getName());
            taskGroupNameTv.setText(taskGroup.getName());
            // Attorneys picked for another project do not carry over.
            avatarAdapter.clear();
        } else if (sender instanceof TaskAllotSelectDialogFragment) {
            // Replaces the whole selection with the returned list rather than adding to it.
            attendees.clear();
            attendees.addAll((List<AttendeeUserEntity>) data.getSerializable("attendees"));
            avatarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the task, then its check items one after another, and closes when all are made.
     */
    private void createTask() {
        // Checks run in this order: a blank name after trimming, then a missing project or group.
        // The due time and attendees are optional, and no attendees sends an empty array.
        String name = taskNameEt.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showShortToast(this, "请输入任务名称");
            return;
        }
        if (project == null || taskGroup == null) {
            ToastUtil.showShortToast(this, "请选择项目和任务组");
            return;
        }
        JsonObject task = new JsonObject();
        task.addProperty("name", name);
        task.addProperty("matterId", project.getId());
        task.addProperty("parentId", taskGroup.getId());
        if (dueTime != null) {
            // Sent as epoch milliseconds.
            task.addProperty("dueTime", dueTime.getTimeInMillis());
        }
        JsonArray attendeeIds = new JsonArray();
        for (AttendeeUserEntity attendee : attendees) {
            attendeeIds.add(attendee.getId());
        }
        task.add("attendees", attendeeIds);
        final List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < todos.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("name", todos.get(i).getContent());
            // Each item's state comes from the on-screen CheckBox at the same index. This sends
            // the ticks the user changed, not the to-do's original flag.
            item.addProperty("state", ((CheckBox) checkItemLl.getChildAt(i)).isChecked());
            items.add(item);
        }
        // One API instance serves the task call and every item call.
        final MainApi api = RetrofitFactory.buildSecondaryRetrofitWithAuth().create(MainApi.class);
        // concatMap sends the item requests one at a time, each after the previous response, and
        // toList waits for all of them, so onNext runs once. For example, three to-dos give one
        // task call, three item calls, then one onNext with a three-element list. With no to-dos,
        // toList emits an empty list and the screen still finishes. A failing request ends the
        // chain, so later items are not sent and onNext is never reached.
        api.createTask(json(task))
                .flatMap(result -> Observable.fromIterable(items).concatMap(item -> {
                    // Each item gets the id returned by createTask before its request body is
                    // built.
                    item.addProperty("taskId", result.getResult().getId());
                    return api.createTaskItem(json(item));
                }).toList().toObservable())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer<>(this))
                .subscribe(new WebObserver<List<AlphaResult>>(this) {
                    @Override
                    public void onNext(List<AlphaResult> results) {
                        ToastUtil.showShortToast(TaskCreateActivity.this, "任务创建成功");
                        finish();
                    }
                });
    }

    /**
     * Serialises a JsonObject as a UTF-8 JSON request body.
     */
    private static RequestBody json(JsonObject body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
    }
}
