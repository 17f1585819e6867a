/*
 * Adds new pages to an existing scan folder by capturing them with the back camera on a
 * SurfaceView, or importing them from the gallery, then cropping and filtering them into a staging
 * directory inside that folder. The pages appear in a horizontal thumbnail list. When the user
 * taps done, the files are moved into the folder and recorded through ScanDirDao. The page list
 * (croppedItems) and the list of unfiltered originals (oriImages) are saved as JSON in the staging
 * directory, so a later launch restores unfinished work. Helper callbacks and runnables receive
 * this activity and call back its package-private methods, such as processBitmap,
 * processCroppedBitmap and refreshPreview. The flags autoFocusing, capturing, capturable and
 * cropPending together decide whether a new capture may start. loadArchive must set tempDirPath
 * before setupViews reads the staged files.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.FilterListAdapter;
import com.prinotra.alphanote.adapter.ScanListAdapter;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.FilterInfo;
import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.entity.ImageViewInfo;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.ScanFilterUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.EdgeRecognitionView;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

/**
 * Implements SurfaceHolder.Callback so that preview start and stop follow the life of the surface.
 * A single OnItemChildClickListener serves both the scan-list adapter and the filter adapter;
 * events are told apart by the id of the clicked child view.
 */
public class ScanFolderAddActivity extends LifecycleActivity implements SurfaceHolder.Callback, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Draws detected document edges. It is visible only in auto mode, and takePicture turns
     * recognition off while a shot is in progress.
     */
    @BindView(R.id.edgeRecognitionView)
    EdgeRecognitionView edgeRecognitionView;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.camera_relativelayout)
    RelativeLayout cameraRelativelayout;
    @BindView(R.id.frameLayout_toolBar)
    FrameLayout frameLayoutToolbar;
    @BindView(R.id.switchModeTextView)
    TextView switchModeTextView;
    @BindView(R.id.switchModeImageView)
    ImageView switchModeImageView;
    @BindView(R.id.switchModeLinearLayout)
    LinearLayout switchModeLinearLayout;
    @BindView(R.id.scan_select_img)
    ImageButton selectImageButton;
    @BindView(R.id.scan_capture_img)
    ImageButton captureImageButton;
    @BindView(R.id.scan_empty_tip)
    TextView emptyTextView;
    @BindView(R.id.scan_done_img)
    ImageButton doneImageButton;
    @BindView(R.id.scan_temp_recyclerview)
    RecyclerView scanRecyclerView;

    @BindView(R.id.scan_tool_bar_layout)
    FrameLayout scanFrameLayout;
    @BindView(R.id.filterTypeTextView)
    TextView filterTypeTextView;
    @BindView(R.id.filterTypeLinearLayout)
    LinearLayout filterTypeLinearLayout;
    @BindView(R.id.top_bar_title_view_add)
    TextView titleTextView;
    @BindView(R.id.scan_filter_recyclerview)
    RecyclerView filterRecyclerview;

    public static String fromScanActivityKey = "from_scan_activity";
    /**
     * Request code passed to the image picker. onActivityResult matches it both for gallery
     * results (RESULT_OK) and for custom-capture results (result code 153).
     */
    public static final int requestCodePick = 0;
    private static final int requestCodeCrop = 0;
    private static final int resultCodeOk = 1;

    /**
     * Preference key holding the color mode of the filter the user last picked, restored in
     * setupViews.
     */
    private static final String scanModeKey ="scanMode";
    /**
     * Name of the staging subdirectory under the folder's picture path; new pages are written here
     * until done is tapped.
     */
    private static final String tempDirKey ="tempDir";
    /**
     * Name of the file in tempDirPath that holds oriImages as JSON.
     */
    private static final String tempDirOriKey ="tempDirOri";
    /**
     * Name of the file in tempDirPath that holds croppedItems as JSON.
     */
    private static final String tempFileKey ="tempFile";
    /**
     * Intent extra carrying the id of the target folder; loadArchive reads it.
     */
    private static final String dirIdKey ="dirId";
    private static final String directoryItemKey = "directory_item";

    /**
     * Pages shown in the scan list. setupViews replaces this list with the one read from the temp
     * JSON before initScanAdapter builds the adapter, so the adapter is bound to the restored
     * list.
     */
    List<CroppedFileItem> croppedItems = new ArrayList<>();
    /**
     * Unfiltered originals saved next to each page; restored from and persisted to the
     * tempDirOriKey file.
     */
    List<OriImage> oriImages = new ArrayList<>();
    private List<FilterInfo> filterInfos = new ArrayList<>();
    private FilterListAdapter filterAdapter;
    ScanListAdapter scanAdapter;
    /**
     * Set and cleared by the surface callbacks. refreshPreview and resetPreview do nothing while
     * it is false.
     */
    private boolean surfaceReady;
    /**
     * Filter applied to new captures. It starts from the saved preference and changes when a
     * filter item is clicked.
     */
    FilterType filterType;
    /**
     * Tells which bottom panel is showing; showScanList and showFilterPanel keep it in step, and
     * the filter-type button toggles on it.
     */
    boolean filterVisible;
    /**
     * Filled by the done handler from croppedItems and then read by commitScanDir.
     */
    List<FileItem> fileItems = new ArrayList<>();

    /**
     * Staging directory path. It is set only in loadArchive, and only when the archive and its
     * directory name are found.
     */
    String tempDirPath;
    Camera.Size previewSize;

    Camera camera;
    LinearLayoutManager scanLayoutManager;
    /**
     * True while focusing or importing is in progress; takePicture returns early while it is set.
     */
    boolean autoFocusing;

    boolean autoMode = true;

    org.reactivestreams.Subscription subscription;
    private io.reactivex.disposables.Disposable disposable;

    private boolean inProgress = false;

    /**
     * Read when a thumbnail is clicked, to collect the on-screen bounds of the visible items (both
     * ends inclusive).
     */
    int firstVisiblePosition, lastVisiblePosition;
    /**
     * Cleared by showProcessingDialog. resetCaptureState sets it again, and handleSelectedImages
     * sets it again when nothing can be imported.
     */
    boolean capturable = true;
    BaseAlertDialog alertDialog;
    private Unbinder unbinder;
    private int scanType = Constants.listModeDefault;
    private String dirId;
    private ScanDirArchive scanDirArchive;
    private int cameraId;

    boolean capturing;
    /**
     * Computed by updateCameraOrientation; processRawImage rotates decoded frames by this many
     * degrees.
     */
    int displayOrientation;
    /**
     * Pool of three threads. onDestroy shuts it down, which lets queued tasks finish but accepts
     * no new ones.
     */
    ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(3,
            new BasicThreadFactory.Builder().namingPattern("").build());

    /**
     * While true, onResume keeps capture disabled even after resetting the capture state.
     */
    boolean cropPending;


    Camera.PreviewCallback previewCallback = new ScanPreviewCallback(this);

    boolean gifDetected;
    /**
     * Created in the instance initializer, so it is tied to the Looper of the thread that
     * constructs the activity (the main thread). Preview start, restart and release are all posted
     * through it.
     */
    private Handler handler;

    {
        handler = new Handler();

    }

    /**
     * Disables both the capturable flag and the button before showing the dialog, so that a second
     * tap cannot start another capture; resetCaptureState undoes both.
     */
    private void showProcessingDialog() {
        capturable = false;
        captureImageButton.setClickable(false);
        if (!isFinishing()) {
            FreshLoadingDialogUtil.getInstance().show(this, "处理中...");
        }

    }

    /**
     * Removes only the croppedItems JSON file from the staging directory, not the images.
     */
    private void deleteTempFile() {
        File temp = new File(tempDirPath + File.separator + tempFileKey);
        if (temp.exists()) {
            temp.delete();
        }
    }

    /**
     * Resolves the folder from the dirId extra and derives the staging path as the folder's
     * picture path plus "/tempDir", creating it when missing. scanType is taken from the archive.
     * If no archive is found, the activity shows a toast and finishes, but the caller's setupViews
     * still runs to its end.
     */
    private void loadArchive() {
        if (getIntent() != null) {
            dirId = getIntent().getStringExtra(dirIdKey);
            findArchive();
            if (scanDirArchive != null) {
                if (scanDirArchive.getDirName() != null) {
                    tempDirPath = FileUtils.ensureUserPicturePath(scanDirArchive.getDirName()) + File.separator + tempDirKey;

                    File tempDir = new File(tempDirPath);
                    if (!tempDir.isDirectory()) {
                        tempDir.mkdirs();
                    }
                }
                scanType = scanDirArchive.getType();
            } else {
                ToastUtil.showShortToast(AlphaNoteApplication.appContext, "未找到此文件夹 请重试");
                this.finish();
                overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
            }
        }
    }


    /**
     * Slides the scan list and empty tip back to their resting offset of 0 and fades them in,
     * while the filter list drops by the scan list's height and fades out. Every animation lasts
     * 200 ms.
     */
    final void showScanList() {
        scanRecyclerView.animate().translationY(0).setDuration(200).start();
        emptyTextView.animate().translationY(0).setDuration(200).start();
        scanRecyclerView.animate().alpha(1).setDuration(200).start();
        emptyTextView.animate().alpha(1).setDuration(200).start();

        filterRecyclerview.animate().translationY(scanRecyclerView.getHeight()).setDuration(200).start();
        filterRecyclerview.animate().alpha(0).setDuration(200).start();
        filterVisible = false;
    }

    /**
     * updateListState(false) only sets the empty-tip and done-button visibility and scrolls; it
     * does not reset the adapter data that was just given.
     */
    private void initScanAdapter() {
        scanAdapter = new ScanListAdapter(R.layout.layout_tmp_scan_item, croppedItems);
        scanAdapter.setOnItemChildClickListener(this);
        scanRecyclerView.setAdapter(scanAdapter);
        scanAdapter.bindToRecyclerView(scanRecyclerView);
        updateListState(false);
        scanRecyclerView.addOnScrollListener(new ScanFolderScrollListener(this));

    }

    /**
     * Rebuilds the eight filters in a fixed order; an index in this list equals the adapter
     * position seen in onItemChildClick. The entry whose type equals filterType is marked
     * selected, e.g. BINARY selects index 1. A filterType matching none of them leaves nothing
     * selected.
     */
    private void buildFilterInfos() {
        filterInfos.clear();
        filterInfos.add(new FilterInfo(FilterType.SOURCE, R.mipmap.filter_source));
        filterInfos.add(new FilterInfo(FilterType.BINARY, R.mipmap.filter_binary));
        filterInfos.add(new FilterInfo(FilterType.REDSEAL, R.mipmap.filter_red_seal));
        filterInfos.add(new FilterInfo(FilterType.COLOUR, R.mipmap.filter_colour));
        filterInfos.add(new FilterInfo(FilterType.INK, R.mipmap.filter_ink));
        filterInfos.add(new FilterInfo(FilterType.CONTRAST, R.mipmap.filter_contrast));
        filterInfos.add(new FilterInfo(FilterType.SKETCH, R.mipmap.filter_sketch));
        filterInfos.add(new FilterInfo(FilterType.NOSTALGIA, R.mipmap.filter_nostalgia));

        for (int i = 0; i < filterInfos.size(); i++) {
            if (filterType == filterInfos.get(i).getFilterType()) {
                filterInfos.get(i).setSelected(true);
            } else {
                filterInfos.get(i).setSelected(false);
            }
        }
    }

    private void updateFilterTypeText() {
        filterTypeTextView.setText(filterType.getName());
    }

    /**
     * Handles two kinds of result: request 40 from the crop screen, and requestCodePick from the
     * picker or the custom camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 40) {  //裁剪返回
            if (resultCode == 40) {
                //更新预览
                refreshPreview();
                // The crop screen returns the edited list as JSON under "croppedFileItems", plus
                // the index to scroll back to.
                String croppedFileList = data.getStringExtra("croppedFileItems");
                Gson gson = new Gson();
                Type croppedFilesType = new CroppedFileItemListType(this).getType();
                ArrayList<CroppedFileItem> croppedFiles = gson.fromJson(croppedFileList, croppedFilesType);
                int currentIndex = data.getIntExtra("current_index", 0);
                if (croppedFiles != null && croppedFiles.size() > 0) {
                    // Each existing page is replaced by the first returned item with the same
                    // local path, compared ignoring case. Pages with no match stay as they are,
                    // and returned items with no match are ignored.
                    for (int i = 0; i < croppedItems.size(); i++) {
                        for (int j = 0; j < croppedFiles.size(); j++) {
                            if (croppedItems.get(i).getLocalPath().equalsIgnoreCase(croppedFiles.get(j).getLocalPath())) {
                                croppedItems.set(i, croppedFiles.get(j));
                                scanAdapter.setData(i, croppedFiles.get(j));
                                scanAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
                if (currentIndex < croppedItems.size()) {//뷰위치로 이동하기
                    // The scroll is posted 50 ms later instead of being run at once after the item
                    // updates; it runs only when the index is still inside the list.
                    handler.postDelayed(new ScrollToPositionTask(this, currentIndex), 50);
                }
            }

        } else if (requestCode == requestCodePick) {
            if (resultCode == RESULT_OK) {
                //图片选择器 选择结果
                if (data == null) {
                    return;
                }
                // The picker delivers the chosen paths under "select_result".
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                handleSelectedImages(images);
            } else if (resultCode == 153) {//自定义拍照结果返回 直接走裁减 识别 滤镜等处理
                if (data == null) {
                    return;
                }
                // A single captured path arrives under "capture_result" and is wrapped in a
                // one-element list so that it shares the import path.
                String result = data.getStringExtra("capture_result");
                ArrayList<String> capturedPaths = new ArrayList<>();
                capturedPaths.add(result);
                handleSelectedImages(capturedPaths);
            }

        }
    }

    /**
     * Drops paths ending in "gif" (the check is case-sensitive) and imports the rest. Each path is
     * mapped on the computation scheduler by CroppedFileItemMapper and delivered on the main
     * thread to ScanCropSubscriber. Setting autoFocusing first blocks takePicture until the import
     * finishes. Example: ["a.jpg", "b.gif"] imports only a.jpg and marks gifDetected.
     */
    private void handleSelectedImages(ArrayList<String> images) {
        gifDetected = false;
        autoFocusing = true;
        List<String> validImages = new ArrayList<>();

        for (String image : images) {
            if (image.endsWith("gif")) {//gif先不支持
                gifDetected = true;
            } else {
                validImages.add(image);
            }
        }

        if (validImages.size() > 0) {
            // One-element arrays let the mapper and subscriber share and change a counter and a
            // timestamp across items.
            final int[] number = {1};
            final long[] currentTime = {0};
            io.reactivex.Flowable.fromIterable(validImages).observeOn(io.reactivex.schedulers.Schedulers.computation()).map(new CroppedFileItemMapper(this, currentTime))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ScanCropSubscriber(this, validImages, number));
        } else {
            // No valid images: a toast is shown only if a GIF was the cause, and the capture flags
            // are restored at once because no subscriber will run.
            if (gifDetected) {
                ToastUtil.showShortToast(this, "暂不支持gif图像识别");
            }
            cropPending = false;
            capturable = true;
            autoFocusing = false;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_camerasurfaceview_add);
        // Binding must happen before setupViews, which touches the bound views.
        unbinder = ButterKnife.bind(this);
        setFullscreen(true);
        setupViews();
    }

    /**
     * Releases in order: the view bindings, the stream subscription and disposable, the scheduler,
     * and finally the loading dialog.
     */
    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (subscription != null) {
            subscription.cancel();
        }

        if (disposable != null) {
            disposable.dispose();
        }

        if (scheduler != null) {
            scheduler.shutdown();
        }

        FreshLoadingDialogUtil.dismiss();
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Freezes the preview, replaces any open dialog with a new one that cannot be
            // cancelled, and hands the item position to the delete listener.
            case R.id.scan_delete_img:
                // 停住屏幕
                stopPreview();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                alertDialog = new BaseAlertDialog(this);
                alertDialog.show();
                alertDialog.setCancelable(false);
                alertDialog.setMessageRes(R.string.dialog_confirm_delete);
                alertDialog.setPositiveButtonRes(R.string.dialog_delete, new ScanFolderDeleteClickListener(this, position)).setNegativeButtonRes(R.string.dialog_cancel, new ScanFolderAddDismissListener(this));
                break;
            case R.id.filterImageView:
                // Clears only the first selected entry and refreshes its row. The position indexes
                // filterInfos because the filter adapter was built from that list.
                for (int i = 0; i < filterInfos.size(); i++) {
                    if (filterInfos.get(i).isSelected()) {
                        filterInfos.get(i).setSelected(false);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                filterInfos.get(position).setSelected(true);
                adapter.notifyItemChanged(position);

                filterType = filterInfos.get(position).getFilterType();
                // The color mode is saved so that the next launch restores this filter.
                PreferenceHelper.putValue(this, scanModeKey, filterType.getColorMode());
                updateFilterTypeText();
                showScanList();
                break;
            case R.id.scan_tmp_img:
                // Fast repeat taps and pages still being filtered are ignored.
                if (DensityUtil.isFastClick()) {
                    return;
                }
                if (croppedItems.get(position).isProcessing()) {
                    return;
                }
                long currentTime = System.currentTimeMillis();
                stopPreview();

                // A throwaway directory item pointing at the staging path, named with the current
                // millisecond time, lets the preview screen work inside the staging directory.
                DirectoryItem directoryItem = new DirectoryItem();
                directoryItem.setDirName("" + System.currentTimeMillis());
                directoryItem.setShowName("" + System.currentTimeMillis());
                directoryItem.setPath(tempDirPath);

                int[] locations = new int[2];

                List<ImageViewInfo> imageViewInfoList = new ArrayList<ImageViewInfo>();

                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    // getViewByPosition returns null for rows that are not bound, so only rows
                    // actually on screen contribute their bounds.
                    View imageView = scanAdapter.getViewByPosition(i, R.id.scan_tmp_img);
                    if (imageView != null){
                        imageView.getLocationOnScreen(locations);
                        ImageViewInfo info = new ImageViewInfo();
                        info.setLeft(locations[0]);
                        info.setTop(locations[1]);
                        info.setWidth(imageView.getWidth());
                        info.setHeight(imageView.getHeight());
                        info.setItemPosition(i);
                        info.setClickTime(currentTime);
                        // The preview shows the cropped image when there is one, otherwise the raw
                        // local image.
                        if (croppedItems.get(i).getCroppedImagePath() == null) {
                            info.setImageUrl(croppedItems.get(i).getLocalPath());
                        } else {
                            info.setImageUrl(croppedItems.get(i).getCroppedImagePath());
                        }
                        imageViewInfoList.add(info);
                    }
                }
                ImagePreviewActivity.launch(this, directoryItem, new Gson().toJson(croppedItems), position, scanType, ScanActivity.fromScanActivityKey, imageViewInfoList);
                // Passing 0 for both animations turns off the default transition for the preview
                // launch.
                this.overridePendingTransition(0, 0);
                break;

            default:
        }

    }


    /**
     * The camera work in ScanFolderAddRunnable is posted to the view's queue instead of run inside
     * the callback.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        surfaceView.post(new ScanFolderAddRunnable(this));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The flag is cleared before the release is posted, so that any later refresh or reset
        // sees no surface and returns.
        surfaceReady = false;
        stopPreview();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes with the same slide-out as the back button; the staged JSON is
                // still written by onStop.
                finish();
                this.overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
                break;
            default:
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions. Then, for each storage or camera permission in
        // the request, it shows the matching settings explanation, passing the full arrays of
        // permissions and results.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        for (String perm : permissions) {
            if (perm.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_photo_perm);
            } else if (perm.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_camera_perm);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Brings capture back after returning to the activity; if a crop is still pending, capture
        // is disabled again right after.
        if (capturable == false) {
            resetCaptureState();
        }
        if (cropPending) {
            capturable = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Persists the staged lists every time the activity leaves the screen.
        saveTempState();
    }

    @OnClick({R.id.scan_back_btn, R.id.scan_capture_img, R.id.scan_done_img, R.id.scan_select_img, R.id.switchModeLinearLayout, R.id.filterTypeLinearLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filterTypeLinearLayout:
                if (filterVisible) {
                    showScanList();
                } else {
                    showFilterPanel();
                }
                break;
            case R.id.scan_select_img:
                if (PermissionDialogFragment.hasStoragePermission(this)) {
                    TrackEvents.trackEvent(this, TrackEvents.SCAN_SCAN_INSERT_FROM_PHOTOS);
                    openGallery();
                } else {
                    PermissionDialogFragment.requestStoragePerm(this);
                }
                break;
            case R.id.scan_capture_img:
                takePicture();
                break;
            case R.id.switchModeLinearLayout:
                toggleSwitchMode();
                break;
            case R.id.scan_done_img:
                // Done is refused while any page is still being filtered; otherwise each page
                // becomes a FileItem.
                if (croppedItems.size() > 0) {
                    for (int i = 0; i < croppedItems.size(); i++) {
                        if (croppedItems.get(i).isProcessing()) {
                            ToastUtil.showShortToast(getApplicationContext(), "滤镜处理未完成");
                            return;
                        }
                    }
                    for (int i = 0; i < croppedItems.size(); i++) {
                        if (croppedItems.get(i).getCroppedImagePath() != null) {
                            File cropped = new File(croppedItems.get(i).getCroppedImagePath());
                            File local = new File(croppedItems.get(i).getLocalPath());
                            // When a separate cropped file exists, the raw local file is deleted
                            // so that only the cropped image remains.
                            if (cropped.exists() && !local.getAbsolutePath().equalsIgnoreCase(cropped.getAbsolutePath())) {
                                local.delete();
                            }
                            FileItem fileItem = new FileItem();
                            fileItem.setLocalPath(croppedItems.get(i).getCroppedImagePath());
                            fileItem.setName(croppedItems.get(i).getName());
                            if (croppedItems.get(i).getPolygonList() != null) {
                                List<PointF> polygonList = croppedItems.get(i).getPolygonList();
                                StringBuilder sb = new StringBuilder();
                                for (int j = 0; j < polygonList.size(); j++) {
                                    PointF pointF = polygonList.get(j);
                                    sb.append("," + pointF.x + "," + pointF.y);
                                }
                                // Joins the polygon as x,y pairs with a leading comma that
                                // substring(1) removes. Example: points (0.1,0.2),(0.9,0.2) give
                                // ",0.1,0.2,0.9,0.2" and then "0.1,0.2,0.9,0.2".
                                fileItem.setClipInfo(sb.toString().substring(1, sb.length()));
                            }
                            fileItem.setColorMode(croppedItems.get(i).getFilterType().getColorMode());
                            fileItems.add(fileItem);
                        } else {
                            FileItem fileItem = new FileItem();
                            fileItem.setLocalPath(croppedItems.get(i).getLocalPath());
                            fileItem.setName(croppedItems.get(i).getName());
                            //默认整张图片的四个角
                            fileItem.setClipInfo(0 + "," + 0 + "," + 1 + "," + 0 + "," + 1 + "," + 1 + "," + 0 + "," + 1);
                            fileItem.setColorMode(croppedItems.get(i).getFilterType().getColorMode());
                            fileItems.add(fileItem);
                        }
                    }
                    // String.replace removes every "_cropped" in the path, e.g.
                    // ".../p_cropped.jpg" is renamed to ".../p.jpg". The FileItem keeps its old
                    // path.
                    for (FileItem fileItem : fileItems) {
                        if (fileItem.getLocalPath().contains("_cropped")) {
                            File file = new File(fileItem.getLocalPath());
                            file.renameTo(new File(fileItem.getLocalPath().replace("_cropped", "")));
                        }
                    }
                    String trackEventName = (scanType == Constants.listModeDefault ?
                            TrackEvents.SCAN_SCAN_DOCUMENT : TrackEvents.SCAN_SCAN_EXCEL);

                    String trackEventCounterName = (scanType == Constants.listModeDefault ?
                            TrackEvents.SCAN_SCAN_DOCUMENT_COUNTER : TrackEvents.SCAN_SCAN_EXCEL_COUNTER);

                    TrackEvents.trackEvent(this, trackEventName);
                    Map<String, String> params = new HashMap<>(1);
                    // Reports half the item count using integer division, e.g. 5 items are
                    // reported as 2.
                    params.put("fileCount", "" + (fileItems.size() / 2));
                    TrackEvents.trackEventWithParams(this, trackEventCounterName, params);

                    // The page list is emptied before commitScanDir, which works only from
                    // fileItems.
                    croppedItems.clear();
                    commitScanDir();
                }

                saveTempState();

                // The add-image broadcast is sent whether or not any pages were committed.
                sendBroadcast(new Intent("com.alphanote.scan.folder.list.add.image"));

                this.finish();

                this.overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
                break;
            case R.id.scan_back_btn:
                saveTempState();
                this.finish();
                this.overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
                break;
            default:
        }

    }

    /**
     * Mirror of showScanList: moves the scan list and tip down by the list height and fades them
     * out, while the filter list slides to 0 and fades in, over 200 ms.
     */
    private void showFilterPanel() {
        scanRecyclerView.animate().translationY(scanRecyclerView.getHeight()).setDuration(200).start();
        emptyTextView.animate().translationY(scanRecyclerView.getHeight()).setDuration(200).start();
        scanRecyclerView.animate().alpha(0).setDuration(200).start();
        emptyTextView.animate().alpha(0).setDuration(200).start();

        filterRecyclerview.animate().translationY(0).setDuration(200).start();
        filterRecyclerview.animate().alpha(1).setDuration(200).start();
        filterVisible = true;
    }


    /**
     * true sets only LAYOUT_FULLSCREEN, so content is laid out behind a status bar that stays
     * visible; setupViews matches this by pushing the toolbar down by the status-bar height. false
     * also hides the bar.
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Order matters: loadArchive must set tempDirPath before the staged JSON is read. filterType
     * must be set before initFilterView marks the selected filter.
     */
    protected void setupViews() {
        loadArchive();
        cameraRelativelayout.post(new ScanFolderAddLayoutRunnable(this));

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayoutToolbar.getLayoutParams();
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(this);
        frameLayoutToolbar.setLayoutParams(layoutParams);

        scanLayoutManager = new LinearLayoutManager(this);
        scanLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        scanRecyclerView.setLayoutManager(scanLayoutManager);
        scanRecyclerView.addItemDecoration(new ScanFolderItemDecoration(this));
        surfaceView.getHolder().addCallback(this);

        croppedItems.clear();
        String tmpJson = FileUtils.readTextFile(tempDirPath + File.separator + tempFileKey);
        Gson gson = new Gson();
        Type cpFileType = new ScanFolderAddCroppedFilesTypeToken(this).getType();
        // A missing or empty JSON file makes Gson return null, which is replaced by an empty list
        // below.
        croppedItems = gson.fromJson(tmpJson, cpFileType);
        if (croppedItems == null) {
            croppedItems = new ArrayList<>();
        }

        if (croppedItems.size() > 0) {
            // Drops pages whose file is gone. Pages still marked processing were left by an
            // interrupted run, so their files are deleted too. The i-- after each remove re-checks
            // the item that shifted into place, e.g. [A missing, B] removes A, and B is then
            // checked at index 0.
            for (int i = 0; i < croppedItems.size(); i++) {
                File temp = new File(croppedItems.get(i).getLocalPath());
                if (!temp.exists()) {
                    croppedItems.remove(i);
                    i--;
                } else if (croppedItems.get(i).isProcessing()) {//删除因处理过程中退出导致的残留文件
                    croppedItems.remove(i);
                    i--;
                    temp.delete();
                }
            }
        }

        if (croppedItems.size() > 0) {
            for (int i = 0; i < croppedItems.size(); i++) {
                // Older entries without an original path get one: getPath() if set, otherwise the
                // local path with ".ori" appended.
                if (croppedItems.get(i).getOriLocalPath() == null) {
                    String oriLocalPath = croppedItems.get(i).getPath();
                    if (oriLocalPath == null) {
                        oriLocalPath = croppedItems.get(i).getLocalPath() + ".ori";
                    }
                    croppedItems.get(i).setOriLocalPath(oriLocalPath);
                }
            }
        }

        oriImages.clear();
        String oriJson = FileUtils.readTextFile(tempDirPath + File.separator + tempDirOriKey);
        Type cpFileTypeOri = new ScanFolderAddOriImageTypeToken(this).getType();
        oriImages = gson.fromJson(oriJson, cpFileTypeOri);
        if (oriImages == null) {
            oriImages = new ArrayList<>();
        }

        if (oriImages.size() > 0) {
            for (int i = 0; i < oriImages.size(); i++) {
                // Originals whose files are gone are dropped the same way.
                File temp = new File(oriImages.get(i).getPath());
                if (!temp.exists()) {
                    oriImages.remove(i);
                    i--;
                }
            }
        }
        initScanAdapter();
        Gson gson2 = new Gson();
        // The pruned lists are written back at once, so the files on disk match what is shown.
        saveTempFile(gson2.toJson(croppedItems));
        saveTempDirOri(gson2.toJson(oriImages));
        // Type 0 shows the document title; any other type shows the table title.
        titleTextView.setText(scanType == 0 ? "扫描文书" : "表格");


        // Restores the filter from its saved color mode, defaulting to BINARY's color mode.
        filterType = ScanFilterUtil.fromColorMode(PreferenceHelper.getInt(this, scanModeKey, FilterType.BINARY.getColorMode()));
        updateFilterTypeText();

        autoMode = true;
        switchModeTextView.setText("自动");
        switchModeImageView.setImageResource(R.mipmap.camera_modea);
        edgeRecognitionView.setVisibility(View.VISIBLE);

        initFilterView();
    }


    /**
     * Shows the done button only when there are pages. notifyData rebinds the adapter to the
     * current list object, which matters after croppedItems has been replaced. The list then
     * scrolls to the newest page.
     */
    public void updateListState(boolean notifyData) {
        if (croppedItems != null && croppedItems.size() > 0) {
            hideEmptyShowDone();
        } else {
            showEmptyHideDone();
        }
        if (notifyData) {
            scanAdapter.setNewData(croppedItems);
        }
        if (croppedItems != null && croppedItems.size() > 0) {
            scanRecyclerView.smoothScrollToPosition(croppedItems.size() - 1);
        }

        if (edgeRecognitionView != null) {
            if (autoMode) {
                edgeRecognitionView.setVisibility(View.VISIBLE);
            } else {
                edgeRecognitionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes a quick placeholder page from raw camera bytes. inSampleSize 8 decodes at one eighth
     * of each side, e.g. 4000x3000 becomes 500x375. The frame is rotated to match the display and
     * saved unfiltered at quality 60. It is marked processing so that done and preview refuse it,
     * and runOnUiThread hands it to the main thread.
     */
    final void processRawImage(byte[] data, final long currentTime) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 8;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        bitmap = BitmapUtils.rotateBitmap(bitmap, displayOrientation, true);
        final CroppedFileItem croppedItem = BitmapUtils.saveCroppedBitmapToDir(bitmap, tempDirPath, currentTime, FilterType.SOURCE, 60);
        if (croppedItem != null) {
            croppedItem.setProcessing(true);
        }
        runOnUiThread(new AddScannedItemRunnable(this, croppedItem));
    }

    private void toggleSwitchMode() {
        if (autoMode) {
            autoMode = false;
            switchModeTextView.setText("手动");
            switchModeImageView.setImageResource(R.mipmap.camera_modem);
            edgeRecognitionView.setVisibility(View.GONE);
        } else {
            autoMode = true;
            switchModeTextView.setText("自动");
            switchModeImageView.setImageResource(R.mipmap.camera_modea);
            edgeRecognitionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Quality is 60 only when both sides are at least 2000 px, otherwise 85, e.g. 2400x1800 uses
     * 85. The unfiltered original is saved first. The filter's return value is not used, so the
     * filtered page is saved from origin after the filter call. The bitmap is recycled after the
     * runnables are posted; they receive only the saved items.
     */
    final void processBitmap(Bitmap origin, final long currentTime) {
        int quality;
        if (origin.getWidth() >= 2000 && origin.getHeight() >= 2000) {
            quality = 60;
        } else {
            quality = 85;
        }
        final OriImage oriImage = BitmapUtils.saveOriginalBitmapToDir(origin, tempDirPath, currentTime, quality);
        ScanFilterUtil.applyFilter(filterType, origin);
        final CroppedFileItem croppedItem = BitmapUtils.saveCroppedBitmapToDir(origin, tempDirPath, currentTime, filterType, quality);
        if (croppedItem != null && oriImage != null && oriImage.getPath() != null) {
            croppedItem.setOriLocalPath(oriImage.getPath());
        }
        if (croppedItem != null) {
            croppedItem.setProcessing(false);
        }

        runOnUiThread(new ScanItemReplaceRunnable(this, croppedItem, oriImage));
        runOnUiThread(new ScanFolderAddShowListRunnable(this));
        if (!origin.isRecycled()) {
            origin.recycle();
        }
    }


    /**
     * Same flow as processBitmap, for a bitmap already cut to the detected polygon. The original
     * is always saved at quality 60, and quality for the cropped image follows the same 2000 px
     * rule.
     */
    final void processCroppedBitmap(Bitmap origin, Bitmap image, List<PointF> polygonList, final long currentTime) {
        OriImage oriImage = BitmapUtils.saveOriginalBitmapToDir(origin, tempDirPath, currentTime, 60);
        int quality;
        if (image.getWidth() >= 2000 && image.getHeight() >= 2000) {
            quality = 60;
        } else {
            quality = 85;
        }
        ScanFilterUtil.applyFilter(filterType, image);
        CroppedFileItem croppedItem = BitmapUtils.saveCroppedBitmapToDir(image, tempDirPath, currentTime, filterType, quality);
        AppLogUtil.debug("onAutoFocus", "onAutoFocus" + (System.currentTimeMillis() - currentTime));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < polygonList.size(); i++) {
            sb.append("," + polygonList.get(i).x + "," + polygonList.get(i).y);
        }
        // With no polygon points, no clip info is stored and no cropped path is set, so the done
        // handler treats the page as the full image.
        if (sb.length() > 0) {
            if (croppedItem != null) {
                croppedItem.setClipInfo(sb.toString().substring(1, sb.length()));
                List<PointF> tmpList = new ArrayList<PointF>();
                // The points are copied, so later changes to the caller's list do not alter the
                // stored polygon.
                for (int i = 0; i < polygonList.size(); i++) {//复制再赋值
                    PointF pointF = new PointF();
                    pointF.x = polygonList.get(i).x;
                    pointF.y = polygonList.get(i).y;
                    tmpList.add(pointF);
                }
                croppedItem.setPolygonList(tmpList);
                // Setting the cropped path to the saved file marks the page as cropped for the
                // done handler.
                croppedItem.setCroppedImagePath(croppedItem.getLocalPath());
            }
        }
        if (croppedItem != null && oriImage != null && oriImage.getPath() != null) {
            croppedItem.setOriLocalPath(oriImage.getPath());
        }

        runOnUiThread(new CroppedItemUpdateRunnable(this, croppedItem, oriImage));
        runOnUiThread(new ScanFolderAddShowListRunnable(this));

        if (!origin.isRecycled()) {
            origin.recycle();
        }
        if (!image.isRecycled()) {
            image.recycle();
        }
    }

    /**
     * Ignored while there is no camera, a focus is running, or a capture is running. The preview
     * callback is cleared and any autofocus is cancelled before switching to FOCUS_MODE_AUTO, and
     * then a single autofocus is started. Any failure clears the focus flag and restarts the
     * preview, so the screen does not stay stuck.
     */
    private void takePicture() {
        if (camera == null || autoFocusing || capturing) {
            return;
        }
        try {

            if (!isFinishing()) {
                LoadingDialogUtil.getInstance().showLoadingWithMessage(this, "正在处理");
            }

            autoFocusing = true;
            if (edgeRecognitionView != null) {
                edgeRecognitionView.setRecognitionEnabled(false);
            }

            camera.setOneShotPreviewCallback(null);
            camera.cancelAutoFocus();
            Camera.Parameters params = camera.getParameters();
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(params);

            camera.autoFocus(new ScanFolderAutoFocusCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            autoFocusing = false;
            resetPreview();
        }
    }


    /**
     * Looks the archive up again, then moves everything in the staging directory into the folder.
     * Pages are recorded only if the move succeeds. Each file found there gets its new path, a
     * ".ori" sibling path and the next order weight, e.g. a maximum of 7 with three files gives 8,
     * 9 and 10. A sync broadcast with the folder id follows.
     */
    private void commitScanDir() {

        findArchive();
        if (scanDirArchive == null) {
            // 未找到目标文件夹 取消保存

        } else {//准备添加真实图片文件路径
            String dirPath = FileUtils.ensureUserPicturePath(scanDirArchive.getDirName());
            // 移动文件

            if (FileUtils.moveDirContents(tempDirPath, dirPath)) {
                int maxWeight = ScanDirDao.maxOrderWeightByDirId(scanDirArchive.getDirId());
                ScanDirDao.setArchiveModified(scanDirArchive, true);
                ScanDirDao.markArchiveUnsynced(scanDirArchive);
                for (int i = 0; i < fileItems.size(); i++) {
                    File file = new File(dirPath, fileItems.get(i).getName());
                    if (file.exists()) {
                        fileItems.get(i).setLocalPath(file.getPath());
                        fileItems.get(i).setOriLocalPath(file.getPath() + ".ori");
                        fileItems.get(i).setOrderWeight(++maxWeight);
                        // Files whose names end in ".ori" are not inserted as pages.
                        if (!file.getName().endsWith(".ori")) {
                            ScanDirDao.insertImageFromFileItem(fileItems.get(i), dirId);
                        }
                    }
                }

                Intent intent = new Intent();
                if (scanDirArchive != null)
                    intent.putExtra("fileDirId", scanDirArchive.getDirId());
                intent.setAction("com.prinotra.alphanote.action.sync");
                sendBroadcast(intent);
            }
        }

    }

    /**
     * Posted to the main-thread handler so that it runs after the current message; it does nothing
     * without a surface.
     */
    final void refreshPreview() {
        if (!surfaceReady) {
            return;
        }
        handler.post(new CameraPreviewStarter(this));
    }

    /**
     * Same guard and posting as refreshPreview, but runs the restart runnable instead.
     */
    final void resetPreview() {
        if (!surfaceReady) {
            return;
        }
        handler.post(new ScanPreviewRestartRunnable(this));
    }

    /**
     * Looks up the folder by its id, then falls back to a lookup by previous id. When the fallback
     * finds it, dirId is updated to the current id so that later inserts use it.
     */
    private boolean findArchive() {
        scanDirArchive = ScanDirDao.findArchiveByDirId(dirId);
        if (scanDirArchive == null) {
            scanDirArchive = ScanDirDao.findArchiveByPreviousDirId(dirId);
            if (scanDirArchive != null) {
                dirId = scanDirArchive.getDirId();
            }
            return true;
        }
        return false;
    }

    /**
     * The release is posted, not run at once, so the camera is still open when this returns.
     */
    private void stopPreview() {
        handler.post(new ScanCameraReleaseRunnable(this));
    }

    /**
     * Converts the screen rotation to degrees and combines it with the sensor orientation. Back
     * camera: (orientation − degrees + 360) % 360, e.g. sensor 90 at rotation 0 gives 90. Front
     * camera: mirrored, e.g. sensor 270 at rotation 90 gives (270+90)%360 = 0, then (360−0)%360 =
     * 0. The result is stored even when no camera is open.
     */
    final void updateCameraOrientation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOrientation = (info.orientation + degrees) % 360;
            displayOrientation = (360 - displayOrientation) % 360;
        } else {
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }


        if (camera != null) {
            camera.setDisplayOrientation(displayOrientation);
        }
    }

    /**
     * Chooses the first back-facing camera. If none exists, cameraId keeps its earlier value
     * (initially 0) and that camera is opened.
     */
    final void openCamera() {
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }

        camera = Camera.open(cameraId);
    }


    /**
     * Writes each list only when it is non-empty.
     */
    final void saveTempState() {
        if (croppedItems != null && croppedItems.size() > 0) {
            saveTempFile(new Gson().toJson(croppedItems));
        }
        if (oriImages != null && oriImages.size() > 0) {
            saveTempDirOri(new Gson().toJson(oriImages));
        }
    }

    final void saveTempFile(String fileListJson) {
        FileUtils.writeTextFile(tempDirPath, tempFileKey, fileListJson);
    }

    final void saveTempDirOri(String oriListJson) {
        FileUtils.writeTextFile(tempDirPath, tempDirOriKey, oriListJson);
    }

    /**
     * The null checks allow calls after onDestroy, once unbind has cleared the bound views.
     */
    final void updateEmptyView() {
        if (croppedItems != null && croppedItems.size() > 0) {
            if (emptyTextView != null) {
                emptyTextView.setVisibility(View.GONE);
            }
            if (doneImageButton != null) {
                doneImageButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyTextView != null) {
                emptyTextView.setVisibility(View.VISIBLE);
            }
            if (doneImageButton != null) {
                doneImageButton.setVisibility(View.GONE);
            }
        }
    }

    final void hideEmptyShowDone() {
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.GONE);
        }
        if (doneImageButton != null) {
            doneImageButton.setVisibility(View.VISIBLE);
        }
    }

    final void showEmptyHideDone() {
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.VISIBLE);
        }
        if (doneImageButton != null) {
            doneImageButton.setVisibility(View.GONE);
        }

    }

    /**
     * Re-enables the capture button and dismisses the processing dialog unless the activity is
     * finishing.
     */
    final void resetCaptureState() {
        capturable = true;
        if (captureImageButton != null) {
            captureImageButton.setClickable(true);
        }

        if (!isFinishing()) {
            FreshLoadingDialogUtil.dismiss();
        }
    }

    private void openGallery() {
        // The picker's result comes back to onActivityResult under requestCodePick.
        ImagePicker.openImageSelectorWithOptions(this, requestCodePick, false, 20);
    }

    /**
     * Builds the filter list and registers the same item-child listener as the scan list, with a
     * horizontal layout manager. FilterRecyclerLayoutTask is posted to run once the view has been
     * laid out.
     */
    private void initFilterView() {

        buildFilterInfos();
        filterAdapter = new FilterListAdapter(R.layout.layout_filter_item, filterInfos);
        filterAdapter.setOnItemChildClickListener(this);
        filterRecyclerview.setAdapter(filterAdapter);
        filterAdapter.bindToRecyclerView(filterRecyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerview.setLayoutManager(linearLayoutManager);
        filterRecyclerview.post(new FilterRecyclerLayoutTask(this));
    }

    /**
     * Launches this activity for the folder whose id is dirId, which loadArchive reads; the
     * directory item is attached under its own key.
     */
    public static void start6(Context context, DirectoryItem directoryItem, String dirId) {
        Intent starter = new Intent(context, ScanFolderAddActivity.class);
        starter.putExtra(dirIdKey, dirId);
        starter.putExtra(directoryItemKey, directoryItem);
        context.startActivity(starter);
    }

}
