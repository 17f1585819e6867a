/*
 * Bottom-anchored dialog listing a project's attorneys. The list is fetched once through
 * MainApi.getAttorneyUser, with a loading indicator and bound to the fragment's lifecycle. The
 * adapter shows attendees, which the list callback and the search watcher both receive this
 * fragment to work on. Picks live in selectedAttendees, seeded from the "selected" argument and
 * kept in step by onItemClick. Cancel drops the picks; OK sends them to the hosting context when
 * it implements FragmentResultCallback.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.AttendeeUserAdapter;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.entity.AttendeeUserEntityMain.AttendeeUserEntity;
import com.prinotra.alphanote.fragment.callback.FragmentResultCallback;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.widget.SearchEditText;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Picks the attorneys of a project a task is allotted to; OK hands the picked ones to the host
 * under "attendees".
 */
public class TaskAllotSelectDialogFragment extends RxDialogFragment implements AttendeeUserAdapter.OnAttendeeClickListener {

    @BindView(R.id.bt_cancel)
    TextView btCancel;
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.task_user_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.searchEditText)
    SearchEditText headerCommSearchInputEt;
    @BindView(R.id.header_comm_search_cancel_tv)
    TextView headerCommSearchCancelTv;
    @BindView(R.id.header_comm_search_input_ll)
    LinearLayout headerCommSearchInputLl;

    /**
     * The adapter's list: all attorneys once loaded, the matching ones while filtered.
     */
    List<AttendeeUserEntity> attendees = new ArrayList<>();
    /**
     * Kept apart from attendees so that picks survive filtering.
     */
    ArrayList<AttendeeUserEntity> selectedAttendees;
    /**
     * Built over the attendees list itself, so changes to that list appear once the adapter is
     * notified.
     */
    AttendeeUserAdapter attendeeAdapter;
    boolean dataLoaded = false;
    /**
     * The hosting context when it implements FragmentResultCallback, else null; with null, OK only
     * dismisses.
     */
    FragmentResultCallback listener;
    Unbinder unbinder;

    /**
     * selected may be null. It is copied into a new list when the view is created, so the caller's
     * list object is not changed by picks.
     */
    public static TaskAllotSelectDialogFragment newInstance(String projectId, ArrayList<AttendeeUserEntity> selected) {
        Bundle args = new Bundle();
        args.putString("projectId", projectId);
        args.putSerializable("selected", selected);
        TaskAllotSelectDialogFragment fragment = new TaskAllotSelectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (FragmentResultCallback) context;
        } catch (ClassCastException e) {
            // A ClassCastException is only printed and leaves listener null, so a host without the
            // callback still opens the dialog but gets no result.
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_task_allot_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Rebuilt on every view creation, so the pick list always starts from what the caller
        // passed in.
        selectedAttendees = new ArrayList<>();
        // This is an unchecked cast; a null argument leaves the pick list empty.
        List<AttendeeUserEntity> selected = (List<AttendeeUserEntity>) getArguments().getSerializable("selected");
        if (selected != null) {
            selectedAttendees.addAll(selected);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        attendeeAdapter = new AttendeeUserAdapter(getContext(), attendees, this);
        recyclerview.setAdapter(attendeeAdapter);
        headerCommSearchInputEt.addTextChangedListener(new TaskSearchTextWatcher(this));
        // The cancel text starts hidden.
        headerCommSearchCancelTv.setVisibility(View.GONE);
        // bindToLifecycle ends the request at the matching teardown event (here, destruction of
        // the view created in this method), so the callback never reaches views that were already
        // unbound.
        RetrofitFactory.buildSecondaryRetrofitWithAuth().create(MainApi.class)
                .getAttorneyUser(getArguments().getString("projectId"))
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(getContext()))
                .subscribe(new AttendeeListCallback(this, getContext()));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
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
     * The adapter has already toggled the row; the pick list follows it.
     */
    @Override
    public void onItemClick(int position) {
        // position indexes the list as currently shown, which may be a filtered subset.
        AttendeeUserEntity entity = attendees.get(position);
        // Every earlier entry with the same id, compared ignoring case, is removed first, so an
        // attendee picked before filtering is not kept twice. Example: "A1" is picked; tapping its
        // row deselects it and it is only removed; tapping again removes it and adds it back once.
        for (Iterator<AttendeeUserEntity> it = selectedAttendees.iterator(); it.hasNext(); ) {
            if (it.next().getId().equalsIgnoreCase(entity.getId())) {
                it.remove();
            }
        }
        if (entity.isSelected()) {
            selectedAttendees.add(entity);
        }
    }

    @OnClick({R.id.bt_cancel, R.id.bt_ok, R.id.header_comm_search_cancel_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.header_comm_search_cancel_tv:
                // Clearing the text fires the watcher added in onCreateView, as any text change
                // does.
                headerCommSearchInputEt.setText("");
                break;
            case R.id.bt_ok:
                Bundle data = new Bundle();
                // The live pick list is sent, even when it is empty.
                data.putSerializable("attendees", selectedAttendees);
                if (listener != null) {
                    listener.onResult(this, 0, data);
                }
                dismiss();
                break;
        }
    }
}
