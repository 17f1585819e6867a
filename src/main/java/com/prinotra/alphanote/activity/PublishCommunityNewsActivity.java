/*
 * Lets the user write a community post and attach up to nine images, one document, or one web link
 * taken from the clipboard, then publishes it to the community id from the launch intent. Local
 * files are first uploaded to OSS through uploadImage. onSuccess swaps each local path for its
 * remote URL and, when the last pending upload finishes, postNews sends publishContent through the
 * community API. The position sent with each upload says what it belongs to: -1 the document, -2
 * the link's preview image, and 0 or more an index into selectedImagePaths. selectedImagePaths
 * holds the real attachments in display order, and imageList mirrors it for the grid adapter, plus
 * one trailing "select more" placeholder whenever fewer than nine images are chosen.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.PublishNewsImageListAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.Image;
import com.prinotra.alphanote.entity.PublishNewsContent;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.OssManager;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.jsoup.nodes.Document;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description  发布社区动态
 */
public class PublishCommunityNewsActivity extends LifecycleActivity implements TextWatcher, BaseQuickAdapter.OnItemChildClickListener, OSSCompletedCallback<PutObjectRequest, PutObjectResult>, OnItemDragListener {

    //发布动态来自 from
    public static final int FROM_WHERE_MAIN = 0;
    public static final int FROM_WHERE_NOTE = 1;
    public static final int FROM_WHERE_FRAGMENT = 2;

    //选取图片的最大数量
    private static final int MAX_IMAGE_COUNT = 9;
    /**
     * Intent extra for the caller's fragment position. launchFromFragment writes it and initData
     * reads it into communityFragmentPosition, with 0 when it is absent.
     */
    private static final String KEY_IN_COMMUNITY_FRAGMENT_POSITION = "in_community_fragment_position";

    @BindView(R.id.publish_news_back_btn_iv)
    ImageView backBtnIv;
    @BindView(R.id.publish_btn_tv)
    TextView publishBtnTv;
    @BindView(R.id.add_link_tv)
    TextView addLinkTv;
    @BindView(R.id.not_add_link_tv)
    TextView notAddLinkTv;
    @BindView(R.id.des_publish_news_et)
    EditText desPublishNewsEt;
    @BindView(R.id.des_publish_news_num_tv)
    TextView desPublishNewsNumTv;
    @BindView(R.id.publish_news_choose_type_rl)
    RelativeLayout publishNewsChooseTypeRl;
    @BindView(R.id.publish_news_image_rl)
    RelativeLayout publishNewsImageRl;
    @BindView(R.id.publish_news_doc_rl)
    RelativeLayout publishNewsDocRl;
    @BindView(R.id.publish_news_note_rl)
    RelativeLayout publishNewsNoteRl;
    @BindView(R.id.publish_news_all_type_ll)
    LinearLayout publishNewsAllTypeLl;
    @BindView(R.id.publish_news_image_recycleview)
    RecyclerView publishNewsImageRv;
    @BindView(R.id.delete_btn_iv)
    ImageView deleteBtnIv;
    @BindView(R.id.link_remind_rl)
    RelativeLayout linkRemindRl;
    @BindView(R.id.copy_link_des_tv)
    TextView copyLinkDesTv;
    @BindView(R.id.publish_type_doc_iv)
    ImageView publishTypeDocIv;
    @BindView(R.id.publish_news_doc_des_tv)
    TextView publishNewsDocDesTv;

    private Unbinder unbinder;
    private PublishNewsImageListAdapter imageAdapter;
    /**
     * Backing list of the image grid. It holds one selected Image per entry of selectedImagePaths,
     * in the same order, followed by an unselected placeholder while fewer than MAX_IMAGE_COUNT
     * images are chosen.
     */
    private ArrayList<Image> imageList = new ArrayList<>();
    /**
     * Attachments in display order. Entries start as local paths and onSuccess overwrites them
     * with remote URLs, so a later publish only uploads entries that do not yet start with
     * Constants.alphanoteOssBaseUrl.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * uploadTotal counts the uploads started by the current publish, and uploadedCount counts
     * those that succeeded. Both are read and written only inside synchronized (this), because the
     * upload callbacks can arrive on another thread.
     */
    private int uploadTotal = 0;
    private int uploadedCount = 0;

    /**
     * File path of the placeholder image that initData writes.
     */
    private String selectMoreImagePath;
    /**
     * Document attachment. It is set by the note launch or by the document picker result, and
     * cleared by the delete button or by adding a link.
     */
    private PublishNewsContent.PublishDocument publishDocument;
    /**
     * Link attachment, cleared by the delete button. publish uploads its picture first when picUrl
     * still equals defaultLinkImagePath.
     */
    PublishNewsContent.PublishLink publishLink;
    /**
     * Local JPEG that initData writes from the default link drawable.
     */
    String defaultLinkImagePath;

    //标识添加链接时事件
    private boolean isAddingLink = false;
    /**
     * isWatchingClipboard lets checkClipboardLink offer a copied URL; adding a link turns it off
     * and the delete button turns it back on. isLinkReplaced records that a URL other than the
     * parsed one was seen, so the replace prompt comes back on later resumes.
     */
    private boolean isWatchingClipboard = true;
    private boolean isLinkReplaced = false;
    //标识链接
    String linkUrl;
    //标识论坛id
    private String communityId;

    //点击添加链接时,在onResume获取clipBoard
    private void checkClipboardLinkReplace() {
        // Acts only after add_link_tv has started parsing, and only when linkUrl is already set.
        // Example: the user copies a different URL and returns, so linkUrl switches to it and the
        // replace prompt appears. If the clipboard still matches, the prompt is shown again only
        // when a replacement was seen before.
        if (isAddingLink) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence clipboardText = clipboard.getText();
            if (clipboardText != null && clipboardText.length() > 0) {
                String clipStr = clipboardText.toString();
                // Only a prefix test is made, so any text that begins with "http" counts as a
                // link.
                if (clipStr.startsWith("http") || clipStr.startsWith("https")) {
                    if (StringUtil.isNotEmpty(linkUrl)) {
                        if (!clipStr.equals(linkUrl)) {
                            linkUrl = clipStr;
                            linkRemindRl.setVisibility(View.VISIBLE);
                            copyLinkDesTv.setText(R.string.new_copy_web_link_is_replace);
                            isLinkReplaced = true;
                        } else {
                            if (isLinkReplaced) {
                                linkRemindRl.setVisibility(View.VISIBLE);
                                copyLinkDesTv.setText(R.string.new_copy_web_link_is_replace);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When clipboard watching is on, clipboard text that starts with "http" becomes linkUrl and
     * the reminder bar shows the add prompt. add_link_tv later compares its text against that
     * prompt. This is called from onResume, from the delete button, and after the last image is
     * removed.
     */
    private void checkClipboardLink() {
        if (isWatchingClipboard) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence clipboardText = clipboard.getText();
            if (clipboardText != null && clipboardText.length() > 0) {
                String clipStr = clipboardText.toString();
                if (clipStr.startsWith("http") || clipStr.startsWith("https")) {
                    linkUrl = clipStr;
                    linkRemindRl.setVisibility(View.VISIBLE);
                    copyLinkDesTv.setText(R.string.copy_web_link_is_add);
                }
            }
        }
    }

    //退出弹窗提示
    private void confirmExit() {
        // Asks for confirmation when the type chooser has been replaced by an attachment panel or
        // when any text was typed; otherwise the page closes at once. PublishNewsExitListener
        // handles the "give up" button.
        if (publishNewsChooseTypeRl.getVisibility() == View.GONE || desPublishNewsEt.getText().length() > 0) {
            BaseAlertDialog exitDialog = new BaseAlertDialog(this);
            exitDialog.show();
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setMessageRes(R.string.dialog_confirm_article_edit_close).setPositiveButtonRes(R.string.give_up, new PublishNewsExitListener(this, exitDialog)).setNegativeButtonRes(R.string.cancel, null).setPositiveButtonColor(Color.RED);
        } else {
            finish();
        }
    }

    /**
     * Request body. Each publish builds it anew, and publish and onSuccess fill it in before
     * postNews sends it.
     */
    private PublishNewsContent publishContent;

    /**
     * One worker thread for link parsing. onDestroy shuts it down and sets it to null.
     */
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    /**
     * Returns silently without a community id and shows a toast when the text is empty. Otherwise
     * it handles one attachment kind, checked in this order: images, a document with both name and
     * link, a link, text only. Images not yet uploaded are sent in parallel, and onSuccess posts
     * after the last one. The document, and a link still using the default picture, are uploaded
     * first with positions -1 and -2.
     */
    private void publish() {
        if (StringUtil.isEmpty(communityId)) return;
        publishContent = new PublishNewsContent();
        //用户必须输入话题,否则无法发送
        if (desPublishNewsEt.getText().length() > 0) {
            //最后传递的参数
            publishContent.setContent(desPublishNewsEt.getText().toString());
            FreshLoadingDialogUtil.getInstance().show(this, "发布中...");
            if (selectedImagePaths.size() > 0) {
                // Example: paths [url0, /a.jpg, /b.png], with url0 kept from an earlier attempt,
                // give pendingPositions [1, 2] and uploadTotal 2. onSuccess posts after the second
                // success.
                List<Integer> pendingPositions = new ArrayList<>();
                List<String> pendingPaths = new ArrayList<>();
                // The counters are reset under the same lock that onSuccess uses, before any
                // upload starts, so a callback of this attempt counts against this attempt's
                // total.
                synchronized (this) {
                    for (int i = 0; i < selectedImagePaths.size(); i++) {
                        // Entries already holding their uploaded URL from an earlier attempt are
                        // kept as they are.
                        if (!selectedImagePaths.get(i).startsWith(Constants.alphanoteOssBaseUrl)) {
                            pendingPositions.add(i);
                            pendingPaths.add(selectedImagePaths.get(i));
                        }
                    }
                    uploadedCount = 0;
                    uploadTotal = pendingPositions.size();
                }
                // When every image already holds a URL the post goes out directly, and the upload
                // loop below runs zero times.
                if (pendingPositions.isEmpty()) {
                    publishContent.setPicUrls(selectedImagePaths);
                    postNews();
                }
                for (int i = 0; i < pendingPositions.size(); i++) {
                    uploadImage(pendingPaths.get(i), pendingPositions.get(i));
                }
            } else if (publishDocument != null && StringUtil.isNotEmpty(publishDocument.getText()) && StringUtil.isNotEmpty(publishDocument.getLink())) {
                // The document link is passed as the upload path, so uploadImage needs it to
                // contain a '.' to take a suffix.
                uploadImage(publishDocument.getLink(), -1);
            } else if (publishLink != null) {
                String linkImagePath = publishLink.getPicUrl();
                // Only a link that still shows the local default picture needs an upload; any
                // other picUrl is posted as it is.
                if (linkImagePath.equals(defaultLinkImagePath)) {
                    uploadImage(linkImagePath, -2);
                } else {
                    List<PublishNewsContent.PublishLink> newsContentLinkList = new ArrayList<>();
                    newsContentLinkList.add(publishLink);
                    publishContent.setLinkList(newsContentLinkList);
                    postNews();
                }
            } else {
                postNews();
            }
        } else {
            ToastUtil.showLongToastRes(this, R.string.publish_news_des_no_content);
        }
    }

    /**
     * Sends publishContent for communityId. bindToLifecycle ties the request to this activity's
     * lifecycle, and PublishNewsResultCallback receives the outcome.
     */
    private void postNews() {
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class)
                .publishMoment(communityId, publishContent)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new PublishNewsResultCallback(this, this));
    }


    /**
     * Intent extra keys that the launch methods write and initData reads.
     */
    private static final String KEY_PUBLISH_NEWS_COMMUNITY_ID = "publish_news_community_id";
    private static final String KEY_FROM_NOTE_COMMUNITY_POSITION = "from_note_community_position";
    private static final String KEY_FROM_NOTE_PUBLISH_NEWS_PDF_LINK = "from_note_publish_news_pdf_link";
    private static final String KEY_FROM_NOTE_PUBLISH_NEWS_PDF_NAME = "from_note_publish_news_pdf_name";
    private static final String KEY_FROM_WHERE = "from_where";
    /**
     * Read from the launch intent in initData; each is 0 when the extra is absent.
     */
    int fromNoteCommunityPosition;
    int communityFragmentPosition;
    public static final String KEY_RETURN_IN_COMMUNITY_FRAGMENT_POSITION = "return_in_community_fragment_position";

    /**
     * Must run after ButterKnife.bind because it wires the bound text field and grid. It reads the
     * intent extras and sets up a three-column grid whose items can be dragged in all four
     * directions. It writes two drawables to JPEG files so they can serve as paths. When opened
     * from a note with both a file name and a PDF link, it shows that document as the attachment.
     */
    private void initData() {
        //获取intent传递的值
        communityId = getIntent().getStringExtra(KEY_PUBLISH_NEWS_COMMUNITY_ID);
        communityFragmentPosition = getIntent().getIntExtra(KEY_IN_COMMUNITY_FRAGMENT_POSITION,0);
        String noteCommunityPublishNewsFileName = getIntent().getStringExtra(KEY_FROM_NOTE_PUBLISH_NEWS_PDF_NAME);
        String noteCommunityPublishNewsPDFLink = getIntent().getStringExtra(KEY_FROM_NOTE_PUBLISH_NEWS_PDF_LINK);
        fromNoteCommunityPosition = getIntent().getIntExtra(KEY_FROM_NOTE_COMMUNITY_POSITION, 0);
        fromWhere = getIntent().getIntExtra(KEY_FROM_WHERE, 0);

        //监听输入事件
        desPublishNewsEt.addTextChangedListener(this);
        //图片列表
        imageAdapter = new PublishNewsImageListAdapter(R.layout.adapter_publish_news_image_list_item, imageList);
        imageAdapter.bindToRecyclerView(publishNewsImageRv);
        imageAdapter.setOnItemChildClickListener(this);
        // A drag starts from the item's image view. onItemDragStart and onItemDragEnd keep
        // selectedImagePaths in step with the new order.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(imageAdapter);
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(publishNewsImageRv);
        imageAdapter.enableDragItem(itemTouchHelper, R.id.publish_news_image_adapter_item_iv, true);
        imageAdapter.setOnItemDragListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        publishNewsImageRv.setLayoutManager(gridLayoutManager);
        publishNewsImageRv.setAdapter(imageAdapter);

        //图片列表中的选择更多图片未选择显示图片
        Bitmap selectMoreImageBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.select_more_image)).getBitmap();
        // The placeholder is stored as a JPEG file at quality 75 so it can be an Image path like
        // the real images. If the file cannot be opened, the stack trace is printed and the path
        // is still used.
        selectMoreImagePath = FileUtils.ensureUserPicturePath("publish_news_select_more_image") + File.separator + "select_more_image.jpg";
        FileOutputStream selectMoreImageFos = null;
        try {
            selectMoreImageFos = new FileOutputStream(selectMoreImagePath);
            selectMoreImageBitmap.compress(Bitmap.CompressFormat.JPEG, 75, selectMoreImageFos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (selectMoreImageFos != null) {
                try {
                    selectMoreImageFos.flush();
                    selectMoreImageFos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //链接转存默认显示图
        Bitmap defaultLinkImageBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.default_link_image)).getBitmap();
        // Same conversion for the link's default picture. publish uploads this file when a link
        // still uses it.
        defaultLinkImagePath = FileUtils.ensureUserPicturePath("publish_news_link_default_image") + File.separator + "link_default_image.jpg";
        FileOutputStream defaultLinkFos = null;
        try {
            defaultLinkFos = new FileOutputStream(defaultLinkImagePath);
            defaultLinkImageBitmap.compress(Bitmap.CompressFormat.JPEG, 75, defaultLinkFos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (defaultLinkFos != null) {
                try {
                    defaultLinkFos.flush();
                    defaultLinkFos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //如果是从笔记动态发布,默认显示doc
        if (StringUtil.isNotEmpty(noteCommunityPublishNewsFileName) && StringUtil.isNotEmpty(noteCommunityPublishNewsPDFLink)) {
            // Reached only when both extras are non-empty; this case always uses the PDF icon.
            publishNewsChooseTypeRl.setVisibility(View.GONE);
            publishNewsAllTypeLl.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.filetypepdf)).into(publishTypeDocIv);
            publishNewsDocDesTv.setText(noteCommunityPublishNewsFileName);
            publishDocument = new PublishNewsContent.PublishDocument();
            publishDocument.setLink(noteCommunityPublishNewsPDFLink);
            publishDocument.setText(noteCommunityPublishNewsFileName);
        }
    }

    Document parsedDocument;

    /**
     * Runs PublishNewsFetchRunnable on the single worker thread, not on the main thread.
     */
    private void parseLink() {
        executor.execute(new PublishNewsFetchRunnable(this));
    }


    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    public static final int REQUEST_SELECT_IMAGE = 0x23;
    public static final int REQUEST_FROM_FRAGMENT = 0x28;
    /**
     * Callback variable name under which onSuccess expects the position of an upload.
     */
    static String KEY_CURRENT_POSITION = "current_position";
    public static final int REQUEST_PREVIEW_IMAGE = 0x48;

    /**
     * The image picker returns a list under "select_result" with RESULT_OK, or one camera path
     * under "capture_result" with result code 153; both go through addSelectedImages. Request 81
     * with result 34 carries a document name and link, which become the document attachment. A
     * document with an image suffix goes to the image grid instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                addSelectedImages(data.getStringArrayListExtra("select_result"));
            } else if (resultCode == 153) {
                if (data == null) {
                    return;
                }
                String captureImagePath = data.getStringExtra("capture_result");
                ArrayList<String> resultImageList = new ArrayList<>();
                resultImageList.add(captureImagePath);
                addSelectedImages(resultImageList);
            }
        } else if (requestCode == 81) {
            if (resultCode == 34) {
                if (data == null) return;
                String docName = data.getStringExtra("publish_news_from_doc_name");
                String docLink = data.getStringExtra("publish_news_from_doc_link");
                //显示doc状态
                if (StringUtil.isNotEmpty(docName) && StringUtil.isNotEmpty(docLink)) {
                    publishNewsChooseTypeRl.setVisibility(View.GONE);
                    publishNewsAllTypeLl.setVisibility(View.VISIBLE);
                    // The suffix keeps its leading dot, for example "report.pdf" gives ".pdf". A
                    // name without a '.' gives an empty suffix.
                    String suffix = docName.lastIndexOf(".") >= 0 ? docName.substring(docName.lastIndexOf("."), docName.length()) : "";
                    // Suffix tests are case sensitive, so "A.PDF" falls to the default icon;
                    // ".txt" shows the PDF icon.
                    if (suffix.equals(".xls") || suffix.equals(".xlsx")) {
                        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.filetypeexcel)).into(publishTypeDocIv);
                    } else if (suffix.equals(".png") || suffix.equals(".jpg") || suffix.equals(".jpeg")) {
                        // An image file picked as a document joins selectedImagePaths and the
                        // grid. The method then returns before publishDocument is set, so no
                        // document attachment is made.
                        publishNewsAllTypeLl.setVisibility(View.GONE);
                        if (publishNewsImageRv.getVisibility() == View.GONE) {
                            publishNewsImageRv.setVisibility(View.VISIBLE);
                        }
                        selectedImagePaths.add(docLink);
                        // Below nine entries the placeholder is appended. At nine it is left out,
                        // so the grid offers no way to add more.
                        if (selectedImagePaths.size() < MAX_IMAGE_COUNT) {
                            imageList.clear();
                            for (String selectedPath : selectedImagePaths) {
                                Image selectedImage = new Image(selectedPath, true);
                                imageList.add(selectedImage);
                            }
                            Image image = new Image(selectMoreImagePath, false);
                            imageList.add(image);
                        } else {
                            imageList.clear();
                            for (String selectedPath : selectedImagePaths) {
                                Image selectedImage = new Image(selectedPath, true);
                                imageList.add(selectedImage);
                            }
                        }
                        imageAdapter.notifyDataSetChanged();
                        return;
                    } else if (suffix.equals(".ppt") || suffix.equals(".pptx") || suffix.equals(".key") || suffix.equals(".pages")) {
                        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.filetypeppt)).into(publishTypeDocIv);
                    } else if (suffix.equals(".doc") || suffix.equals(".docx")) {
                        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.filetypedoc)).into(publishTypeDocIv);
                    } else if (suffix.equals(".zip")) {
                        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.filetypezip)).into(publishTypeDocIv);
                    } else if (suffix.equals(".mp3")) {
                        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.filetypemusic)).into(publishTypeDocIv);
                    } else if (suffix.equals(".mp4") || suffix.equals(".av")) {
                        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.filetypevideo)).into(publishTypeDocIv);
                    } else if (suffix.equals(".pdf")) {
                        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.filetypepdf)).into(publishTypeDocIv);
                    } else if (suffix.equals(".txt")) {
                        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.filetypepdf)).into(publishTypeDocIv);
                    } else {
                        com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.mipmap.filetypedefault)).into(publishTypeDocIv);
                    }
                    publishNewsDocDesTv.setText(docName);
                    publishDocument = new PublishNewsContent.PublishDocument();
                    publishDocument.setLink(docLink);
                    publishDocument.setText(docName);
                }
            }
        }
    }

    /**
     * Launch source taken from the intent, 0 when absent.
     */
    int fromWhere;

    @OnClick({R.id.publish_news_back_btn_iv, R.id.add_link_tv, R.id.not_add_link_tv, R.id.publish_news_image_rl, R.id.publish_news_doc_rl, R.id.publish_news_note_rl, R.id.delete_btn_iv, R.id.publish_btn_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_news_back_btn_iv:
                confirmExit();
                break;
            case R.id.publish_btn_tv:
                publish();
                break;
            case R.id.add_link_tv:
                // Two-step confirmation. When the add prompt is showing and a document or images
                // are attached, the first tap only swaps in a warning that they will be
                // overwritten, then returns. The next tap no longer matches the add text and goes
                // on.
                if (copyLinkDesTv.getText().equals(getString(R.string.copy_web_link_is_add)) && (publishDocument != null || selectedImagePaths.size() > 0)) {
                    if (publishDocument != null) {
                        copyLinkDesTv.setText(R.string.copy_web_link_is_add_override_doc);
                    } else if (selectedImagePaths.size() > 0) {
                        copyLinkDesTv.setText(R.string.copy_web_link_is_add_override_img);
                    }
                    return;
                }
                // Adding a link drops the document and the chosen image paths, then shows the
                // parsing state. Turning clipboard watching off keeps checkClipboardLink from
                // prompting again while the link is parsed.
                if (publishDocument != null) {
                    publishDocument = null;
                }
                if (selectedImagePaths.size() > 0) {
                    selectedImagePaths.clear();
                    publishNewsImageRv.setVisibility(View.GONE);
                }
                linkRemindRl.setVisibility(View.GONE);
                publishNewsChooseTypeRl.setVisibility(View.GONE);
                publishNewsAllTypeLl.setVisibility(View.VISIBLE);
                publishNewsDocDesTv.setText("解析中...");
                isAddingLink = true;
                isWatchingClipboard = false;
                isLinkReplaced = false;
                parseLink();
                break;
            case R.id.not_add_link_tv:
                linkRemindRl.setVisibility(View.GONE);
                break;
            case R.id.publish_news_image_rl:
                // The picker opens here with the full MAX_IMAGE_COUNT, while the grid's
                // placeholder passes only the remaining count.
                if (PermissionDialogFragment.hasStoragePermission(PublishCommunityNewsActivity.this)) {
                    ImagePicker.openImageSelectorWithOptions(this, REQUEST_SELECT_IMAGE, false, MAX_IMAGE_COUNT);
                } else {
                    PermissionDialogFragment.requestStoragePerm(PublishCommunityNewsActivity.this);
                }
                break;
            case R.id.publish_news_doc_rl:
                PublishNewsFromDocActivity.launch(this);
                break;
            case R.id.publish_news_note_rl:
                BaseAlertDialog showInfoDialog = new BaseAlertDialog(this);
                showInfoDialog.show();
                showInfoDialog.setCanceledOnTouchOutside(false);
                showInfoDialog.setTitleRes(R.string.insert_note_to_community).setMessageRes(R.string.insert_note_to_community_des).setPositiveButtonRes(R.string.i_get_it, new DismissDialogClickListener(this, showInfoDialog));
                break;
            // Removes a document or link attachment, brings back the type chooser and clipboard
            // watching, and checks the clipboard again at once.
            case R.id.delete_btn_iv:
                publishDocument = null;
                publishLink = null;
                publishNewsChooseTypeRl.setVisibility(View.VISIBLE);
                publishNewsAllTypeLl.setVisibility(View.GONE);
                isAddingLink = false;
                isWatchingClipboard = true;
                checkClipboardLink();
                break;
            default:
                break;
        }
    }

    /**
     * Views are bound before initData uses them, and the screen is locked to portrait.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_community_news);
        unbinder = ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initData();
    }

    /**
     * shutdownNow interrupts a running link parse. The null check keeps a second call from
     * touching the executor again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Updates the counter as "(n/300)". The toast fires only when the length is exactly 300, for
     * example when the 300th character is typed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 300) {
            ToastUtil.showLongToastRes(this, R.string.publish_news_des_num_limt);
        }
        desPublishNewsNumTv.setText("(" + s.length() + "/300)");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.delete_selected_image_iv:
                // At nine images the grid has no placeholder, so after one is removed the
                // placeholder is appended again.
                if (selectedImagePaths.size() == MAX_IMAGE_COUNT) {
                    selectedImagePaths.remove(position);
                    imageList.remove(position);
                    Image image = new Image(selectMoreImagePath, false);
                    imageList.add(image);
                } else {
                    // Removing the only image leaves just the placeholder at index 0, which is
                    // removed too. The clipboard is then checked again, since nothing is attached.
                    if (selectedImagePaths.size() == 1) {
                        selectedImagePaths.remove(position);
                        imageList.remove(position);
                        imageList.remove(0);
                        checkClipboardLink();
                    } else {
                        selectedImagePaths.remove(position);
                        imageList.remove(position);
                    }
                }

                imageAdapter.notifyDataSetChanged();

                // With no images left, the type chooser comes back and the grid hides.
                if (selectedImagePaths.size() == 0) {
                    publishNewsChooseTypeRl.setVisibility(View.VISIBLE);
                    publishNewsImageRv.setVisibility(View.GONE);
                }

                break;
            case R.id.publish_news_image_adapter_item_iv:
                // A selected image opens the browser over all paths at its own path. The
                // placeholder opens the picker for the remaining slots, for example 5 when 4 are
                // chosen.
                if (imageList.get(position).isSelected()) {
                    PhotoBrowserActivity.launch(this, selectedImagePaths, selectedImagePaths.get(position));
                } else {
                    ImagePicker.openImageSelectorWithOptions(this, REQUEST_SELECT_IMAGE, false, MAX_IMAGE_COUNT - selectedImagePaths.size());
                }
                break;
        }
    }

    /**
     * Copies taken when a drag starts, pairing each Image with its path by index.
     */
    private ArrayList<Image> dragStartImages;
    private ArrayList<String> dragStartPaths;

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        dragStartImages = new ArrayList<>(imageList);
        dragStartPaths = new ArrayList<>(selectedImagePaths);
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    /**
     * Rebuilds selectedImagePaths in the grid's new order by finding each selected Image's index
     * in the copies, then moves the placeholder back to the end. Example: [A, B, +] dragged to [B,
     * A, +] gives paths [pathB, pathA]. When no copy was taken, only the refresh runs.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        if (dragStartImages != null) {
            selectedImagePaths.clear();
            Image placeholder = null;
            for (Image image : imageList) {
                if (image.isSelected()) {
                    selectedImagePaths.add(dragStartPaths.get(dragStartImages.indexOf(image)));
                } else {
                    placeholder = image;
                }
            }
            if (placeholder != null) {
                imageList.remove(placeholder);
                imageList.add(placeholder);
            }
            dragStartImages = null;
            dragStartPaths = null;
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * The back key goes through the same exit confirmation as the back button and is always
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Results are forwarded to EasyPermissions. When write storage permission is among them, the
     * settings dialog helper also gets the grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, PublishCommunityNewsActivity.this);
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, PublishCommunityNewsActivity.this, R.string.explain_setting_photo_perm);
            }
        }
    }


    /**
     * The plain clipboard check runs before the replace check. While a link is being added,
     * isWatchingClipboard disables the first check, so only the second one acts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkClipboardLink();
        checkClipboardLinkReplace();
    }

    /**
     * Uploads the file at path under Constants.communityPath plus a random UUID plus the path's
     * suffix from its last '.', so "/x/a.png" keeps ".png"; the path must contain a '.'. The
     * position travels in the callback variables, and this activity receives onSuccess or
     * onFailure.
     */
    private void uploadImage(String path, final int position) {
        final PutObjectRequest put = new PutObjectRequest(Constants.bucketName, Constants.communityPath + UUID.randomUUID() + path.substring(path.lastIndexOf("."), path.length()), path);
        put.setCallbackVars(new PublishNewsParams(this, position));
        // 异步上传
        OssManager.getInstance().getOssClient().asyncPutObject(put, this);
    }

    /**
     * Appends the picked paths, hides the type chooser and shows the grid. It then rebuilds
     * imageList from selectedImagePaths and adds the placeholder while there are fewer than nine
     * entries.
     */
    private void addSelectedImages(ArrayList<String> selectResult) {
        if (publishNewsChooseTypeRl.getVisibility() == View.VISIBLE) {
            publishNewsChooseTypeRl.setVisibility(View.GONE);
        }
        if (publishNewsImageRv.getVisibility() == View.GONE) {
            publishNewsImageRv.setVisibility(View.VISIBLE);
        }
        for (String imagePath : selectResult) {
            selectedImagePaths.add(imagePath);
        }
        if (selectedImagePaths.size() < MAX_IMAGE_COUNT) {
            imageList.clear();
            for (String selectedPath : selectedImagePaths) {
                Image selectedImage = new Image(selectedPath, true);
                imageList.add(selectedImage);
            }
            Image image = new Image(selectMoreImagePath, false);
            imageList.add(image);
        } else {
            imageList.clear();
            for (String selectedPath : selectedImagePaths) {
                Image selectedImage = new Image(selectedPath, true);
                imageList.add(selectedImage);
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Plain launch with a community id and a source value.
     */
    public static void launch(Context context, String communityId, int fromWhere) {
        Intent intent = new Intent(context, PublishCommunityNewsActivity.class);
        intent.putExtra(KEY_PUBLISH_NEWS_COMMUNITY_ID, communityId);
        intent.putExtra(KEY_FROM_WHERE, fromWhere);
        context.startActivity(intent);
    }

    /**
     * Starts for a result with REQUEST_FROM_FRAGMENT so the result goes to the fragment, and also
     * passes the fragment position.
     */
    public static void launchFromFragment(Fragment fragment,Context context, String communityId,int communityFragmentPosition,int fromWhere) {
        Intent intent = new Intent(context, PublishCommunityNewsActivity.class);
        intent.putExtra(KEY_PUBLISH_NEWS_COMMUNITY_ID, communityId);
        intent.putExtra(KEY_IN_COMMUNITY_FRAGMENT_POSITION,communityFragmentPosition);
        intent.putExtra(KEY_FROM_WHERE, fromWhere);
        fragment.startActivityForResult(intent,REQUEST_FROM_FRAGMENT);
    }

    //从笔记发布论坛动态
    public static void launchFromNote(Context context, String communityId, String noteCommunityPublishNewsPDFLink, String noteCommunityPublishNewsFileName, int fromNoteCommunityPosition, int fromWhere) {
        // The PDF link and name passed here are shown by initData as the document attachment.
        Intent intent = new Intent(context, PublishCommunityNewsActivity.class);
        intent.putExtra(KEY_PUBLISH_NEWS_COMMUNITY_ID, communityId);
        intent.putExtra(KEY_FROM_NOTE_COMMUNITY_POSITION, fromNoteCommunityPosition);
        intent.putExtra(KEY_FROM_NOTE_PUBLISH_NEWS_PDF_LINK, noteCommunityPublishNewsPDFLink);
        intent.putExtra(KEY_FROM_NOTE_PUBLISH_NEWS_PDF_NAME, noteCommunityPublishNewsFileName);
        intent.putExtra(KEY_FROM_WHERE, fromWhere);
        context.startActivity(intent);
    }

    /**
     * Any failed upload resets both counters, closes the loading dialog and shows a snackbar.
     * Positions already replaced by URLs keep them, so a later publish skips them. Client and
     * service messages are logged when present.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        synchronized (this) {
            uploadedCount = 0;
            uploadTotal = 0;
        }
        Snackbar.make(backBtnIv, R.string.errmsg_oss_upload_failure, Snackbar.LENGTH_SHORT).show();
        FreshLoadingDialogUtil.dismiss();
        // 请求异常
        if (clientException != null) {
            // 本地异常如网络异常等
            if (StringUtil.isNotEmpty(clientException.getMessage())) {
                AppLogUtil.error("oss file upload client failure!", clientException.getMessage());
            }
        }
        if (serviceException != null) {
            // 服务异常
            if (StringUtil.isNotEmpty(serviceException.getMessage())) {
                AppLogUtil.error("oss file upload service failure!", serviceException.getMessage());
            }
        }
    }

    /**
     * Reads the position back and builds the public URL from the OSS base URL and the object key.
     * Positions -1 and -2 complete the document or link attachment and post right away. Any other
     * position replaces that image's path and posts after the last pending image.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        int currentPosition = Integer.parseInt(request.getCallbackVars().get(KEY_CURRENT_POSITION));
        String currentImageUpdateUrl = Constants.alphanoteOssBaseUrl + request.getObjectKey();
        if (currentPosition == -1) {
            publishDocument.setLink(currentImageUpdateUrl);
            List<PublishNewsContent.PublishDocument> newsContentDocumentList = new ArrayList<>();
            newsContentDocumentList.add(publishDocument);
            publishContent.setAttachmentList(newsContentDocumentList);
            postNews();
        } else if (currentPosition == -2) {
            publishLink.setPicUrl(currentImageUpdateUrl);
            List<PublishNewsContent.PublishLink> newsContentLinkList = new ArrayList<>();
            newsContentLinkList.add(publishLink);
            publishContent.setLinkList(newsContentLinkList);
            postNews();
        } else {
            // GIF, WebP and APNG URLs get the OSS image processing parameter so the URL serves a
            // JPEG.
            if (currentImageUpdateUrl.endsWith(".gif") || currentImageUpdateUrl.endsWith(".webp") || currentImageUpdateUrl.endsWith(".apng")) {
                currentImageUpdateUrl = currentImageUpdateUrl + "?x-oss-process=image/format,jpg";
            }
            boolean allUploaded;
            // The path write and the counter update share the lock with publish. The post runs
            // outside the lock, and only on the callback that makes the two counts equal.
            synchronized (this) {
                selectedImagePaths.set(currentPosition, currentImageUpdateUrl);
                uploadedCount++;
                allUploaded = uploadedCount == uploadTotal;
            }
            if (allUploaded) {
                publishContent.setPicUrls(selectedImagePaths);
                postNews();
            }
        }
    }

}
