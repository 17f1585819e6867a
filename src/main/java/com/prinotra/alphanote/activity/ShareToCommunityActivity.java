/*
 * Lists the user's communities a page at a time in a two-column grid whose adapter shares
 * communityList. ShareToCommunityCallback handles each reply, and onCommunitiesLoaded shows or
 * hides the empty text. A tap sends the chosen community id, together with the PDF link and file
 * name from the launching intent, to PublishCommunityNewsActivity. SharedReceiver finishes the
 * screen when the share-success broadcast arrives.
 */
package com.prinotra.alphanote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ShareToCommunityAdapter;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享笔记到密圈: lists the user's communities; the picked one gets a new moment holding the exported
 * note PDF. Closes once that moment is published.
 */
public class ShareToCommunityActivity extends TopBarActivity implements BaseRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * start writes these keys and onItemClick reads them back; their values are passed on as they
     * are.
     */
    private static final String EXTRA_PDF_LINK = "share_to_community_pdf_link";
    private static final String EXTRA_FILE_NAME = "share_to_community_file_name";

    @BindView(R.id.share_to_community_prl)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.share_to_community_rv)
    RecyclerView recyclerView;
    @BindView(R.id.bg_no_data_tv)
    TextView bgTv;

    List<Community> communityList = new ArrayList<>();
    ShareToCommunityAdapter communityAdapter;
    /**
     * Server total; loadMore asks for another page only while it is larger than
     * communityList.size().
     */
    int totalCount;
    /**
     * 1-based page; refresh resets it and loadMore advances it.
     */
    private int page = 1;
    private SharedReceiver receiver;

    public static void start(Context context, String pdfLink, String fileName) {
        Intent intent = new Intent(context, ShareToCommunityActivity.class);
        intent.putExtra(EXTRA_PDF_LINK, pdfLink);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate, as in SecretMomentsActivity.
        setContentView(R.layout.activity_share_to_community);
        super.onCreate(savedInstanceState);
        receiver = new SharedReceiver();
        // Registered here and unregistered in onDestroy, so the broadcast can close the screen
        // only while it is alive.
        registerReceiver(receiver, new IntentFilter("com.alphanote.note.share.to.community.success"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void initViews() {
        centerTitle();
        titleView.setText(R.string.share_to_community_title);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        communityAdapter = new ShareToCommunityAdapter(R.layout.adapter_share_to_community_item, communityList);
        communityAdapter.bindToRecyclerView(recyclerView);
        communityAdapter.setOnItemClickListener(this);
        pullToRefreshLayout.setRefreshListener(this);
        // The first page is requested only after the adapter exists, since refresh notifies it.
        refresh();
    }

    private void loadCommunities() {
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class)
                .getCommunities(page, Constants.maxRetryCount)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ShareToCommunityCallback(this, this));
    }

    final void onCommunitiesLoaded() {
        // The no-data text is visible exactly when communityList is empty.
        bgTv.setVisibility(communityList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh() {
        page = 1;
        communityList.clear();
        communityAdapter.notifyDataSetChanged();
        loadCommunities();
    }

    @Override
    public void loadMore() {
        // Example: 12 in total with 10 loaded asks for page 2; with 12 loaded only the load-more
        // indicator is stopped, with no toast.
        if (totalCount > communityList.size()) {
            page++;
            loadCommunities();
        } else {
            pullToRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position and the constant 2 are passed to launchFromNote as given; extras
        // missing from the intent arrive there as null.
        PublishCommunityNewsActivity.launchFromNote(this, communityList.get(position).getId(),
                getIntent().getStringExtra(EXTRA_PDF_LINK), getIntent().getStringExtra(EXTRA_FILE_NAME), position, 2);
    }

    private class SharedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the filtered action closes the screen, with no further check.
            finish();
        }
    }
}
