/*
 * Lists answers for a community, with pull-to-refresh. launch stores the community in a static
 * field instead of the intent, and loadAnswers reads it from there. onResume calls refresh, so the
 * list reloads each time the screen comes back to the foreground. Results are handed to
 * SecretMomentAnswersCallback. Taps on item children open either the ask screen or the
 * owner's-questions screen for the tapped answer, and load-more only ends the footer.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.AnswerListAdapter;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.SecretAnswer;
import com.prinotra.alphanote.api.CommunityService;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.DividerItemDecoration;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SecretMomentAnswersActivity extends TopBarActivity implements
        BaseRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Shared by every instance and overwritten on each launch call.
     */
    private static Community currentCommunity;
    AnswerListAdapter answerAdapter;

    @BindView(R.id.answer_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.answer_list_rv)
    RecyclerView recyclerView;

    /**
     * The adapter is built over this list instance, and onItemChildClick indexes into it by
     * adapter position.
     */
    List<SecretAnswer> answers = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.activity_secret_question);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
    }

    public static void launch(Context context, Community community) {

        SecretMomentAnswersActivity.currentCommunity = community;
        Intent intent = new Intent(context, SecretMomentAnswersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

        centerTitle();
        titleView.setText(R.string.secret_question_title);

        setupList();
    }

    private void setupList() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Two decorations are stacked: a vertical divider and a SecretMomentAnswersItemDecoration.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));

        recyclerView.addItemDecoration(new SecretMomentAnswersItemDecoration(this));

        answerAdapter = new AnswerListAdapter(R.layout.layout_question_answer_item,answers);
        // The adapter is bound to the RecyclerView before setEmptyView is given a layout id,
        // because inflating that layout needs the bound RecyclerView.
        answerAdapter.bindToRecyclerView(recyclerView);
        answerAdapter.setOnItemChildClickListener(this);

        pullToRefreshLayout.setRefreshListener(this);
        answerAdapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    public void refresh() {

        loadAnswers();
    }

    @Override
    public void loadMore() {

        // Paging is not used, so load-more just stops the footer; the null check covers calls made
        // after the views are unbound.
        if (pullToRefreshLayout != null) pullToRefreshLayout.finishLoadMore();
    }

    private void loadAnswers() {

        // currentCommunity is set through launch; a null community skips loading. An
        // empty id skips loading.
        if (currentCommunity != null && StringUtil.isNotEmpty(currentCommunity.getId())) {

            CommunityService service = RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class);

            service.getAnswerUsers(currentCommunity.getId())
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this))
                    .subscribe(new SecretMomentAnswersCallback(this, this));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked child's id picks the target. answer_ask_rl passes the community id, and
        // answer_answer_rl passes the whole community. Both pass the answer at that position.
        switch (view.getId()) {
            case R.id.answer_ask_rl:
                SecretMomentAskQuestionActivity.start(this, currentCommunity.getId(), answers.get(position));
                break;
            case R.id.answer_answer_rl:
                SecretMomentOwnersQuestionsActivity.start(this,currentCommunity, answers.get(position));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so there is no separate initial load.
        refresh();
    }
}
