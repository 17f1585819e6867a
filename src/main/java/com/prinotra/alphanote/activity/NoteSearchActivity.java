/*
 * Searches notes by title or by content and shows the results in a paged, pull-to-refresh list. A
 * search term, a segment switch or a refresh resets paging and sends one request through the
 * fourth Retrofit setup; the subscriber is handed this activity. Load-more asks for the next page
 * while the server's total is larger than the number of items loaded. The noteItems list is shared
 * with the adapter, and canRequest holds back a new request while one is already pending.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.NoteSearchListAdapter;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.SearchEditText;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.sevenheaven.segmentcontrol.SegmentControl;

import java.util.ArrayList;
import java.util.List;

public class NoteSearchActivity extends LifecycleActivity implements SegmentControl.OnSegmentControlClickListener,
        SearchEditText.OnSearchClickListener, com.jwenfeng.library.pulltorefresh.BaseRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.note_search_type_tab)
    SegmentControl segmentControl;
    @BindView(R.id.note_search_search_search_et)
    SearchEditText searchEditText;
    @BindView(R.id.note_search_result_rl)
    RelativeLayout searchResultRl;
    @BindView(R.id.note_search_result_count_tv)
    TextView searchResultCountTv;
    @BindView(R.id.note_search_result_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.note_search_result_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.note_search_result_bg)
    RelativeLayout bgRl;

    private Unbinder unbinder;
    /**
     * The current search term. It is updated from the text field on search and on a segment
     * switch, and it is set to empty when a blank search is submitted.
     */
    private String keyword;

    private static final int SEARCH_TYPE_TITLE = 0;
    private static final int SEARCH_TYPE_CONTENT = 1;

    /**
     * Cleared when a request is sent. Only the initial value in this class sets it to true, so
     * while it is false, loadSearchResults sends nothing.
     */
    boolean canRequest = true;
    /**
     * 1-based page number sent with each request; it is set back to 1 on every new search.
     */
    int page = 1;
    /**
     * Total number of matches reported for the search. It is compared with noteItems.size() to
     * decide whether load-more fetches another page, and it is the number shown in the count
     * label.
     */
    int resultCount;
    List<NoteItem> noteItems = new ArrayList<>();
    NoteSearchListAdapter adapter;
    /**
     * Holds SEARCH_TYPE_TITLE or SEARCH_TYPE_CONTENT, which match segment indexes 0 and 1.
     */
    private int searchType = SEARCH_TYPE_TITLE;

    /**
     * Does nothing when the keyword is empty or a request is already pending. Title search calls
     * getNotes with the refresh callback, and content search calls searchNotes with the load
     * callback. Both are bound to the activity lifecycle and wrapped in the loading transformer.
     */
    private void loadSearchResults() {
        if (StringUtil.isNotEmpty(keyword)) {
            if (searchType == SEARCH_TYPE_TITLE) {
                if (canRequest) {
                    canRequest = false;
                    NoteApi api = RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class);
                    api.getNotes(page, Constants.maxRetryCount, keyword)
                            .compose(bindToLifecycle())
                            .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                            .subscribe(new NoteSearchRefreshCallback(this, AlphaNoteApplication.appContext));
                }
            } else if (searchType == SEARCH_TYPE_CONTENT) {
                if (canRequest) {
                    canRequest = false;
                    NoteApi api = RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class);
                    api.searchNotes(page, Constants.maxRetryCount, keyword)
                            .compose(bindToLifecycle())
                            .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                            .subscribe(new NoteSearchLoadCallback(this, AlphaNoteApplication.appContext));
                }
            }
        }
    }

    /**
     * The view fields are null once onDestroy has unbound them, so the null check keeps a late
     * call from crashing. The label shows resultCount, the server total, not the number of rows
     * loaded.
     */
    final void updateResultView() {
        if (searchResultRl != null && bgRl != null) {
            if (noteItems != null && noteItems.size() != 0) {
                bgRl.setVisibility(View.GONE);
                searchResultRl.setVisibility(View.VISIBLE);
                searchResultCountTv.setText("共" + resultCount + "条搜索结果");
            } else {
                bgRl.setVisibility(View.VISIBLE);
                searchResultRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The list is cleared and redrawn before the request goes out, so old results disappear at
     * once. If a request is still pending, canRequest blocks a new one and the list simply stays
     * empty.
     */
    private void resetAndSearch() {
        page = 1;
        noteItems.clear();
        adapter.notifyDataSetChanged();
        loadSearchResults();
    }

    @Override
    public void refresh() {
        resetAndSearch();
    }

    /**
     * Example: with resultCount 25 and 20 items loaded, page moves from 1 to 2 and the next page
     * is requested. With all 25 loaded, a snackbar appears and the load-more indicator is stopped
     * here, because no request will stop it.
     */
    @Override
    public void loadMore() {
        if (resultCount > noteItems.size()) {
            page++;
            loadSearchResults();
        } else {
            Snackbar.make(bgRl, R.string.toast_no_more, Snackbar.LENGTH_SHORT).show();
            pullToRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Has to run after ButterKnife.bind, because it uses the bound views. The adapter is built on
     * the same noteItems list, so clearing that list and notifying the adapter updates the rows
     * directly.
     */
    private void initViews() {
        segmentControl.setOnSegmentControlClickListener(this);
        segmentControl.setSelectedIndex(searchType);
        searchEditText.setHint("搜索笔记标题");
        searchEditText.setOnSearchClickListener(this);
        pullToRefreshLayout.setRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoteSearchListAdapter(R.layout.layout_note_list_item, noteItems);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        DensityUtil.showSoftInput(this, searchEditText);
        searchEditText.requestFocus();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate and before binding, so the views already
        // exist when ButterKnife looks them up.
        setContentView(R.layout.activity_note_search);
        super.onCreate(savedInstanceState);
        initStatusBar(false);

        unbinder = ButterKnife.bind(this);

        initViews();

    }

    @Override
    protected void onDestroy() {
        // Unbinding sets every bound view field to null, which is why updateResultView checks for
        // null.
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes noteItems directly, because the adapter shows that same list.
        EditNoteActivity.start(this, noteItems.get(position));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with no exit animation, just like the back button handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSearchClick(View v) {
        // A blank field clears the results and the keyword without sending a request and without
        // calling updateResultView. Any other text becomes the keyword, and the search starts
        // again at page 1.
        String s = searchEditText.getText().toString();
        if (StringUtil.isEmpty(s)) {
            noteItems.clear();
            adapter.notifyDataSetChanged();
            keyword = "";
            return;
        }
        keyword = s;
        resetAndSearch();
    }

    @OnClick({R.id.note_search_back_btn_iv})
    public void onViewClick(View view) {
        if (view.getId() == R.id.note_search_back_btn_iv) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onSegmentControlClick(int index) {
        // Tapping the segment that is already selected does nothing. Switching changes the hint,
        // reads the keyword again from the field, and either searches from page 1 or, when the
        // field is empty, clears the list and shows the background view.
        switch (index) {
            case 0:
                if (searchType != SEARCH_TYPE_TITLE) {
                    searchType = SEARCH_TYPE_TITLE;
                    searchEditText.setHint("搜索笔记标题");
                    keyword = searchEditText.getText().toString();
                    if (StringUtil.isNotEmpty(keyword)) {
                        resetAndSearch();
                    } else {
                        noteItems.clear();
                        adapter.notifyDataSetChanged();
                        updateResultView();
                    }
                }
                break;
            case 1:
                if (searchType != SEARCH_TYPE_CONTENT) {
                    searchType = SEARCH_TYPE_CONTENT;
                    searchEditText.setHint("搜索笔记内容");
                    keyword = searchEditText.getText().toString();
                    if (StringUtil.isNotEmpty(keyword)) {
                        resetAndSearch();
                    } else {
                        noteItems.clear();
                        adapter.notifyDataSetChanged();
                        updateResultView();
                    }
                }
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NoteSearchActivity.class);
        context.startActivity(intent);
    }
}
