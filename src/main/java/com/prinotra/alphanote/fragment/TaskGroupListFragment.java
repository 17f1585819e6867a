/*
 * Shows a project's task groups in a RecyclerView and lets the user pick one. The project and
 * current group ids come from the arguments set by newInstance. Once the view exists, the adapter
 * is bound to the shared taskGroups list and a Retrofit request is sent, whose answer goes to
 * TaskGroupLoadCallback. A pick is stored by onTaskGroupSelected and handed back through
 * requestResult, and deliverResult can switch the project and reload. The root view is inflated
 * once and reused across view recreations.
 */
package com.prinotra.alphanote.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.TaskGroupAdapter;
import com.prinotra.alphanote.base.BaseInjectFragment;
import com.prinotra.alphanote.entity.TaskGroupEntity;
import com.prinotra.alphanote.fragment.callback.FragmentDispatcher;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

public class TaskGroupListFragment extends BaseInjectFragment implements TaskGroupAdapter.OnTaskGroupSelectListener, FragmentDispatcher {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    String taskGroupId;
    TaskGroupAdapter adapter;
    List<TaskGroupEntity> taskGroups = new ArrayList<>();

    private String getProjectId() {
        if (null != getArguments()) {
            return getArguments().getString("projectId");
        }
        return null;
    }

    private void loadTaskGroups() {
        Bundle arguments = this.getArguments();
        // Arguments are read without a null check, so the fragment must have arguments, as
        // newInstance sets; taskGroupId is refreshed on every load.
        taskGroupId = arguments.getString("taskGroupId");
        String projectId = getProjectId();
        // With no project id, no request is sent and the list keeps its current contents.
        if (TextUtils.isEmpty(projectId)) {
            return;
        }

        RetrofitFactory.buildSecondaryRetrofitWithAuth().create(MainApi.class).getTaskGroups(projectId).compose(bindToLifecycle()).compose(new LoadingTransformer<>(getContext())).subscribe(new TaskGroupLoadCallback(this, getContext()));
    }

    public static TaskGroupListFragment newInstance(String projectId, String taskGroupId) {
        TaskGroupListFragment f = new TaskGroupListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        bundle.putString("taskGroupId", taskGroupId);
        f.setArguments(bundle);
        return f;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TaskGroupAdapter(getContext(), taskGroups, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and later calls reuse it. It must therefore be detached
        // from any old parent first, since Android refuses to add a view that still has one.
        if (needsViewCreation()) {
            rootView = inflater.inflate(R.layout.fragment_task_group_list, container, false);
        }
        removeFromParent(rootView);
        // Bound on every creation because onDestroyView unbinds and clears the fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    final void updateEmptyView() {
        // emptyLayout is null after unbinding, so calls made between views are ignored.
        if (emptyLayout != null) {
            if (taskGroups.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    Unbinder unbinder;
    private View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is rebuilt over the same taskGroups list before loading, so data from an
        // earlier view survives.
        initRecyclerView();
        loadTaskGroups();
    }

    private void setProjectId(String projectId) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        arguments.putString("projectId", projectId);
    }

    protected final <V extends View> V removeFromParent(@NonNull V v) {
        if (v != null) {
            ViewParent parent = v.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup parentVG = (ViewGroup) parent;
                parentVG.removeView(v);
            }
        }
        return v;
    }

    private final boolean needsViewCreation() {
        return rootView == null;
    }

    private TaskGroupEntity selectedGroup;

    @Override
    public android.os.Bundle requestResult(int requestCode, android.os.Bundle bundle) {
        // Puts the selection into the fragment's own arguments and returns that same bundle, so
        // both ids travel with it. requestCode and the passed bundle are not read, and the value
        // is null until a group is picked.
        android.os.Bundle bundle1 = getArguments();
        bundle1.putSerializable("FragmentResult", selectedGroup);
        return bundle1;
    }

    @Override
    public void onTaskGroupSelected(int position) {
        // position must be a valid index into taskGroups, or get throws.
        selectedGroup = taskGroups.get(position);
    }

    @Override
    public void deliverResult(android.support.v4.app.Fragment fragment, int requestCode, android.os.Bundle bundle) {
        if (fragment != this) {
            return;
        }
        // Without a bundle the current project id is kept, but the list is still reloaded.
        if (bundle != null) {
            setProjectId(bundle.getString("projectId"));
        }
        loadTaskGroups();
    }
}
