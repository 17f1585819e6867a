/*
 * Shows the paged note list in a RecyclerView and keeps it in step with events from elsewhere in
 * the app. The adapter's loader fetches pages and reports back through the presenter listener
 * methods, which toggle the empty-state background and stop the pull-to-refresh spinners. The list
 * is refreshed on EventBus delete and refresh events, on a broadcast, and after the label picker
 * returns a label to filter by. The search bar and the filter bar share one slot and are swapped
 * by showFilter and resetSearch. Views are bound in onCreateView and the adapter is built in
 * onViewCreated, and several handlers null-check the adapter before use.
 */
package com.prinotra.alphanote.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import common.paging.loader.PageLoader.NotePresenterListener;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.LabelListActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.NoteSearchActivity;
import com.prinotra.alphanote.adapter.NoteListAdapter;
import com.prinotra.alphanote.adapter.note.NoteListLoader;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.eventbus.NoteDelete;
import com.prinotra.alphanote.entity.eventbus.NoteRefreshList;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.SearchEditText;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteFragment extends Fragment implements NotePresenterListener<NoteItem> {
    /**
     * Empty-state background: VISIBLE when a load yields zero items, GONE otherwise.
     */
    @BindView(R.id.ll_note_fragment_bg)
    LinearLayout mNoteFragmentbg;
    @BindView(R.id.note_list_rlcv)
    RecyclerView mNoteListRecyclerView;
    /**
     * Null until onViewCreated runs setupRecyclerView; its loader is cast to NoteListLoader
     * wherever a keyword or folder id is set.
     */
    NoteListAdapter listAdapter;

    boolean listReady = true;

    @BindView(R.id.mote_list_prl)
    PullToRefreshLayout noteListPullToRefresh;

    private Unbinder unbinder;

    private NoteLaunchReceiver receiver;

    //search note
    @BindView(R.id.note_root_rl)
    RelativeLayout rootRelativeLayout;
    @BindView(R.id.note_search_et)
    SearchEditText searchEditText;
    @BindView(R.id.note_search_rl)
    RelativeLayout searchRelativeLayout;
    @BindView(R.id.note_filter_rl)
    RelativeLayout filterRelativeLayout;
    @BindView(R.id.note_filter_content)
    TextView filterTextView;
    @BindView(R.id.note_filter_clear)
    ImageView clearImageView;

    /**
     * Request code for the label picker, matched in onActivityResult.
     */
    public static final int REQUEST_LABEL_LIST = 0x0000;

    long lastClickTime = 0;

    /**
     * The presenter listener is attached before loadFirstPage, so callbacks from the first load
     * have a listener to reach.
     */
    private void setupRecyclerView() throws Exception {
        mNoteListRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext()));
        listAdapter = new NoteListAdapter(getContext());
        mNoteListRecyclerView.setAdapter(listAdapter);
        listAdapter.setPresenterListener(this);
        listAdapter.getLoader().loadFirstPage();
    }

    private void setupListeners() {
        noteListPullToRefresh.setRefreshListener(new NoteRefreshListener(this));
        clearImageView.setOnClickListener(new ClearFilterClickListener(this));
    }

    /**
     * Clears both text fields, swaps the filter bar back for the search bar and empties the
     * keyword and folder id; resetPage runs before refresh so the unfiltered list reloads from its
     * first page.
     */
    final void resetSearch() throws Exception {
        filterTextView.setText("");
        searchEditText.setText("");
        filterRelativeLayout.setVisibility(View.GONE);
        searchRelativeLayout.setVisibility(View.VISIBLE);

        ((NoteListLoader) listAdapter.getLoader()).setKeyword("");
        ((NoteListLoader) listAdapter.getLoader()).setFolderId("");
        listAdapter.getLoader().resetPage();
        listAdapter.refresh();
    }


    /**
     * Delivered on the main thread while registered (onStart to onDestroyView). The delete is
     * tracked even with no adapter; removal, refresh and the toast happen only once the adapter
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteNoteItem(NoteDelete noteDelete) throws Exception {
        TrackEvents.trackEvent(getContext(), TrackEvents.NOTE_DELETE);
        if (listAdapter != null) {
            listAdapter.getLoader().removeItem(noteDelete.getNoteItem());
            listAdapter.refresh();
            ToastUtil.showToast(getContext(), getResources().getString(R.string.note_item_deleted),
                    Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the label picker's result is handled; a null data intent leaves the current filter
        // in place.
        if (requestCode == REQUEST_LABEL_LIST) {
            if (data == null) return;

            TrackEvents.trackEvent(getContext(), TrackEvents.NOTE_MARK_FILTER);

            String label = data.getStringExtra(LabelListActivity.EXTRA_LABEL_NAME);
            ((NoteListLoader) listAdapter.getLoader()).setFolderId(label);
            listAdapter.getLoader().resetPage();
            // onActivityResult declares no checked exceptions, so a failing refresh is printed
            // rather than rethrown, and the filter bar is still shown.
            try {
                listAdapter.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
            showFilter(label);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note, container, false);
        unbinder = ButterKnife.bind(this, view);

        //register Broadcast receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alphanote.note.fragment.launch.note");
        receiver = new NoteLaunchReceiver();
        // Only broadcasts from this app reach the receiver: on Android 13 and later it is not
        // exported, and before that senders need the app's own signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 the three-argument-plus-handler overload is used; a null handler
            // runs onReceive on the main thread.
            getContext().registerReceiver(receiver, filter, Constants.appBroadcastPermission, null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onStart, which checks isRegistered because onStart can run
        // again while this fragment is still registered.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Each onCreateView registers a new receiver on this context, so the same receiver is
        // unregistered here.
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onPause() {
        //set focus to root rl
        rootRelativeLayout.requestFocus();
        super.onPause();
        // Page timing is started in onResume and ended here under the same name.
        MobclickAgent.onPageEnd("NoteFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NoteFragment");

        MainActivity activity = (MainActivity) getActivity();
        // The scroll-to-top listener goes on the host's indicator only when startedActivityCount
        // is 0; the cast requires the host to be MainActivity.
        if (AlphaNoteApplication.startedActivityCount == 0) {
            activity.magicIndicatorLl.setClickable(false);
            activity.magicIndicatorLl.setClickable(true);
            activity.magicIndicatorLl.setOnClickListener(new NoteListScrollToTopClickListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without this check a second onStart would register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.label_list_iv, R.id.search_click_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.label_list_iv:
                Intent labelIntent = new Intent(getContext(), LabelListActivity.class);
                // SINGLE_TOP reuses the picker if it is already on top of the task.
                labelIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(labelIntent, REQUEST_LABEL_LIST);
                break;
            case R.id.search_click_fl:
                NoteSearchActivity.start(getContext());
                ((Activity) getContext()).overridePendingTransition(0, 0);
                break;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A failure in list setup is printed and the listeners are still attached.
        try {
            setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupListeners();
    }

    @Override
    public void onRetry() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshList(NoteRefreshList noteRefreshList) throws Exception {
        if (listAdapter != null) listAdapter.refresh();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void updateEmptyState(Throwable error, List<NoteItem> noteItems) {
        // After unbind in onDestroyView the bound fields are null, so late loader callbacks return
        // here.
        if (mNoteFragmentbg == null) return;
        mNoteFragmentbg.setVisibility(noteItems.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void stopRefreshing(Throwable error, List<NoteItem> noteItems) {
        // Ends the load-more spinner; onDataLoaded ends the pull-to-refresh spinner.
        if (noteListPullToRefresh != null) noteListPullToRefresh.finishLoadMore();
    }

    @Override
    public void onLoadCancel() {
    }

    @Override
    public void onReset() {
    }

    /**
     * Clearing the search text and moving focus to the root keeps the hidden search field from
     * holding focus.
     */
    private void showFilter(String label) {
        searchRelativeLayout.setVisibility(View.GONE);
        filterRelativeLayout.setVisibility(View.VISIBLE);
        filterTextView.setText(label);
        searchEditText.setText("");
        rootRelativeLayout.requestFocus();
    }

    @Override
    public void onDataLoaded(Throwable error, List<NoteItem> resultList) {
        // Marks the list ready and ends the refresh spinner even when the views are gone; with
        // zero results the background shows, with three it hides.
        listReady = true;
        if (noteListPullToRefresh != null) noteListPullToRefresh.finishRefresh();
        if (mNoteFragmentbg == null) return;
        mNoteFragmentbg.setVisibility(resultList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes the list on the launch action, then opens the editor if the broadcast carries a
     * note.
     */
    private class NoteLaunchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listAdapter != null) {
                try {
                    listAdapter.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The extra is null when absent, so a plain broadcast only refreshes the list.
            NoteItem noteItem = (NoteItem) intent.getSerializableExtra("launch_audio_translate_note");
            if (noteItem != null) EditNoteActivity.start(getContext(), noteItem);
        }
    }
}
