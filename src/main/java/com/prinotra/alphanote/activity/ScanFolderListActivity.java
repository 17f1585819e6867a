/*
 * Loads one scan folder record by dir id, or by previous dir id, and shows its pages in a
 * three-column draggable grid. The record is read again on every resume. Dragging renumbers every
 * page's order weight and marks the folder unsynced. Link sharing and copying to the box both run
 * syncAll first, which uploads missing originals, then missing page files, then the folder record,
 * and answers through a ResultCallback. The fields archive, directoryItem, fileItems and
 * pendingScanImages carry state between these steps and the helper classes, which call back into
 * the non-private methods here.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ScanFolderListAdapter;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.entity.ScanCopyToBox;
import com.prinotra.alphanote.entity.TransmitFileItems;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.EmojiUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.NetworkUtils;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.ScanPdfOrLinkShareSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

/**
 * The pages of one scan folder in a grid: they can be reordered by dragging, opened, renamed as a
 * folder, shared as a PDF or a link, and uploaded to the box with the folder record.
 */
public class ScanFolderListActivity extends LifecycleActivity {
    private static final String TAG = "ScanFolderListActivity";
    private static final String KEY_DIR_ID = "dirId";
    /**
     * Written only when the guide's close button is tapped. Until then the guide overlay is made
     * visible on every onCreate.
     */
    private static final String KEY_GUIDE_SHOWN = "scan_folder_list_guide_shown";

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.mask_frame)
    FrameLayout maskFrameLayout;
    @BindView(R.id.doc_display_back_btn_iv)
    ImageView doBackBtnIv;
    @BindView(R.id.select_more_tv)
    TextView selectMoreTv;
    @BindView(R.id.top_bar_share_iv)
    ImageView shareBtn;
    @BindView(R.id.folder_name_and_edit_rl)
    RelativeLayout folderNameAndEditRl;
    @BindView(R.id.folder_name_tv)
    TextView folderNameTv;
    @BindView(R.id.edit_name_icon_iv)
    ImageView editNameIconIv;
    @BindView(R.id.new_folder_name_rl)
    RelativeLayout newFolderNameRl;
    @BindView(R.id.new_folder_name_confirm_tv)
    TextView newFolderNameConfirmTv;
    @BindView(R.id.new_folder_name_et)
    EditText newFolderNameEt;
    @BindView(R.id.scan_folder_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.scan_folder_add_btn)
    Button scanFolderAddBtn;
    @BindView(R.id.scan_folder_list_top_bar)
    RelativeLayout scanFolderListTopBar;
    @BindView(R.id.mask_guide_anim_rl)
    RelativeLayout maskGuideAnimRl;
    @BindView(R.id.close_mask_guide_btn_tv)
    TextView closeMaskGuideBtnTv;
    @BindView(R.id.scan_guide_circle_gray_iv)
    ImageView scanGuideCircleGrayIv;
    @BindView(R.id.scan_guide_circle_white_iv)
    ImageView scanGuideCircleWhiteIv;

    ScanFolderListAdapter adapter;
    /**
     * This is the adapter's own backing list, so its order is the grid order. updateDraggedItem
     * numbers the weights from it, and exportPdfFiles takes the page paths from it in that order.
     */
    final List<FileItem> fileItems = new ArrayList<>();
    /**
     * refresh replaces this with the stored copy found under the current or previous dir id. It
     * keeps the old object when both lookups miss.
     */
    ScanDirArchive archive;
    DirectoryItem directoryItem;
    String folderName;
    String newFolderName;
    int imageIndex;
    boolean isResumed;
    ScanPdfOrLinkShareSelectDialog shareSelectDialog;
    BaseAlertDialog alertDialog;
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    ScanApi uploadService;
    Subscription boxRequest;
    Subscription pdfRequest;
    /**
     * Pages that have a local file but no server path. Each syncAll rebuilds this list, and when
     * originals go first it is handed to the original-image upload along with them.
     */
    private List<ScanDirImage> pendingScanImages = new ArrayList<>();

    /**
     * Reports the end of a sync chain. The chain runs its requests on io threads, so
     * implementations here that touch the UI move that work with runOnUiThread.
     */
    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    public static void start(Activity context, String dirId) {
        Intent intent = new Intent(context, ScanFolderListActivity.class);
        intent.putExtra(KEY_DIR_ID, dirId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_folder_list);
        ButterKnife.bind(this);
        String dirId = getIntent().getStringExtra(KEY_DIR_ID);
        // The extra is tried first as a current dir id and then as a previous dir id.
        archive = ScanDirDao.findArchiveByDirId(dirId);
        if (archive == null) archive = ScanDirDao.findArchiveByPreviousDirId(dirId);
        // Calling finish() from onCreate skips onResume, and the return keeps the rest of the
        // setup from using a null archive.
        if (archive == null) {
            finish();
            return;
        }
        // The DirectoryItem is built from the record's own dir id. That id can differ from the
        // extra when the fallback lookup matched.
        directoryItem = ScanDirDao.buildDirectoryItemByDirId(archive.getDirId()).t;
        folderName = archive.getShowName();
        adapter = new ScanFolderListAdapter(R.layout.item_scan_folder_list, fileItems);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new ScanFolderListSpacingItemDecoration(this));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The page image inside each cell is the drag handle. While a drag moves, the adapter
        // swaps the entries of fileItems itself.
        adapter.enableDragItem(itemTouchHelper, R.id.scan_image_iv, true);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                recyclerView.post(new ScanFolderScrollTask(ScanFolderListActivity.this, pos));
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> openImage(position));
        recyclerView.setAdapter(adapter);
        newFolderNameEt.setOnEditorActionListener(new ScanFolderEditorActionListener(this));
        // The listener is given a third of the screen height, for example 640 px on a screen 1920
        // px tall.
        getWindow().getDecorView().addOnLayoutChangeListener(new KeyboardLayoutListener(this, DensityUtil.getScreenHeight(this) / 3));
        if (!PreferenceHelper.getBoolean(this, KEY_GUIDE_SHOWN, false)) {
            maskGuideAnimRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Runs on every return to the front, so changes written to the store while the screen was
        // away are picked up.
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    /**
     * Looks the record up again by its current dir id and then by that id as a previous one,
     * keeping the old object only when both miss. The list update is left to
     * ScanFolderRefreshRunnable on the main thread.
     */
    private void refresh() {
        ScanDirArchive stored = ScanDirDao.findArchiveByDirId(archive.getDirId());
        if (stored == null) stored = ScanDirDao.findArchiveByPreviousDirId(archive.getDirId());
        if (stored != null) archive = stored;
        runOnUiThread(new ScanFolderRefreshRunnable(this));
    }

    private void openImage(int position) {
        // The viewer gets the page list through preferences rather than the intent, and it opens
        // at the tapped position.
        PreferenceHelper.setTransmitFileItems(this, new TransmitFileItems(fileItems));
        ImageActivity.start3(this, directoryItem, position, imageIndex);
    }

    /**
     * The dragged page lands at position; every page's order weight follows the new order.
     */
    final void updateDraggedItem(int position) {
        // Weights are 1-based grid positions. If page C of A, B, C is dragged to the front, the
        // order C, A, B gets weights 1, 2, 3, and every page is written back, not only the moved
        // one.
        for (int i = 0; i < fileItems.size(); i++) {
            fileItems.get(i).setOrderWeight(i + 1);
            ScanDirDao.applyImageShowAndOrder(fileItems.get(i));
        }
        // Besides the per-page writes, the folder record is flagged unsynced and modified, and
        // directoryItem's sync flag is cleared as well.
        ScanDirDao.markArchiveUnsynced(archive);
        ScanDirDao.setArchiveModified(archive, true);
        directoryItem.setSync(false);
        adapter.notifyItemChanged(position);
    }

    /**
     * Removes the characters \ / : * ? " < > | and trims the ends, then strips emoji; for example
     * " a/b:c " becomes "abc". A name that StringUtil.isEmpty rejects yields an empty string.
     */
    final String sanitizeFileName(String name) {
        if (StringUtil.isEmpty(name)) {
            return "";
        }
        return EmojiUtil.removeEmoji(name.replace("\\", "").replace("/", "").replace(":", "").replace("*", "")
                .replace("?", "").replace("\"", "").replace("<", "").replace(">", "").replace("|", "").trim());
    }

    @OnClick({R.id.doc_display_back_btn_iv, R.id.select_more_tv, R.id.top_bar_share_iv, R.id.folder_name_and_edit_rl,
            R.id.new_folder_name_confirm_tv, R.id.scan_folder_add_btn, R.id.close_mask_guide_btn_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.doc_display_back_btn_iv:
                finish();
                break;
            case R.id.select_more_tv:
                ScanSelectMoreImageActivity.start(this, directoryItem, imageIndex);
                break;
            case R.id.top_bar_share_iv:
                shareSelectDialog = new ScanPdfOrLinkShareSelectDialog(this, R.style.share_dialog);
                shareSelectDialog.show();
                // The dialog is shown before its listeners are set. The link choice closes the
                // dialog before calling shareLink.
                shareSelectDialog.setPdfClickListener(new ScanFolderListDismissListener(this));
                shareSelectDialog.setLinkClickListener(v -> {
                    shareSelectDialog.dismiss();
                    shareLink();
                });
                break;
            case R.id.folder_name_and_edit_rl:
                // Remembers the title as shown before any edit and opens the keyboard on the name
                // field. Nothing in this switch stores a new name, and the confirm case only hides
                // the keyboard.
                newFolderName = folderNameTv.getText().toString();
                DensityUtil.showSoftKeyboard(this, newFolderNameEt);
                break;
            case R.id.new_folder_name_confirm_tv:
                DensityUtil.hideSoftKeyboard(this);
                break;
            case R.id.scan_folder_add_btn:
                // The add-pages screen gets the record's current dir id, which may differ from the
                // id this screen was started with.
                ScanFolderAddActivity.start6(this, directoryItem, archive.getDirId());
                break;
            case R.id.close_mask_guide_btn_tv:
                maskGuideAnimRl.setVisibility(View.GONE);
                PreferenceHelper.putValue(this, KEY_GUIDE_SHOWN, true);
                break;
            default:
                break;
        }
    }

    /**
     * The share link needs the folder on the server, so unsent changes go up first.
     */
    private void shareLink() {
        // Checked before the loading dialog appears, so a tap while offline only shows a toast.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showShortToast(this, "网络未连接");
            return;
        }
        FreshLoadingDialogUtil.getInstance().show(this, "正在生成链接...");
        // syncAll can finish on io threads, so onFailure posts its UI work to the main thread.
        syncAll(new ResultCallback() {
            @Override
            public void onSuccess() {
                // The link is requested only after the sync succeeds, using archive's dir id at
                // that moment.
                RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).getDirShareLink(archive.getDirId())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ScanFolderShareObserver(ScanFolderListActivity.this, ScanFolderListActivity.this));
            }

            @Override
            public void onFailure() {
                runOnUiThread(new ScanFolderListDelayedRunnable(ScanFolderListActivity.this));
            }
        });
    }

    /**
     * refresh runs first, so the DirectoryItem is rebuilt from the dir id the stored record has
     * now.
     */
    final void loadDirectoryItem() {
        refresh();
        directoryItem = ScanDirDao.buildDirectoryItemByDirId(archive.getDirId()).t;
    }

    /**
     * A synced folder is copied to the box by id; unsent changes go up first.
     */
    final void copyToBox() {
        if (archive.isSync()) {
            ScanCopyToBox scanCopyToBox = new ScanCopyToBox();
            scanCopyToBox.setDirId(archive.getDirId());
            scanCopyToBox.setDefaultFolderName(archive.getShowName());
            UploadToBoxEntity uploadToBoxEntity = new UploadToBoxEntity();
            uploadToBoxEntity.setFileType(UploadToBoxEntity.UPLOAD_TYPE_SCAN_IMAGE_DIR);
            uploadToBoxEntity.setScanCopyToBox(scanCopyToBox);
            // The upload target is handed to the repository picker through preferences, not
            // through the intent.
            PreferenceHelper.setUploadToBoxEntity(this, uploadToBoxEntity);
            FileUploadSelectRepoTypeActivity.start(this);
        } else {
            FreshLoadingDialogUtil.getInstance().show(this, "正在上传编辑内容...");
            // For an unsynced folder only the sync runs here; what happens after it is up to
            // ScanFolderListCallback.
            syncAll(new ScanFolderListCallback(this));
        }
    }

    final void exportPdfFiles() {
        List<String> paths = new ArrayList<>();
        // The paths follow the grid order, so the PDF pages come out in the order the pages were
        // dragged into.
        for (FileItem item : fileItems) {
            paths.add(item.getLocalPath());
        }
        FreshLoadingDialogUtil.getInstance().show(this, "正在生成PDF...");
        // The name passed to ScanFolderFileFunction is the folder name after
        // FileUtils.stripNoteSuffix. The work runs on an io thread, and PdfGenerateObserver
        // receives the result on the main thread.
        io.reactivex.Observable.just(paths)
                .map(new ScanFolderFileFunction(this, paths, FileUtils.stripNoteSuffix(folderName)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PdfGenerateObserver(this));
    }

    final void broadcastUploadStatus(int status) {
        Intent intent = new Intent();
        intent.setAction("com.prinotra.alphanote.sync.update.status");
        intent.putExtra("fileDirId", archive.getDirId());
        intent.putExtra("uploadStatus", status);
        sendBroadcast(intent);
    }

    /**
     * Sends what the box lacks (originals first, then the pages), then the folder record.
     */
    private void syncAll(ResultCallback callback) {
        List<OriImage> oriImages = new ArrayList<>();
        // Reset on each call because handleUploadedArchive reads this field later.
        pendingScanImages = new ArrayList<>();
        for (ScanDirImage image : ScanDirDao.listImagesByDirId(archive.getDirId())) {
            // A page is queued when it has no server path and its local file still exists. A page
            // whose file is gone is skipped without notice.
            if (image.getPath() == null && new File(image.getLocalPath()).exists()) {
                pendingScanImages.add(image);
            }
            // An original is queued when it has no server path but a local copy on disk. Its id
            // and name travel with it in an OriImage.
            if (image.getOriPath() == null && image.getOriLocalPath() != null && new File(image.getOriLocalPath()).exists()) {
                OriImage oriImage = new OriImage();
                oriImage.setId(image.getId());
                oriImage.setPath(image.getOriLocalPath());
                oriImage.setName(image.getName());
                oriImages.add(oriImage);
            }
        }
        if (uploadService == null) {
            uploadService = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
        }
        // Originals come first and go into a box folder named after the dir name plus "_ori", for
        // example Trip_ori.
        if (oriImages.size() > 0) {
            uploadService.getBoxChainInfo(archive.getDirName() + "_ori")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext(new ScanFolderUploadConsumer(this))
                    .subscribe(new ScanFolderListArchiveUploadCallback(this, AlphaNoteApplication.appContext, oriImages, archive, callback));
        } else if (pendingScanImages.size() > 0) {
            // The pages are sent only when no original is pending, into the folder named by the
            // dir name itself.
            uploadService.getBoxChainInfo(archive.getDirName())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new ScanFolderImageUploadCallback(this, AlphaNoteApplication.appContext, pendingScanImages, null, archive, callback));
        } else if (archive.isSync()) {
            // There is nothing to upload and the record is already synced, so success is reported
            // at once on the calling thread.
            callback.onSuccess();
        } else if (archive.getDirId().startsWith("_")) {
            syncFolder(callback);
        } else {
            sync(callback);
        }
    }

    /**
     * Walks the originals one by one with ScanFolderUploadSubscriber, which also receives the
     * pending pages, the record and the callback.
     */
    final void handleUploadedArchive(List oriImages, ScanDirArchive archive, String boxPath, ResultCallback callback) {
        io.reactivex.Flowable.fromIterable((List<OriImage>) oriImages)
                .subscribe(new ScanFolderUploadSubscriber(this, boxPath, callback, pendingScanImages, archive));
    }

    final void uploadOriImageList(OriImage oriImage, String boxPath, ResultCallback callback) {
        File file = new File(oriImage.getPath());
        // Originals are sent under their name without the extension, so page1.jpg goes up as
        // page1, into the "_ori" folder. The header carries the stored document token.
        uploadService.uploadFileToBox("Token " + PreferenceHelper.getDocumentToken(AlphaNoteApplication.appContext), boxPath,
                boxBody(archive.getDirName() + "_ori", file, file.getName().substring(0, file.getName().lastIndexOf("."))), "1")
                .subscribe(new ScanUploadObserver(this, AlphaNoteApplication.appContext, oriImage, callback));
    }

    final void doZip(List filePaths, List fileNames, ScanDirArchive archive, String boxPath, ResultCallback callback) {
        uploadToBoxChain(filePaths, archive, boxPath, callback);
    }

    final void uploadToBoxChain(List images, ScanDirArchive archive, String boxPath, ResultCallback callback) {
        io.reactivex.Flowable.fromIterable((List<ScanDirImage>) images)
                .subscribe(new ScanImageSubscriber(this, archive, boxPath, callback));
    }

    final void downloadFile(ScanDirImage image, ScanDirArchive archive, String boxPath, ResultCallback callback) {
        File file = new File(image.getLocalPath());
        // Sends the page file under its full name into the folder named by the dir name.
        uploadService.uploadFileToBox("Token " + PreferenceHelper.getDocumentToken(AlphaNoteApplication.appContext), boxPath,
                boxBody(archive.getDirName(), file, file.getName()), "1")
                .subscribe(results -> {
                    // The first result is stored as the page's server path and name. A null or
                    // empty result leaves the page unchanged.
                    if (results != null && results.size() > 0) {
                        ScanDirDao.updateImagePathAndNameById(results.get(0), image.getId(), archive.getDirName());
                    }
                    // Asks the pdfRequest subscription for one more item, whether or not a result
                    // came back.
                    pdfRequest.request(1L);
                }, e -> {
                    // On error no further item is requested here, and only the callback, if there
                    // is one, hears of it.
                    if (callback != null) callback.onFailure();
                });
    }

    /**
     * Builds the upload form. parent_dir wraps the dir name in slashes, so Trip gives /Trip/.
     * relative_path is empty, and the file part takes its MIME type from the file path.
     */
    private MultipartBody boxBody(String dirName, File file, String name) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("parent_dir", "/" + dirName + "/")
                .addFormDataPart("relative_path", "")
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse(FileUtils.getSimpleMimeType(file.getPath())), file))
                .build();
    }

    /**
     * Sends a folder the server already has, with its current pages.
     */
    final void sync(ResultCallback callback) {
        // The payload is archive itself after archiveWithImages has refilled its image list.
        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).updateScanDir(archiveWithImages())
                .subscribe(new FolderUploadCallback(this, AlphaNoteApplication.appContext, callback));
    }

    /**
     * Sends a folder made on this device for the first time.
     */
    final void syncFolder(ResultCallback callback) {
        // Sends the same payload as sync, but through uploadScanDirArchive instead of
        // updateScanDir.
        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).uploadScanDirArchive(archiveWithImages())
                .subscribe(new DirUploadCallback(this, AlphaNoteApplication.appContext, callback));
    }

    /**
     * Returns the archive field itself, so the caller's archive is changed too.
     */
    private ScanDirArchive archiveWithImages() {
        List<ScanDirImage> images = ScanDirDao.listImagesByDirId(archive.getDirId());
        // A fresh list replaces the old one, so only the pages now in the store are sent.
        archive.setImageList(new io.realm.RealmList<>());
        for (ScanDirImage image : images) {
            // Ids starting with "_" are cleared before sending, so only ids without that prefix
            // reach the server.
            if (image.getId().startsWith("_")) image.setId(null);
        }
        archive.getImageList().addAll(images);
        return archive;
    }
}
