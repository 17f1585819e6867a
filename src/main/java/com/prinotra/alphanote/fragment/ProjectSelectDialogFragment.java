/*
 * Bottom-anchored dialog holding two pages in a pager: a project list and a task group list, both
 * seeded from the ids given to newInstance. The project page reports its pick through onResult.
 * onResult stores the project, hands its id to the task group page with deliverResult and moves to
 * page 1. OK then asks that page for its pick with requestResult and sends it, with the stored
 * project, to the hosting context when it implements FragmentResultCallback.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.CommunityPagerAdapter;
import com.prinotra.alphanote.entity.ProjectEntity;
import com.prinotra.alphanote.fragment.callback.FragmentResultCallback;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.NoScrollViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a project on the first page and one of its task groups on the second; OK hands both to
 * the host under "project" and "taskGroup".
 */
public class ProjectSelectDialogFragment extends DialogFragment implements FragmentResultCallback {

    @BindView(R.id.titleBack)
    TextView titleBack;
    @BindView(R.id.titleContent)
    TextView titleContent;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bt_cancel)
    TextView btCancel;
    @BindView(R.id.bt_ok)
    TextView btOk;

    /**
     * The hosting context when it implements FragmentResultCallback, else null; with null, OK only
     * dismisses.
     */
    FragmentResultCallback listener;
    /**
     * Set only by onResult, so it stays null until the project page reports a pick; OK puts it
     * under "project" as it stands.
     */
    ProjectEntity project;
    /**
     * Kept so that onResult and OK can reach page 1 directly instead of looking it up in the
     * pager.
     */
    TaskGroupListFragment taskGroupListFragment;
    /**
     * Released in onDestroyView; the fragment can outlive its view.
     */
    Unbinder unbinder;

    /**
     * Either id may be null; both go to the pages unchanged.
     */
    public static ProjectSelectDialogFragment newInstance(@Nullable String projectId, @Nullable String taskGroupId) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putString("taskGroupId", taskGroupId);
        ProjectSelectDialogFragment fragment = new ProjectSelectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A ClassCastException is only printed and leaves listener null, so a host without the
        // callback can still open the dialog but never receives a result.
        try {
            listener = (FragmentResultCallback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_project_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The same projectId seeds both pages, and the task group page also gets taskGroupId.
        String projectId = getArguments().getString("projectId");
        taskGroupListFragment = TaskGroupListFragment.newInstance(projectId, getArguments().getString("taskGroupId"));
        List<Fragment> pages = new ArrayList<>();
        pages.add(ProjectListFragment.newInstance(projectId));
        pages.add(taskGroupListFragment);
        // The child fragment manager is used because the pages are fragments nested inside this
        // dialog fragment.
        viewPager.setAdapter(new CommunityPagerAdapter(getChildFragmentManager(), pages));
        ProjectSelectPageListener pageListener = new ProjectSelectPageListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        // ViewPager does not report the page it starts on, so the listener is called by hand for
        // page 0 to run its setup at creation.
        pageListener.onPageSelected(0);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized here, after DialogFragment has shown the dialog: full width, height
        // following the content, pinned to the bottom of the screen.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A project picked on the first page: its task groups load on the second page.
     */
    @Override
    public void onResult(Fragment sender, int code, Bundle data) {
        // The pick arrives under "FragmentResult" and must be a ProjectEntity, or the cast throws.
        project = (ProjectEntity) data.getSerializable("FragmentResult");
        Bundle bundle = new Bundle();
        bundle.putString("projectId", project.getId());
        // The task group page is passed as its own sender, with the project id in "projectId", so
        // it can load that project's groups; the code passes through unchanged.
        taskGroupListFragment.deliverResult(taskGroupListFragment, code, bundle);
        // The pager moves to the task group page only after the new project id has been handed to
        // it.
        viewPager.setCurrentItem(1);
    }

    @OnClick({R.id.titleBack, R.id.bt_cancel, R.id.bt_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBack:
                // Going back keeps the project field as it was, so a new pick only replaces it
                // through onResult.
                viewPager.setCurrentItem(0);
                break;
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_ok:
                // requestResult(0, null) asks page 1 for its current pick; no "FragmentResult"
                // value means no group was chosen, and the toast keeps the dialog open.
                Serializable taskGroup = taskGroupListFragment.requestResult(0, null).getSerializable("FragmentResult");
                if (taskGroup == null) {
                    ToastUtil.showShortToast(getContext(), "请选择任务组");
                    return;
                }
                Bundle data = new Bundle();
                data.putSerializable("project", project);
                data.putSerializable("taskGroup", taskGroup);
                if (listener != null) {
                    // The host gets this dialog as sender and code 0, with both picks in data.
                    listener.onResult(this, 0, data);
                }
                dismiss();
                break;
        }
    }
}
