/*
 * One level of a folder browser for choosing where an upload goes; each entered subfolder opens a
 * new instance on top. The stored UploadToBoxEntity's dirPathList works as a path stack shared by
 * all instances through PreferenceHelper. onItemClick pushes the chosen folder's path, goBack pops
 * one, and loadFolders lists whatever path is on top. From any level the user can search, create a
 * folder through a dialog, or confirm, which passes this level's name and repo id to
 * FileUploadConfirmActivity. An UploadBoxSuccess event finishes each instance that is still
 * registered.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.SelectFolderAdapter;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.BoxFolderOrFile;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.entity.eventbus.UploadBoxSuccess;
import com.prinotra.alphanote.api.BoxApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PathEncoder;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileUploadSelectFolderActivity extends LifecycleActivity implements SearchEditText.OnSearchClickListener, BaseQuickAdapter.OnItemClickListener, SwipeBackLayout.OnSwipeListener {

    @BindView(R.id.select_folder_name_tv)
    TextView selectFolderNameTv;
    @BindView(R.id.select_folder_search_et)
    SearchEditText searchEditText;
    @BindView(R.id.select_folder_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.file_upload_select_folder_bg)
    RelativeLayout bgTv;

    private Unbinder unbinder;

    /**
     * Repo id and display name come from the intent and are forwarded unchanged to child levels,
     * the search screen and the confirm screen.
     */
    String repoId;
    BaseAlertDialog dialog;

    SelectFolderAdapter folderAdapter;

    /**
     * Backing list handed to the adapter; onItemClick reads folder names from it by position.
     */
    List<BoxFolderOrFile> folderList = new ArrayList<>();

    private final static String currentNeedDisplayNameKey = "current_need_display_name";
    private final static String currentRepoIdKey = "current_repo_id";
    /**
     * Set only by startForResult; start leaves it false, so only a level opened for a result
     * reports a refresh when it goes back.
     */
    private final static String isNewCreateFolderKey = "is_new_create_folder";
    private final static String isRefreshListKey = "is_refresh_list";
    /**
     * Request and result codes that pair startForResult with onActivityResult; both must match
     * before the list reloads.
     */
    private final static int requestCreateFolder = 17;
    private final static int resultRefresh = 34;

    private String displayName;
    /**
     * Same value as displayName, passed to the search screen as the folder to search within.
     */
    private String searchFolderName;

    private boolean isNewCreateFolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_file_upload_select_folder);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so onUploadBoxSuccess can close this
        // level.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(true);
        // The swipe listener lets a completed swipe-back run goBack like the other exits.
        getSwipeBackLayout().addSwipeListener(this);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the event bus stops delivering to this activity
        // before teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.select_folder_back_btn_iv, R.id.select_folder_plus_btn_iv, R.id.select_folder_confirm_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.select_folder_back_btn_iv:
                goBack();
                break;
            case R.id.select_folder_plus_btn_iv:
                showCreateFolderDialog();
                break;
            case R.id.select_folder_confirm_btn:
                FileUploadConfirmActivity.start(FileUploadSelectFolderActivity.this, displayName, repoId);
                break;
        }
    }

    protected void initViews() {
        isNewCreateFolder = getIntent().getBooleanExtra(isNewCreateFolderKey, false);
        repoId = getIntent().getStringExtra(currentRepoIdKey);
        displayName = getIntent().getStringExtra(currentNeedDisplayNameKey);
        searchFolderName = displayName;
        selectFolderNameTv.setText(displayName);

        // Hint truncation: names over 10 characters show their first 10 plus an ellipsis, so
        // ABCDEFGHIJKL becomes ABCDEFGHIJ....
        if (displayName.length() > 10) {
            String sub = displayName.substring(0, 10);
            searchEditText.setHint("在“" + sub + "...”内搜索文件夹");
        } else {
            searchEditText.setHint("在“" + displayName + "”内搜索文件夹");
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new SelectFolderAdapter(R.layout.adapter_select_box_folder_item, folderList);
        folderAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(folderAdapter);

        searchEditText.setOnSearchClickListener(this);

        loadFolders();
    }

    /**
     * Leaves this level by popping the top of the stored path stack, so the level below sees its
     * own path on top again. When this level was opened as a new-folder level, it also returns
     * resultRefresh with isRefreshList true so the opener reloads. The back button, the back key
     * and a completed swipe all come here.
     */
    private void goBack() {
        UploadToBoxEntity uploadToBoxEntity = PreferenceHelper.getUploadToBoxEntity(FileUploadSelectFolderActivity.this);
        List<String> dirPathList = uploadToBoxEntity.getDirPathList();
        // The shortened list is written back so the next read of the entity sees it.
        dirPathList.remove(dirPathList.size() - 1);
        uploadToBoxEntity.setDirPathList(dirPathList);
        PreferenceHelper.setUploadToBoxEntity(FileUploadSelectFolderActivity.this, uploadToBoxEntity);

        if (isNewCreateFolder) {
            Intent intent = new Intent();
            intent.putExtra(isRefreshListKey, true);
            setResult(resultRefresh, intent);
        }
        finish();
    }

    /**
     * Lists the folder on top of the path stack. The path is encoded with PathEncoder and sent
     * with repoId and the document token; the request runs on the io scheduler, and
     * FolderListCallback receives the result on the main thread.
     */
    private void loadFolders() {
        FreshLoadingDialogUtil.getInstance().show(this, "正在为您初始化文件夹...");

        UploadToBoxEntity uploadToBoxEntity = PreferenceHelper.getUploadToBoxEntity(FileUploadSelectFolderActivity.this);
        List<String> dirPathList = uploadToBoxEntity.getDirPathList();
        String dstPath = dirPathList.get(dirPathList.size() - 1);
        dstPath = PathEncoder.encode(dstPath);

        RetrofitFactory.buildPrimaryRetrofitWithAuth().create(BoxApi.class)
                .getBoxDirEntries("Token " + PreferenceHelper.getDocumentToken(FileUploadSelectFolderActivity.this), repoId, dstPath)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FolderListCallback(this, this));
    }

    @Override
    public void onSearchClick(View view) {
        String keyWords = searchEditText.getText().toString();
        if (StringUtil.isEmpty(keyWords)) {
            return;
        }
        BoxFolderSearchResultActivity.start(this, searchFolderName, repoId, keyWords);
        overridePendingTransition(0, 0);
    }

    /**
     * Opens a subfolder whose path is the top path plus the name and a slash, so /docs/ and
     * reports give /docs/reports/. The path is pushed and saved before the new level starts,
     * because that level's loadFolders reads the top of the stored stack.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String pathName = folderList.get(position).getName();
        UploadToBoxEntity uploadToBoxEntity = PreferenceHelper.getUploadToBoxEntity(FileUploadSelectFolderActivity.this);
        List<String> dirPathList = uploadToBoxEntity.getDirPathList();
        String dstPath = dirPathList.get(dirPathList.size() - 1) + pathName + '/';
        dirPathList.add(dstPath);

        uploadToBoxEntity.setDirPathList(dirPathList);
        PreferenceHelper.setUploadToBoxEntity(FileUploadSelectFolderActivity.this, uploadToBoxEntity);

        start(FileUploadSelectFolderActivity.this, pathName, repoId);
    }

    /**
     * Plain launch used for each deeper level; isNewCreateFolder stays false.
     */
    public static void start(Context context, String displayName, String repoId) {
        Intent intent = new Intent(context, FileUploadSelectFolderActivity.class);
        intent.putExtra(currentNeedDisplayNameKey, displayName);
        intent.putExtra(currentRepoIdKey, repoId);
        context.startActivity(intent);
    }

    /**
     * Launch with request code 17 that also sets isNewCreateFolder, so the opened level returns a
     * refresh result when it goes back.
     */
    public static void startForResult(Activity activity, String displayName, String repoId, boolean isNewCreateFolder) {
        Intent intent = new Intent(activity, FileUploadSelectFolderActivity.class);
        intent.putExtra(currentNeedDisplayNameKey, displayName);
        intent.putExtra(currentRepoIdKey, repoId);
        intent.putExtra(isNewCreateFolderKey, isNewCreateFolder);
        activity.startActivityForResult(intent, requestCreateFolder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for this class's own request code and resultRefresh, and only when the
        // returned intent asks for it.
        if (requestCode == requestCreateFolder && resultCode == resultRefresh) {
            if (data != null) {
                boolean isRefreshList = data.getBooleanExtra(isRefreshListKey, false);
                if (isRefreshList) {
                    loadFolders();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after goBack, which already calls finish, so the default handling does
        // not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Builds the new-folder dialog: a single-line text field, a negative button handled by
     * FileUploadDismissClickListener, and a confirm button handled by
     * FileUploadFolderClickListener. Any dialog already shown is dismissed first so only one is
     * open, and setCancelable(false) keeps it open until a button is pressed.
     */
    public void showCreateFolderDialog() {
        EditText et_create_folder_name = new EditText(this);
        et_create_folder_name.setBackground(null);
        et_create_folder_name.setPadding(20, 0, 20, 20);
        et_create_folder_name.setInputType(InputType.TYPE_CLASS_TEXT);
        et_create_folder_name.setMaxLines(1);
        // setMaxEms limits the field's width in ems, not the number of characters typed.
        et_create_folder_name.setMaxEms(80);
        et_create_folder_name.setHint("文件夹名称");

        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new BaseAlertDialog(this);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setTitle("               新建文件夹               ")
                .setTitleGravity(1)
                .addContentView(et_create_folder_name)
                .setPositiveButton("确定", new FileUploadFolderClickListener(this, et_create_folder_name))
                .setNegativeButtonRes(R.string.dialog_cancel, new FileUploadDismissClickListener(this));
        // The confirm button stays disabled until a folder name is typed
        TextView confirmBtn = dialog.getButton(0);
        confirmBtn.setClickable(false);
        confirmBtn.setTextColor(getResources().getColor(R.color.image_select));

        et_create_folder_name.addTextChangedListener(new FolderNameWatcher(this, confirmBtn));
    }

    @Override
    public void onDragStateChange(int state) {
        // Swipe state 3 leaves the page the same way as the back key
        if (state == 3) {
            goBack();
        }
    }

    /**
     * Required by the swipe listener interface; edge touches and scroll progress need no handling
     * here.
     */
    @Override
    public void onEdgeTouch(int edgeFlag) {
    }

    @Override
    public void onDragScrolled(float scrollPercent) {
    }

    /**
     * Finishes this level when an upload succeeds, on the main thread; every instance registers in
     * onCreate, so all levels still registered close together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadBoxSuccess(UploadBoxSuccess event) {
        finish();
    }

    /**
     * Creates a folder under the top path: the typed name is sanitized, given a trailing slash,
     * encoded, and sent with a mkdir JSON body. CreateFolderCallback receives both the sanitized
     * name and the raw name's length.
     */
    void createFolder(EditText et_create_folder_name) {
        FreshLoadingDialogUtil.getInstance().show(FileUploadSelectFolderActivity.this, "正在创建文件夹...");
        final String folderName = et_create_folder_name.getText().toString();
        // Measured on the raw text, so 'a b?' gives 4 even though the sanitized name is 'ab'.
        int length = folderName.length();
        String folderNameFormat = sanitizeFolderName(folderName);

        UploadToBoxEntity uploadToBoxEntity = PreferenceHelper.getUploadToBoxEntity(FileUploadSelectFolderActivity.this);
        List<String> dirPathList = uploadToBoxEntity.getDirPathList();
        String dstPath = dirPathList.get(dirPathList.size() - 1) + folderNameFormat + '/';
        dstPath = PathEncoder.encode(dstPath);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String requestJson = "{\"operation\":\"mkdir\"}";
        RequestBody body = RequestBody.create(mediaType, requestJson);

        RetrofitFactory.buildPrimaryRetrofitWithAuth().create(BoxApi.class)
                .createBoxDirEntry("Token " + PreferenceHelper.getDocumentToken(FileUploadSelectFolderActivity.this), repoId, dstPath, body)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new CreateFolderCallback(FileUploadSelectFolderActivity.this, this, folderNameFormat, length));
    }

    /**
     * Removes \ / | : * ? " < > and spaces, then trims any other leading or trailing whitespace,
     * so 'my docs?' becomes 'mydocs'. Empty input returns an empty string.
     */
    final String sanitizeFolderName(String folderName) {
        if (StringUtil.isEmpty(folderName)) {
            return "";
        }
        return folderName.replace("\\", "")
                .replace("/", "")
                .replace("|", "")
                .replace(":", "")
                .replace("*", "")
                .replace("?", "")
                .replace("\"", "")
                .replace("<", "")
                .replace(">", "")
                .replace(" ", "")
                .trim();
    }
}
