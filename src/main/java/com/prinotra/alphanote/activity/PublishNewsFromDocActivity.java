/*
 * Lists the user's box documents page by page from a search, with pull-to-refresh and load-more;
 * tapping one asks the server for its file URL and downloads it. refresh() and the search button
 * reset to page 1 and empty the list before loading, and loadMore() asks for the next page only
 * while hasMore is set. The response handlers (DocListCallback, ParseDocCallback,
 * FileDownloadCallback) report back through the package-private fields and downloadFile. Requests
 * are tied to the activity's lifecycle through bindToLifecycle.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.AdapterPublishNewsFromDoc;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.DocFromBox;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.widget.SearchEditText;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 从资料库选择文档发布: searches the user's box documents; the picked one is downloaded and handed
 * back to the publish screen as result 34.
 */
public class PublishNewsFromDocActivity extends LifecycleActivity implements BaseRefreshListener,
        BaseQuickAdapter.OnItemClickListener, SearchEditText.OnSearchClickListener {

    /**
     * launch starts the screen with this request code, and the caller's onActivityResult matches
     * on it.
     */
    public static final int REQUEST_PUBLISH_FROM_DOC = 81;

    ImageView backBtnIv;
    SearchEditText searchEditText;
    RecyclerView recyclerView;
    TextView bgTv;
    PullToRefreshLayout pullToRefreshLayout;
    RelativeLayout topBarRl;

    List<DocFromBox> docs = new ArrayList<>();
    AdapterPublishNewsFromDoc adapter;
    /**
     * Read by loadMore to decide whether another page exists; nothing in this class sets it.
     */
    boolean hasMore;
    /**
     * 1-based page of the search; refresh resets it to 1 and loadMore steps it up.
     */
    private int page = 1;
    private Unbinder unbinder;

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PublishNewsFromDocActivity.class), REQUEST_PUBLISH_FROM_DOC);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before bind, so the view fields used below
        // can be filled from it.
        setContentView(R.layout.activity_publish_news_from_doc);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterPublishNewsFromDoc(R.layout.adapter_publish_news_from_doc_item, docs);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
        pullToRefreshLayout.setRefreshListener(this);
        searchEditText.setOnSearchClickListener(this);
        // The first load goes through refresh, the same path as pull-to-refresh and search.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void loadDocs() {
        // Queries with the stored document token, the current page and the search box text,
        // passing "all" for the other two filters. bindToLifecycle stops delivery once the
        // activity's lifecycle ends.
        RetrofitFactory.buildPrimaryRetrofitWithAuth().create(CommunityApi.class)
                .searchBoxDocs("Token " + PreferenceHelper.getDocumentToken(this), page,
                        searchEditText.getText().toString(), "all", "all")
                .compose(bindToLifecycle())
                .subscribe(new DocListCallback(this, this));
    }

    final void updateEmptyView() {
        // bgTv is nulled by unbind in onDestroy, so a late response must not touch it.
        if (bgTv != null) {
            bgTv.setVisibility(docs.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void refresh() {
        // The list is emptied and the adapter told before the request, so old rows disappear at
        // once and new pages append to an empty list.
        page = 1;
        docs.clear();
        adapter.notifyDataSetChanged();
        loadDocs();
    }

    @Override
    public void loadMore() {
        if (hasMore) {
            page++;
            loadDocs();
        } else {
            // Without a further page, the load-more spinner is stopped right away and page stays
            // where it is.
            pullToRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSearchClick(View view) {
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes docs directly, which the adapter shows in the same order. The loading
        // dialog shown here is not dismissed in this method.
        DocFromBox doc = docs.get(position);
        FreshLoadingDialogUtil.getInstance().show(this, "解析文件中...");
        // The file URL is requested for the doc's repo id and full path; ParseDocCallback gets the
        // doc's name for the later download.
        RetrofitFactory.buildPrimaryRetrofitWithAuth().create(CommunityApi.class)
                .getBoxFileUrl("Token " + PreferenceHelper.getDocumentToken(this), doc.getRepo_id(), doc.getFullpath())
                .compose(bindToLifecycle())
                .subscribe(new ParseDocCallback(this, this, doc.getName()));
    }

    /**
     * Downloads the document at url into the app's documents folder under name.
     */
    final void downloadFile(String url, String name) {
        // name is used as is, so it alone sets the file name inside the app's external documents
        // folder.
        String filePath = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + name;
        // OkHttp's enqueue runs the request off the UI thread and calls FileDownloadCallback on a
        // background thread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build())
                .enqueue(new FileDownloadCallback(this, filePath, name));
    }

    /**
     * The back button closes the screen; a tap on the top bar scrolls the list smoothly to its
     * top.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_news_from_doc_back_btn_iv:
                finish();
                break;
            case R.id.top_bar_of_publish_news_from_doc_rl:
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }
}
