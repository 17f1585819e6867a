/*
 * Shows a paged list of a community's moments of type "3" under the secret_question_my_questions
 * title, with pull-to-refresh and load-more. start() keeps the community in a static field. Every
 * onResume calls refresh, which resets to page one, empties the shared list and requests it again
 * through CommunityService.getMoments. The reply is handed to SecretMomentLoadCallback along with
 * this activity. loadMore asks for another page only while totalCount exceeds the number of rows
 * held, and tapping a row opens SecretMomentDetailActivity for that moment.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.MyQuestionsListAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.api.CommunityService;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.DividerItemDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SecretMomentMyQuestionsActivity extends TopBarActivity implements BaseRefreshListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.my_questions_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.my_questions_list_rv)
    RecyclerView recyclerView;

    /**
     * One-based page index. refresh sets it back to 1, and loadMore advances it before each
     * further request.
     */
    int pageNumber = 1;
    /**
     * Compared with questions.size() in loadMore. It starts at 0, so until something assigns it,
     * loadMore finds nothing more to load.
     */
    int totalCount;

    MyQuestionsListAdapter adapter;

    /**
     * Passed statically by start(); loadQuestions skips loading while it is null.
     */
    private static Community community;

    /**
     * The same list object backs the adapter, so clearing or filling it changes what the
     * RecyclerView shows once the adapter is notified.
     */
    List<SecretMomentItem> questions = new ArrayList<>();

    public static void start(Context context, Community c) {
        community = c;
        Intent intent = new Intent(context, SecretMomentMyQuestionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_secret_my_questions);
        super.onCreate(savedInstanceState);
        initStatusBar(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings back page one, for example after returning from the
        // detail screen.
        refresh();
    }

    @Override
    protected void initViews() {
        centerTitle();
        titleView.setText(R.string.secret_question_my_questions);
        initRecyclerView();
    }

    private void loadQuestions() {
        // With no community or community id nothing is requested, and the list stays empty.
        if(community != null && StringUtil.isNotEmpty(community.getId())) {
            // Sends the community id, the page, Constants.maxRetryCount and the type code "3".
            // bindToLifecycle drops the subscription when the activity's lifecycle ends it.
            RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                    .getMoments(community.getId(), pageNumber, Constants.maxRetryCount, "3")
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this))
                    .subscribe(new SecretMomentLoadCallback(this, this));
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.addItemDecoration(new SecretMomentItemSpacing(this));
        adapter = new MyQuestionsListAdapter(R.layout.layout_secret_my_questions_item, questions);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        pullToRefreshLayout.setRefreshListener(this);
        // layout_empty appears whenever the list holds no items, including right after refresh
        // clears it.
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    public void refresh() {
        pageNumber = 1;
        // Clearing and notifying before the request empties the screen at once, so page one is not
        // appended to stale rows.
        questions.clear();
        adapter.notifyDataSetChanged();
        loadQuestions();
    }

    @Override
    public void loadMore() {
        // For example, totalCount 25 with 20 rows loaded requests page 2. With 25 loaded, a
        // snackbar shows instead and the load-more spinner stops.
        if (totalCount > questions.size()) {
            pageNumber++;
            loadQuestions();
        } else {
            Snackbar.make(recyclerView, R.string.toast_no_more, Snackbar.LENGTH_SHORT).show();
            pullToRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose moment has no id do not open. The id passed comes from the adapter item at
        // the same position, which is backed by this same list.
        if (questions.get(position).getId() != null) {
            SecretMomentDetailActivity.start(this, community.getId(),
                ((SecretMomentItem) adapter.getItem(position)).getId());
        }
    }

}
