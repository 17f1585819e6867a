package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ActivityLikeListAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.MyLike;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Shows a paged list of the likes for one article, whose URL is passed in through start.
 * Pull-to-refresh and each onResume reset to page 1 and reload. Load-more asks for the next page
 * only while totalCount exceeds the items already held. The adapter displays items directly, so
 * the list is changed in place. Analytics page start and end are reported in onResume and onPause
 * under the name "LikeFragment".
 */
public class LikeActivity extends TopBarActivity implements com.jwenfeng.library.pulltorefresh.BaseRefreshListener {

    @BindView(R.id.top_bar_title_view)
    protected TextView titleView;

    @BindView(R.id.like_activity_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.like_activity_recycler_view)
    RecyclerView likeRecyclerView;

    @BindView(R.id.bg_like_activity_no_data_tv)
    TextView bgTv;

    int page = 1;
    int pageSize = Constants.maxRetryCount;
    /**
     * Compared with items.size() in loadMore; while it is 0, loadMore never requests another page.
     */
    int totalCount;

    private static final String EXTRA_ARTICLE_URL = "article_url";

    ActivityLikeListAdapter adapter;
    private String articleUrl;

    ArrayList<MyLike> items = new ArrayList<>();

    public static void start(Context activity, String articleUrl){
        Intent intent = new Intent(activity, LikeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ARTICLE_URL, articleUrl);
        activity.startActivity(intent);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_like);
        super.onCreate(savedInstanceState);
        initStatusBar(true);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        articleUrl = intent.getStringExtra(EXTRA_ARTICLE_URL);
        // No request is made here, because onResume loads the first page whenever the screen is
        // shown.
        setupViews();

    }

    /**
     * Asks for page number page, holding pageSize likes, for articleUrl, bound to the lifecycle;
     * LikeListCallback handles the result.
     */
    private void loadLikes(){
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class)
                .getNoteLikes(articleUrl, pageSize, page)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new LikeListCallback(this, this));
    }

    private void setupViews(){
        likeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivityLikeListAdapter(R.layout.layout_activity_like_item, items);
        likeRecyclerView.setAdapter(adapter);
        pullToRefreshLayout.setRefreshListener(this);
    }

    /**
     * Clearing and notifying before the request keeps old rows from showing while page 1 loads.
     */
    private void resetAndLoad() {
        page = 1;
        items.clear();
        adapter.notifyDataSetChanged();
        loadLikes();
    }

    @Override
    public void refresh() {
        resetAndLoad();
    }

    @Override
    public void loadMore() {
        // With totalCount 25 and 20 items held, page goes up and the next page is fetched. With 25
        // items held, a snackbar says there is nothing more.
        if (totalCount > items.size()) {
            page++;
            loadLikes();
        } else {
            Snackbar.make(bgTv, R.string.toast_no_more, Snackbar.LENGTH_SHORT).show();
            // No request follows on this branch, so the load-more indicator has to be stopped
            // here.
            pullToRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen fetches the list again from page 1.
        resetAndLoad();
        MobclickAgent.onPageStart("LikeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LikeFragment");
    }
}
