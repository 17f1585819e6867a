/*
 * Shows a searchable list of ProjectEntity items and hands the tapped one back to whoever asked.
 * Android calls onAttach, which records the activity as a result host if it implements
 * FragmentResultCallback. Then onCreateView inflates or reuses the cached root view and binds it
 * with ButterKnife, and onViewCreated builds the adapter over the shared projects list and starts
 * the network load. Search input filters the adapter, the cancel text clears the search, and
 * onProjectSelected sends the picked entity to a FragmentResultCallback parent fragment or,
 * failing that, to the activity host.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ProjectAdapter;
import com.prinotra.alphanote.base.BaseInjectFragment;
import com.prinotra.alphanote.entity.ProjectEntity;
import com.prinotra.alphanote.fragment.callback.FragmentDispatcher;
import com.prinotra.alphanote.fragment.callback.FragmentResultCallback;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class ProjectListFragment extends BaseInjectFragment
        implements
        FragmentDispatcher,
        ProjectAdapter.OnProjectSelectListener,
        SearchEditText.OnSearchClickListener{

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null when onDestroyView unbinds,
     * so they are only usable between those two calls.
     */
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.empty_layout) LinearLayout emptyLayout;
    @BindView(R.id.header_comm_search_input_et) SearchEditText headerCommSearchInputEt;
    @BindView(R.id.header_comm_search_cancel_tv) TextView headerCommSearchCancelTv;
    @BindView(R.id.header_comm_search_input_ll) LinearLayout headerCommSearchInputLl;

    boolean searchPending = false;
    /**
     * The same list instance the adapter is built over in setupViews; onProjectSelected indexes
     * into it by the position it is given.
     */
    List<ProjectEntity> projects = new ArrayList<>();
    Unbinder unbinder;
    String projectId;

    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    ProjectAdapter projectAdapter;

    private void loadProjects(){
        // getArguments() is non-null only if arguments were set, as newInstance does; a fragment
        // created another way throws a NullPointerException here.
        projectId = getArguments().getString("projectId");
        RetrofitFactory
                .buildSecondaryRetrofitWithAuth()
                .create(MainApi.class)
                .getMatterList("0,2,7")
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(getContext()))
                .subscribe(new ProjectListCallback(this, getContext()));
    }

    /**
     * Must run after onCreateView has bound the views, since it dereferences bound fields.
     */
    private void setupViews(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        projectAdapter = new ProjectAdapter(getContext(), projects, this);
        recyclerView.setAdapter(projectAdapter);
        headerCommSearchInputEt.setOnSearchClickListener(this);
        headerCommSearchInputEt.addTextChangedListener(new ProjectSearchWatcher(this));
        headerCommSearchCancelTv.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the adapter and search listeners exist before the load is started.
        setupViews();
        loadProjects();
    }

    private final boolean isRootViewMissing() {
        return rootView == null;
    }

    // Shows the empty placeholder while there are no projects.
    final void updateEmptyState() {
        if (projects.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        if (isRootViewMissing()) {
            rootView = inflater.inflate(R.layout.fragment_list_project, parent, false);
        }
        // A reused view may still be attached to its old container, and Android refuses to add a
        // view that already has a parent, so it is removed first.
        detachFromParent(rootView);
        // Binding runs on every call, whether the view is new or reused, because onDestroyView
        // unbinds each time; the Unbinder is kept for that.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    public static ProjectListFragment newInstance(String project) {
        ProjectListFragment fragment = new ProjectListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("projectId", project);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onSearchClick(View view) {
        // The key is lowercased before filtering, so "Alpha" becomes "alpha"; an empty field
        // yields an empty key.
        String searchKey = headerCommSearchInputEt.getText().toString().toLowerCase();
        projectAdapter.getFilter().filter(searchKey);
    }

    @OnClick(R.id.header_comm_search_cancel_tv)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.header_comm_search_input_et:{
                headerCommSearchCancelTv.setVisibility(View.VISIBLE);
                break;
            }
            // Cancel clears the search text, drops focus from the tapped view, hides the soft
            // keyboard using that view's window token, and hides the cancel text again.
            case R.id.header_comm_search_cancel_tv:{
                headerCommSearchInputEt.setText("");
                if(null != v){
                    v.clearFocus();
                }
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                headerCommSearchCancelTv.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Set in onAttach only when the attaching context implements FragmentResultCallback; otherwise
     * the cast fails, the exception is printed, and this keeps its previous value, which starts as
     * null.
     */
    FragmentResultCallback resultHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            resultHost = (FragmentResultCallback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    private ProjectEntity selectedProject;

    /**
     * position must be a valid index into projects, or get throws IndexOutOfBoundsException. A
     * FragmentResultCallback parent fragment takes precedence over the activity host. Either one
     * receives result code 1 and the entity under "FragmentResult", which requires ProjectEntity
     * to be Serializable. With neither present, the pick is only stored in selectedProject.
     */
    @Override
    public void onProjectSelected(int position) {
        ProjectEntity projectEntity = projects.get(position);
        selectedProject = projectEntity;
        // return the result
        if (getParentFragment() instanceof FragmentResultCallback) {
            Bundle result = new Bundle();
            result.putSerializable("FragmentResult", selectedProject);
            ((FragmentResultCallback) getParentFragment()).onResult(this, 1, result);
        } else if(resultHost != null) {
            Bundle result = new Bundle();
            result.putSerializable("FragmentResult", selectedProject);
            resultHost.onResult( this, 1, result);
        }
    }

    @Override
    @Nullable
    public Bundle requestResult(int requestCode, @Nullable Bundle bundle) {
        return null;
    }

    @Override
    public void deliverResult(Fragment resultFragment, int resultCode, @Nullable Bundle resultBundle) {

    }

    protected final <V extends View> V detachFromParent(@NonNull V view) {
        if (view != null) {
            final ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        return view;
    }
}
