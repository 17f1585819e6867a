/*
 * Drives the screen for composing or editing an article made of a title, a cover image, optional
 * background music and an ordered list of text, image and video items. Content comes from one of
 * three places: a local Realm draft, a local Realm record with the server id, or the server. While
 * editing, a repeating auto-save turns the current state into an ArticleDbContent record.
 * Publishing runs through closeScreen. It counts the files that need uploading and runs the
 * resolver on a single-thread executor. Each finished upload is counted in onSuccess, and once
 * every expected upload has arrived the article is sent to the server. Any failed upload saves a
 * draft and resets the counters.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ArticleContentAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.db.ArticleDbContent;
import com.prinotra.alphanote.db.ArticleDbPartContent;
import com.prinotra.alphanote.entity.ArticleContent;
import com.prinotra.alphanote.entity.Content;
import com.prinotra.alphanote.entity.Music;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.OssManager;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own listener for view clicks, adapter child clicks, upload completion, title
 * edits, item drags, music preparation and picker dismissal, so all of these callbacks share the
 * fields below.
 */
public class EditArticleActivity extends TopBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        OSSCompletedCallback<PutObjectRequest, PutObjectResult>, TextWatcher, OnItemDragListener, MediaPlayer.OnPreparedListener, DialogInterface.OnDismissListener {

    @BindView(R.id.edit_article_content_rv)
    RecyclerView contentRecyclerView;
    @BindView(R.id.edit_article_cover_iv)
    ImageView coverImageView;
    @BindView(R.id.edit_article_cover_change_rl)
    RelativeLayout changeRelativeLayout;
    @BindView(R.id.edit_article_title_et)
    EditText titleEditText;
    @BindView(R.id.toolbar_tools_rl)
    RelativeLayout toolbarRelativeLayout;
    @BindView(R.id.toolbar_close_iv)
    ImageView closeImageView;
    @BindView(R.id.toolbar_add_iv)
    ImageView addContentImageView;
    @BindView(R.id.edit_article_cover_music_tv)
    TextView coverMusicName;
    @BindView(R.id.edit_article_cover_music_rl)
    RelativeLayout musicRelativeLayout;
    @BindView(R.id.top_bar_save_tv)
    TextView top_bar_save_tv;

    private com.example.zhouwei.library.CustomPopWindow imageLoader;
    ArticleContentAdapter contentAdapter;
    /**
     * Backing list for contentAdapter, which holds this same instance. Every change here must be
     * followed by a notify call on the adapter before the RecyclerView shows it.
     */
    ArrayList<Content> contents = new ArrayList<>();

    /**
     * True while the next picker result should become the cover. It is set before the picker
     * opens, for a new article and for the cover button. It is cleared when a result is handled or
     * when the result carries no data.
     */
    private boolean pickingCover = false;
    /**
     * Copied into drafts by saveDraft and restored by bindArticle. saveArticleToServer does not
     * read it and always sends the private visit type.
     */
    int visitType = ArticleContent.VISIT_TYPE_PUBLIC;
    /**
     * Number of uploads closeScreen expects for one publish. onSuccess compares uploadedCount
     * against it, and only onFailure sets both back to zero.
     */
    int pendingUploads = 0;
    private int uploadedCount = 0;
    ArticleContent articleContent = new ArticleContent();
    /**
     * Stays true until the first non-empty image selection. While it is true, an empty picker
     * result or onExtraResult finishes the activity.
     */
    private boolean canFinishOnBack = true;
    /**
     * Remote cover URL snapshot used by saveDraft. Each call writes only one of this field and
     * localCoverImgUrl, so a value set by an earlier save stays until it is overwritten.
     */
    private String coverImgUrl;
    private String localCoverImgUrl;
    private boolean titleTextChanged = false;
    /**
     * Position where the next inserted item goes. insertContent treats -1 as the top of the list,
     * and each insertion batch resets it to -1.
     */
    private int insertIndex = -1;
    /**
     * Cached server music list, fetched once by openMusicPicker and reused for later pickers.
     * musicIndex is passed to the picker as its initial selection.
     */
    List<Music> musicList = new ArrayList<>();
    int musicIndex = -1;
    Realm realm;
    private boolean isDraft = false;
    /**
     * Absolute path of the last bitmap written by saveBitmap. closeScreen writes the default image
     * again whenever no file exists at this path.
     */
    String savedImagePath = "";

    /**
     * One worker thread, so upload work runs off the main thread one job at a time. uploadImage
     * blocks that thread until each upload finishes.
     */
    private ScheduledThreadPoolExecutor uploadExecutor = new ScheduledThreadPoolExecutor(1);

    /**
     * Snapshot fields filled by saveDraft from articleContent and the title box before the Realm
     * record is built.
     */
    private int musicId;
    private String musicName;
    private String password;
    private int saveVisitType;
    private String articleTitle;
    String articleId;
    /**
     * Id for the draft of an article that has no server id. It is generated once and then reused,
     * so every auto-save of the same new article carries the same id.
     */
    String tempArticleId;
    /**
     * Local file path of the chosen cover. When it is non-empty, closeScreen counts one extra
     * upload for the cover.
     */
    String coverLocalPath;
    /**
     * Grows by 100 for each successful upload and is reset to zero on failure.
     */
    int progress = 0;
    /**
     * Upload tasks started so far. onFailure cancels every one of them and then clears the list.
     */
    List<OSSAsyncTask> uploadTasks = new ArrayList<>();

    public static String EXTRA_CURRENT_POSITION = "current_position";
    public static String EXTRA_CURRENT_CONTENT = "current_content";
    public static String EXTRA_ARTICLE_ID = "article_id";
    public static String EXTRA_ARTICLE_TITLE = "article_title";
    public static String EXTRA_IS_DRAFT = "is_draft";
    public static String EXTRA_ARTICLE_TEMP_ID = "article_temp_id";

    /**
     * Request code for the text editor. onActivityResult reads the item position and text from the
     * returned intent.
     */
    public static final int REQUEST_EDIT_CONTENT = 11;
    public static final int REQUEST_SELECT_IMAGE = 0x88;

    /**
     * Recreated by each startAutoSave call. autoSaveTask is created once and scheduled again on
     * every new executor.
     */
    private ScheduledExecutorService autoSaveExecutor;
    private TimerTask autoSaveTask = new EditArticleSaveTask(EditArticleActivity.this);
    String userId;
    /**
     * Server id of the article being edited, taken from the launch intent. It is empty for new
     * articles and drafts, and it decides between create and update in saveArticleToServer and the
     * id chosen in saveDraft.
     */
    String extraArticleId;
    /**
     * Starts as the title from the launch intent. afterTextChanged then overwrites it with the
     * current title on every edit.
     */
    private String initialTitle;
    private boolean isEditArticle;
    BaseAlertDialog deleteDialog;
    BaseAlertDialog exitDialog;
    MediaPlayer mediaPlayer;
    /**
     * One RealmList reused by saveDraft. It is cleared and rebuilt from contents on every save.
     */
    RealmList<ArticleDbPartContent> partContents = new RealmList<>();
    private BaseAlertDialog networkDialog;

    /**
     * Each call flips the add button and the tool panel separately. If they start in opposite
     * states, which is the layout's job, they stay opposite, so one replaces the other on screen.
     */
    private void toggleToolbar() {
        if (addContentImageView.getVisibility() == View.GONE) {
            addContentImageView.setVisibility(View.VISIBLE);
        } else {
            addContentImageView.setVisibility(View.GONE);
        }
        if (toolbarRelativeLayout.getVisibility() == View.VISIBLE) {
            toolbarRelativeLayout.setVisibility(View.GONE);
        } else {
            toolbarRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Publishes the article. It runs directly from closeScreen when nothing needs uploading, or
     * from onSuccess once the last upload has finished, so every local file path in contents has
     * been swapped for a remote URL by then. An empty title falls back to a string resource. With
     * no server id the article is created, and otherwise the existing one is updated. Each case
     * has its own callback.
     */
    @SuppressLint("LongLogTag")
    private void saveArticleToServer(){

        if (com.prinotra.alphanote.util.StringUtil.isEmpty(titleEditText.getText().toString())) {
            articleContent.setTitle(getResources().getString(R.string.article_title));
        } else {
            articleContent.setTitle(titleEditText.getText().toString());
        }
        articleContent.setVisitType(ArticleContent.VISIT_TYPE_PRIVATE);
        articleContent.setContent(contents);
        if (com.prinotra.alphanote.util.StringUtil.isEmpty(extraArticleId)) {
            RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class)
                    .createShareNote(articleContent)
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false))
                    .subscribe(new ArticleSaveCallback(this, this));
        } else {
            RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class)
                    .updateShareNote(extraArticleId, articleContent)
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false))
                    .subscribe(new EditArticleSaveCallback(this, this));
        }

    }

    /**
     * Builds the Realm draft record from the screen's current state. The id is picked in this
     * order: the server id, then the existing temp id, then a fresh UUID that is also stored in
     * tempArticleId. A new article therefore keeps one id across saves. The remote cover URL is
     * preferred, and the local cover path is used only when there is no remote URL.
     */
    final void saveDraft(){
        articleTitle = titleEditText.getText().toString();
        // An empty title is replaced by a fixed default title, so a draft always has one.
        if (com.prinotra.alphanote.util.StringUtil.isEmpty(articleTitle)){
            articleTitle = "我的美律";
        }
        saveVisitType = visitType;
        articleId = "";
        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(extraArticleId)){
            articleId = extraArticleId;
            isEditArticle = true;
        } else if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(tempArticleId)){
            articleId = tempArticleId;
            isEditArticle = false;
        } else {
            tempArticleId = DeviceUtil.generateUuid();
            articleId = tempArticleId;
            isEditArticle = false;
        }
        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(articleContent.getCoverImgUrl())){
            coverImgUrl = articleContent.getCoverImgUrl();
        } else {
            localCoverImgUrl = coverLocalPath;
        }

        musicId = articleContent.getMusicId();
        musicName = articleContent.getMusicName();
        password = articleContent.getPassword();

        // Each content item becomes a new part with a fresh UUID on every save. Only non-empty
        // text fields are copied, while type is always copied.
        partContents.clear();
        if (contents.size() > 0){
            for (Content item : contents) {
                ArticleDbPartContent partContent = new ArticleDbPartContent();
                partContent.setArticleId(articleId);
                if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(item.getContent())) {
                    partContent.setContent(item.getContent());
                }
                if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(item.getImgUrl())) {
                    partContent.setImgUrl(item.getImgUrl());
                }
                if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(item.getVideoUrl())) {
                    partContent.setVideoUrl(item.getVideoUrl());
                }
                if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(item.getText())) {
                    partContent.setText(item.getText());
                }
                partContent.setType(item.getType());
                partContent.setPartContentId(DeviceUtil.generateUuid());
                partContents.add(partContent);
            }
        }

        final ArticleDbContent articleDb = new ArticleDbContent();
        articleDb.setId(articleId);
        articleDb.setUserId(userId);
        articleDb.setContent(partContents);
        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(coverImgUrl)){
            articleDb.setCoverImgUrl(coverImgUrl);
        }
        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(localCoverImgUrl)){
            articleDb.setLocalCoverImgUrl(localCoverImgUrl);
        }
        articleDb.setMusicId(musicId);
        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(musicName)){
            articleDb.setMusicName(musicName);
        }
        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(articleTitle)){
            articleDb.setTitle(articleTitle);
        }
        articleDb.setVisitType(saveVisitType);
        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(password)){
            articleDb.setPassword(password);
        }
        articleDb.setIsEditArticle(isEditArticle);

        // The record is handed to EditArticleSaveRunnable through runOnUiThread, so that step runs
        // on the main thread even when saveDraft is called from another thread. The Realm instance
        // used by this activity was opened on the main thread in onCreate.
        runOnUiThread(new EditArticleSaveRunnable(this, articleDb));
        com.prinotra.alphanote.util.AppLogUtil.e("doScheduleSave","美律进行了按时保存操作");
    }

    /**
     * Picks the loading path from the launch intent: a draft id, a new article, or an existing
     * article looked up first in Realm and then on the server.
     */
    private void loadArticle() {
        isDraft = getIntent().getBooleanExtra(EXTRA_IS_DRAFT, false);
        if (isDraft){
            // 是从草稿启动的，载入草稿文章
            loadTempArticle();
        } else {
            extraArticleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
            initialTitle = getIntent().getStringExtra(EXTRA_ARTICLE_TITLE);

            if (com.prinotra.alphanote.util.StringUtil.isEmpty(extraArticleId)){
                // 是新建美律的情况
                tempArticleId = DeviceUtil.generateUuid();
                // For a new article the image picker opens at once with pickingCover set. The
                // first picked image becomes the cover, and because contents is still empty every
                // picked image also becomes a content item.
                titleEditText.setSelection(titleEditText.getText().length());
                pickingCover = true;

                openImagePicker();
                startAutoSave();
            } else {
                //是编辑已有美律的情况，先判断本地是否已有该美律
                titleEditText.setText(initialTitle);
                titleEditText.setSelection(titleEditText.getText().length());

                // A local record whose id equals the server id means this article was saved
                // locally before. bindArticle fills the screen from it and auto-save starts.
                RealmResults results = realm.where(ArticleDbContent.class).equalTo("id", extraArticleId).findAll();
                if (results.size() > 0){
                    // 本地已有此美律，绑定此美律数据
                    bindArticle((ArticleDbContent) results.get(0));
                    startAutoSave();
                } else {
                    // 本地没有此美律，从服务器端获取数据
                    RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).getShareNote(extraArticleId)
                            .compose(bindToLifecycle())
                            .compose(new LoadingTransformer(this))
                            .subscribe(new ArticleContentCallback(this, this));
                }
            }
        }
    }

    @SuppressLint("LongLogTag")
    private void loadTempArticle() {
        tempArticleId = getIntent().getStringExtra(EXTRA_ARTICLE_TEMP_ID);
        RealmResults results = realm.where(ArticleDbContent.class).equalTo("id", tempArticleId).findAll();
        if (results.size() > 0) {
            bindArticle((ArticleDbContent) results.get(0));
        }
        startAutoSave();
    }

    private void bindListeners() {
        changeRelativeLayout.setOnClickListener(this);
        musicRelativeLayout.setOnClickListener(this);
        titleEditText.addTextChangedListener(this);
    }

    /**
     * Drag is limited to up and down moves, with items dragged by their content_tv view. Because
     * the adapter shares the contents list, drag reorders show up in saveDraft and in uploads.
     */
    private void setupContentList() {
        setTitleWithSave(getResources().getText(R.string.edit).toString(), getResources().getText(R.string.article_preview).toString());

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecyclerView.setLayoutManager(layoutManager);
        contentRecyclerView.addItemDecoration(new EditArticleItemDecoration(this));

        contentAdapter = new ArticleContentAdapter(R.layout.layout_article_content_item, contents);

        final ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(contentAdapter);
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(contentRecyclerView);
        contentAdapter.enableDragItem(itemTouchHelper, R.id.content_tv, true);

        contentAdapter.setOnItemDragListener(this);
        contentAdapter.setOnItemChildClickListener(this);
        contentRecyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        contentRecyclerView.getItemAnimator().setRemoveDuration(500);
        contentRecyclerView.setAdapter(contentAdapter);
    }

    /**
     * Any earlier exit dialog is dismissed first so dialogs don't stack. The dialog only offers to
     * leave or to keep editing; the draft itself comes from auto-save.
     */
    private void showExitDraftDialog() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        exitDialog = new BaseAlertDialog(this);
        exitDialog.show();
        exitDialog.setMessage("已将未发布数据帮您保存为草稿，您可放心退出")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setPositiveButton("退出", new EditArticleSaveClickListener(this))
                .setNegativeButton("继续编辑", null);
    }

    /**
     * Any running schedule is stopped first, so repeated calls never leave two executors saving at
     * once. The first save comes 10 seconds after the call, and each later one comes 10 seconds
     * after the previous save ends.
     */
    final void startAutoSave() {
        stopAutoSave();
        autoSaveExecutor = new ScheduledThreadPoolExecutor(1);
        autoSaveExecutor.scheduleWithFixedDelay(autoSaveTask,10000,10000, TimeUnit.MILLISECONDS);
    }

    private void stopAutoSave() {
        if (autoSaveExecutor != null){
            // shutdownNow interrupts a save in progress and drops the pending one. Nulling the
            // field lets the next call, and onDestroy, see that no schedule exists.
            autoSaveExecutor.shutdownNow();
            autoSaveExecutor = null;
        }
    }

    /**
     * The top bar's close action shows the draft dialog instead of finishing at once.
     */
    @Override
    protected void finishActivity() {
        showExitDraftDialog();
    }

    /**
     * Finishes only while canFinishOnBack is still true, meaning no image has been picked yet.
     */
    @Override
    protected void onExtraResult() {
        if (canFinishOnBack){
            finish();
        }
    }

    /**
     * Starts publishing. A blank title stops it with a toast. Without a network the article is
     * saved as a draft, a draft broadcast is sent and a dialog is shown. Otherwise the loading
     * dialog opens, the expected uploads are counted, and the resolver is queued.
     */
    @Override
    @SuppressLint("LongLogTag")
    protected void closeScreen() {
        if (TextUtils.isEmpty(titleEditText.getText().toString().trim())) {
            com.prinotra.alphanote.util.ToastUtil.showLongToast(this,getString(R.string.article_comment_and_like_title));
            return;
        }

        if (!com.prinotra.alphanote.util.NetworkUtils.isNetworkAvailable(this)) {
            // 无网络的情况
            saveDraft();

            // Tells broadcast receivers listening for the draft action that a draft was saved.
            Intent intent = new Intent(Constants.actionDraft);
            intent.putExtra("msg", Constants.actionSetDraft+"");
            sendBroadcast(intent);

            if (networkDialog != null) {
                networkDialog.dismiss();
            }
            networkDialog = new BaseAlertDialog(this);
            networkDialog.show();
            networkDialog.setMessage("当前网络不佳，已将此篇美律为您保存到草稿，您可放心退出当前界面")
                    .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                    .setPositiveButton("退出", new ExitDraftListener(this))
                    .setNegativeButton("继续编辑", null);
            return;
        }

        // Makes sure a default image file exists on disk before any upload starts. saveBitmap also
        // records its path in savedImagePath.
        if (!fileExists(savedImagePath)){
            saveBitmap(this, "defalut.png",
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_note),
                    true);
        }

        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(coverLocalPath)){ // 如果封面图片不为空，上传封面图片
            pendingUploads++; //上传数量标志
        }

        FreshLoadingDialogUtil.getInstance().show(this,"保存中...");
        // Counts one upload for each non-text item with non-empty content, plus one for a video
        // whose thumbnail is a local path. For example, a cover plus two images plus one video
        // with a local thumbnail gives 1 + 2 + 2 = 5.
        for (int i = 0; i < contents.size(); i++){
            Content content = contents.get(i);

            if (content != null && (content.getType() != Content.CONTENT_TYPE_TEXT) && !com.prinotra.alphanote.util.StringUtil.isEmpty(content.getContent())) {
                // 当前项不为空，不为文本，并且内容不为空
                if (content.getType() == Content.CONTENT_TYPE_VIDEO){ //视频类型
                    String imgUrl = content.getImgUrl();
                    if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(imgUrl) && !imgUrl.startsWith("http")){
                        pendingUploads++;  // 上传数量标记
                    }
                }
                pendingUploads++;  // 上传数量标记
            }
        }
        // The resolver runs on the single upload thread. When the count is zero, no onSuccess will
        // ever arrive, so the article is published right away.
        uploadExecutor.execute(new ArticleImageResolver(this));
        if (pendingUploads == 0){
            saveArticleToServer();
        }
    }

    /**
     * userId must be set before any draft or upload, because both use it. The list and adapter are
     * built before loadArticle, because bindArticle notifies the adapter.
     */
    @Override
    protected void initViews() {
        userId = PreferenceHelper.getUserInfo(this).getUserId();

        setupContentList();
        bindListeners();
        loadArticle();
    }

    /**
     * Keeps the item count at no more than 100. Up to 80 items allows 20 per pick, 81 to 99 items
     * allows only the remainder, for example 95 items allows 5, and 100 or more shows a toast.
     */
    @Override
    public void openImagePicker() {
        // 支持最多单次选择20张图片
        if (contents.size() <= 80) {
            ImagePicker.openImageSelectorWithOptions(this, 0, false, 20);
        }else if (contents.size() > 80 && contents.size() < 100) {
            ImagePicker.openImageSelectorWithOptions(this,0, false , 100 - contents.size());
        } else if (contents.size() >= 100) {
            com.prinotra.alphanote.util.ToastUtil.showToastRes(this,R.string.item_num_limit, 1);
        }
    }

    /**
     * Uses the same 100-item cap as images before handing off to the base class selector.
     */
    @Override
    public void openVideoSelector() {
        if (contents.size() >= 100) {
            com.prinotra.alphanote.util.ToastUtil.showToastRes(this,R.string.item_num_limit, -1);
        } else {
            super.openVideoSelector();
        }
    }

    /**
     * The music list is fetched from the server only the first time. Later calls reuse musicList.
     */
    public void openMusicPicker(){
        if (musicList.size() > 0) {
            showMusicPicker();
        } else {
            RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).getMusicList().compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this))
                    .subscribe(new EditArticleMusicCallback(this, this));
        }
    }

    public void showMusicPicker(){
        cn.qqtheme.framework.picker.SinglePicker<Music> dialog = new cn.qqtheme.framework.picker.SinglePicker<>(this, musicList);
        dialog.setOnDismissListener(this);
        dialog.setCanceledOnTouchOutside(false);
        // musicIndex gives the first selection, but a music id on the article overrides it. Every
        // list entry with a matching id is selected in turn, so the last match wins.
        dialog.setSelectedIndex(musicIndex);
        dialog.setCycleDisable(true);
        dialog.setCancelTextColor(getResources().getColor(R.color.text_title));
        dialog.setSubmitTextColor(getResources().getColor(R.color.orange_normal));
        dialog.setTextColor(getResources().getColor(R.color.text_title));
        dialog.setDividerColor(getResources().getColor(R.color.orange_normal));
        dialog.setShadowVisible(false);
        dialog.setTextSize(21);
        dialog.setOffset(3);
        dialog.setLineSpaceMultiplier(2.0f);

        // 预先选中当前文章已设置的音乐
        if (articleContent.getMusicId() > 0){
            for (Music music: musicList) {
                if (music.getId() == articleContent.getMusicId()){
                    dialog.setSelectedItem(music);
                }
            }
        }

        // Wheel and pick listeners handle preview and selection. onDismiss releases any
        // mediaPlayer when the picker closes.
        dialog.setOnWheelListener(new EditArticleMusicPlayCallback(this));

        dialog.setOnItemPickListener(new MusicSelectListener(this));
        dialog.show();

        // The submit button is taken after show, and its click handler is replaced with this
        // activity's own listener.
        TextView sureTv = dialog.getSubmitButton();
        sureTv.setOnClickListener(new EditArticleMusicSubmitClickListener(this, dialog));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps initialTitle equal to the text box after every edit.
        initialTitle = s.toString();
    }

    /**
     * Handles results from the text editor and the cover or image picker. A result with no data
     * counts as a cancel and clears pickingCover, so a later pick won't be taken as a cover.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            pickingCover = false;
            return;
        }
        switch (requestCode){
            case REQUEST_EDIT_CONTENT:
                // 保存文本内容
                int contentPosition = data.getIntExtra(EXTRA_CURRENT_POSITION, -1);
                String contentText = data.getStringExtra(EXTRA_CURRENT_CONTENT);
                // A valid position edits that item's text in place. Any other position, such as -1
                // from a new-text request, inserts a new text item at insertIndex, unless the text
                // is empty.
                if (contentPosition >= 0 && contentPosition < contents.size()){
                    contents.get(contentPosition).setText(contentText);
                } else {
                    if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(contentText)){
                        Content content = new Content(contentText, Content.CONTENT_TYPE_TEXT);
                        insertContent(content);
                    }
                    insertIndex = -1;
                }
                contentAdapter.notifyDataSetChanged();
                break;
            case REQUEST_SELECT_IMAGE:
                if (resultCode == Activity.RESULT_OK){
                    // 从选择器返回的图片列表参数
                    if (data == null) {
                        return;
                    }
                    // Picker results arrive as a list of paths. A camera capture arrives as a
                    // single path and is wrapped in a one-item list so both go through
                    // onImagesSelected.
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    onImagesSelected(images);
                } else if (resultCode == 153) {
                    if (data == null) {
                        return;
                    }
                    // 拍摄的返回
                    String image = data.getStringExtra("capture_result");
                    ArrayList<String> images = new ArrayList<>();
                    images.add(image);
                    onImagesSelected(images);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_article_cover_change_rl:
                com.prinotra.alphanote.util.TrackEvents.trackEvent(this, TrackEvents.SOCIAL_EDIT_CHANGE_COVER);
                // pickingCover is set before the picker opens, so the returned image replaces the
                // cover instead of being added to the content.
                if (PermissionDialogFragment.hasStoragePermission(this)){
                    // 具有权限，执行相关操作
                    pickingCover = true;
                    ImagePicker.openImageSelectorWithOptions(this, REQUEST_SELECT_IMAGE, true, 1);
                } else {
                    PermissionDialogFragment.requestStoragePerm(this);
                }

                break;
            case R.id.edit_article_cover_music_rl:
                com.prinotra.alphanote.util.TrackEvents.trackEvent(this, TrackEvents.SOCIAL_EDIT_OPEN_BGM_LIST);
                openMusicPicker();
                break;
        }
    }

    /**
     * The layout and the Realm instance are ready before super.onCreate, so any setup the base
     * class runs from onCreate can use both.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_article);
        realm = Realm.getDefaultInstance();
        super.onCreate(savedInstanceState);

    }

    /**
     * Auto-save and uploads are stopped before Realm is closed. The Realm instance must not be
     * used after close.
     */
    @Override
    protected void onDestroy() {
        FreshLoadingDialogUtil.dismiss();
        stopAutoSave();
        super.onDestroy();
        if (uploadExecutor != null){
            uploadExecutor.shutdownNow();
            uploadExecutor = null;
        }
        realm.close();
    }

    /**
     * Frees the preview player whenever the music picker closes, and nulls the field so a new
     * player can be created next time.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Handles taps on the controls inside a content row. The insert buttons set insertIndex to the
     * row after the tapped one, so tapping image on row 2 inserts new items starting at index 3.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.content_delete_iv:
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                deleteDialog = new BaseAlertDialog(this);
                deleteDialog.show();
                deleteDialog.setMessageRes(R.string.dialog_confirm_article_edit_delete)
                        .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                        .setPositiveButtonRes(R.string.dialog_delete, new EditArticleDeleteClickListener(this, position))
                        .setNegativeButtonRes(R.string.dialog_cancel, null);
                break;
            case R.id.content_up_iv:
                moveItemUp(position);
                break;
            case R.id.content_down_iv:
                moveItemDown(position);
                break;
            case R.id.content_type_iv:
                // 判断点击的这一项是否为文本
                if (contents.get(position).getType() != Content.CONTENT_TYPE_TEXT){
                    // 不是文本，打开图片预览页面
                    List<Content> content = new ArrayList<>();
                    // The preview gets only the image and video items, opened at the tapped one.
                    for (Content item : contents) {
                        if (item.getType() == Content.CONTENT_TYPE_IMAGE || item.getType() == Content.CONTENT_TYPE_VIDEO)
                        content.add(item);
                    }

                    // The preview index is found with indexOf in the filtered list, which holds
                    // the same Content objects taken from contents.
                    EditArticlePhotoPreviewActivity.start2(this, content, content.indexOf(contents.get(position)));
                    break;
                }
                // 如果是文本，则不break，直接打开文本编辑页面
            case R.id.content_tv:
                openContentEditor(position);
                break;
            case R.id.toolbar_image_iv:
                if (PermissionDialogFragment.hasStoragePermission(this)){
                    insertIndex = position + 1;
                    openImagePicker();
                } else {
                    PermissionDialogFragment.requestStoragePerm(this);
                }
                break;
            case R.id.toolbar_video_iv:
                if (PermissionDialogFragment.hasStoragePermission(this)){
                    insertIndex = position + 1;
                    openVideoSelector();
                } else {
                    PermissionDialogFragment.requestStoragePerm(this);
                }
                break;
            case R.id.toolbar_text_iv:
                // Uses the same 100-item cap as the pickers. insertIndex is set only when the
                // editor actually opens.
                if (contents.size() >= 100) {
                    com.prinotra.alphanote.util.ToastUtil.showToastRes(this,R.string.item_num_limit, 1);
                } else {
                    insertIndex = position + 1;
                    openTextEditor(-1);
                }
                break;
        }
    }

    /**
     * Position -1 tells the editor, and later onActivityResult, to create a new item instead of
     * editing one.
     */
    private void openTextEditor(int position) {
        openContentEditor(position);
    }

    private void moveItemDown(int position) {
        // The last row has nothing below it, so nothing happens.
        if (position >= contents.size() - 1){
            return;
        }
        Collections.swap(contents, position, position+1);
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * The position goes out with the intent and comes back in the result. Existing text is
     * attached only for a valid position with non-empty text.
     */
    private void openContentEditor(int position) {
        Intent intent = new Intent(this, EditContentActivity.class);
        intent.putExtra(EXTRA_CURRENT_POSITION, position);
        if ((position >= 0) && (position < contents.size())){
            String currentContent = contents.get(position).getText();
            if (currentContent != null && currentContent.length() > 0){
                intent.putExtra(EXTRA_CURRENT_CONTENT, currentContent);
            }
        }
        startActivityForResult(intent, REQUEST_EDIT_CONTENT);
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    /**
     * The full list is refreshed after a drag so every row shows its new position.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key the draft dialog is shown, and the event is consumed so the
        // activity stays open behind it.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            showExitDraftDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts playback once the player has finished preparing.
        mp.start();
    }

    private void moveItemUp(int position) {
        // The first row has nothing above it, so nothing happens.
        if (position <= 0){
            return;
        }
        Collections.swap(contents, position, position - 1);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onVideoSelected(String videoPath) {
        if (videoPath == null) {
            return;
        }
        Content content = new Content(videoPath, Content.CONTENT_TYPE_VIDEO);
        insertContent(content);
        insertIndex = -1;
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Each requested storage or camera permission gets its own settings dialog call with the
        // matching explanation text.
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_photo_perm);
            } else if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)){
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_camera_perm);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The first change only sets the flag, so no toast appears for it. After that, the limit toast
     * shows each time the title length becomes exactly 30.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!titleTextChanged) {
            titleTextChanged = true;
        } else {
            if (s.length() == 30) {
                com.prinotra.alphanote.util.ToastUtil.showToastRes(this, R.string.title_num_limit, 1);
            }
        }
    }

    /**
     * The top toolbar's insert buttons leave insertIndex unchanged, normally -1, so new items go
     * to the top of the list.
     */
    @OnClick({R.id.toolbar_add_iv, R.id.toolbar_close_iv, R.id.toolbar_image_iv, R.id.toolbar_video_iv, R.id.toolbar_text_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_add_iv:
                toggleToolbar();
                break;
            case R.id.toolbar_close_iv:
                toggleToolbar();
                break;
            case R.id.toolbar_image_iv:
                if (PermissionDialogFragment.hasStoragePermission(this)){
                    toggleToolbar();
                    openImagePicker();
                } else {
                    PermissionDialogFragment.requestStoragePerm(this);
                }
                break;
            case R.id.toolbar_video_iv:
                if (PermissionDialogFragment.hasStoragePermission(this)){
                    toggleToolbar();
                    openVideoSelector();
                } else {
                    PermissionDialogFragment.requestStoragePerm(this);
                }
                break;
            case R.id.toolbar_text_iv:
                if (contents.size() >= 100) {
                    com.prinotra.alphanote.util.ToastUtil.showToastRes(this,R.string.item_num_limit, 1);
                } else {
                    toggleToolbar();
                    openTextEditor(-1);
                }
                break;
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    protected void onImagesSelected(ArrayList<String> images) {
        // An empty result while nothing has been picked yet finishes the activity, as when a new
        // article's first picker is cancelled. Once any image has been picked, an empty result
        // just returns.
        if (images == null || images.size() <= 0) {
            if (canFinishOnBack) {
                finish();
            }
            return;
        }
        canFinishOnBack = false;

        String coverImage = images.get(0);
        // 根据pickingCover标志，判断是否为封面图片
        if (pickingCover){ // 添加封面图片，打开图库选择单张图片，设置为封面图片
            com.bumptech.glide.Glide.with(this).load(coverImage).into(coverImageView);
            articleContent.setLocalCoverImgUrl(coverImage);
            coverLocalPath = coverImage;
            if (contents.size() == 0) {
                // 内容为空，则将选择的图片添加到内容中
                for (String imagePath : images) {
                    contents.add(new Content(imagePath, Content.CONTENT_TYPE_IMAGE));
                }
                contentAdapter.notifyDataSetChanged();
            }
        } else { // 添加内容图片，打开图库选择多张图片，添加图片内容
            // insertIndex goes up after each image so picked images keep their order. From -1,
            // paths a and b land at index 0 and 1.
            if (insertIndex == -1) {
                insertIndex = 0;
            }
            for (String imagePath : images) {
                insertContent(new Content(imagePath, Content.CONTENT_TYPE_IMAGE));
                insertIndex++;
            }
            insertIndex = -1;
            contentAdapter.notifyDataSetChanged();
        }
        pickingCover = false;

    }

    /**
     * Any exception while building or checking the File, such as the NullPointerException from a
     * null path, is reported as missing.
     */
    public boolean fileExists(String path){
        try{
            File f =new File(path);
            if(!f.exists()){
                return false;
            }
        }catch(Exception e){
            return false;
        }
        return true;
    }

    /**
     * Uploads one local file and blocks the calling thread until it finishes, so the single upload
     * thread handles files one by one. Empty paths and paths that are already http URLs are
     * skipped. The object key is the user id plus a random UUID plus the file's extension, so
     * /sd/a.jpg gets a key ending in .jpg.
     */
    @SuppressLint("LongLogTag")
    void uploadImage(String filePath, int extra, int oldimgCount){
        if (!com.prinotra.alphanote.util.StringUtil.isNotEmpty(filePath) || filePath.startsWith("http"))
            return;

        String processingHint = "保存中...%s";
        if (!TextUtils.isEmpty(filePath)){
            String suffix = filePath.substring(filePath.lastIndexOf("."), filePath.length());

            PutObjectRequest put = new PutObjectRequest(Constants.bucketName, "android/article/"+userId+"/" + UUID.randomUUID() + suffix, filePath);

            // extra is the item's index in contents, or -1 for the cover. onSuccess reads it back
            // from the callback vars under EXTRA_CURRENT_POSITION.
            put.setCallbackVars(new ArticleIdParams(this, extra));
            put.setProgressCallback(new UploadProgressCallback(this, processingHint));

            OSSAsyncTask<PutObjectResult> task = OssManager.getInstance().getOssClient().asyncPutObject(put, this);
            task.waitUntilFinished();
            uploadTasks.add(task);
        }
    }

    /**
     * Writes the uploaded URL back into the item it belongs to and publishes the article once
     * every expected upload has succeeded. With five expected uploads, the fifth success calls
     * saveArticleToServer.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String position = request.getCallbackVars().get(EXTRA_CURRENT_POSITION);
        int index = Integer.parseInt(position);
        String imageUrl = Constants.alphanoteOssBaseUrl + request.getObjectKey();
        // Animated or WebP formats get an image-processing parameter that asks the server for a
        // jpg. So a key ending in .gif becomes that URL followed by
        // ?x-oss-process=image/format,jpg.
        if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".webp") || imageUrl.endsWith(".apng")){
            imageUrl += "?x-oss-process=image/format,jpg";
        }

        if (index == -1) { // 是文章中封面图片的上传结果
            articleContent.setCoverImgUrl(imageUrl);
            articleContent.setLocalCoverImgUrl(imageUrl);
        } else {
            Content content = contents.get(index);
            // For images the URL replaces the local path, and the content field is cleared. For
            // videos a .jpg URL is taken as the thumbnail and any other URL as the video itself.
            if (content.getType() == Content.CONTENT_TYPE_IMAGE){
                content.setImgUrl(imageUrl);
                content.setContent("");
            } else if (content.getType() == Content.CONTENT_TYPE_VIDEO) {
                if (imageUrl.endsWith(".jpg")){
                    content.setImgUrl(imageUrl);
                } else {
                    content.setVideoUrl(imageUrl);
                    content.setContent("");
                }
            }
        }

        uploadedCount++;
        progress += 100;
        if (uploadedCount == pendingUploads){  //上传完所有图片
            saveArticleToServer();
        }
    }

    /**
     * On any upload failure the current state is saved as a draft, the draft broadcast is sent,
     * all counters are reset, and every tracked upload is cancelled so no later success can
     * complete the publish.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        saveDraft();
        Intent intent = new Intent(Constants.actionDraft);
        intent.putExtra("msg", Constants.actionSetDraft+"");
        sendBroadcast(intent);
        uploadedCount = 0;
        pendingUploads = 0;
        progress = 0;
        for (final OSSAsyncTask task: uploadTasks) {
            if (task != null) {
                task.cancel();
            }
        }
        uploadTasks.clear();
        if (clientException != null) {
            // 本地异常如网络异常等
            com.prinotra.alphanote.util.AppLogUtil.e("oss file upload client failure!", clientException.getMessage());
        }
        if (serviceException != null) {
            // 服务异常
            com.prinotra.alphanote.util.AppLogUtil.e("oss file upload service failure!", serviceException.getMessage());
        }
        if (titleEditText != null) {
            Snackbar.make(titleEditText, R.string.errmsg_oss_upload_failure, Snackbar.LENGTH_SHORT).show();
        }

        FreshLoadingDialogUtil.dismiss();
    }
    /**
     * -1 puts the item at the top, an index within the list inserts there, and anything past the
     * end appends. With 3 items, an insertIndex of 3 or 5 appends.
     */
    @SuppressLint("LongLogTag")
    private void insertContent(Content content){
        if (insertIndex == -1) {
            contents.add(0, content);
        } else if (insertIndex < contents.size()){
            contents.add(insertIndex, content);
        } else {
            contents.add(content);
        }
    }

    /**
     * 将bitmap存储成图片
     * @param fileName 文件名
     * @param cover
     *            如果已存在该文件，是否覆盖
     * @return 文件的绝对路径，出错时为null
     */
    public String saveBitmap(Context context, String fileName, Bitmap bitmap,
                             boolean cover) {
        if (context == null || bitmap == null)
            return null;
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        FileOutputStream fos = null;
        try {
            File tmpFile = null;
            // The file goes under a folder named after the bucket, on external storage when it is
            // mounted and in the app's files directory otherwise.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                savedImagePath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + Constants.bucketName
                        + File.separator + fileName;
                tmpFile = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + Constants.bucketName
                        + File.separator);
                if (!tmpFile.exists()) {
                    tmpFile.mkdirs();
                }
            } else {
                savedImagePath = context.getFilesDir().getAbsolutePath()
                        + File.separator
                        + Constants.bucketName
                        + File.separator + fileName;
                tmpFile = new File(context.getFilesDir().getAbsolutePath()
                        + File.separator
                        + Constants.bucketName
                        + File.separator);
                if (!tmpFile.exists()) {
                    tmpFile.mkdir();
                }
            }
            // savedImagePath is set before anything is written, so it holds the target path even
            // if the write fails.
            File file = new File(savedImagePath);
            if (file != null && file.exists()) {// 文件已存在
                // If cover is false and the file already exists, the existing file is kept and its
                // path returned.
                if (!cover) { // 不覆盖存储
                    com.prinotra.alphanote.util.AppLogUtil.i("FileSave", "saveDrawableToFile " + fileName
                            + " success, save path is " + savedImagePath);
                    return savedImagePath;
                }
                file.delete();
            }
            fos = new FileOutputStream(file);
            // JPEG is saved at quality 75. PNG is lossless, so its quality argument has no effect.
            if (fileName.endsWith(".jpg")) { // 保存的是jpg图片
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            } else { // 保存的是PNG图片
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            // The bitmap is recycled after it is written, so the caller must not use it again.
            bitmap.recycle();
            com.prinotra.alphanote.util.AppLogUtil.i("FileSave", "saveDrawableToFile " + fileName
                    + " success, save path is " + savedImagePath);
            return savedImagePath;
        } catch (Exception e) {
            com.prinotra.alphanote.util.AppLogUtil.e("FileSave", "saveDrawableToFile: " + fileName + " , error", e);
            return null;
        } finally {
            // The stream is closed in every case, including after a failed write. A close error is
            // only logged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    com.prinotra.alphanote.util.AppLogUtil.e("FileSave", "saveDrawableToFile, close error", e);
                }
            }
        }
    }

    /**
     * Opens a blank new article. FLAG_ACTIVITY_NEW_TASK lets callers start it from a context that
     * is not an activity.
     */
    public static void start(Context context) {
        com.prinotra.alphanote.util.TrackEvents.trackEvent(context, TrackEvents.SOCIAL_NEW);
        Intent intent = new Intent(context, EditArticleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the draft stored under id. With isDraft true, loadArticle reads the temp id from the
     * intent.
     */
    public static void startDraft(Context context, boolean isDraft, String id) {
        com.prinotra.alphanote.util.TrackEvents.trackEvent(context, TrackEvents.SOCIAL_NEW);
        Intent intent = new Intent(context, EditArticleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_DRAFT, isDraft);
        intent.putExtra(EXTRA_ARTICLE_TEMP_ID, id);
        context.startActivity(intent);
    }

    /**
     * Opens an existing server article, which loadArticle looks up first in Realm and then on the
     * server.
     */
    public static void startEdit(Context context, @NonNull String id, @NonNull String title) {
        Intent intent = new Intent(context, EditArticleActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, id);
        intent.putExtra(EXTRA_ARTICLE_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Copies a stored record into articleContent, the title box, visitType and contents. A remote
     * cover is shown at 400 pixels high. A URL that already converts to jpg has that step replaced
     * with resize plus format, for example ...a.gif?x-oss-process=image/format,jpg becomes
     * ...a.gif?x-oss-process=image/resize,h_400/format,jpg.
     */
    private void bindArticle(ArticleDbContent content) {
        String coverUrl = content.getCoverImgUrl();
        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(coverUrl)){
            articleContent.setCoverImgUrl(coverUrl);
            if (coverUrl.contains("?x-oss-process=image/format,jpg")) {
                coverUrl = coverUrl.substring(0, coverUrl.lastIndexOf("?x-oss-process=image/format,jpg")) + "?x-oss-process=image/resize,h_400/format,jpg";
                com.bumptech.glide.Glide.with(this).load(coverUrl).into(coverImageView);
            } else {
                com.bumptech.glide.Glide.with(this).load(coverUrl + "?x-oss-process=image/resize,h_400").into(coverImageView);
            }
        }
        String localCover = content.getLocalCoverImgUrl();
        // A local cover path takes over the displayed image and sets coverLocalPath, so the next
        // publish uploads it again.
        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(localCover)){
            articleContent.setLocalCoverImgUrl(localCover);
            com.bumptech.glide.Glide.with(this).load(localCover).into(coverImageView);
            coverLocalPath = localCover;
        }
        int musicId = content.getMusicId();
        // The music name is looked up by fetching the music list again with the stored id. Without
        // music the default label is shown.
        if (musicId > 0) {
            articleContent.setMusicId(musicId);
            RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).getMusicList()
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false))
                    .subscribe(new CoverMusicCallback(this, this
                            , musicId));

        } else {
            coverMusicName.setText(getString(R.string.article_preview_music));
        }
        String musicName = content.getMusicName();
        String title = content.getTitle();
        articleContent.setTitle(title);
        titleEditText.setText(title);

        int visitType = content.getVisitType();
        articleContent.setVisitType(visitType);
        this.visitType = visitType;

        String password = content.getPassword();
        if (com.prinotra.alphanote.util.StringUtil.isNotEmpty(password)){
            articleContent.setPassword(password);
        }

        RealmList<ArticleDbPartContent> partContentList = content.getContent();
        // contents is rebuilt in place rather than replaced, because the adapter holds this same
        // list instance.
        contents.clear();
        for (ArticleDbPartContent partContent : partContentList) {
            Content content1 = new Content(partContent.getContent(), partContent.getType(), partContent.getImgUrl(), partContent.getText(), partContent.getVideoUrl());
            contents.add(content1);
        }
        contentAdapter.notifyDataSetChanged();
    }
}
