/*
 * Runs an android.hardware.Camera scanning screen that captures pages or imports gallery images,
 * crops and filters them, and collects them in one of two working lists chosen by scanType
 * (document or grid). Captures are saved by processJpegData, processCapturedBitmap or
 * processCroppedBitmaps, which pass their results to the UI thread through runOnUiThread. The
 * lists are cached as JSON in the per-mode scan directory: initScanPage reloads and prunes them,
 * and persistScanCache rewrites them on stop, back and done. On done, items become FileItems that
 * syncScanFiles moves to a new folder, registers through ScanDirDao and announces by broadcast.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.prinotra.alphanote.adapter.PageTitleAdapter;
import com.prinotra.alphanote.adapter.ScanListAdapter;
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
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.DeviceUtil;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import pub.devrel.easypermissions.EasyPermissions;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

/**
 * Use Camera1.x
 */
public class ScanActivity extends LifecycleActivity implements BaseQuickAdapter.OnItemChildClickListener, SurfaceHolder.Callback {
    private static final String TAG = "ScanActivity";
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.scan_temp_recyclerview)
    RecyclerView scanRecyclerView;
    @BindView(R.id.edgeRecognitionView)
    EdgeRecognitionView edgeRecognitionView;
    @BindView(R.id.scan_capture_img)
    ImageButton captureImageButton;
    @BindView(R.id.scan_done_img)
    ImageButton doneImageButton;
    @BindView(R.id.switchModeLinearLayout)
    LinearLayout switchModeLinearLayout;
    @BindView(R.id.switchModeImageView)
    ImageView switchModeImageView;
    @BindView(R.id.switchModeTextView)
    TextView switchModeTextView;
    @BindView(R.id.scan_select_img)
    ImageButton selectImageButton;
    @BindView(R.id.scan_empty_tip)
    TextView emptyTextView;
    @BindView(R.id.filterTypeLinearLayout)
    LinearLayout filterTypeLinearLayout;
    @BindView(R.id.filterTypeTextView)
    TextView filterTypeTextView;
    @BindView(R.id.frameLayout_toolBar)
    FrameLayout frameLayoutToolbar;
    @BindView(R.id.scan_viewpager)
    ViewPager scanViewpager;
    @BindView(R.id.scan_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.scan_tool_bar_layout)
    FrameLayout scanFrameLayout;
    @BindView(R.id.scan_filter_recyclerview)
    RecyclerView filterRecyclerview;

    /**
     * Working list shown and edited while scanType is listModeDefault; initScanPage replaces it
     * with the list parsed from the document cache file before the scan adapter is created.
     */
    List<CroppedFileItem> croppedPages = new ArrayList<>();
    /**
     * Grid-mode counterpart of croppedPages, used while scanType is listModeGrid and cached under
     * the excel-type file name.
     */
    List<CroppedFileItem> croppedPhotos = new ArrayList<>();
    List<OriImage> oriPages = new ArrayList<>();//原始图片相关列表
    /**
     * Grid-mode counterpart of oriPages, cached under the excel-type name with an "_ori" suffix.
     */
    List<OriImage> oriPhotos = new ArrayList<>();
    /**
     * Filter applied to new captures; restored from preferences in initScanPage and changed when a
     * filter item is tapped. It must be set before updateFilterLabel or initFilterItems run, since
     * both read it.
     */
    FilterType currentFilterType;
    private FilterListAdapter filterListAdapter;
    @BindView(R.id.camera_relativelayout)
    RelativeLayout cameraRelativelayout;
    private List<FilterInfo> filterInfos = new ArrayList<>();
    private List<FileItem> fileItems = new ArrayList<>();
    LinearLayoutManager scanLayoutManager;
    ScanListAdapter scanListAdapter;

    /**
     * True shows the edge recognition overlay; toggleSwitchMode and refreshScanList keep the
     * overlay's visibility in step with this flag.
     */
    boolean isAutoMode = true;
    /**
     * Set while the preview surface exists; restartPreview and retryPreviewIfReady return early
     * when it is false.
     */
    private boolean surfaceReady;
    /**
     * Blocks takePicture while a capture, an import or a delete confirmation is in progress;
     * takePicture sets it before autofocus and clears it again if the camera calls throw.
     */
    boolean isBusy;
    /**
     * False while a processing dialog is up; onResume calls endProcessing to restore it, and
     * processSelectedImages sets it back to true when nothing is left to crop.
     */
    boolean isPreviewReady = true;
    Camera camera;
    /**
     * Selects which working list, croppedPages or croppedPhotos, every branch in this class reads
     * and writes; the screen starts in document mode.
     */
    int scanType = Constants.listModeDefault;
    boolean isFinishingScan = false;
    boolean isSelectingImages;
    /**
     * Id of the camera to open; openCamera sets it to the first back-facing camera, and
     * updateCameraDisplayOrientation reads that camera's info.
     */
    private int cameraId;
    /**
     * Preference key under which the selected filter's color mode is stored and read back at
     * start.
     */
    private static final String SCAN_MODE_KEY = "scanMode";
    Camera.Size previewSize;


    private io.reactivex.disposables.Disposable rxDisposable;
    private Unbinder butterKnifeUnbinder;
    /**
     * Bounds of the scan list's visible items; onItemChildClick walks from firstVisiblePosition to
     * lastVisiblePosition, both inclusive, to collect on-screen thumbnail positions.
     */
    int lastVisiblePosition;
    int firstVisiblePosition;
    /**
     * Set when an item preview is launched and cleared at the top of onActivityResult; while it is
     * set, restartPreview does nothing.
     */
    private boolean isItemActionPending;
    /**
     * Only one delete confirmation is kept; opening a new one dismisses the previous dialog first.
     */
    BaseAlertDialog deleteConfirmDialog;
    /**
     * Cancelled in onDestroy together with rxDisposable.
     */
    org.reactivestreams.Subscription timerSubscription;
    /**
     * Side padding for the title tabs in dp; initTitleTabs converts it into titleSidePaddingPx.
     */
    private int titleSidePaddingDp = 20;
    float titleSidePaddingPx;

    float touchDownX;
    float touchDownY;

    /**
     * Checked by takePicture alongside isBusy; a capture is refused while it is true.
     */
    boolean isSavingInProgress = false;
    /**
     * Handler created with no looper argument, so it posts to the looper of the thread that builds
     * the activity; used for preview posts and the delayed list scrolls.
     */
    private Handler uiHandler = new Handler();

    /**
     * Pool with three core threads; the naming pattern has no counter, so every thread gets the
     * same name. onDestroy shuts it down, which lets queued tasks finish but refuses new ones.
     */
    ScheduledExecutorService filterExecutor =
            new ScheduledThreadPoolExecutor(3, new BasicThreadFactory.Builder().namingPattern("filterService").build());

    /**
     * Decode options that initScanPage sets to RGB_565 at sample size 2.
     */
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    /**
     * Degrees passed to Camera.setDisplayOrientation, also used by processJpegData to rotate
     * decoded frames to match the screen.
     */
    int displayOrientation;
    /**
     * Preview frame handler created once, holding a reference to this activity.
     */
    Camera.PreviewCallback previewCallback = new ScanActivityPreviewCallback(this);

    /**
     * Set by processSelectedImages when a picked path ends with "gif"; used to show a toast when
     * only such files were picked.
     */
    boolean isGifSelected = false;

    /**
     * Request code for the gallery picker; onActivityResult matches it with resultCode RESULT_OK
     * (a list of paths) or 153 (one captured path).
     */
    public static final int REQUEST_CODE_PICK = 0;

    /**
     * Source value passed to ImagePreviewActivity.launch when an item is opened from this screen.
     */
    public static String fromScanActivityKey = "from_scan_activity";

    /**
     * Dispatches the toolbar and bottom-bar clicks bound by ButterKnife; back and done both
     * persist the caches before finishing with the same slide-out animation.
     */
    @OnClick({R.id.imageView_back, R.id.scan_done_img, R.id.switchModeLinearLayout, R.id.scan_capture_img, R.id.scan_select_img, R.id.filterTypeLinearLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                // Back saves the current lists so the next visit can restore them in initScanPage.
                this.persistScanCache();
                finish();
                overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
                break;
            case R.id.scan_done_img:
                // Document mode: an empty list skips straight to persisting and finishing.
                if (scanType == Constants.listModeDefault) {
                    if (croppedPages != null && croppedPages.size() > 0) {
                        // Any page still marked processing aborts the whole action with a toast
                        // and leaves the screen open, before anything is deleted or renamed.
                        for (int i = 0; i < croppedPages.size(); i++) {
                            if (croppedPages.get(i).isProcessing()) {
                                ToastUtil.showShortToast(getApplicationContext(), "滤镜处理未完成");
                                return;
                            }
                        }
                        // fileItems is rebuilt from scratch each time so an earlier attempt leaves
                        // no entries behind.
                        fileItems.clear();

                        for (int i = 0; i < croppedPages.size(); i++) {
                            // A page with a cropped path is exported under that path with its
                            // polygon; a page without one keeps its local path and gets a
                            // full-frame clip.
                            if (croppedPages.get(i).getCroppedImagePath() != null) {
                                File newFile = new File(croppedPages.get(i).getCroppedImagePath());
                                File oldFile = new File(croppedPages.get(i).getLocalPath());
                                // The uncropped source file is deleted only when both files exist
                                // and their paths differ; processCroppedBitmaps sets the cropped
                                // path equal to the local path, and in that case the file is kept.
                                if (newFile.exists() && oldFile.exists() && !oldFile.getAbsolutePath().equalsIgnoreCase(newFile.getAbsolutePath())) {
                                    oldFile.delete();
                                }
                                FileItem fileItem = new FileItem();
                                fileItem.setLocalPath(croppedPages.get(i).getCroppedImagePath());
                                fileItem.setName(croppedPages.get(i).getName());
                                if (croppedPages.get(i).getPolygonList() != null) {
                                    List<PointF> pointFs = croppedPages.get(i).getPolygonList();
                                    StringBuilder buffer = new StringBuilder();
                                    for (int j = 0; j < pointFs.size(); j++) {
                                        PointF pointF = pointFs.get(j);
                                        buffer.append(",");
                                        buffer.append(pointF.x);
                                        buffer.append(",");
                                        buffer.append(pointF.y);
                                    }
                                    // Each point is written as a leading comma plus x,y, so the
                                    // first character is dropped: points (10,20) and (30,40) build
                                    // ",10.0,20.0,30.0,40.0", stored as "10.0,20.0,30.0,40.0".
                                    fileItem.setClipInfo(buffer.toString().substring(1, buffer.length()));
                                }
                                fileItem.setColorMode(croppedPages.get(i).getFilterType().getColorMode());
                                this.fileItems.add(fileItem);
                            } else {
                                FileItem fileItem = new FileItem();
                                fileItem.setLocalPath(croppedPages.get(i).getLocalPath());
                                fileItem.setName(croppedPages.get(i).getName());
                                // Clip of the whole image as four normalized corners: (0,0),
                                // (1,0), (1,1) and (0,1).
                                fileItem.setClipInfo(0 + "," + 0 + "," + 1 + "," + 0 + "," + 1 + "," +
                                        1 + "," + 0 + "," + 1);
                                fileItem.setColorMode(croppedPages.get(i).getFilterType().getColorMode());
                                this.fileItems.add(fileItem);
                            }

                        }
                        // Files whose path contains "_cropped" are renamed on disk without that
                        // marker; the FileItem path strings stay as they were, and syncScanFiles
                        // later finds each item by its name in the moved folder.
                        for (FileItem fileItem : fileItems) {
                            if (fileItem.getLocalPath().contains("_cropped")) {
                                File oldFile = new File(fileItem.getLocalPath());
                                File newFile = new File(fileItem.getLocalPath().replace("_cropped", ""));
                                oldFile.renameTo(newFile);
                            }
                        }
                        // Counts are taken before the list is cleared below; clearing first would
                        // report zero.
                        if (scanType == Constants.listModeDefault) {
                            TrackEvents.trackEvent(this, TrackEvents.SCAN_SCAN_DOCUMENT);
                            HashMap<String, String> props = new HashMap<>();
                            props.put("fileCount", "" + croppedPages.size());
                            TrackEvents.trackEventWithParams(this, TrackEvents.SCAN_SCAN_DOCUMENT_COUNTER, props);
                        } else if (scanType == Constants.listModeGrid) {
                            TrackEvents.trackEvent(this, TrackEvents.SCAN_SCAN_EXCEL);
                            HashMap<String, String> props = new HashMap<>();
                            props.put("fileCount", "" + croppedPhotos.size());
                            TrackEvents.trackEventWithParams(this, TrackEvents.SCAN_SCAN_EXCEL_COUNTER, props);
                        }
                        // The list is emptied before syncScanFiles, which works only from
                        // fileItems.
                        croppedPages.clear();
                        syncScanFiles();
                    }

                } else if (scanType == Constants.listModeGrid) {
                    // Grid mode follows the same steps on croppedPhotos, with the differences
                    // noted below.
                    if (croppedPhotos != null && croppedPhotos.size() > 0) {
                        for (int i = 0; i < croppedPhotos.size(); i++) {
                            if (croppedPhotos.get(i).isProcessing()) {
                                ToastUtil.showShortToast(getApplicationContext(), "滤镜处理未完成");
                                return;
                            }
                        }
                        fileItems.clear();
                        for (int i = 0; i < croppedPhotos.size(); i++) {
                            if (croppedPhotos.get(i).getCroppedImagePath() != null) {
                                File newFile = new File(croppedPhotos.get(i).getCroppedImagePath());
                                File oldFile = new File(croppedPhotos.get(i).getLocalPath());
                                // Unlike document mode, only the cropped file's existence is
                                // checked before the original is deleted.
                                if (newFile.exists() && !oldFile.getAbsolutePath().equalsIgnoreCase(newFile.getAbsolutePath())) {
                                    oldFile.delete();
                                }
                                FileItem fileItem = new FileItem();
                                fileItem.setLocalPath(croppedPhotos.get(i).getCroppedImagePath());
                                fileItem.setName(croppedPhotos.get(i).getName());
                                if (croppedPhotos.get(i).getPolygonList() != null) {
                                    List<PointF> pointFs = croppedPhotos.get(i).getPolygonList();
                                    StringBuilder buffer = new StringBuilder();
                                    for (int j = 0; j < pointFs.size(); j++) {
                                        PointF pointF = pointFs.get(j);
                                        buffer.append(",");
                                        buffer.append(pointF.x);
                                        buffer.append(",");
                                        buffer.append(pointF.y);
                                    }
                                    fileItem.setClipInfo(buffer.toString().substring(1, buffer.length()));
                                }
                                fileItem.setColorMode(croppedPhotos.get(i).getFilterType().getColorMode());
                                this.fileItems.add(fileItem);
                            } else {
                                FileItem fileItem = new FileItem();
                                fileItem.setLocalPath(croppedPhotos.get(i).getLocalPath());
                                fileItem.setName(croppedPhotos.get(i).getName());
                                // Uncropped grid items get eight zeros, "0,0,0,0,0,0,0,0" once the
                                // leading comma is dropped, instead of the unit-square clip used
                                // in document mode.
                                StringBuilder clipInfo = new StringBuilder();
                                for (int j = 0; j < 4; j++) {
                                    clipInfo.append(",");
                                    clipInfo.append(0);
                                    clipInfo.append(",");
                                    clipInfo.append(0);
                                }
                                fileItem.setClipInfo(clipInfo.toString().substring(1, clipInfo.length()));
                                fileItem.setColorMode(croppedPhotos.get(i).getFilterType().getColorMode());
                                this.fileItems.add(fileItem);
                            }
                        }
                        for (FileItem fileItem : fileItems) {
                            if (fileItem.getLocalPath().contains("_cropped")) {
                                File oldFile = new File(fileItem.getLocalPath());
                                File newFile = new File(fileItem.getLocalPath().replace("_cropped", ""));
                                oldFile.renameTo(newFile);
                            }
                        }

                        if (scanType == Constants.listModeDefault) {
                            TrackEvents.trackEvent(this, TrackEvents.SCAN_SCAN_DOCUMENT);
                            HashMap<String, String> props = new HashMap<>();
                            props.put("fileCount", "" + croppedPages.size());
                            TrackEvents.trackEventWithParams(this, TrackEvents.SCAN_SCAN_DOCUMENT_COUNTER, props);
                        } else if (scanType == Constants.listModeGrid) {
                            TrackEvents.trackEvent(this, TrackEvents.SCAN_SCAN_EXCEL);
                            HashMap<String, String> props = new HashMap<>();
                            props.put("fileCount", "" + croppedPhotos.size());
                            TrackEvents.trackEventWithParams(this, TrackEvents.SCAN_SCAN_EXCEL_COUNTER, props);
                        }

                        croppedPhotos.clear();
                        syncScanFiles();
                    }
                }
                // Runs for both modes and for empty lists; persistScanCache skips empty lists, so
                // the list cleared above is not written here.
                this.persistScanCache();
                finish();

                overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
                break;
            case R.id.switchModeLinearLayout:
                // Flips between automatic edge recognition and manual capture.
                toggleSwitchMode();
                break;
            case R.id.filterTypeLinearLayout:
                // The same button shows or hides the filter panel depending on isFilterPanelShown.
                if (isFilterPanelShown) {
                    showScanList();
                } else {
                    showFilterPanel();
                }
                break;
            case R.id.scan_capture_img:
                takePicture();
                break;
            case R.id.scan_select_img:
                // Opens the gallery only with storage permission; otherwise permission is
                // requested and the answer arrives in onRequestPermissionsResult.
                if (com.prinotra.alphanote.fragment.PermissionDialogFragment.hasStoragePermission(this)) {
                    TrackEvents.trackEvent(this, TrackEvents.SCAN_SCAN_INSERT_FROM_PHOTOS);
                    openGallery();
                } else {
                    com.prinotra.alphanote.fragment.PermissionDialogFragment.requestStoragePerm(this);
                }

                break;
        }
    }

    /**
     * Handles results from the item preview (request and result code 40) and from the image picker
     * (REQUEST_CODE_PICK).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared first so restartPreview, called below, is no longer blocked by the preview
        // launch made in onItemChildClick.
        isItemActionPending = false;
        if (requestCode == 40) {
            switch (resultCode) {
                case 40:
                    this.restartPreview();
                    String croppedInfoList = data.getStringExtra("croppedFileItems");
                    Gson gson = new Gson();
                    // Parsed into CroppedFileItem objects with the type from CroppedListTypeToken;
                    // a null or empty result leaves the working list unchanged.
                    ArrayList<CroppedFileItem> tempCroppedInfoList = gson.fromJson(croppedInfoList, new CroppedListTypeToken(this).getType());
                    int currentSelectedItem = data.getIntExtra("current_index", 0);
                    if (scanType == Constants.listModeDefault) {

                        if (tempCroppedInfoList != null && tempCroppedInfoList.size() > 0) {
                            // Each current page is replaced by the returned item with the same
                            // local path, compared ignoring case; pages with no match stay as they
                            // were, and returned items with no match are dropped. The adapter is
                            // updated in place at the same index.
                            for (int i = 0; i < croppedPages.size(); i++) {
                                for (int j = 0; j < tempCroppedInfoList.size(); j++) {
                                    if (croppedPages.get(i).getLocalPath().equalsIgnoreCase(tempCroppedInfoList.get(j).getLocalPath())) {
                                        this.croppedPages.set(i, tempCroppedInfoList.get(j));
                                        this.scanListAdapter.setData(i, tempCroppedInfoList.get(j));
                                        this.scanListAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        }
                        // The scroll runs after 50 ms on uiHandler, and only for an index that
                        // still exists in the list.
                        if (currentSelectedItem < croppedPages.size()) {
                            uiHandler.postDelayed(new ScanRecyclerScrollRunnable(this, currentSelectedItem), 50);
                        }

                    } else if (scanType == Constants.listModeGrid) {
                        // Same merge for grid mode on croppedPhotos, scrolled afterwards with
                        // ScanListScrollRunnable.
                        if (tempCroppedInfoList != null && tempCroppedInfoList.size() > 0) {
                            for (int i = 0; i < croppedPhotos.size(); i++) {
                                for (int j = 0; j < tempCroppedInfoList.size(); j++) {
                                    if (croppedPhotos.get(i).getLocalPath().equalsIgnoreCase(tempCroppedInfoList.get(j).getLocalPath())) {
                                        this.croppedPhotos.set(i, tempCroppedInfoList.get(j));
                                        this.scanListAdapter.setData(i, tempCroppedInfoList.get(j));
                                        this.scanListAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }

                            }
                        }
                        if (currentSelectedItem < croppedPhotos.size()) {
                            uiHandler.postDelayed(new ScanListScrollRunnable(this, currentSelectedItem), 50);
                        }

                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_CODE_PICK) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }

                // The picker returns every chosen path under "select_result".
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                processSelectedImages(pathList);

            } else if (resultCode == 153) {
                if (data == null) {
                    return;
                }
                String path = data.getStringExtra("capture_result");
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(path);
                processSelectedImages(pathList);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent status bar can only be set from Lollipop on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_scan_camerasurfaceview);
        // Binding happens before initScanPage, which reads the bound views; the unbinder is
        // released in onDestroy.
        butterKnifeUnbinder = ButterKnife.bind(this);
        // Lays content out behind the status bar; initScanPage offsets the toolbar by the status
        // bar height to match.
        setFullscreen(true);
        initScanPage();
    }


    /**
     * Releases the view bindings, stops the RxJava work and the filter executor, and closes the
     * loading dialog before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }

        if (timerSubscription != null) {
            timerSubscription.cancel();
        }
        if (rxDisposable != null) {
            rxDisposable.dispose();
        }

        if (filterExecutor != null) {
            filterExecutor.shutdown();
        }

        FreshLoadingDialogUtil.dismiss();
        super.onDestroy();
    }


    /**
     * Handles taps inside items of both the scan list and the filter list, which share this
     * listener; the view id tells them apart.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.scan_tmp_img:
                // Rapid repeat taps are ignored so only one preview launch happens.
                if (DensityUtil.isFastDoubleClick()) {
                    return;
                }
                // A page still being filtered cannot be opened.
                if (scanType == Constants.listModeDefault) {
                    if (croppedPages.get(position).isProcessing()) {
                        return;
                    }
                } else if (scanType == Constants.listModeGrid) {
                    if (croppedPhotos.get(position).isProcessing()) {
                        return;
                    }
                }
                // Marks a launch in progress; restartPreview stays a no-op until onActivityResult
                // clears this flag.
                isItemActionPending = true;
                long firstEnterTime = System.currentTimeMillis();
                long startTime = System.currentTimeMillis();

                // Posts ScanActivityCameraReleaseRunnable to uiHandler before leaving, as
                // surfaceDestroyed also does.
                this.resetPreviewCallback();
                DirectoryItem directoryItem = new DirectoryItem();
                long nowInMillis = System.currentTimeMillis();
                // The current time in milliseconds serves as both the directory name and the shown
                // name.
                directoryItem.setDirName("" + nowInMillis);
                directoryItem.setShowName("" + nowInMillis);
                // The path points at the per-mode scan directory that holds the working files.
                directoryItem.setPath(FileUtils.getOrCreateUserPath(Constants.scanDir, scanType));

                int[] location = new int[2];
                List<ImageViewInfo> infoList = new ArrayList<>();
                // Collects screen position and size for each visible thumbnail; an item whose view
                // is not available returns null and is skipped, so infoList can hold fewer entries
                // than the range.
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    View itemView = scanListAdapter.getViewByPosition(i, R.id.scan_tmp_img);
                    if (itemView != null) {
                        // getLocationOnScreen fills location with absolute screen x and y, so the
                        // status bar offset is included.
                        itemView.getLocationOnScreen(location);
                        int x = location[0];
                        AppLogUtil.debug("Location", DensityUtil.getStatusBarHeight(this) + "*" + location[0] + "--" + location[1] + "*" + DensityUtil.getScreenWidth(this) + "--" + DensityUtil.getScreenHeight(this) + "--" + itemView.getWidth() + "-" + itemView.getHeight() + "*" + itemView.getMeasuredWidth() + "-" + itemView.getMeasuredHeight() + "--" + itemView.getBottom());
                        int y = location[1];
                        int finalPosition = i;
                        int currentWidth = itemView.getWidth();
                        int currentHeight = itemView.getHeight();
                        ImageViewInfo imageViewInfo = new ImageViewInfo();

                        imageViewInfo.setLeft(x);
                        imageViewInfo.setTop(y);
                        imageViewInfo.setWidth(currentWidth);
                        imageViewInfo.setHeight(currentHeight);
                        imageViewInfo.setItemPosition(finalPosition);
                        imageViewInfo.setClickTime(firstEnterTime);

                        // The image shown is the cropped file when there is one, otherwise the raw
                        // local file.
                        if (scanType == Constants.listModeDefault) {
                            imageViewInfo.setImageUrl(croppedPages.get(finalPosition).getCroppedImagePath() == null ? croppedPages.get(finalPosition).getLocalPath() : croppedPages
                                    .get(finalPosition).getCroppedImagePath());
                        } else if (scanType == Constants.listModeGrid) {
                            imageViewInfo.setImageUrl(croppedPhotos.get(finalPosition).getCroppedImagePath() == null ? croppedPhotos.get(finalPosition).getLocalPath()
                                    : croppedPhotos.get(finalPosition).getCroppedImagePath());
                        }
                        infoList.add(imageViewInfo);
                    }
                }

                // The whole working list of the current mode is sent as JSON; the preview returns
                // edited items that onActivityResult merges back by local path.
                String json = null;
                Gson gson = new Gson();
                if (scanType == Constants.listModeDefault) {
                    json = gson.toJson(croppedPages);
                } else if (scanType == Constants.listModeGrid) {
                    json = gson.toJson(croppedPhotos);
                }

                long endTime = System.currentTimeMillis();
                AppLogUtil.debug("time", "" + (endTime - startTime));
                ImagePreviewActivity.launch(this, directoryItem, json, position, scanType, fromScanActivityKey, infoList);
                // Passing 0 for both resources turns off the default window transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.scan_delete_img:
                // isBusy blocks captures while the confirmation is open, and the edge overlay
                // fades out meanwhile.
                isBusy = true;
                edgeRecognitionView.animate().alpha(0).start();
                if (deleteConfirmDialog != null) {
                    deleteConfirmDialog.dismiss();
                }

                deleteConfirmDialog = new BaseAlertDialog(ScanActivity.this);
                deleteConfirmDialog.show();
                // The dialog cannot be cancelled by back or an outside touch, so one of its two
                // buttons must close it.
                deleteConfirmDialog.setCancelable(false);
                deleteConfirmDialog.setMessageRes(R.string.dialog_confirm_delete);
                deleteConfirmDialog.setPositiveButtonRes(R.string.dialog_delete,
                            new ScanDeleteListener(ScanActivity.this, position))
                    .setNegativeButtonRes(R.string.dialog_cancel, new ScanDialogDismissListener(ScanActivity.this));
                break;
            // Filter list tap: the single selected entry moves to the tapped position.
            case R.id.filterImageView:
                // Only the first selected entry is cleared; initFilterItems selects at most one,
                // since each filter type appears once.
                for (int i = 0; i < filterInfos.size(); i++) {
                    if (filterInfos.get(i).isSelected()) {
                        filterInfos.get(i).setSelected(false);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                filterInfos.get(position).setSelected(true);
                adapter.notifyItemChanged(position);

                currentFilterType = filterInfos.get(position).getFilterType();
                // The color mode is stored so initScanPage restores this filter next time; only
                // currentFilterType changes, so pages already taken keep their filter.
                PreferenceHelper.putValue(this, SCAN_MODE_KEY, currentFilterType.getColorMode());
                updateFilterLabel();
                // Picking a filter closes the panel and shows the scan list again.
                this.showScanList();

                break;

            default:
                break;
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // The refresh runnable is posted so it runs on the UI thread after this callback returns.
        surfaceView.post(new ScanActivityRefreshRunnable(this));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag turns restartPreview and retryPreviewIfReady into no-ops until the
        // surface is created again.
        surfaceReady = false;
        this.resetPreviewCallback();
    }

    /**
     * Back finishes with the slide-out animation; the caches are still saved because onStop calls
     * persistScanCache.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.half_bottom_in, R.anim.scan_bottom_out);
        }

        // super is still called, so the default back handling also runs after finish.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call this activity's permission callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Each requested permission gets its own explanation text. With both storage and camera in
        // the array, showSettingsDialog runs twice.
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                com.prinotra.alphanote.fragment.PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_photo_perm);
            } else if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                com.prinotra.alphanote.fragment.PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_camera_perm);
            }
        }
    }

    /**
     * endProcessing runs before the isSelectingImages check, so a screen returning from image
     * selection is first restored and then marked not ready again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isPreviewReady) {
            endProcessing();
        }
        if (isSelectingImages) {
            isPreviewReady = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving here covers leaving the screen by any route, including home and the back key.
        this.persistScanCache();
    }

    /**
     * Writes each non-empty list to its cache file as JSON; an empty list writes nothing, so its
     * file keeps whatever was last written there.
     */
    final void persistScanCache() {
        if (croppedPages != null && croppedPages.size() > 0) {
            Gson gson = new Gson();
            String autoCachedJson = gson.toJson(croppedPages);
            this.saveAutoCacheJson(autoCachedJson);
        }

        if (oriPages != null && oriPages.size() > 0) {
            Gson gson = new Gson();
            String autoOriImageJson = gson.toJson(oriPages);
            this.saveAutoOriJson(autoOriImageJson);
        }

        if (croppedPhotos != null && croppedPhotos.size() > 0) {
            Gson gson = new Gson();
            String manualCacheJson = gson.toJson(croppedPhotos);
            this.saveManualCacheJson(manualCacheJson);
        }

        if (oriPhotos != null && oriPhotos.size() > 0) {
            Gson gson = new Gson();
            String manualOriImageJson = gson.toJson(oriPhotos);
            this.saveManualOriJson(manualOriImageJson);
        }
    }

    /**
     * Combines the screen rotation with the camera sensor's mounting angle to get the preview
     * rotation.
     */
    final void updateCameraDisplayOrientation() {
        WindowManager windowManager = (WindowManager) getWindowManager();
        int rotation = windowManager.getDefaultDisplay().getRotation();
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
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Front camera: the sum is mirrored. Example: sensor 270, screen 90 gives (270+90)%360 =
        // 0, then (360-0)%360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOrientation = (info.orientation + degrees) % 360;
            displayOrientation = (360 - displayOrientation) % 360;
        } else {
            // Back camera: adding 360 keeps the value non-negative. Example: sensor 90, screen 0
            // gives 90; sensor 90, screen 270 gives (90-270+360)%360 = 180.
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }
        // The value is stored even with no open camera; it is applied to the camera only when one
        // exists.
        if (camera != null) {
            camera.setDisplayOrientation(displayOrientation);
        }
    }

    private void setupFilterList() {
        // initFilterItems runs first so the adapter receives the filled list with the current
        // filter already selected.
        this.initFilterItems();
        filterListAdapter = new FilterListAdapter(R.layout.layout_filter_item, filterInfos);
        filterListAdapter.setOnItemChildClickListener(this);
        filterRecyclerview.setAdapter(filterListAdapter);
        filterListAdapter.bindToRecyclerView(filterRecyclerview);
        LinearLayoutManager filterLinearLayoutManager = new LinearLayoutManager(this);
        filterLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerview.setLayoutManager(filterLinearLayoutManager);
        // Posted so ScanActivityFilterLayoutRunnable runs on the UI thread after this setup
        // returns.
        filterRecyclerview.post(new ScanActivityFilterLayoutRunnable(this));
    }

    /**
     * Shows the done button when the current mode's list has items, and the empty hint otherwise.
     */
    final void updateScanControls() {
        if (scanType == Constants.listModeDefault) {
            if (croppedPages != null && croppedPages.size() > 0) {
                this.showScanControls();
            } else {
                this.hideScanControls();
            }
        } else if (scanType == Constants.listModeGrid) {
            if (croppedPhotos != null && croppedPhotos.size() > 0) {
                this.showScanControls();
            } else {
                this.hideScanControls();
            }
        }
    }

    final void showScanControls() {
        // The null checks cover calls made after onDestroy unbinds the views.
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.GONE);
        }
        if (doneImageButton != null) {
            doneImageButton.setVisibility(View.VISIBLE);
        }
    }

    final void hideScanControls() {
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.VISIBLE);
        }
        if (doneImageButton != null) {
            doneImageButton.setVisibility(View.GONE);
        }
    }

    boolean isFilterPanelShown;

    /**
     * Slides the scan list and empty hint down by the scan list's height and fades them out, while
     * the filter list slides to 0 and fades in, all over 200 ms; showScanList reverses each step.
     */
    private void showFilterPanel() {
        scanRecyclerView.animate().translationY(scanRecyclerView.getHeight()).setDuration(200).start();
        emptyTextView.animate().translationY(scanRecyclerView.getHeight()).setDuration(200).start();
        scanRecyclerView.animate().alpha(0).setDuration(200).start();
        emptyTextView.animate().alpha(0).setDuration(200).start();
        filterRecyclerview.animate().translationY(0).setDuration(200).start();
        filterRecyclerview.animate().alpha(1).setDuration(200).start();
        isFilterPanelShown = true;
    }

    final void restartPreview() {
        // Posts CameraPreviewStartRunnable only when the surface exists and no item preview is
        // open.
        if (!surfaceReady) {
            return;
        }

        if (isItemActionPending) {
            return;
        }
        uiHandler.post(new CameraPreviewStartRunnable(this));
    }

    private void resetPreviewCallback() {
        // Posted rather than run inline, so it runs in order with the other uiHandler posts.
        uiHandler.post(new ScanActivityCameraReleaseRunnable(this));

    }

    /**
     * Switches the label text, the icon and the edge overlay's visibility together; isAutoMode is
     * also read later by refreshScanList.
     */
    private void toggleSwitchMode() {
        if (isAutoMode) {
            isAutoMode = false;
            switchModeTextView.setText("手动");
            switchModeImageView.setImageResource(R.mipmap.camera_modem);
            edgeRecognitionView.setVisibility(View.GONE);
        } else {
            isAutoMode = true;
            switchModeTextView.setText("自动");
            switchModeImageView.setImageResource(R.mipmap.camera_modea);
            edgeRecognitionView.setVisibility(View.VISIBLE);
        }
    }


    private PageTitleAdapter pagerAdapter;
    List<String> pageTitles;


    /**
     * Starts a capture by autofocusing first; ScanAutoFocusCallback continues from there and is
     * given beginTime.
     */
    private void takePicture() {
        long beginTime = System.currentTimeMillis();

        // Ignored with no open camera or while a capture, import, delete dialog or save is in
        // progress.
        if (camera == null || isBusy || isSavingInProgress) {
            return;
        }
        try {
            if (!isFinishing()) {
                // The loading dialog is skipped while the activity is finishing.
                LoadingDialogUtil.getInstance().showLoadingWithMessage(this, "正在处理");
            }
            isBusy = true;
            if (edgeRecognitionView != null)
                edgeRecognitionView.setRecognitionEnabled(false);
            // Any pending one-shot preview callback and any running autofocus are stopped before
            // focus mode is set to auto and a new autofocus starts.
            camera.setOneShotPreviewCallback(null);
            camera.cancelAutoFocus();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            Camera.AutoFocusCallback autoFocusCallback = new ScanAutoFocusCallback(this, beginTime);
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new ScanHideProgressRunnable(this));
            isBusy = false;
            this.retryPreviewIfReady();
        }
    }


    private void openGallery() {
        // Results come back to onActivityResult under REQUEST_CODE_PICK.
        ImagePicker.openImageSelectorWithOptions(this, REQUEST_CODE_PICK, false, 20);
    }


    /**
     * Moves the scan directory's contents into a new folder named by a generated id under the user
     * pictures directory; if the move fails, nothing else happens. On success it points each
     * FileItem at its moved file, creates an archive record, inserts the items and broadcasts the
     * upload action.
     */
    final void syncScanFiles() {
        String identify = DeviceUtil.generateUuid();
        String targetPath = FileUtils.getUserPicturesDir() + File.separator + identify;
        if (FileUtils.moveDirContents(FileUtils.getOrCreateUserPath(Constants.scanDir, scanType), targetPath)) {
            for (int i = 0; i < fileItems.size(); i++) {
                // Items are matched by name in the new folder; an item whose file is not found
                // there keeps its old path.
                File newFile = new File(targetPath, fileItems.get(i).getName());
                if (newFile.exists()) {
                    fileItems.get(i).setLocalPath(newFile.getAbsolutePath());
                }
            }
            ScanDirArchive scanDirArchive = ScanDirDao.createArchiveForFileWithName(new File
                    (targetPath), scanType, identify, null);

            int orderWeight = 0;
            List<FileItem> tempFileItems = new ArrayList<>();
            for (int i = 0; i < fileItems.size(); i++) {
                // Paths ending in ".ori" are skipped. orderWeight is the list index plus 1, so
                // skipped items leave gaps: with item 1 skipped, the others get 1 and 3.
                if (fileItems.get(i).getLocalPath().endsWith(".ori")) {
                    continue;
                }
                // Each kept item's original is expected at its own path plus ".ori".
                fileItems.get(i).setOriLocalPath(fileItems.get(i).getLocalPath() + ".ori");
                orderWeight = i + 1;
                fileItems.get(i).setOrderWeight(orderWeight);
                tempFileItems.add(fileItems.get(i));
                AppLogUtil.debug("ScanActivity", fileItems.get(i).getLocalPath());
            }
            // Items are inserted only when an archive and its directory id exist; each returned id
            // is stored on its FileItem.
            if (scanDirArchive != null) {
                for (FileItem fileItem : tempFileItems) {
                    if (scanDirArchive.getDirId() != null) {
                        fileItem.setId(ScanDirDao.insertImageFromFileItem(fileItem, scanDirArchive.getDirId()));
                    }
                }
            }

            Intent intent = new Intent();
            if (scanDirArchive != null) {
                // The broadcast is sent even without an archive, and then it carries no fileDirId.
                intent.putExtra("fileDirId", scanDirArchive.getDirId());
            }
            intent.setAction("com.prinotra.alphanote.sync.upload");
            sendBroadcast(intent);

        }
    }


    /**
     * Rebuilds the eight filter entries in a fixed order and selects the one matching
     * currentFilterType; a type not in the list leaves none selected. The indexes here are the
     * positions the filter tap handler receives.
     */
    private void initFilterItems() {
        this.filterInfos.clear();
        FilterInfo sourceFilter = new FilterInfo(FilterType.SOURCE, R.mipmap.filter_source);
        this.filterInfos.add(sourceFilter);

        FilterInfo binaryFilter = new FilterInfo(FilterType.BINARY, R.mipmap.filter_binary);
        this.filterInfos.add(binaryFilter);

        FilterInfo redSealFilter = new FilterInfo(FilterType.REDSEAL, R.mipmap.filter_red_seal);
        this.filterInfos.add(redSealFilter);

        FilterInfo colourFilter = new FilterInfo(FilterType.COLOUR, R.mipmap.filter_colour);
        this.filterInfos.add(colourFilter);

        FilterInfo inkFilter = new FilterInfo(FilterType.INK, R.mipmap.filter_ink);
        this.filterInfos.add(inkFilter);

        FilterInfo contrastFilter = new FilterInfo(FilterType.CONTRAST, R.mipmap.filter_contrast);
        this.filterInfos.add(contrastFilter);

        FilterInfo sketchFilter = new FilterInfo(FilterType.SKETCH, R.mipmap.filter_sketch);
        this.filterInfos.add(sketchFilter);

        FilterInfo nostalgiaFilter = new FilterInfo(FilterType.NOSTALGIA, R.mipmap.filter_nostalgia);
        this.filterInfos.add(nostalgiaFilter);


        for (int i = 0; i < filterInfos.size(); i++) {
            if (currentFilterType == filterInfos.get(i).getFilterType()) {
                filterInfos.get(i).setSelected(true);
            } else {
                filterInfos.get(i).setSelected(false);
            }
        }

    }

    /**
     * Sets up two pages, with the document and excel titles, for the view pager and its indicator.
     */
    private void initTitleTabs() {
        this.titleSidePaddingPx = DensityUtil.dip2px(this, titleSidePaddingDp);
        pageTitles = new ArrayList<>();
        pageTitles.add(getResources().getString(R.string.title_scan_document));
        pageTitles.add(getResources().getString(R.string.title_scan_excel));

        pagerAdapter = new PageTitleAdapter(pageTitles);
        this.scanViewpager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new ScanTitleAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // After the navigator is attached, the first title gets a 20 dp right margin; the guard
        // skips this when no titles exist.
        if (commonNavigator.getTitleContainer() != null && commonNavigator.getTitleContainer().getChildCount() > 0) {
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleContainer.getChildAt(0).getLayoutParams();
            lp.setMargins(0, 0, DensityUtil.dip2px(this, 20.0F), 0);
        }


        // Both listeners are given this activity when created.
        scanViewpager.setOnTouchListener(new ScanSwipeTouchListener(this));

        scanViewpager.addOnPageChangeListener(new ScanPageChangeListener(this));

    }

    @SuppressLint("SetTextI18n")
    private void updateFilterLabel() {
        // Needs currentFilterType to be non-null; initScanPage sets it before calling this.
        filterTypeTextView.setText(currentFilterType.getName());
    }

    /**
     * Picks the first back-facing camera; with none, cameraId keeps its previous value, 0 unless
     * set earlier. Camera.open throws a RuntimeException when the camera cannot be opened.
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
     * Marks the preview not ready and disables the capture button behind a loading dialog;
     * endProcessing undoes each step.
     */
    private void startProcessing() {
        isPreviewReady = false;
        captureImageButton.setClickable(false);
        if (!isFinishing()) {
            FreshLoadingDialogUtil.getInstance().show(this, getText(R.string.scan_canny_loading).toString());
        }
    }

    final void endProcessing() {
        isPreviewReady = true;
        // The null check on the button covers calls after the views are unbound; the dialog is
        // dismissed only while not finishing.
        if (captureImageButton != null) {
            captureImageButton.setClickable(true);
        }
        if (!isFinishing()) {
            FreshLoadingDialogUtil.dismiss();
        }
    }

    /**
     * Four cache files exist: the cropped and original lists of each mode, named by documentType
     * or excelType with "_ori" added for originals, each in its mode's scan directory.
     */
    final void saveAutoCacheJson(String autoCachedJson) {
        FileUtils.writeTextFile(FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeDefault), Constants.documentType, autoCachedJson);
    }

    final void saveManualCacheJson(String manualCacheJson) {
        FileUtils.writeTextFile(FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeGrid), Constants.excelType, manualCacheJson);
    }

    final void saveAutoOriJson(String autoOriJson) {
        FileUtils.writeTextFile(FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeDefault), Constants.documentType + "_ori", autoOriJson);
    }

    final void saveManualOriJson(String autoOriJson) {
        FileUtils.writeTextFile(FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeGrid), Constants.excelType + "_ori", autoOriJson);
    }

    /**
     * Builds the UI, then restores each mode's lists from its JSON cache while dropping stale
     * entries, and writes the cleaned lists back before restoring the filter and mode controls.
     */
    protected void initScanPage() {
        cameraRelativelayout.post(new ScanCameraLayoutRunnable(this));
        // RGB_565 takes 2 bytes per pixel and sample size 2 halves each side, so a 4000x3000 image
        // decodes to 2000x1500, about 6 MB instead of 48 MB at full size in ARGB_8888.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inSampleSize = 2;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayoutToolbar.getLayoutParams();
        // Pushes the toolbar below the status bar, since the layout extends behind it.
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(this);
        frameLayoutToolbar.setLayoutParams(layoutParams);
        scanLayoutManager = new LinearLayoutManager(this);
        scanLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        scanRecyclerView.setLayoutManager(scanLayoutManager);
        scanRecyclerView.addItemDecoration(new ScanItemSpacingDecoration(this));
        this.initTitleTabs();
        surfaceView.getHolder().addCallback(this);
        croppedPages.clear();
        String autoCachedJson = FileUtils.readTextFile(FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeDefault) + File.separator + Constants.documentType);
        Gson gson = new Gson();

        // A null parse result is replaced by an empty list just below.
        croppedPages = gson.fromJson(autoCachedJson, new ScanCroppedFileTypeToken(this).getType());
        if (croppedPages == null) {
            croppedPages = new ArrayList<>();
        }
        if (croppedPages.size() > 0) {
            // Removing at i and stepping i back re-checks the element that shifted into i: with
            // [A, B, C] and A's file missing, B moves to index 0 and is checked next.
            for (int i = 0; i < croppedPages.size(); i++) {
                File file = new File(croppedPages.get(i).getLocalPath());
                if (!file.exists()) {
                    croppedPages.remove(i);
                    i--;
                    continue;
                }

                // Items still marked processing are dropped and their file deleted.
                if (croppedPages.get(i).isProcessing()) {
                    croppedPages.remove(i);
                    i--;
                    file.delete();
                }
            }
        }
        if (croppedPages.size() > 0) {
            for (int i = 0; i < croppedPages.size(); i++) {
                // Entries without an original path get getPath when it is set, otherwise their
                // local path plus ".ori".
                if (croppedPages.get(i).getOriLocalPath() == null) {
                    String oriLocalPath = croppedPages.get(i).getPath() == null ? croppedPages.get(i).getLocalPath() + ".ori" : croppedPages.get(i).getPath();

                    croppedPages.get(i).setOriLocalPath(oriLocalPath);
                }
            }
        }

        oriPages.clear();
        String autoOriImageJson = FileUtils.readTextFile(FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeDefault) + File.separator + Constants.documentType +
                "_ori");

        oriPages = gson.fromJson(autoOriImageJson, new ScanImageListTypeToken(this).getType());
        if (oriPages == null) {
            oriPages = new ArrayList<>();
        }
        if (oriPages.size() > 0) {
            for (int i = 0; i < oriPages.size(); i++) {
                // Originals are kept only while their file exists.
                File file = new File(oriPages.get(i).getPath());
                if (!file.exists()) {
                    oriPages.remove(i);
                    i--;
                    continue;
                }
            }
        }

        // Grid mode repeats the same load, prune and backfill steps on its excel-type cache files.
        croppedPhotos.clear();
        String manualCacheJson = FileUtils.readTextFile(FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeGrid) + File.separator + Constants.excelType);

        gson = new Gson();
        croppedPhotos = gson.fromJson(manualCacheJson, new ScanCroppedFileTypeToken(this).getType());
        if (croppedPhotos == null) {
            croppedPhotos = new ArrayList<>();
        }
        if (croppedPhotos.size() > 0) {
            for (int i = 0; i < croppedPhotos.size(); i++) {
                File file = new File(croppedPhotos.get(i).getLocalPath());

                if (!file.exists()) {
                    croppedPhotos.remove(i);
                    i--;
                    continue;
                }

                if (croppedPhotos.get(i).isProcessing()) {
                    croppedPhotos.remove(i);
                    i--;
                    file.delete();
                }
            }
        }
        if (croppedPhotos.size() > 0) {
            for (int i = 0; i < croppedPhotos.size(); i++) {
                if (croppedPhotos.get(i).getOriLocalPath() == null) {
                    String oriLocalPath = croppedPhotos.get(i).getPath() == null ? croppedPhotos.get(i).getLocalPath() + ".ori" : croppedPhotos.get(i).getPath();
                    croppedPhotos.get(i).setOriLocalPath(oriLocalPath);
                }
            }
        }

        oriPhotos.clear();
        String manualOriImageJson = FileUtils.readTextFile(FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeGrid) + File.separator + Constants.excelType +
                "_ori");
        oriPhotos = gson.fromJson(manualOriImageJson, new ScanImageListTypeToken(this).getType());
        if (oriPhotos == null) {
            oriPhotos = new ArrayList<>();
        }
        if (oriPhotos.size() > 0) {
            for (int i = 0; i < oriPhotos.size(); i++) {
                File file = new File(oriPhotos.get(i).getPath());
                if (!file.exists()) {
                    oriPhotos.remove(i);
                    i--;
                    continue;
                }
            }
        }

        // The adapter is built only after all lists are loaded, using the one for the current
        // scanType.
        this.setupScanList();

        //剪切和原图相关
        gson = new Gson();
        // The cleaned lists are written back unconditionally, even when empty, unlike
        // persistScanCache.
        autoCachedJson = gson.toJson(croppedPages);
        this.saveAutoCacheJson(autoCachedJson);

        autoOriImageJson = gson.toJson(oriPages);
        this.saveAutoOriJson(autoOriImageJson);

        manualCacheJson = new Gson().toJson(croppedPhotos);
        this.saveManualCacheJson(manualCacheJson);


        manualOriImageJson = gson.toJson(oriPhotos);
        this.saveManualOriJson(manualOriImageJson);
        // Defaults to the binary filter's color mode when nothing was stored.
        int filterType = PreferenceHelper.getInt(this, SCAN_MODE_KEY, FilterType.BINARY.getColorMode());
        currentFilterType = ScanFilterUtil.fromColorMode(filterType);

        updateFilterLabel();
        // The screen always starts in automatic mode, whatever mode was used last.
        isAutoMode = true;
        switchModeTextView.setText("自动");
        switchModeImageView.setImageResource(R.mipmap.camera_modea);
        edgeRecognitionView.setVisibility(View.VISIBLE);

        // Runs after currentFilterType is set, so the restored filter is selected in the filter
        // list.
        this.setupFilterList();

    }

    /**
     * true lays content out behind the status bar while leaving it visible; false also hides the
     * status bar.
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void setupScanList() {
        if (scanType == Constants.listModeDefault) {
            scanListAdapter = new ScanListAdapter(R.layout.layout_tmp_scan_item, croppedPages);
        } else if (scanType == Constants.listModeGrid) {
            scanListAdapter = new ScanListAdapter(R.layout.layout_tmp_scan_item, croppedPhotos);
        }
        // refreshScanList(false) below leaves the adapter data alone, since the constructor
        // already set it.
        scanListAdapter.setOnItemChildClickListener(this);
        scanRecyclerView.setAdapter(scanListAdapter);
        scanListAdapter.bindToRecyclerView(scanRecyclerView);
        this.refreshScanList(false);
        scanRecyclerView.addOnScrollListener(new ScanScrollListener(this));
    }

    /**
     * Updates the controls, optionally hands the current mode's list to the adapter, scrolls to
     * the last item and syncs the overlay with isAutoMode.
     */
    final void refreshScanList(boolean isRefreshItem) {
        if (scanType == Constants.listModeDefault) {
            if (croppedPages != null && croppedPages.size() > 0) {
                this.showScanControls();
            } else {
                this.hideScanControls();
            }

            // true replaces the adapter data with the current mode's list, needed when it differs
            // from the list the adapter holds.
            if (isRefreshItem) {
                scanListAdapter.setNewData(croppedPages);
            }
            if (croppedPages != null && croppedPages.size() > 0) {
                // Scrolls to the newest item at the last index; for 3 items that is index 2.
                scanRecyclerView.smoothScrollToPosition(croppedPages.size() - 1);
            }
        } else if (scanType == Constants.listModeGrid) {
            if (croppedPhotos != null && croppedPhotos.size() > 0) {
                this.showScanControls();
            } else {
                this.hideScanControls();
            }

            if (isRefreshItem) {
                scanListAdapter.setNewData(croppedPhotos);
            }

            if (croppedPhotos != null && croppedPhotos.size() > 0) {
                scanRecyclerView.smoothScrollToPosition(croppedPhotos.size() - 1);
            }
        }

        if (edgeRecognitionView != null) {
            if (isAutoMode) {
                edgeRecognitionView.setVisibility(View.VISIBLE);
            } else {
                edgeRecognitionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restarts the preview of the open camera; unlike restartPreview it ignores isItemActionPending.
     */
    final void retryPreviewIfReady() {
        if (!surfaceReady) {
            return;
        }
        // Posts CameraPreviewRunnable to uiHandler.
        uiHandler.post(new CameraPreviewRunnable(this));
    }

    /**
     * Reverses showFilterPanel: the scan list returns and fades in while the filter list moves
     * down by the scan list's height and fades out over 200 ms.
     */
    final void showScanList() {
        scanRecyclerView.animate().translationY(0).setDuration(200).start();
        emptyTextView.animate().translationY(0).setDuration(200).start();
        scanRecyclerView.animate().alpha(1).setDuration(200).start();
        emptyTextView.animate().alpha(1).setDuration(200).start();
        filterRecyclerview.animate().translationY(scanRecyclerView.getHeight()).setDuration(200).start();
        filterRecyclerview.animate().alpha(0).setDuration(200).start();
        isFilterPanelShown = false;
    }

    /**
     * Removes only the cropped-list cache of document mode; its "_ori" file is untouched.
     */
    private void deleteAutoCacheFile() {
        String cachePath = FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeDefault) + File.separator + Constants.documentType;

        File cacheFile = new File(cachePath);
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    /**
     * Removes only the cropped-list cache of grid mode; its "_ori" file is untouched.
     */
    private void deleteManualCacheFile() {
        String cachePath = FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeGrid) + File.separator + Constants.excelType;
        File cacheFile = new File(cachePath);
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    /**
     * Plain launch with no extras, so the screen starts in document mode.
     */
    public static void start(Context context) {
        Intent scanIntent = new Intent(context, ScanActivity.class);
        context.startActivity(scanIntent);
    }

    //Process user selected images
    private void processSelectedImages(ArrayList<String> data) {
        // Paths ending in "gif" are skipped; the rest are cropped one by one on the computation
        // scheduler by CropImageFunction, and the results are delivered on the main thread to
        // ScanCropObserver.
        isGifSelected = false;
        // isBusy blocks captures until the import finishes or nothing remains to crop.
        isBusy = true;
        List<String> fileList = new ArrayList<>();
        for (String path : data) {
            if (path.endsWith("gif")) {
                isGifSelected = true;
                continue;
            }
            fileList.add(path);
        }
        if (fileList.size() > 0) {
            // One-element arrays give the function and the observer a holder whose contents they
            // can change from their callbacks.
            final int[] counter = {1};
            long[] beginTime = new long[1];
            io.reactivex.Flowable.fromIterable(fileList).observeOn(io.reactivex.schedulers.Schedulers.computation()).map(new CropImageFunction(this, beginTime)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ScanCropObserver(this, fileList, counter));
        } else {
            // Nothing to crop: a toast explains when gifs were picked, and the flags are reset so
            // capture works again.
            if (isGifSelected) {
                ToastUtil.showShortToast(this, "暂不支持gif图像识别");
            }
            isSelectingImages = false;
            isPreviewReady = true;
            isBusy = false;
        }
    }


    /**
     * Decodes a captured JPEG at one eighth of each side, for example 4000x3000 to 500x375,
     * rotates it by displayOrientation, saves it with the SOURCE filter at quality 60 and queues
     * it for the list marked processing.
     */
    final void processJpegData(byte[] data, long beginTime) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        Bitmap pixBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        pixBitmap = BitmapUtils.rotateBitmap(pixBitmap, displayOrientation, true);
        CroppedFileItem croppedFileItem = BitmapUtils.saveCroppedBitmap(pixBitmap, scanType, beginTime, FilterType.SOURCE, 60);
        if (croppedFileItem != null) {
            // While set, the done button refuses to finish, the item cannot be opened, and
            // initScanPage drops it on the next start.
            croppedFileItem.setProcessing(true);
        }
        // The item is queued on the UI thread even when null; the runnable receives it as is.
        if (scanType == Constants.listModeDefault) {
            runOnUiThread(new AddCroppedItemRunnable(this, croppedFileItem));
        } else if (scanType == Constants.listModeGrid) {
            runOnUiThread(new AddCroppedPhotoRunnable(this, croppedFileItem));
        }
    }

    final void processCapturedBitmap(Bitmap bitmap, long beginTime) {
        long startTime = System.currentTimeMillis();
        int quality = 85;
        // Both sides must reach 2000 for quality 60: 3000x2000 gives 60, while 3000x1999 keeps 85.
        if (bitmap.getWidth() >= 2000 && bitmap.getHeight() >= 2000) {
            quality = 60;
        }

        // The original is written before applyFilter runs on the same bitmap.
        OriImage oriImage = BitmapUtils.saveOriginalBitmap(bitmap, scanType, beginTime, quality);
        ScanFilterUtil.applyFilter(currentFilterType, bitmap);
        CroppedFileItem croppedFileItem = BitmapUtils.saveCroppedBitmap(bitmap, scanType, beginTime, currentFilterType, quality);

        long endTime = System.currentTimeMillis();
        AppLogUtil.debug("onAutoFocus", "onAutoFocus" + (endTime - startTime));


        // The cropped item is linked to its saved original only when both saves returned a result
        // with a path.
        if (croppedFileItem != null && oriImage != null && oriImage.getPath() != null) {
            croppedFileItem.setOriLocalPath(oriImage.getPath());
        }

        if (croppedFileItem != null) {
            // Marked finished so the done button and the item preview accept it.
            croppedFileItem.setProcessing(false);
        }


        if (scanType == Constants.listModeDefault) {
            runOnUiThread(new ScanResultUpdateRunnable(this, croppedFileItem, oriImage));
        } else if (scanType == Constants.listModeGrid) {
            runOnUiThread(new ScanListUpdateRunnable(this, croppedFileItem, oriImage));
        }
        // Queued after the update runnable, so it runs after the item has been added.
        runOnUiThread(new ScanActivityShowListRunnable(this));

        // The bitmap is recycled here, so callers must not use it after this returns.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Saves the full frame as the original at quality 60, filters and saves the cropped frame,
     * records the crop polygon and hands the item to the list on the UI thread; both bitmaps are
     * recycled at the end.
     */
    final void processCroppedBitmaps(Bitmap bitmap, Bitmap cropBitmap, List<PointF> croppedPointF, long beginTime) {
        OriImage oriImage = BitmapUtils.saveOriginalBitmap(bitmap, scanType, beginTime, 60);
        int quality = 85;
        // Quality follows the cropped bitmap's size: both sides at 2000 or more give 60, otherwise
        // 85.
        if (cropBitmap.getWidth() >= 2000 && cropBitmap.getHeight() >= 2000) {
            quality = 60;
        }
        ScanFilterUtil.applyFilter(currentFilterType, cropBitmap);
        CroppedFileItem croppedFileItem = BitmapUtils.saveCroppedBitmap(cropBitmap, scanType, beginTime, currentFilterType, quality);
        long endTime = System.currentTimeMillis();
        AppLogUtil.debug("onAutoFocus", "onAutoFocus" + (endTime - beginTime));

        StringBuilder clipBuilder = new StringBuilder();
        float clipX = 0;
        float clipY = 0;
        // Builds the same comma-joined x,y string as the done handler, such as
        // ",12.0,34.0,56.0,78.0", whose first comma is dropped below.
        for (int i = 0; i < croppedPointF.size(); i++) {

            clipBuilder.append(",");
            clipX = (float) croppedPointF.get(i).x;
            clipBuilder.append(clipX);
            clipBuilder.append(",");
            clipY = (float) croppedPointF.get(i).y;
            clipBuilder.append(clipY);

        }
        // An empty point list leaves the clip info, polygon and cropped path unset.
        if (clipBuilder.length() > 0) {
            if (croppedFileItem != null) {
                croppedFileItem.setClipInfo(clipBuilder.toString().substring(1, clipBuilder.length()));
                // Points are copied into new PointF objects, so later changes to croppedPointF do
                // not reach the stored polygon.
                List<PointF> polygonList = new ArrayList<>();
                for (int i = 0; i < croppedPointF.size(); i++) {
                    PointF pointF = new PointF();
                    pointF.x = croppedPointF.get(i).x;
                    pointF.y = croppedPointF.get(i).y;
                    polygonList.add(pointF);
                }
                croppedFileItem.setPolygonList(polygonList);
                // The cropped path equals the local path, so on done the path comparison keeps
                // this file instead of deleting it.
                croppedFileItem.setCroppedImagePath(croppedFileItem.getLocalPath());
            }

        }

        if (croppedFileItem != null && oriImage != null && oriImage.getPath() != null) {
            croppedFileItem.setOriLocalPath(oriImage.getPath());
        }
        if (scanType == Constants.listModeDefault) {
            runOnUiThread(new ScanItemUpdateRunnable(this, croppedFileItem, oriImage));
        } else if (scanType == Constants.listModeGrid) {
            runOnUiThread(new ScanListUpdateRunnable(this, croppedFileItem, oriImage));
        }
        // ScanResumeRunnable is queued after the list update runnable.
        runOnUiThread(new ScanResumeRunnable(this));
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (!cropBitmap.isRecycled()) {
            cropBitmap.recycle();
        }
    }
}
