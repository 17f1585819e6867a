/*
 * Lets the user pick one repository of a given category as the upload destination. The category
 * arrives as an intent extra set by start; setupViews labels the header and search hint, wires the
 * adapter and search box, then loadReposForType issues one request whose results go to a callback
 * object built with this activity. updateRepos fills the list that the adapter shares and
 * refreshes it on the UI thread. Tapping a row resets the saved upload entity's directory path to
 * the root and opens the folder picker. An UploadBoxSuccess event posted on the EventBus closes
 * this screen.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.SelectRepoAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.BoxRepo;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.entity.eventbus.UploadBoxSuccess;
import com.prinotra.alphanote.api.BoxApi;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileUploadSelectRepoActivity extends LifecycleActivity implements SearchEditText.OnSearchClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.select_repo_name_tv)
    TextView selectRepoNameTv;
    @BindView(R.id.select_repo_search_et)
    SearchEditText searchEditText;
    @BindView(R.id.select_repo_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.file_upload_select_repo_bg)
    TextView bgTv;

    /**
     * Built in setupViews over the same list instance as repos; it also gets a separate source
     * copy in updateRepos, which its search filter uses.
     */
    SelectRepoAdapter adapter;
    private Unbinder unbinder;

    private int repoType;
    boolean repoLoaded = false;
    /**
     * These four codes drive both switches below; an extra outside 0..3 leaves the default labels
     * in place and starts no request.
     */
    public static final int TYPE_PERSONAL = 0; //我的资料库
    public static final int TYPE_PROJECT = 1;  //项目资料库
    public static final int TYPE_SHARED = 2; //共享给我的资料库
    public static final int TYPE_FIRM = 3; //律所资料库


    /**
     * The adapter holds this exact list, so it must be changed in place (clear and addAll), never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<BoxRepo> repos = new ArrayList<>();

    private static final String SELECT_REPO_TYPE_KEY = "select_repo_type";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FileUploadSelectRepoActivity.class);
        intent.putExtra(SELECT_REPO_TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before ButterKnife.bind, because the binding
        // looks views up in the window's decor view.
        setContentView(R.layout.activity_file_upload_select_repo);
        super.onCreate(savedInstanceState);
        // Registered here so onUploadBoxSuccess can close the screen; it is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        initStatusBar(true);
        unbinder = ButterKnife.bind(this);
        setupViews();
    }



    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // unbind nulls the bound view fields, so nothing may touch them after onDestroy.
        unbinder.unbind();
    }

    protected void setupViews() {
        // A missing extra reads as 0, so the screen falls back to the personal category.
        this.repoType = getIntent().getIntExtra(SELECT_REPO_TYPE_KEY, 0);
        switch (repoType) {
            case TYPE_PERSONAL:
                this.selectRepoNameTv.setText("我的资料库");
                this.searchEditText.setHint("在“我的资料库”内搜索资料库");
                break;
            case TYPE_PROJECT:
                this.selectRepoNameTv.setText("项目资料库");
                this.searchEditText.setHint("在“项目资料库”内搜索资料库");
                break;
            case TYPE_SHARED:
                this.selectRepoNameTv.setText("共享给我的资料库");
                this.searchEditText.setHint("在“共享给我的资料库”内搜索资料库");
                break;
            case TYPE_FIRM:
                this.selectRepoNameTv.setText("律所资料库");
                this.searchEditText.setHint("在“律所资料库”内搜索资料库");
                break;

        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectRepoAdapter(R.layout.adapter_select_repo_item, repos, repoType);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        searchEditText.setOnSearchClickListener(this);
        // This watcher gets the activity, so the search box also reacts to text changes, not only
        // to the search action handled in onSearchClick.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        loadReposForType();
    }

    @OnClick({R.id.select_repo_back_btn_iv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.select_repo_back_btn_iv:
                finish();
        }
    }

    /**
     * 根据不同repotype 来区分
     */
    private void loadReposForType() {
        // There is no default branch, so an unknown type shows no loading dialog and starts no
        // request.
        switch (repoType) {
            case TYPE_PERSONAL:
                loadPersonalRepos();
                break;
            case TYPE_PROJECT:
                loadProjectRepos();
                break;
            case TYPE_SHARED:
                loadSharedRepos();
                break;
            case TYPE_FIRM:
                loadFirmRepos();
                break;
        }
    }

    private void loadPersonalRepos() {
        // The dialog is shown before the request starts, and nothing in this method dismisses it.
        FreshLoadingDialogUtil.getInstance().show(this,"正在为您初始化资料库...");
        BoxApi boxApi = RetrofitFactory.buildPrimaryRetrofitWithAuth().create(BoxApi.class);
        // The numbers 1 and 100000 are passed here and in the project and shared loaders; the
        // category screen passes 10 in place of 100000.
        boxApi.getEncryptedBoxRepos("Token " + PreferenceHelper.getDocumentToken(this), 1, 100000, false)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new RepoListCallback(this, this));
    }

    private void loadProjectRepos() {
        FreshLoadingDialogUtil.getInstance().show(this,"正在为您初始化资料库...");
        BoxApi boxApi = RetrofitFactory.buildPrimaryRetrofitWithAuth().create(BoxApi.class);
        // The account comes from preferences and defaults to an empty string when unset; "shared"
        // and "rw" are passed as fixed strings.
        boxApi.getBoxRepoList("Token " + PreferenceHelper.getDocumentToken(this), 1, 100000, PreferenceHelper.getString(this, Constants.documentAccountKey, ""), "shared", "rw", false)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new FileUploadRepoCallback(this, this));
    }

    private void loadSharedRepos() {
        FreshLoadingDialogUtil.getInstance().show(this,"正在为您初始化资料库...");
        BoxApi boxApi = RetrofitFactory.buildPrimaryRetrofitWithAuth().create(BoxApi.class);
        // Unlike getBoxRepoList, the account argument comes before the two numbers, and "rw" comes
        // last.
        boxApi.getFilteredBoxRepos("Token " + PreferenceHelper.getDocumentToken(this), PreferenceHelper.getString(this, Constants.documentAccountKey, ""), 1, 100000, "shared", false, "rw")
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new FileUploadSharedRepoCallback(this, this));
    }

    private void loadFirmRepos() {
        FreshLoadingDialogUtil.getInstance().show(this,"正在为您初始化资料库...");
        // Firm repositories come from the secondary Retrofit instance and MainApi, which take only
        // "rw" and no explicit token string.
        MainApi mainApi = RetrofitFactory.buildSecondaryRetrofitWithAuth().create(MainApi.class);
        mainApi.getOldOfficeLibs("rw")
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new BoxRepoObserver(this, this));
    }

    @Override
    public void onSearchClick(View v) {
        // The query is lower-cased before it is handed to the adapter's filter.
        this.adapter.getFilter().filter(this.searchEditText.getText().toString().toLowerCase());
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Indexes the shared repos list directly, so position i must line up with the row the
        // adapter displays.
        BoxRepo repo = repos.get(i);
        //填充数据
        UploadToBoxEntity entity = PreferenceHelper.getUploadToBoxEntity(this);
        // Without a saved entity the path is left as is, but the folder picker still opens.
        if (entity != null) {
            List<String> dirPathList = new ArrayList<>();
            // The path list is reset to the single entry "/", so folder selection always starts at
            // the root of the chosen repository.
            dirPathList.add("/");
            entity.setDirPathList(dirPathList);
            PreferenceHelper.setUploadToBoxEntity(this, entity);
        }
        FileUploadSelectFolderActivity.start(this, repo.getName(), repo.getId());
    }

    /**
     * Keeps the shared list instance and gives the adapter a separate copy as its source set, so
     * later clears of repos do not empty that copy.
     */
    void updateRepos(List<BoxRepo> repoList) {
        repos.clear();
        repos.addAll(repoList);
        List<BoxRepo> sourceRepos = new ArrayList<>();
        sourceRepos.addAll(repos);
        adapter.setSourceRepos(sourceRepos);
        // Needed because the request callbacks are observed on the io scheduler.
        runOnUiThread(new FileUploadRefreshTask(this));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadBoxSuccess(UploadBoxSuccess box) {
        finish();
    }


}
