/*
 * Re-scans one existing image in a scan folder. It resolves the folder archive and the image
 * record from intent extras, runs a back camera preview on a SurfaceView, and lets the user
 * capture or pick a photo and choose a color filter. Each new bitmap is saved as an original plus
 * a filtered copy in the folder's picture directory. launchCrop then packs these with the old
 * record's metadata into a single FileItem and opens the crop editor. When that result comes back
 * with codes 99 and 120, the old record and its files are removed and the new item is returned to
 * the caller, while the flags processing, recognizing, recognitionPending and captureEnabled are
 * shared with the helper runnables and callbacks.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.FilterListAdapter;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.FilterInfo;
import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.entity.TransmitFileItems;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.ScanFilterUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.EdgeRecognitionView;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanFolderRescanActivity extends LifecycleActivity implements SurfaceHolder.Callback, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Mutable public tag passed to ImageCropEditSingleActivity.start as the source marker when
     * launchCrop opens the editor.
     */
    public static String fromScanAddActivity = "from_scan_add_activity";
    private static final String scanModeKey = "scanMode";
    private static final String dirIdKey = "dirId";
    private static final String idKey = "id";
    private static final String positionKey = "position";
    private static final String directoryItemKey = "directory_item";
    /**
     * Request code for the image picker; onActivityResult checks it together with RESULT_OK and
     * 153.
     */
    private static final int selectRequestCode = 0;

    @BindView(R.id.scan_done_img)
    ImageButton doneImageButton;
    @BindView(R.id.switchModeImageView)
    ImageView switchModeImageView;
    @BindView(R.id.switchModeTextView)
    TextView switchModeTextView;
    @BindView(R.id.switchModeLinearLayout)
    LinearLayout switchModeLinearLayout;
    @BindView(R.id.scan_capture_img)
    ImageButton captureImageButton;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.edgeRecognitionView)
    EdgeRecognitionView edgeRecognitionView;
    @BindView(R.id.camera_relativelayout)
    RelativeLayout cameraRelativelayout;
    @BindView(R.id.scan_select_img)
    ImageButton selectImageButton;
    @BindView(R.id.scan_empty_tip)
    TextView emptyTextView;
    @BindView(R.id.scan_filter_recyclerview)
    RecyclerView filterRecyclerview;
    @BindView(R.id.top_bar_title_view_add)
    TextView titleTextView;
    @BindView(R.id.filterTypeLinearLayout)
    LinearLayout filterTypeLinearLayout;
    @BindView(R.id.filterTypeTextView)
    TextView filterTypeTextView;
    private FilterListAdapter filterAdapter;
    private Unbinder unbinder;
    /**
     * Stays null when neither the current nor the previous dir id matches; readIntentExtras then
     * shows a toast and finishes.
     */
    @Nullable
    private ScanDirArchive dirArchive;

    private String fileId;
    private @Nullable
    ScanDirImage dirImage;
    private List<FilterInfo> filterInfos = new ArrayList<>();
    /**
     * Chosen in initView from the existing image's color mode or the saved preference, and
     * replaced whenever a filter list item is tapped.
     */
    FilterType filterType;
    boolean autoMode = true;
    boolean captureEnabled = true;
    private String dirId;
    private DirectoryItem directoryItem;
    int displayOrientation;
    private @Nullable
    String itemId;
    /**
     * Starts at Constants.listModeDefault and is overwritten by the archive type; a value of 0
     * selects the first title string in initView.
     */
    private int scanType = Constants.listModeDefault;
    /**
     * The caller's list position, echoed back as current_index in the result, not the editor's
     * index.
     */
    private int position;
    @Nullable
    String dirPath;
    Camera camera;
    private int cameraId;
    private boolean surfaceReady;
    Camera.Size previewSize;
    private Handler handler;
    boolean processing = false;
    boolean recognizing;
    private List<FileItem> fileItems = new ArrayList<>();
    @Nullable
    CroppedFileItem croppedFileItem;
    @Nullable
    OriImage oriImage;
    /**
     * While set, onResume keeps captureEnabled false even after re-enabling the capture button.
     */
    boolean recognitionPending;
    Camera.PreviewCallback previewCallback;
    boolean filterListVisible;
    /**
     * Cancelled in onDestroy when non-null, together with the disposable below.
     */
    org.reactivestreams.Subscription subscription;
    io.reactivex.disposables.Disposable disposable;

    /**
     * The Handler binds to the looper of the constructing thread, the main thread for an activity,
     * so every runnable posted through it runs on the UI thread.
     */
    public ScanFolderRescanActivity() {
        this.handler = new Handler();
        this.previewCallback = new RescanPreviewCallback(this);
    }

    /**
     * Posts nothing until surfaceCreated has set surfaceReady; after surfaceDestroyed clears it,
     * calls are silently dropped.
     */
    final void scheduleCapture() {
        if (!this.surfaceReady)
            return;
        this.handler.post(new ScanFolderRescanRunnable(this));
    }

    // Returns true when the archive had to be looked up by its previous dir id.
    private boolean loadDirArchive() {
        // The current dir id is tried first; the fallback result may still be null, which callers
        // must check.
        this.dirArchive = ScanDirDao.findArchiveByDirId(this.dirId);
        if (this.dirArchive == null) {
            this.dirArchive = ScanDirDao.findArchiveByPreviousDirId(this.dirId);
            return true;
        }
        return false;
    }

    /**
     * Capture is blocked both by the flag and by making the button unclickable; the dialog is
     * skipped while finishing so it is not attached to a closing window.
     */
    private void showProcessing() {
        this.captureEnabled = false;
        this.captureImageButton.setClickable(false);
        if (!this.isFinishing()) {
            FreshLoadingDialogUtil.getInstance().show(this, "处理中...");
        }
    }

    private void readIntentExtras() {
        if (this.getIntent() == null) {
            return;
        }
        // Extras are read before the archive lookup because loadDirArchive uses dirId.
        this.dirId = this.getIntent().getStringExtra(dirIdKey);
        this.position = this.getIntent().getIntExtra(positionKey, 0);
        this.directoryItem = (DirectoryItem) this.getIntent().getSerializableExtra(directoryItemKey);
        this.loadDirArchive();
        if (this.dirArchive != null) {
            if (this.dirArchive.getDirName() != null) {
                // Captures are saved under dirPath, so the directory is created here when missing;
                // dirPath stays null when the archive has no name.
                this.dirPath = FileUtils.ensureUserPicturePath(this.dirArchive.getDirName());
                File dirFile = new File(this.dirPath);
                if (!dirFile.isDirectory()) {
                    dirFile.mkdirs();
                }
            }
            this.scanType = this.dirArchive.getType();
            this.itemId = this.getIntent().getStringExtra(idKey);
            // Without an item id there is no record to replace, so the screen closes with the same
            // slide animation used by every other exit.
            if (itemId != null) {
                this.dirImage = ScanDirDao.findImageById(this.itemId);
                if (dirImage == null) {
                    // Same fallback pattern as the archive: current id first, then previous id;
                    // dirImage may still end up null here and is looked up again in launchCrop.
                    dirImage = ScanDirDao.findImageByPreviousId(this.itemId);
                }
            } else {
                ToastUtil.showDefaultToast(AlphaNoteApplication.appContext, "未找到此文件 请重试");
                this.finish();
                this.overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
            }
        } else {
            ToastUtil.showDefaultToast(AlphaNoteApplication.appContext, "未找到此文件 请重试");
            this.finish();
            this.overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
        }
    }

    /**
     * The list slides down by its own height and fades out while the empty tip returns to its
     * resting place, all over 200 ms.
     */
    final void hideFilterList() {
        this.emptyTextView.animate().translationY(0.0F).setDuration(200L).start();
        this.emptyTextView.animate().alpha(1.0F).setDuration(200L).start();
        this.filterRecyclerview.animate().translationY(filterRecyclerview.getHeight()).setDuration(200L).start();
        this.filterRecyclerview.animate().alpha(0.0F).setDuration(200L).start();
        this.filterListVisible = false;
    }

    /**
     * readIntentExtras must run first, because the title, the filter choice and the filter list
     * all depend on scanType and dirImage set there.
     */
    private void initView() {
        readIntentExtras();
        // Posting defers the resize until the layout has been measured.
        cameraRelativelayout.post(new ResizeCameraLayoutRunnable(this));
        // Registering the callback here means the camera is started only through surfaceCreated.
        surfaceView.getHolder().addCallback(this);
        titleTextView.setText(scanType == 0 ? "扫描文书" : "表格");
        int savedColorMode = PreferenceHelper.getInt(this, scanModeKey, FilterType.SOURCE.getColorMode());
        // The existing image's color mode wins; with no record, the mode saved under scanMode is
        // used, defaulting to the mode of FilterType.SOURCE.
        filterType = ScanFilterUtil.fromColorMode(dirImage != null ? dirImage.getColorMode() : savedColorMode);
        updateFilterText();
        autoMode = true;//默认就是自动模式
        switchModeTextView.setText("自动");
        switchModeImageView.setImageResource(R.mipmap.camera_modea);
        edgeRecognitionView.setVisibility(View.VISIBLE);
        initFilterList();
    }

    /**
     * Eight entries in a fixed order; list indices equal adapter positions, which onItemChildClick
     * relies on. Only the entry whose type equals filterType is marked selected; if none matches,
     * none is selected.
     */
    private void initFilterInfos() {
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

    private void updateFilterText() {
        this.filterTypeTextView.setText(this.filterType.getName());
    }

    /**
     * Picks the first back-facing camera. If there is none, cameraId keeps its previous value, 0
     * on first use, and that camera is opened.
     */
    final void openCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                this.cameraId = i;
                break;
            }
        }
        this.camera = Camera.open(cameraId);
    }

    /**
     * The button null check tolerates calls after ButterKnife unbinding has cleared bound fields;
     * the dialog is dismissed only while not finishing.
     */
    final void enableCapture() {
        this.captureEnabled = true;
        if (this.captureImageButton != null) {
            this.captureImageButton.setClickable(true);
        }
        if (!this.isFinishing()) {
            FreshLoadingDialogUtil.dismiss();
        }
    }

    /**
     * Needs croppedFileItem from one of the process methods; silently returns when that or the
     * image record is missing, so no editor opens.
     */
    final void launchCrop() {
        if (croppedFileItem == null) {
            return;
        }
        if (dirImage == null) {
            dirImage = ScanDirDao.findImageByPreviousId(itemId);
        }
        if (dirImage == null) {
            return;
        }
        // When the archive was found only through its previous dir id, an image found by the
        // previous item id replaces the one resolved earlier.
        if (loadDirArchive() && dirArchive != null) {
            ScanDirImage previousImage = ScanDirDao.findImageByPreviousId(itemId);
            if (previousImage != null) {
                dirImage = previousImage;
            }
        }
        // Saved so onActivityResult can remove this record once the editor confirms.
        fileId = dirImage.getId();
        FileItem fileItem = new FileItem();
        fileItem.setId(fileId);
        fileItem.setDirId(dirImage.getDirId());
        fileItem.setName(croppedFileItem.getName());
        fileItem.setShowName(croppedFileItem.getName());
        // path and oriPath are left null; only the local paths point at the newly saved files.
        fileItem.setPath(null);
        fileItem.setOriPath(null);
        if (oriImage != null) {
            fileItem.setOriLocalPath(oriImage.getPath());
        }
        fileItem.setLocalPath(croppedFileItem.getLocalPath());
        fileItem.setCapsule(dirImage.getCapsule());
        fileItem.setClipInfo(croppedFileItem.getClipInfo());
        fileItem.setMarkup(dirImage.getMark());
        fileItem.setDoodles(dirImage.getDoodles());
        fileItem.setcDate(dirImage.getcDate());
        fileItem.setuDate(dirImage.getuDate());
        // The color mode comes from the current filter choice, not from the old record, so a
        // changed filter is carried over.
        fileItem.setColorMode(ScanFilterUtil.toColorMode(filterType));
        fileItem.setOrderWeight(dirImage.getOrderWeight());
        fileItem.setSync(dirImage.isSync());
        fileItems.clear();
        fileItems.add(fileItem);
        // The single-item list is handed over through preferences, and the editor is opened at
        // index 0, the only entry.
        PreferenceHelper.setTransmitFileItems(this, new TransmitFileItems(this.fileItems));
        ImageCropEditSingleActivity.start(this, directoryItem, 0, scanType, fromScanAddActivity);
    }

    /**
     * Maps screen rotation to degrees and combines it with the sensor orientation. For a back
     * camera with sensor 90 and rotation 90, (90 - 90 + 360) % 360 = 0. For a front camera with
     * sensor 270 and rotation 0, (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90, which also
     * mirrors the preview.
     */
    final void updateCameraOrientation() {
        int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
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
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            this.displayOrientation = (cameraInfo.orientation + degrees) % 360;
            this.displayOrientation = (360 - this.displayOrientation) % 360;
        } else {
            this.displayOrientation = (cameraInfo.orientation - degrees + 360) % 360;
        }
        if (this.camera != null) {
            this.camera.setDisplayOrientation(this.displayOrientation);
        }
    }

    /**
     * initFilterInfos must run before the adapter is built because the adapter takes that list;
     * the final post defers positioning until after layout.
     */
    final void initFilterList() {
        initFilterInfos();
        this.filterAdapter = new FilterListAdapter(R.layout.layout_filter_item, this.filterInfos);
        this.filterAdapter.setOnItemChildClickListener(this);
        this.filterRecyclerview.setAdapter(this.filterAdapter);
        this.filterAdapter.bindToRecyclerView(this.filterRecyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.filterRecyclerview.setLayoutManager(linearLayoutManager);
        this.filterRecyclerview.post(new FilterLayoutPositionTask(this));
    }

    /**
     * Reverse of hideFilterList: the tip moves down by the list height and fades while the list
     * slides to 0 and fades in.
     */
    private void showFilterList() {
        this.emptyTextView.animate().translationY(filterRecyclerview.getHeight()).setDuration(200L).start();
        this.filterRecyclerview.animate().alpha(0.0F).setDuration(200L).start();
        this.emptyTextView.animate().alpha(0.0F).setDuration(200L).start();
        this.filterRecyclerview.animate().translationY(0.0F).setDuration(200L).start();
        this.filterRecyclerview.animate().alpha(1.0F).setDuration(200L).start();
        this.filterListVisible = true;
    }

    /**
     * No-op until the surface exists; the start itself is posted to run on the UI thread.
     */
    final void restartPreview() {
        if (!this.surfaceReady) {
            return;
        }
        this.handler.post(new CameraStartRunnable(this));
    }

    /**
     * Posted unconditionally, unlike restartPreview, so a release is queued even when the surface
     * is already gone.
     */
    private void stopPreview() {
        this.handler.post(new CameraReleaseRunnable(this));
    }

    /**
     * Toggles autoMode and keeps the label, icon and edge overlay in step; manual mode hides the
     * edge recognition view.
     */
    private void updateEdgeVisibilityMode() {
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
     * Refuses to start while there is no camera or while a capture or recognition is in progress.
     * Otherwise it shows the dialog, sets processing, stops edge recognition, and asks for a fresh
     * autofocus whose callback continues the capture.
     */
    private void captureImage() {
        if (camera == null) {
            return;
        }
        if (processing) {
            return;
        }
        if (recognizing) {
            return;
        }
        try {
            if (!this.isFinishing()) {
                FreshLoadingDialogUtil.getInstance().show(this, "正在处理");
            }
            this.processing = true;
            if (edgeRecognitionView != null) {
                edgeRecognitionView.setRecognitionEnabled(false);
            }
            // A null callback removes any pending one-shot preview frame so recognition does not
            // run during capture.
            this.camera.setOneShotPreviewCallback(null);
            // Any running focus is cancelled and FOCUS_MODE_AUTO is forced, so the autoFocus call
            // below starts from a known mode.
            this.camera.cancelAutoFocus();
            Camera.Parameters cameraParameter = this.camera.getParameters();
            cameraParameter.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            this.camera.setParameters(cameraParameter);
            Camera.AutoFocusCallback autoFocusCallback = new ScanRescanAutoFocusCallback(this);
            this.camera.autoFocus(autoFocusCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
            this.runOnUiThread(new ScanFolderRescanDismissRunnable(this));
            this.processing = false;
            this.scheduleCapture();
        }

    }

    /**
     * The chosen paths arrive in onActivityResult under selectRequestCode.
     */
    public void openImagePicker() {
        ImagePicker.openImageSelectorWithOptions(this, selectRequestCode, true, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 with result 120 is handled here; 120 is also the code this activity sets
        // for its own caller below.
        if (requestCode == 99) {
            if (resultCode == 120) {
                String action = data.getStringExtra("action_result");
                FileItem fileItem = (FileItem) data.getSerializableExtra("fileItem");
                // On cancel, only the newly written files are deleted; the old record and its
                // files stay untouched.
                if ("action_cancel".equalsIgnoreCase(action)) {
                    if (fileItem != null) {
                        FileUtils.deleteFile(fileItem.getLocalPath());
                        FileUtils.deleteFile(fileItem.getOriLocalPath());
                    }
                    return;
                }
                int currentIndex = data.getIntExtra("current_index", 0);
                // fileItems holds the one item added by launchCrop, so only index 0 passes this
                // check.
                if (fileItem != null && currentIndex < fileItems.size()) {
                    // The old record is removed by the id saved in launchCrop, then its local and
                    // original files are deleted before the new item is returned.
                    ScanDirDao.removeImageByIdAndUnsyncArchive(fileId);
                    if (dirImage != null) {
                        FileUtils.deleteFile(this.dirImage.getLocalPath());
                        FileUtils.deleteFile(this.dirImage.getOriLocalPath());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("fileItem", fileItem);
                    intent.putExtra("current_index", position);
                    intent.putExtra("notify_directory_item", directoryItem);
                    this.setResult(120, intent);
                    this.finish();
                    this.overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
                }
            }
        } else if (requestCode == selectRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                this.processSelectedImages(pathList);
            } else if (resultCode == 153) {
                if (data == null) {
                    return;
                }
                String capturePath = data.getStringExtra("capture_result");
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(capturePath);
                this.processSelectedImages(pathList);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_scan_camerasurfaceview_add_single);
        this.unbinder = ButterKnife.bind(this);
        this.initView();
    }

    /**
     * Bindings are released, pending reactive work is cancelled and the loading dialog is
     * dismissed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }

        if (subscription != null) {
            this.subscription.cancel();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        FreshLoadingDialogUtil.dismiss();

        super.onDestroy();
    }

    /**
     * The first selected entry is cleared before the tapped one is marked, and both positions are
     * redrawn. Tapping the already selected entry clears and re-marks it. The color mode is stored
     * under scanMode so it becomes the default for later sessions with no record.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.filterImageView) {
            for (int i = 0; i < filterInfos.size(); i++) {
                if (filterInfos.get(i).isSelected()) {
                    filterInfos.get(i).setSelected(false);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            filterInfos.get(position).setSelected(true);
            adapter.notifyItemChanged(position);
            this.filterType = this.filterInfos.get(position).getFilterType();
            PreferenceHelper.putValue(this, scanModeKey, filterType.getColorMode());
            this.updateFilterText();
            this.hideFilterList();
        }
    }

    /**
     * Back finishes with the slide animation but still passes the event to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pausing queues a camera release; the preview restarts through onRestart or surfaceCreated.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    /**
     * EasyPermissions receives the result first, then a settings explanation dialog is shown per
     * storage or camera permission in the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        for (String perm : permissions) {
            if (perm.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_photo_perm);
            } else if (perm.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_camera_perm);
            }
        }
    }

    /**
     * Covers returning from a stopped state; the first start comes from surfaceCreated.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        restartPreview();
    }

    /**
     * Capture is re-enabled after returning from another screen; a pending recognition then clears
     * the flag again, though the button stays clickable.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!this.captureEnabled) {
            enableCapture();
        }
        if (recognitionPending) {
            this.captureEnabled = false;
        }
    }

    @OnClick({R.id.switchModeLinearLayout
            , R.id.scan_capture_img
            , R.id.scan_select_img
            , R.id.scan_done_img
            , R.id.scan_back_btn
            , R.id.filterTypeLinearLayout
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchModeLinearLayout:
                updateEdgeVisibilityMode();
                break;
            case R.id.scan_capture_img:
                captureImage();
                break;
            case R.id.filterTypeLinearLayout:
                if (this.filterListVisible) {
                    hideFilterList();
                } else {
                    showFilterList();
                }
                break;
            case R.id.scan_select_img:
                if (PermissionDialogFragment.hasStoragePermission(this)) {
                    TrackEvents.trackEvent(this, TrackEvents.SCAN_SCAN_INSERT_FROM_PHOTOS);
                    openImagePicker();
                } else {
                    PermissionDialogFragment.requestStoragePerm(this);
                }
                break;
            case R.id.scan_back_btn:
            case R.id.scan_done_img:
                this.finish();
                this.overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
                break;
            default:
                break;
        }
    }

    /**
     * The flag is set before posting so that scheduleCapture and restartPreview called from the
     * posted runnable are not dropped.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceReady = true;
        this.surfaceView.post(new RescanRunnable(this));
    }

    /**
     * Clearing the flag first makes later scheduleCapture and restartPreview calls no-ops, then a
     * release is queued.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceReady = false;
        this.stopPreview();
    }

    /**
     * Shows the edge overlay only in auto mode, without toggling the mode.
     */
    public void updateEdgeVisibility() {
        if (this.autoMode)
        {
            edgeRecognitionView.setVisibility(View.VISIBLE);
        } else
        {
            edgeRecognitionView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts this screen for result with request code 99; it answers with result code 120 plus
     * fileItem, current_index and notify_directory_item.
     */
    public static void start8(Activity context, DirectoryItem directoryItem, String dirId, String id, int position) {
        Intent intent = new Intent(context, ScanFolderRescanActivity.class);
        intent.putExtra(directoryItemKey, directoryItem);
        intent.putExtra(dirIdKey, dirId);
        intent.putExtra(idKey, id);
        intent.putExtra(positionKey, position);
        context.startActivityForResult(intent, 99);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Uses quality 85 unless both sides are at least 2000 px. A 3000x4000 bitmap gets 60, while
     * 2000x1500 keeps 85. The original is saved before applyFilter runs on the same bitmap. Both
     * files share createTime.
     */
    final void processCapturedBitmap(Bitmap bitmap) {
        long createTime = System.currentTimeMillis();
        //保存图片
        int compressRatio = 85;
        if (bitmap.getWidth() >= 2000 && bitmap.getHeight() >= 2000) {
            compressRatio = 60;
        }
        this.oriImage = BitmapUtils.saveOriginalBitmapToDir(bitmap, this.dirPath, createTime, compressRatio);
        ScanFilterUtil.applyFilter(this.filterType, bitmap);
        this.croppedFileItem = BitmapUtils.saveCroppedBitmapToDir(bitmap, this.dirPath, createTime, this.filterType, compressRatio);
        if (this.croppedFileItem != null && this.oriImage != null) {
            if (oriImage.getPath() != null) {
                this.croppedFileItem.setOriLocalPath(this.oriImage.getPath());
            }
        }
        // UI work is posted to the main thread; the bitmap is recycled afterward, and launchCrop
        // runs on the calling thread.
        this.runOnUiThread(new ScanFolderRescanResumeRunnable(this));
        bitmap.recycle();

        this.launchCrop();
    }

    /**
     * The original is always saved at quality 60, and only the clipped bitmap uses the 2000 px
     * rule. Vertices become comma-separated pairs: (10,20),(30,40) builds ",10.0,20.0,30.0,40.0",
     * and substring(1) drops the leading comma.
     */
    final void processClippedBitmaps(Bitmap orgBitmap, Bitmap clipedBitmap, List<PointF> vertices) {
        long createTime = System.currentTimeMillis();
        //保存图片
        this.oriImage = BitmapUtils.saveOriginalBitmapToDir(orgBitmap, this.dirPath, createTime, 60);
        int compressRatio = 85;
        if (clipedBitmap.getWidth() >= 2000 && clipedBitmap.getHeight() >= 2000) {
            compressRatio = 60;
        }
        ScanFilterUtil.applyFilter(this.filterType, clipedBitmap);
        this.croppedFileItem = BitmapUtils.saveCroppedBitmapToDir(clipedBitmap, this.dirPath, createTime, this.filterType, compressRatio);
        StringBuilder stringBuilder = new StringBuilder();
        for (int j = 0; j < vertices.size(); j++) {
            stringBuilder.append(",");
            stringBuilder.append(vertices.get(j).x);
            stringBuilder.append(",");
            stringBuilder.append(vertices.get(j).y);
        }
        // With no vertices the builder stays empty, so no clip info or polygon is set; the points
        // are copied into new PointF objects.
        if (stringBuilder.length() > 0 && this.croppedFileItem != null) {
            this.croppedFileItem.setClipInfo(stringBuilder.toString().substring(1, stringBuilder.length()));
            List<PointF> pointFList = new ArrayList<>();
            for (int i = 0; i < vertices.size(); i++) {
                PointF pointF = new PointF();
                pointF.x = vertices.get(i).x;
                pointF.y = vertices.get(i).y;
                pointFList.add(pointF);
            }
            this.croppedFileItem.setPolygonList(pointFList);
            this.croppedFileItem.setCroppedImagePath(this.croppedFileItem.getLocalPath());
        }
        if (this.croppedFileItem != null && this.oriImage != null) {
            if (oriImage.getPath() != null) {
                this.croppedFileItem.setOriLocalPath(this.oriImage.getPath());
            }
        }
        this.runOnUiThread(new ScanFolderRescanResumeHideFilterRunnable(this));
        // Each bitmap is recycled only if still live, avoiding a second recycle.
        if (!orgBitmap.isRecycled()) {
            orgBitmap.recycle();
        }
        if (!clipedBitmap.isRecycled()) {
            clipedBitmap.recycle();
        }

        this.launchCrop();
    }

    /**
     * An empty list resets all capture flags and returns. Only the first path is checked for a gif
     * suffix, case-sensitively, so "a.GIF" is not rejected.
     */
    protected void processSelectedImages(ArrayList<String> pathList) {
        if (pathList.size() <= 0) {
            this.recognitionPending = false;
            this.captureEnabled = true;
            this.processing = false;
            return;
        }
        String imageFilePath = pathList.get(0);
        if (imageFilePath.endsWith("gif")) {
            this.recognitionPending = false;
            this.captureEnabled = true;
            this.processing = false;
            ToastUtil.showLongToast(this, "暂不支持gif图像识别");
            return;
        }
        this.processing = true;
        // A one-element array serves as a mutable counter, starting at 1, shared with the
        // subscriber.
        int[] index = new int[1];
        index[0] = 1;
        long createTime = System.currentTimeMillis();
        // Each path is mapped to a cropped bitmap on the computation scheduler, and results are
        // delivered to the subscriber on the main thread.
        io.reactivex.Flowable.fromIterable(pathList)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new BitmapCropFunction(this, createTime))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScanFolderRescanSubscriber(this, index, pathList));
    }
}
