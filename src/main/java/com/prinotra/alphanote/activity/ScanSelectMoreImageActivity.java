/*
 * Shows the pages of one scan folder in a three-column grid, where each tap toggles a page's
 * selection. The selected pages can then be deleted after a confirmation, exported as one PDF, or
 * handed to the box upload flow. Page data lives in the static fileItems list that the adapter
 * reads, so every change is followed by refreshViews. Copying to the box needs a synced folder.
 * Otherwise syncAll first uploads pending originals, then pending scans, then creates or updates
 * the server archive, with callback classes calling back into the package-private methods here.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ScanSelectMoreListAdapter;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.entity.ScanCopyToBox;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BaseAlertDialog;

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
 * Picks several pages of a scan folder to delete them, make a PDF of them or copy them to the box.
 */
public class ScanSelectMoreImageActivity extends LifecycleActivity {
    /**
     * Intent extra keys written by start and read in onCreate; the two must stay in step.
     */
    private static final String KEY_DIRECTORY_ITEM = "directory_item";
    private static final String KEY_SCAN_TYPE = "scan_type";

    /**
     * Static, so it is shared by every instance and keeps its contents after the activity is gone.
     * The adapter is built over this same list, so changes show only after notifyDataSetChanged.
     */
    static final List<FileItem> fileItems = new ArrayList<>();

    @BindView(R.id.select_all_btn_tv)
    TextView selectAllBtn;
    @BindView(R.id.cancel_btn_tv)
    TextView cancelBtn;
    @BindView(R.id.folder_name_tv)
    TextView folderNameTv;
    @BindView(R.id.scan_select_more_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.scan_select_more_delete_rl)
    RelativeLayout deleteBtnRl;
    @BindView(R.id.scan_select_more_share_rl)
    RelativeLayout partExportBtn;

    /**
     * Read from the intent in onCreate. Its dir id locates the archive, and the item is handed
     * back to the caller by finishWithResult.
     */
    DirectoryItem directoryItem;
    /**
     * Re-resolved by ensureDirArchive before each use; null when neither lookup finds the folder.
     */
    ScanDirArchive dirArchive;
    /**
     * Read from the intent, and 0 when the extra is absent.
     */
    int scanType;
    /**
     * Cached by refreshViews; the delete and share buttons check it, so it is only as fresh as the
     * last refreshViews call.
     */
    int selectedCount;
    final List<FileItem> selectedFileItems = new ArrayList<>();
    ScanSelectMoreListAdapter listAdapter;
    BaseAlertDialog alertDialog;
    ScanShareDialog shareDialog;
    /**
     * Single-threaded and shut down in onDestroy; tasks submitted after shutdown are rejected by
     * the executor.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Built lazily in syncAll and reused by uploadOriginalImage and uploadScanImage, so those must
     * run after syncAll has created it.
     */
    ScanApi uploadApi;
    /**
     * Subscription of the original-image stream; ScanSelectMoreOriUploadCallback requests the next
     * original through it.
     */
    Subscription uploadSubscription;
    /**
     * Set by ScanSelectMoreImageUploadSubscriber.onSubscribe for the scanned-image stream.
     */
    Subscription subscription;

    public static void start(Activity context, DirectoryItem item, int scanType) {
        Intent intent = new Intent(context, ScanSelectMoreImageActivity.class);
        intent.putExtra(KEY_DIRECTORY_ITEM, item);
        intent.putExtra(KEY_SCAN_TYPE, scanType);
        // Started for a result, so the caller hears about the visit through the result set in
        // finishWithResult.
        context.startActivityForResult(intent, ImageActivity.REQUEST_CODE_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_select_more_image);
        ButterKnife.bind(this);
        directoryItem = (DirectoryItem) getIntent().getSerializableExtra(KEY_DIRECTORY_ITEM);
        scanType = getIntent().getIntExtra(KEY_SCAN_TYPE, 0);
        // The adapter reads the static list directly instead of keeping its own copy.
        listAdapter = new ScanSelectMoreListAdapter(R.layout.item_scan_select_more, fileItems);
        // A tap flips the flag of the tapped item in place; refreshViews then redraws the grid and
        // recounts.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            fileItems.get(position).setSelect(!fileItems.get(position).isSelect());
            refreshViews();
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new ScanGridSpacingDecoration(this));
        recyclerView.setAdapter(listAdapter);
        // reloadData runs before refreshViews so that the first count and title are computed over
        // the loaded list.
        reloadData();
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    /**
     * Looks up the archive by the folder's id first, then by the id stored as the previous one;
     * dirArchive stays null if both lookups miss.
     */
    final void ensureDirArchive() {
        dirArchive = ScanDirDao.findArchiveByDirId(directoryItem.getDirId());
        if (dirArchive == null) {
            dirArchive = ScanDirDao.findArchiveByPreviousDirId(directoryItem.getDirId());
        }
    }

    /**
     * With no archive the shared list is emptied so the grid shows nothing; otherwise the load
     * task runs synchronously on the calling thread.
     */
    final void reloadData() {
        ensureDirArchive();
        if (dirArchive == null) {
            fileItems.clear();
            return;
        }
        new ScanSelectMoreLoadTask(this).run();
    }

    final void refreshViews() {
        listAdapter.notifyDataSetChanged();
        // The count comes from a full scan of the list. For example, 3 selected items set the
        // title to 已选择3项, and 0 shows 选择文件.
        selectedCount = selectedItems().size();
        folderNameTv.setText(selectedCount == 0 ? "选择文件" : "已选择" + selectedCount + "项");
    }

    private List<FileItem> selectedItems() {
        List<FileItem> selected = new ArrayList<>();
        for (FileItem item : fileItems) {
            if (item.isSelect()) selected.add(item);
        }
        return selected;
    }

    /**
     * Always reports RESULT_CODE_EDITED together with the folder item, whether or not anything
     * changed.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(ImageActivity.NOTIFY_DIRECTORY_ITEM, directoryItem);
        setResult(ImageActivity.RESULT_CODE_EDITED, intent);
        finish();
    }

    @OnClick({R.id.select_all_btn_tv, R.id.cancel_btn_tv, R.id.scan_select_more_delete_rl, R.id.scan_select_more_share_rl})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.select_all_btn_tv:
                TrackEvents.trackEvent(this, TrackEvents.SCAN_SELECT_LIST_DO_SELECT_ALL);
                // Selects everything unless all items are already selected, in which case it
                // clears all. For example, 10 items with 4 selected give true, and 10 of 10 give
                // false. An empty list gives false.
                boolean all = selectedItems().size() < fileItems.size();
                for (FileItem item : fileItems) {
                    item.setSelect(all);
                }
                refreshViews();
                break;
            case R.id.cancel_btn_tv:
                finishWithResult();
                break;
            case R.id.scan_select_more_delete_rl:
                // Uses selectedCount from the last refreshViews rather than recounting the list.
                if (selectedCount == 0) {
                    ToastUtil.showShortToast(this, "请先选择文件");
                    return;
                }
                TrackEvents.trackEvent(this, TrackEvents.SCAN_SELECT_LIST_DELETE);
                // The dialog is shown first and then given its title and buttons; only the delete
                // button has a listener, and cancel just closes it.
                alertDialog = new BaseAlertDialog(this);
                alertDialog.show();
                alertDialog.setTitle("删除后不能恢复，是否继续？")
                        .setPositiveButton("删除", new DeleteSelectedClickListener(this))
                        .setNegativeButton("取消", null);
                break;
            case R.id.scan_select_more_share_rl:
                if (selectedCount == 0) {
                    ToastUtil.showShortToast(this, "请先选择文件");
                    return;
                }
                shareDialog = new ScanShareDialog(this, this, R.style.share_dialog);
                shareDialog.show();
                // Only the doc entry and the generate-PDF entry are added to the share sheet.
                shareDialog.addAlphaDocItem();
                shareDialog.addGeneratePdfItem();
                break;
            default:
                break;
        }
    }

    final void exportPdf() {
        // Paths are collected in grid order from the currently selected items.
        List<String> paths = new ArrayList<>();
        for (FileItem item : selectedItems()) {
            paths.add(item.getLocalPath());
        }
        FreshLoadingDialogUtil.getInstance().show(this, "正在生成PDF...");
        // The mapper runs on the io scheduler with the folder's name minus its note suffix, and
        // PdfGenerateCallback receives the result on the main thread.
        io.reactivex.Observable.just(paths)
                .map(new ImageExportMapper(this, paths, FileUtils.stripNoteSuffix(directoryItem.getShowName())))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PdfGenerateCallback(this));
    }

    /**
     * A synced folder is copied to the box by image id; unsent changes go up first.
     */
    final void uploadToBox() {
        // Re-read so the sync flag reflects stored state. dirArchive must be found here, because
        // isSync is called on it directly.
        ensureDirArchive();
        if (dirArchive.isSync()) {
            ScanCopyToBox scanCopyToBox = new ScanCopyToBox();
            scanCopyToBox.setDirId(dirArchive.getDirId());
            List<String> ids = new ArrayList<>();
            for (FileItem item : selectedItems()) {
                ids.add(item.getId());
            }
            scanCopyToBox.setImageIds(ids);
            scanCopyToBox.setDefaultFolderName(dirArchive.getShowName());
            UploadToBoxEntity uploadToBoxEntity = new UploadToBoxEntity();
            uploadToBoxEntity.setFileType(UploadToBoxEntity.UPLOAD_TYPE_SCAN_IMAGE_DIR);
            uploadToBoxEntity.setScanCopyToBox(scanCopyToBox);
            // The request reaches FileUploadSelectRepoTypeActivity through preferences, since
            // start receives only this activity.
            PreferenceHelper.setUploadToBoxEntity(this, uploadToBoxEntity);
            FileUploadSelectRepoTypeActivity.start(this);
        } else {
            FreshLoadingDialogUtil.getInstance().show(this, "正在上传编辑内容...");
            syncAll(new ScanSelectListener(this));
        }
    }

    /**
     * Chooses the first stage: pending originals, else pending scans, else the archive call
     * directly. The later stages are reached through the callbacks, as
     * ScanSelectMoreImageUploadSubscriber does on completion.
     */
    private void syncAll(ScanFolderListActivity.ResultCallback callback) {
        List<ScanDirImage> scanImages = new ArrayList<>();
        List<OriImage> oriImages = new ArrayList<>();
        for (ScanDirImage image : ScanDirDao.listImagesByDirId(dirArchive.getDirId())) {
            // A scan is pending when it has no server path yet but its local file still exists;
            // images whose local file is gone are skipped silently.
            if (image.getPath() == null && new File(image.getLocalPath()).exists()) {
                scanImages.add(image);
            }
            // An original is pending by the same rule. It is copied into an OriImage that keeps
            // the image id, so the stored path can be written back to the right image.
            if (image.getOriPath() == null && image.getOriLocalPath() != null && new File(image.getOriLocalPath()).exists()) {
                OriImage oriImage = new OriImage();
                oriImage.setId(image.getId());
                oriImage.setPath(image.getOriLocalPath());
                oriImage.setName(image.getName());
                oriImages.add(oriImage);
            }
        }
        if (uploadApi == null) {
            uploadApi = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
        }
        // The _ori suffix names the box folder for originals; the scan list is handed to
        // UploadCallback as well.
        if (oriImages.size() > 0) {
            uploadApi.getBoxChainInfo(dirArchive.getDirName() + "_ori").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new UploadCallback(this, AlphaNoteApplication.appContext, scanImages, oriImages, dirArchive, callback));
        } else if (scanImages.size() > 0) {
            uploadApi.getBoxChainInfo(dirArchive.getDirName()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new UploadResultCallback(this, AlphaNoteApplication.appContext, scanImages, dirArchive, callback));
        } else if (dirArchive.getDirId().contains("_")) {
            updateArchive(callback);
        } else {
            createArchive(callback);
        }
    }

    /**
     * The unchecked cast means the list must hold OriImage items; an item of another type fails
     * only when it reaches the subscriber.
     */
    final void uploadOriginalImages(List imageList, List oriImages, ScanDirArchive archive, String boxPath, ScanFolderListActivity.ResultCallback callback) {
        io.reactivex.Flowable.fromIterable((List<OriImage>) oriImages)
                .subscribe(new ScanUploadSubscriber(this, boxPath, callback, imageList, archive));
    }

    final void uploadOriginalImage(OriImage oriImage, String boxPath, ScanFolderListActivity.ResultCallback callback) {
        File file = new File(oriImage.getPath());
        // The upload name is the file name without its extension, for example scan_01.jpg gives
        // scan_01. A name without a dot makes lastIndexOf return -1, and substring then throws.
        uploadApi.uploadFileToBox("Token " + PreferenceHelper.getDocumentToken(AlphaNoteApplication.appContext), boxPath,
                boxBody(dirArchive.getDirName() + "_ori", file, file.getName().substring(0, file.getName().lastIndexOf("."))), "1")
                .subscribe(new ScanSelectMoreOriUploadCallback(this, AlphaNoteApplication.appContext, oriImage, callback));
    }

    final void uploadScanImages(List images, ScanDirArchive archive, String boxPath, ScanFolderListActivity.ResultCallback callback) {
        io.reactivex.Flowable.fromIterable((List<ScanDirImage>) images)
                .subscribe(new ScanSelectMoreImageUploadSubscriber(this, archive, boxPath, callback));
    }

    final void uploadScanImage(ScanDirImage image, ScanDirArchive archive, String boxPath, ScanFolderListActivity.ResultCallback callback) {
        File file = new File(image.getLocalPath());
        // Scans keep their full file name, for example scan_01.jpg, and go into the folder named
        // after the archive.
        uploadApi.uploadFileToBox("Token " + PreferenceHelper.getDocumentToken(AlphaNoteApplication.appContext), boxPath,
                boxBody(archive.getDirName(), file, file.getName()), "1")
                .subscribe(new UploadScanImageCallback(this, AlphaNoteApplication.appContext, image, archive, callback));
    }

    /**
     * Builds a multipart form: parent_dir wraps the folder in slashes (dirName A gives /A/),
     * relative_path is empty, and the file part's MIME type is derived from its path.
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
     * Both archive calls build a fresh ScanApi and send the archive with its current image list;
     * UpdateArchiveCallback handles either reply.
     */
    final void createArchive(ScanFolderListActivity.ResultCallback callback) {
        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).uploadScanDirArchive(archiveWithImages())
                .subscribe(new UpdateArchiveCallback(this, AlphaNoteApplication.appContext, callback));
    }

    final void updateArchive(ScanFolderListActivity.ResultCallback callback) {
        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).updateScanDir(archiveWithImages())
                .subscribe(new UpdateArchiveCallback(this, AlphaNoteApplication.appContext, callback));
    }

    /**
     * Replaces the archive's image list with the folder's stored images. Ids starting with an
     * underscore are set to null on the objects returned by the DAO, so _abc becomes null while
     * abc is kept.
     */
    private ScanDirArchive archiveWithImages() {
        List<ScanDirImage> images = ScanDirDao.listImagesByDirId(dirArchive.getDirId());
        dirArchive.setImageList(new io.realm.RealmList<>());
        for (ScanDirImage image : images) {
            if (image.getId().startsWith("_")) image.setId(null);
        }
        dirArchive.getImageList().addAll(images);
        return dirArchive;
    }
}
