/*
 * Lists the unanswered questions put to the user in one community, reloading on each resume and on
 * pull-to-refresh. onCreate sets two boolean preference entries for the community to false and
 * drops its id from the comma-separated new-question list. It then registers a receiver whose only
 * effect is to set needsRefresh. When the user leaves by the back key, closeScreen or a completed
 * swipe-back, a refresh broadcast is sent only if that flag is set. Tapping a question launches
 * the answer screen with the community id and that question.
 */
package com.prinotra.alphanote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.AskMeListAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.QuestionAskMe;
import com.prinotra.alphanote.api.CommunityService;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.DividerItemDecoration;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;

public class SecretMomentAskMeActivity extends TopBarActivity implements
        BaseRefreshListener, BaseQuickAdapter.OnItemClickListener, SwipeBackLayout.OnSwipeListener{

    /**
     * Public key for the community id extra; launch writes it and initViews reads it.
     */
    public static String communityIdKey = "communityId";
    /**
     * Static, so it holds the id from the most recent initViews across instances; the preference
     * edits in onCreate and every load use it.
     */
    private static String communityId;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    private HaveAnswerReceiver refreshReceiver;
    AskMeListAdapter adapter;
    /**
     * Set only by HaveAnswerReceiver and read only when leaving the screen.
     */
    private boolean needsRefresh = false;

    @BindView(R.id.ask_me_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.ask_me_list_rv)
    RecyclerView recyclerView;

    List<QuestionAskMe> questions = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView( R.layout.activity_secret_ask_me);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        // Lets onDragStateChange see swipe-back drags.
        getSwipeBackLayout().addSwipeListener((SwipeBackLayout.OnSwipeListener) this);
        // Sets two boolean entries to false, one keyed by the id and one by the id plus
        // "question".
        PreferenceHelper.putValue(this,communityId, false );
        PreferenceHelper.putValue(this,communityId + "question", false );
        // Removes this community's entry from the comma-separated list, matched with commas on both
        // sides. For example, "a,b,c," with id "b" becomes "a,c,".
        String communityKey="," + communityId +",";
        String getCommunityValue= PreferenceHelper.getString(this, Constants.secretNewQuestionKey,"");
        // The comma added in front lets the first entry match as well, and substring(1) removes it
        // again: "b," with id "b" gives ",b,", which becomes ",", and then "".
        String communityValue=("," + getCommunityValue).replace(communityKey,",").substring(1);
        PreferenceHelper.putValue(this, Constants.secretNewQuestionKey,communityValue);
        // Reset here, so a new screen sends no refresh broadcast until the receiver fires.
        needsRefresh = false;

        IntentFilter filter = new IntentFilter();
        // Only this action sets needsRefresh.
        filter.addAction("com.alphanote.have.answer.question");
        refreshReceiver = new HaveAnswerReceiver();
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    /**
     * The id travels in the intent, and initViews copies it into the static field.
     */
    public static void launch(Context context, @NonNull String communityId) {

        Intent intent = new Intent(context, SecretMomentAskMeActivity.class);
        intent.putExtra(communityIdKey, communityId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        centerTitle();
        titleView.setText(R.string.secret_question_ask_me);

        if (getIntent() != null) {
            communityId = getIntent().getStringExtra(communityIdKey);
        }
        setupList();
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
        recyclerView.addItemDecoration(new SecretMomentAskMeItemDecoration(this));
        adapter = new AskMeListAdapter(R.layout.layout_question_ask_me_item, questions);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        // setEmptyView with a layout id comes after bindToRecyclerView, which it depends on.
        adapter.setEmptyView(R.layout.layout_empty);
        pullToRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void refresh() {
        loadQuestions();
    }

    @Override
    public void loadMore() {
        if (pullToRefreshLayout != null) pullToRefreshLayout.finishLoadMore();
    }

    private void loadQuestions() {

        // A null or empty id skips the request, and the list keeps whatever it already shows.
        if (StringUtil.isNotEmpty(communityId)) {

            CommunityService service = RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class);

            service.getUnansweredQuestions(communityId)
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this))
                    .subscribe(new SecretMomentAskMeCallback(this, this));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Ignores positions past the end, for example position 5 when there are 5 questions; a
        // null entry or a missing id also does nothing.
        if (questions.size() > position) {
            QuestionAskMe question = questions.get(position);
            if (question != null && StringUtil.isNotEmpty(communityId)) {
                SecretMomentAnswerQuestionActivity.launch(this, communityId, question);
            }
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Every resume refetches, so returning from the answer screen reloads the unanswered list.
        loadQuestions();
    }

    @Override
    public void onDragStateChange(int state) {

        // swipe-back drag state 3: the page has been swiped away
        if (state == 3) {
            sendRefreshBroadcast();
        }
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {

    }

    @Override
    public void onDragScrolled(float fraction) {

    }

    @Override
    protected void closeScreen() {
        // Sends the broadcast before the base class closes the screen.
        sendRefreshBroadcast();
        super.closeScreen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key sends the broadcast before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) sendRefreshBroadcast();

        return super.onKeyDown(keyCode, event);
    }

    // Asks the moment list to reload once an answer was posted from this screen.
    private void sendRefreshBroadcast() {

        if (needsRefresh) {
            sendBroadcast(new Intent("com.alphanote.secret.moment.refresh.data"));
        }
    }

    /**
     * An inner non-static class, so it can write this activity's needsRefresh; it ignores the
     * intent's contents.
     */
    private class HaveAnswerReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            needsRefresh = true;
        }
    }


}
