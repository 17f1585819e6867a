/*
 * Searches folders of one repository under the current upload directory and lets the user pick one
 * as the upload target. The intent built by start supplies the display name, repo id and keywords,
 * and the current directory is the last entry of the upload path list kept in preferences. Every
 * new search goes through resetSearch, which clears the results and requests page 1, and loadMore
 * requests later pages while totalCount exceeds the loaded count. The loading flag keeps requests
 * from overlapping. Picking a folder pushes its path onto the stored list and opens the folder
 * chooser, and an upload-success event closes this screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.BoxFolderSearchListAdapter;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.BoxSearchFolder;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.entity.eventbus.UploadBoxSuccess;
import com.prinotra.alphanote.api.BoxApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.PathEncoder;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.SearchEditText;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

public class BoxFolderSearchResultActivity extends LifecycleActivity implements SearchEditText.OnSearchClickListener,
        BaseQuickAdapter.OnItemClickListener, com.jwenfeng.library.pulltorefresh.BaseRefreshListener {

    private static final String PARENT_NEED_DISPLAY_NAME_KEY = "parent_need_display_name";
    private static final String CURRENT_REPO_ID_KEY = "current_repo_id";
    private static final String SEARCH_KEY_WORDS_KEY = "search_key_words";
    @BindView(R.id.box_folder_search_search_et)
    SearchEditText searchEditText;
    @BindView(R.id.box_folder_search_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.box_folder_search_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.box_folder_search_bg)
    TextView bgTv;
    @BindView(R.id.box_folder_search_folder_tv)
    TextView folderTv;

    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private Unbinder unbinder;
    BoxFolderSearchListAdapter adapter;
    /**
     * The adapter is built around this same list instance, so it is cleared and filled in place
     * and never replaced.
     */
    List<BoxSearchFolder> folders = new ArrayList<>();
    private String repoId;
    private String currentDirPath;
    private String keyWords;
    /**
     * 1-based page index sent with each request; resetSearch sets it to 1 and loadMore advances
     * it.
     */
    int pageNum = 1;
    /**
     * Total number of matches, which loadMore compares with folders.size(); nothing in this class
     * assigns it.
     */
    int totalCount;
    /**
     * Acts as a gate rather than a busy flag: true means a request may start. loadFolders sets it
     * to false, and nothing in this class sets it back to true.
     */
    boolean loading = true;


    /**
     * Sends one search request for pageNum, or returns at once while the gate is closed. Keywords
     * and the directory path are passed through PathEncoder, and the stored document token is sent
     * with a "Token " prefix. The call is bound to this activity's lifecycle, so it stops with the
     * activity, and its result goes to BoxFolderSearchCallback.
     */
    private void loadFolders() {
        if (!loading) {
            return;
        }
        // The gate is closed before the request is built, so a second call made meanwhile (for
        // example a refresh during a page load) returns at the check above instead of sending a
        // duplicate request.
        loading = false;
        Retrofit retrofit = RetrofitFactory.buildPrimaryRetrofitWithAuth();
        BoxApi api = retrofit.create(BoxApi.class);
        api.searchBoxFolders("Token "
                + PreferenceHelper.getDocumentToken(this),
                pageNum, PathEncoder.encode(keyWords),
                PathEncoder.encode(currentDirPath), repoId, "dir").
                compose(bindToLifecycle()).
                compose(new LoadingTransformer(this, false))
                .subscribe(new BoxFolderSearchCallback(this, this));

    }

    /**
     * Shows the folder header when any results are held and the empty background otherwise. It
     * returns early once unbind has nulled the views.
     */
    final void updateEmptyView() {
        if (bgTv == null || folderTv == null) {
            return;
        }
        if (folders != null && folders.size() != 0) {
            bgTv.setVisibility(View.GONE);
            folderTv.setVisibility(View.VISIBLE);
        } else {
            bgTv.setVisibility(View.VISIBLE);
            folderTv.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts from page 1. The list is cleared even when the gate is closed, in which case no new
     * request is sent.
     */
    private void resetSearch() {
        pageNum = 1;
        folders.clear();
        loadFolders();
    }

    /**
     * Reads the launch extras, takes the current directory, sets up the hint, list and listeners,
     * then runs the first search. The stored path list must hold at least one entry, because its
     * last index is read.
     */
    private void initViews() {
        String parentNeedDisplayName = getIntent().getStringExtra(PARENT_NEED_DISPLAY_NAME_KEY);
        repoId = getIntent().getStringExtra(CURRENT_REPO_ID_KEY);
        keyWords = getIntent().getStringExtra(SEARCH_KEY_WORDS_KEY);

        UploadToBoxEntity uploadToBoxEntity = PreferenceHelper.getUploadToBoxEntity(this);
        List<String> pathList = uploadToBoxEntity.getDirPathList();
        currentDirPath = pathList.get(pathList.size() - 1);
        // Names longer than 10 characters are cut to their first 10 plus "..." in the hint; for
        // example, a 14-character name shows 10 characters. The display-name extra must be
        // present, since length() is called on it.
        if (parentNeedDisplayName.length() > 10) {
            String temp = parentNeedDisplayName.substring(0, 10) + "...";
            searchEditText.setHint("在“" + temp + "”内搜索资料库");
        } else {
            searchEditText.setHint("在“" + parentNeedDisplayName + "”内搜索资料库");
        }
        searchEditText.setText(keyWords);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BoxFolderSearchListAdapter(R.layout.adapter_box_folder_search_list, folders);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        searchEditText.setOnSearchClickListener(this);
        pullToRefreshLayout.setRefreshListener(this);
        resetSearch();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Views exist only after setContentView and are bound after super.onCreate, and initViews
        // needs them bound, so this order must be kept.
        setContentView(R.layout.activity_box_folder_search_result);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initStatusBar(false);
        unbinder = ButterKnife.bind(BoxFolderSearchResultActivity.this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no upload-success event reaches the activity while it is being
        // destroyed; unbind then nulls the view fields.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Appends the chosen folder's full path to the stored path list, making it the last entry,
     * which is the entry initViews reads as the current directory. Then it opens the folder
     * chooser with that folder's name and the same repo id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BoxSearchFolder boxSearchFolder = folders.get(position);
        String name = boxSearchFolder.getName();

        UploadToBoxEntity uploadToBoxEntity = PreferenceHelper.getUploadToBoxEntity(this);
        List<String> dirPathList = uploadToBoxEntity.getDirPathList();
        dirPathList.add(boxSearchFolder.getFullpath());
        uploadToBoxEntity.setDirPathList(dirPathList);
        PreferenceHelper.setUploadToBoxEntity(this, uploadToBoxEntity);
        FileUploadSelectFolderActivity.start(this, name, repoId);
    }

    /**
     * Puts the three extras that initViews reads back. The parent display name must not be null.
     */
    public static void start(Context context, String parentFolderDisplayName, String repoId, String keywords) {
        Intent intent = new Intent(context, BoxFolderSearchResultActivity.class);
        intent.putExtra(PARENT_NEED_DISPLAY_NAME_KEY, parentFolderDisplayName);
        intent.putExtra(CURRENT_REPO_ID_KEY, repoId);
        intent.putExtra(SEARCH_KEY_WORDS_KEY, keywords);
        context.startActivity(intent);
    }

    /**
     * Back closes the screen with no transition animation, matching the on-screen back button;
     * other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Input that StringUtil.isEmpty treats as empty is ignored; otherwise the keywords are
     * replaced and the search restarts from page 1.
     */
    @Override
    public void onSearchClick(View v) {
        String temp = searchEditText.getText().toString();
        if (StringUtil.isEmpty(temp)) {
            return;
        }
        keyWords = temp;
        resetSearch();
    }

    /**
     * Delivered on the main thread while registered between onCreate and onDestroy; it closes this
     * screen when an upload succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadBoxSuccess(UploadBoxSuccess event) {
        finish();
    }

    /**
     * Only the back button is wired here; it finishes without a transition animation.
     */
    @OnClick({R.id.box_folder_search_back_btn_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.box_folder_search_back_btn_iv:
                finish();
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh() {
        resetSearch();
    }

    /**
     * Requests the next page while fewer folders are loaded than totalCount; for example,
     * totalCount 45 with 20 loaded raises pageNum to 2. Otherwise it shows the "no more" message
     * and ends the load-more indicator itself, since no request will end it.
     */
    @Override
    public void loadMore() {
        if (totalCount > folders.size()) {
            pageNum++;
            loadFolders();
        } else {
            Snackbar.make(bgTv, R.string.toast_no_more, Snackbar.LENGTH_SHORT).show();
            pullToRefreshLayout.finishLoadMore();
        }
    }
}
