/*
 * A full-screen pager for previewing a list of cropped images, with a filter-editing panel, share
 * and OCR actions, and an animated close that shrinks the image back toward its thumbnail. The
 * launch methods pack the item list as JSON, plus thumbnail geometry, into the Intent; onCreate
 * then calls initData, which decodes them and builds the pager and the filter list. currentIndex
 * is the shared cursor: page selection updates it, and every filter, crop, OCR-to-doc and close
 * step acts on the fragment or item at that index. Items edited through the filter or crop screens
 * collect in selectedItems and go back to the caller as JSON when the page finishes.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Location;
import com.baidu.ocr.sdk.model.Word;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.CroppedImageFragmentAdapter;
import com.prinotra.alphanote.adapter.FilterListAdapter;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.FilterInfo;
import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.entity.ImageViewInfo;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.OcrToWordInfo;
import com.prinotra.alphanote.fragment.ImagePreviewFragment;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.ImageViewPager;
import com.prinotra.alphanote.widget.ShareDialog;
import com.prinotra.alphanote.widget.SlideCloseLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import pub.devrel.easypermissions.EasyPermissions;

import okhttp3.MultipartBody;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

/**
 * Acts as its own listener for pager paging, seek bar drags, share-dialog clicks, photo taps,
 * fragment loading callbacks and filter-item clicks, so all of this UI state is kept in one place.
 */
public class ImagePreviewActivity extends LifecycleActivity
        implements ViewPager.OnPageChangeListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        OnPhotoTapListener,
        ImagePreviewFragment.OnImagePreviewListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Intent extra keys shared by the launch methods and initData; EXTRA_CROPPED_FILE_ITEMS and
     * EXTRA_CURRENT_INDEX are also reused as keys in the result Intent and in the crop screen's
     * result.
     */
    public static final String EXTRA_CROPPED_FILE_ITEMS = "croppedFileItems";
    public static final String EXTRA_DIRECTORY_ITEM = "directory_item";
    public static final String EXTRA_CURRENT_INDEX = "current_index";
    public static final String EXTRA_SCAN_TYPE = "scan_type";
    public static final String EXTRA_FROM_WHERE = "fromWhere";
    /**
     * Same string as the literal "imageViewInfo" key that the launch methods write and initData
     * reads.
     */
    public static final String EXTRA_IMAGE_VIEW_INFO = "imageViewInfo";

    @BindView(R.id.imageView_back)
    ImageView backImageView;
    @BindView(R.id.textView_title)
    TextView titleTextView;
    @BindView(R.id.imageCropViewPager)
    ImageViewPager imageCropViewPager;
    @BindView(R.id.backFrameLayout)
    FrameLayout backFrameLayout;
    @BindView(R.id.frameLayout_toolBar)
    FrameLayout frameLayoutToolBar;
    @BindView(R.id.filterToolbarFrameLayout)
    FrameLayout filterToolbarFrameLayout;
    @BindView(R.id.filterProgressFrameLayout)
    FrameLayout filterProgressFrameLayout;
    @BindView(R.id.scan_filter_recyclerview)
    RecyclerView filterRecyclerview;
    @BindView(R.id.cropOrFilterLinearLayout)
    LinearLayout filerToolbarLinearLayout;
    @BindView(R.id.filterChooseImageView)
    ImageView filterChooseImageView;
    @BindView(R.id.filterNextImageView)
    ImageView filterNextImageView;
    @BindView(R.id.filterPreImageView)
    ImageView filterPreImageView;
    @BindView(R.id.filterCropImageView)
    ImageView filterCropImageView;
    @BindView(R.id.slideCloseLayout)
    SlideCloseLayout slideCloseLayout;

    /**
     * Last background colour recorded for the decor view; fadeToBlack and fadeToWhite return early
     * when it already matches, and its default 0 equals neither Color.BLACK nor Color.WHITE, so
     * the first fade always runs.
     */
    int decorBackgroundColor;
    /**
     * Guard flags read only as early returns in showHeaderAndFooter and hideHeaderAndFooter, so a
     * fade already done is not started again.
     */
    boolean headerShown;
    boolean headerHidden;
    /**
     * The view info whose item position equals the opening index, or null when none of the passed
     * infos matches.
     */
    ImageViewInfo currentViewInfo;
    List<CroppedFileItem> croppedFileItems;
    private CroppedImageFragmentAdapter pagerAdapter;
    /**
     * Index of the page that filter, crop, reset and close operations act on; onPageSelected
     * updates it except while the seek bar is being dragged.
     */
    int currentIndex;
    /**
     * Compared with Constants.listModeDefault and Constants.listModeGrid in onClick to choose
     * between plain OCR into a note and OCR into a document; the default -1 matches neither unless
     * those constants equal it.
     */
    private int scanType = -1;
    public static final String FROM_IMAGE_PREVIEW = "from_image_preview_activity";
    /**
     * True while the filter panel has shrunk the pager; onPhotoTap ignores taps then, and
     * restoreImageLayout clears it.
     */
    private boolean filterMode;
    /**
     * Set only between onStartTrackingTouch and onStopTrackingTouch so page changes caused by the
     * seek bar do not overwrite currentIndex.
     */
    private boolean seekingProgress = false;
    private String sourceFrom;
    /**
     * Path of the image the page opened on, preferring the cropped path; onImageTapped compares
     * against it so only that image starts the entrance animation.
     */
    private String currentImagePath;
    private List<ImageViewInfo> imageViewInfos = new ArrayList<>();
    ShareDialog shareDialog;
    private Unbinder unbinder;
    /**
     * Single-thread executor, so the filter thumbnails in generateFilterThumbnails render one
     * after another on one background thread; onDestroy shuts it down.
     */
    ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().build());
    private List<FilterInfo> filterInfos = new ArrayList<>();
    FilterListAdapter filterAdapter;
    /**
     * Lets the entrance animation in onImageTapped run once; the first matching call clears it.
     */
    private boolean pendingEnterAnimation = true;
    /**
     * Lets the back key close the filter panel instead of the whole page.
     */
    private boolean filterPanelVisible;
    /**
     * Tracks whether the top and bottom bars are shown; onPhotoTap toggles on it, and the header
     * fades only switch the background colour while it is true.
     */
    private boolean toolbarVisible = true;
    private org.reactivestreams.Subscription disposable;
    /**
     * Entries are unique by local path, compared ignoring case; both onActivityResult and
     * markCurrentItemEdited add to it and re-serialize it into selectedItemsJson.
     */
    private ArrayList<CroppedFileItem> selectedItems = new ArrayList<>();// 保存已经编辑的图片
    private String selectedItemsJson; // 所有编辑过的图片信息
    /**
     * Both codes are 0x28, which is 40; launch passes REQUEST_CODE to startActivityForResult and
     * finishWithResult replies with RESULT_CODE.
     */
    public static final int REQUEST_CODE = 0x28;
    public static final int RESULT_CODE = 0x28;

    // ImageView动画之后的属性
    float targetScaleX, targetScaleY, targetTranslationX, targetTranslationY;
    /**
     * Assigned in onCreate only after initData and setupSlideClose, so it is still zero during
     * those two calls.
     */
    int screenHeight;

    /**
     * Wraps the single view info in an ArrayList so initData can always read a list under the same
     * key; imageViewInfo must be non-null because its click time is read.
     */
    public static void launch(Activity activity, @NonNull DirectoryItem directoryItem, String croppedFileItemListJson, int currentIndex, int scanType, String fromWhere, ImageViewInfo imageViewInfo) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_CROPPED_FILE_ITEMS, croppedFileItemListJson);
        intent.putExtra(EXTRA_DIRECTORY_ITEM, directoryItem);
        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        intent.putExtra(EXTRA_SCAN_TYPE, scanType);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        intent.putExtra("imageViewInfo", new ArrayList<ImageViewInfo>(Arrays.asList(imageViewInfo)));
        // Stored in a static field so the timing logs in onCreate, initData and onImageTapped can
        // measure milliseconds since the user's tap across the activity switch.
        startClickTime = imageViewInfo.getClickTime();
        AppLogUtil.debug("time1", System.currentTimeMillis() - imageViewInfo.getClickTime() + "");
        activity.startActivityForResult(intent, REQUEST_CODE);
        AppLogUtil.debug("time2", System.currentTimeMillis() - imageViewInfo.getClickTime() + "");
    }

    /**
     * Static, so the value written by launch in the calling activity is still there when this
     * activity is created; a later launch overwrites it.
     */
    private static long startClickTime;

    /**
     * Same as the single-info launch but takes the whole list; the list must be non-empty because
     * element 0 supplies the click time.
     */
    public static void launch(Activity activity, @NonNull DirectoryItem directoryItem, String croppedFileItemListJson, int currentIndex, int scanType, String fromWhere, List<ImageViewInfo> imageViewInfos) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_CROPPED_FILE_ITEMS, croppedFileItemListJson);
        intent.putExtra(EXTRA_DIRECTORY_ITEM, directoryItem);
        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        intent.putExtra(EXTRA_SCAN_TYPE, scanType);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        // The cast only works if the list passed in is itself a Serializable implementation such
        // as ArrayList; otherwise it throws ClassCastException here.
        intent.putExtra("imageViewInfo", (Serializable) imageViewInfos);
        startClickTime = imageViewInfos.get(0).getClickTime();
        AppLogUtil.debug("time1", System.currentTimeMillis() - imageViewInfos.get(0).getClickTime() + "");
        activity.startActivityForResult(intent, REQUEST_CODE);
        AppLogUtil.debug("time2", System.currentTimeMillis() - imageViewInfos.get(0).getClickTime() + "");
    }

    /**
     * Called from onCreate after ButterKnife binding, because it uses the bound views right away.
     * It reads the extras, picks the matching view info, queues the deferred layout work, decodes
     * the item JSON and wires up the pager and the filter list.
     */
    protected void initData() {
        AppLogUtil.debug("time4", System.currentTimeMillis() - startClickTime + "");
        imageViewInfos = (List<ImageViewInfo>) getIntent().getSerializableExtra("imageViewInfo");
        // Falls back to index 1 when the extra is missing; a list with a single item would then
        // fail at the get call below.
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 1);
        if (imageViewInfos != null) {
            for (int i = 0; i < imageViewInfos.size(); i++) {
                if (imageViewInfos.get(i).getItemPosition() == currentIndex) {
                    currentViewInfo = imageViewInfos.get(i);
                    break;
                }
            }
        }

        // The deferred setup runs only when view infos were passed, since it depends on their
        // geometry.
        if (imageViewInfos != null) {
            runDeferredSetup();
        }
        // Posting waits until the filter toolbar has been laid out, so the runnable can read
        // measured sizes instead of zero.
        filterToolbarFrameLayout.post(new ToolbarPaddingRunnable(this));

        scanType = getIntent().getIntExtra(EXTRA_SCAN_TYPE, -1);
        sourceFrom = getIntent().getStringExtra(EXTRA_FROM_WHERE);
        String fileItemsJson = getIntent().getStringExtra(EXTRA_CROPPED_FILE_ITEMS);
        // The TypeToken subclass supplies the generic List type that Gson needs to build
        // CroppedFileItem objects instead of plain maps.
        croppedFileItems = new Gson().fromJson(fileItemsJson, new ImagePreviewCroppedFilesTypeToken(this).getType());

        // Throws IndexOutOfBoundsException when currentIndex is outside the decoded list.
        CroppedFileItem currentFileItem = croppedFileItems.get(currentIndex);
        if (currentFileItem != null) {
            // A cropped path wins over the local path, matching the same choice in onClick.
            currentImagePath = currentFileItem.getCroppedImagePath() == null ? currentFileItem.getLocalPath() : currentFileItem.getCroppedImagePath();
        }

        pagerAdapter = new CroppedImageFragmentAdapter(getSupportFragmentManager(), croppedFileItems);

        imageCropViewPager.setAdapter(pagerAdapter);
        imageCropViewPager.addOnPageChangeListener(this);
        imageCropViewPager.setCurrentItem(currentIndex);
        // Keeps one page on each side alive, so the fragments next to the current page are ready
        // for swiping.
        imageCropViewPager.setOffscreenPageLimit(1);
        // When the pager is already on page 0, setCurrentItem reports no selection and
        // onPageSelected never sets the title, so it is set here; for other indices onPageSelected
        // fills it in.
        if (currentIndex == 0) {
            updateTitle(currentIndex);
        }

        setupFilterRecycler();

    }

    /**
     * Posting puts the runnable on the UI thread's queue behind the pending layout of
     * slideCloseLayout, so it sees the layout's final size.
     */
    private void runDeferredSetup() {
        slideCloseLayout.post(new ImagePreviewThumbnailLayoutRunnable(this));
    }

    /**
     * Called from onCreate after initData; enables drag-to-close and registers the scroll listener
     * that reacts to the drag.
     */
    private void setupSlideClose() {
        // SlideCloseLayout 相关设置
        slideCloseLayout.setDragEnabled(true);
        slideCloseLayout.setCloseEnabled(true);
        // Hands the window's current background drawable to the layout, which receives it together
        // with the gradual-background setting.
        slideCloseLayout.setGradualBackground(getWindow().getDecorView().getBackground());
        slideCloseLayout.setLayoutScrollListener(new ImagePreviewSlideListener(this));

    }

    /**
     * Converts the 0-based index into a 1-based counter; index 2 of 5 items shows "3/5".
     */
    private void updateTitle(int index) {
        titleTextView.setText(String.format("%s/%s", index + 1, croppedFileItems.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 56
                && resultCode == 72
                && data != null) {
            String croppedFileItemsJson = data.getStringExtra(EXTRA_CROPPED_FILE_ITEMS);
            // An empty or missing JSON string means nothing was changed, so the pager and edited
            // list stay as they are.
            if (TextUtils.isEmpty(croppedFileItemsJson)) {
                return;
            }
            Gson gson = new Gson();
            List<CroppedFileItem> croppedFiles = gson.fromJson(croppedFileItemsJson, new ImagePreviewTypeToken(this).getType());
            if (croppedFiles.size() > 0) {
                for (int i = 0; i < croppedFileItems.size(); i++) {
                    // 设置裁切后的图像
                    for (int j = 0; j < croppedFiles.size(); j++) {
                        // For each pager item, the first returned item with the same local path,
                        // ignoring case, replaces it. Example: pager [a,b,c] with a returned b'
                        // replaces index 1, moves the pager to it and shows "2/3".
                        if (croppedFileItems.get(i).getLocalPath().equalsIgnoreCase(croppedFiles.get(j).getLocalPath())) {
                            croppedFileItems.set(i, croppedFiles.get(j));
                            // Setting the adapter again before notifyDataSetChanged makes the
                            // pager rebuild its pages, so the replaced item appears; with several
                            // matches the pager ends on the last replaced index.
                            imageCropViewPager.setAdapter(pagerAdapter);
                            pagerAdapter.notifyDataSetChanged();
                            imageCropViewPager.setCurrentItem(i);
                            updateTitle(i);
                            break;
                        }
                    }
                }
            }
            // 保存改后的图，等待返回
            for (int i = 0; i < croppedFiles.size(); i++) {
                // Merge step: a returned item replaces the selectedItems entry with the same local
                // path, or is appended if there is none; an empty list simply gains every returned
                // item.
                boolean add = false;
                for (int j = 0; j < selectedItems.size(); j++) {
                    if (croppedFiles.get(i).getLocalPath().equalsIgnoreCase(selectedItems.get(j).getLocalPath())) {
                        selectedItems.set(j, croppedFiles.get(i));
                        add = true;
                        break;
                    }
                }
                if (!add) {
                    selectedItems.add(croppedFiles.get(i));
                }
            }
            // Re-serialized after each merge so finishWithResult always sends the latest list.
            selectedItemsJson = gson.toJson(selectedItems);
        }
    }

    /**
     * Handles clicks inside the share dialog built in onViewClicked. The image path is worked out
     * from the pager's live current item, not the currentIndex field.
     */
    @Override
    public void onClick(View v) {
        int currentIndex = imageCropViewPager.getCurrentItem();
        CroppedFileItem fileItem = croppedFileItems.get(currentIndex);
        String currentImagePath;
        if (fileItem.getCroppedImagePath() == null) {
            currentImagePath = fileItem.getLocalPath();
        } else {
            currentImagePath = fileItem.getCroppedImagePath();
        }
        // The OCR row picks note-style or document-style recognition from scanType; the dialog is
        // dismissed in both cases, and also when scanType matches neither mode.
        if (v.getId() == R.id.share_ocr_rl) {
            if (scanType == Constants.listModeDefault) {
                recognizeText(currentImagePath);
            } else if (scanType == Constants.listModeGrid){
                recognizeTextToDoc(currentImagePath);
            }
            shareDialog.dismiss();
        } else {
            // Every other share target gets a loading dialog and the full-size decoded bitmap;
            // ShareDialog.share receives the clicked view id to choose the target.
            FreshLoadingDialogUtil.getInstance().show(this, "图片解析中...");
            Bitmap decodeBitmap = BitmapFactory.decodeFile(currentImagePath);
            shareDialog.share(decodeBitmap, currentImagePath, v.getId(), true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(true);
        AppLogUtil.debug("time3", System.currentTimeMillis() - startClickTime + "");
        setContentView(R.layout.activity_image_preview);
        unbinder = ButterKnife.bind(this);
        initData();
        setupSlideClose();
        screenHeight = DensityUtil.getScreenHeight(this);
    }

    @OnClick({R.id.imageView_back, R.id.imageView_share, R.id.cancelTextView, R.id.confirmTextView, R.id.filterChooseImageView,
            R.id.filterNextImageView, R.id.filterPreImageView, R.id.filterCropImageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                animateClose(0);
                break;
            case R.id.imageView_share:
                TrackEvents.trackEvent(this, TrackEvents.SCAN_BROWSER_SHARE);
                // A new dialog is built on each tap, with copy-link hidden and save-image shown;
                // the extra row appears only when sourceFrom equals ScanActivity's key.
                shareDialog = new ShareDialog.ShareDialogBuilder(this).setOnClickListener(this).build();
                shareDialog.findViewById(R.id.share_copy_link_rl).setVisibility(View.GONE);
                shareDialog.findViewById(R.id.share_save_image_rl).setVisibility(View.VISIBLE);
                if (StringUtil.isNotEmpty(sourceFrom) && ScanActivity.fromScanActivityKey.equals(sourceFrom)) {
                    shareDialog.findViewById(R.id.dialog_share_second_rl).setVisibility(View.VISIBLE);
                }
                shareDialog.show();
                break;
            case R.id.cancelTextView:
                hideFilterPanel();
                resetFragmentFilter();
                resetPhotoScale();
                break;
            case R.id.confirmTextView:
                confirmFilter();
                break;
            case R.id.filterChooseImageView:
                showFilterPanel();
                break;
            case R.id.filterNextImageView:
                // The next button stops only when the current item equals the list size; the
                // previous button below stops at 0.
                if (imageCropViewPager.getCurrentItem() == croppedFileItems.size()) {
                    return;
                }
                imageCropViewPager.setCurrentItem(imageCropViewPager.getCurrentItem() + 1);
                break;

            case R.id.filterPreImageView:
                if (imageCropViewPager.getCurrentItem() == 0) {
                    return;
                }
                imageCropViewPager.setCurrentItem(imageCropViewPager.getCurrentItem() - 1);
                break;
            case R.id.filterCropImageView:
                // The crop screen gets a fresh DirectoryItem whose names are the current time in
                // milliseconds, plus the whole item list as JSON and the current index.
                DirectoryItem directoryItem = new DirectoryItem();
                directoryItem.setDirName(System.currentTimeMillis() + "");
                directoryItem.setShowName(System.currentTimeMillis() + "");
                directoryItem.setPath(FileUtils.getOrCreateUserPath(Constants.scanDir, scanType));
                String croppedFileItemListJson = new Gson().toJson(croppedFileItems);
                ImageCropActivity.start(this, directoryItem, croppedFileItemListJson, currentIndex, scanType, FROM_IMAGE_PREVIEW);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (filterPanelVisible) {
                hideFilterPanel();
                resetFragmentFilter();
                resetPhotoScale();
            } else {
                animateClose(0);
            }
            // Returning true skips the default back handling, so the page leaves only through
            // animateClose.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();


        if (executor != null) {
            // Nulling the field after shutdown means the check above cannot shut it down twice.
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 滑动过程中不用进行对currentIndex进行赋值，防止组合操作时，错位
        if (seekingProgress) {
            return;
        }
        // 当前选择
        currentIndex = position;
        // Every filter, crop and close operation reads currentIndex, so this is where the page
        // cursor moves.
        updateTitle(currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The title is set here directly because onPageSelected returns early while
            // seekingProgress is true.
            int index = (croppedFileItems.size() - 1) * progress / 100;
            imageCropViewPager.setCurrentItem(index);
            titleTextView.setText(String.format("%s/%s", index + 1, croppedFileItems.size()));
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekingProgress = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekingProgress = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults,
                        ImagePreviewActivity.this, R.string.explain_setting_sd_card_perm);
            }
        }
    }

    @Override
    public void onPhotoTap(ImageView imageView, float x, float y) {
        if (filterMode) {
            return;
        }
        if (toolbarVisible) {
            hideToolbar(true);
        } else {
            restoreToolbar(true);
        }
    }

    /**
     * Each call replaces the decor view's whole system UI visibility; both branches keep
     * layout-fullscreen, and false also adds the flag that hides the status bar.
     */
    final void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            // flag SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN：实现全屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // flag 同上，SYSTEM_UI_FLAG_FULLSCREEN：隐藏状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Slides the top bar up by its own height and the bottom bar down by its height over 180 ms,
     * and darkens the window from white to black. The fullscreen flag is passed to the hide
     * listener.
     */
    private void hideToolbar(boolean fullscreen) {
        toolbarVisible = false;
        // toolbar 动画消失
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(frameLayoutToolBar,
                "translationY", 0f, -frameLayoutToolBar.getHeight()).setDuration(180);
        objectAnimator.addListener(new ToolBarHideListener(this, fullscreen));
        objectAnimator.start();
        ObjectAnimator toolBarObjectAnimator = ObjectAnimator.ofFloat(filerToolbarLinearLayout,
                "translationY", 0f, filerToolbarLinearLayout.getHeight()).setDuration(180);
        toolBarObjectAnimator.start();
        // ObjectAnimator.ofArgb exists only from Lollipop on, so older versions switch to black at
        // once without animating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator animator = ObjectAnimator.ofArgb(getWindow().getDecorView(),
                    "backgroundColor", Color.WHITE, Color.BLACK);
            animator.setDuration(180);
            animator.start();
        } else {
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * The flag is set before anything else, so a tap during the delay already sees the bars as
     * visible; the bars are brought back by a runnable 100 ms later.
     */
    private void restoreToolbar(boolean fullscreen) {
        // toolbar 动画出现
        toolbarVisible = true;
        // Only the photo-tap path passes true; hideFilterPanel passes false and leaves the system
        // UI flags alone.
        if (fullscreen) {
            setFullscreen(true);
        }
        frameLayoutToolBar.postDelayed(new ImagePreviewToolbarRunnable(this), 100);
    }

    /**
     * Leaves the page by delivering the result and finishing.
     */
    protected void exitPreview() {
        finishWithResult();
    }

    /**
     * selectedItemsJson stays null when nothing was edited, so the caller can get a null item list
     * together with the last current index.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_CROPPED_FILE_ITEMS, selectedItemsJson);
        data.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        setResult(RESULT_CODE, data);
        finish();
        // Turns off the system transition, since this screen runs its own close animation before
        // finishing.
        overridePendingTransition(0, 0);

    }

    /**
     * 动画关闭页面
     */
    void animateClose(final float slideOffset) {
        // Zoom is reset first so the shrink starts from the unzoomed image. If a view info matches
        // currentIndex, the image scales and moves into that thumbnail's rectangle; otherwise it
        // slides off from the current drag offset.
        resetPhotoScale();
        boolean useDefaultTranslatePar = true;
        // Scaling works around the view's centre, so translation is the thumbnail centre minus the
        // screen centre. Example: screen 1080x1920, thumb left 100, top 300, 200x300 gives scale
        // 0.185 by 0.156 and translation (-340, -510).
        for (int i = 0; i < imageViewInfos.size(); i++) {
            if (currentIndex == imageViewInfos.get(i).getItemPosition()) {
                targetScaleX = ((float) imageViewInfos.get(i).getWidth()) / DensityUtil.getScreenWidth(this);
                targetScaleY = ((float) imageViewInfos.get(i).getHeight()) / DensityUtil.getScreenHeight(this);
                targetTranslationX = ((float) imageViewInfos.get(i).getLeft()) - DensityUtil.getScreenWidth(this)
                        * 1f / 2 + ((float) imageViewInfos.get(i).getWidth()) * 1f / 2;
                targetTranslationY = ((float) imageViewInfos.get(i).getTop()) - DensityUtil.getScreenHeight(this)
                        * 1f / 2 + ((float) imageViewInfos.get(i).getHeight()) * 1f / 2;
                useDefaultTranslatePar = false;
                break;
            }

        }
        // The fallback starts from the layout's current translationY, so a close begun by dragging
        // continues from where the finger let go.
        if (useDefaultTranslatePar) {
            final float startTranslation = slideCloseLayout.getTranslationY();
            AppLogUtil.debug("startTranslation", "startTranslation"+startTranslation+"--"+slideOffset+"--"+screenHeight);
            // A 1-to-0 ValueAnimator only supplies progress over 300 ms; the updater objects apply
            // it to the views.
            ValueAnimator animator = ValueAnimator.ofInt(1, 0);
            animator.addUpdateListener(new SlideCloseAnimUpdater(this,slideOffset,startTranslation));
            animator.addListener(new ImagePreviewSlideCloseAnimatorListener(this));
            animator.setDuration(300);
            animator.start();
            hideHeaderAndFooter();
        }else{
            final ValueAnimator animator = ValueAnimator.ofInt(1,0);
            animator.addUpdateListener(new ScaleCloseAnimUpdater(this,slideOffset));
            animator.addListener(new ImagePreviewAnimListener(this));
            animator.setDuration(300);
            animator.start();
            hideHeaderAndFooter();
        }
    }

    /**
     * Fades both bars to transparent over 100 ms. Any running bar animation is cancelled first, so
     * the fade is not fighting a slide.
     */
    final void hideHeaderAndFooter() {
        AppLogUtil.debug("hideHeaderAndFooter", "hideHeaderAndFooter");
        if (headerHidden) {
            return;
        }

        frameLayoutToolBar.animate().cancel();
        filerToolbarLinearLayout.animate().cancel();

        frameLayoutToolBar.animate().alpha(0).setDuration(100).setListener(new ImageAnimationListener(this))
                .setInterpolator(new AccelerateDecelerateInterpolator()).start();

        filerToolbarLinearLayout.animate().alpha(0)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(100).start();

        // When the bars are already hidden, hideToolbar has already turned the background black,
        // so the fade to black is only needed while they are visible.
        if (toolbarVisible) {
            fadeToBlack();
        }
    }

    /**
     * Animates the decor background from white to black over 100 ms; on older versions it sets
     * black directly.
     */
    private void fadeToBlack() {
        if (decorBackgroundColor == Color.BLACK) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator animator = ObjectAnimator.ofArgb(getWindow().getDecorView(),
                    "backgroundColor",
                    Color.WHITE, Color.BLACK);
            animator.setDuration(100);
            animator.addListener(new ImagePreviewFadeToBlackAnimListener(this));
            animator.start();
            AppLogUtil.debug("setDecorViewBlack", "setDecorViewBlack");
        } else {
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Gets the current page's fragment through the adapter's instantiateItem and animates its
     * PhotoView back to scale 1; it does nothing when the fragment or photo view is null.
     */
    final void resetPhotoScale() {
        ImagePreviewFragment currentFragment = (ImagePreviewFragment) pagerAdapter.instantiateItem(imageCropViewPager, currentIndex);
        if (currentFragment != null) {
            PhotoView photoView = currentFragment.getPhotoView();
            if (photoView != null) {
                photoView.setScale(1, true);
            }
        }
    }

    /**
     * Mirror of hideHeaderAndFooter: fades the bars back to full opacity and returns the
     * background to white while the bars count as visible.
     */
    final void showHeaderAndFooter() {
        AppLogUtil.debug("showHeaderAndFooter", "showHeaderAndFooter");
        if (headerShown) {
            return;
        }

        frameLayoutToolBar.animate().cancel();
        filerToolbarLinearLayout.animate().cancel();
        frameLayoutToolBar.animate().alpha(1).setDuration(100).setListener(new ImagePreviewHeaderShowAnimListener(this))
                .setInterpolator(new AccelerateDecelerateInterpolator()).start();

        filerToolbarLinearLayout.animate().alpha(1)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(100).start();

        if (toolbarVisible) {
            fadeToWhite();
        }
    }

    /**
     * Uses the same colour guard as fadeToBlack; on older versions it records white at once,
     * because there is no animation listener to do it.
     */
    private void fadeToWhite() {
        if (decorBackgroundColor == Color.WHITE) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator animator = ObjectAnimator.ofArgb(getWindow().getDecorView(),
                    "backgroundColor",
                    Color.BLACK, Color.WHITE);
            animator.setDuration(100);
            animator.addListener(new ImagePreviewAnimatorListener(this));
            animator.start();
            AppLogUtil.debug("setDecorViewWhite", "setDecorViewWhite");
        } else {
            getWindow().getDecorView().setBackgroundColor(Color.WHITE);
            decorBackgroundColor = Color.WHITE;
        }
    }

    @Override
    public void onImageScaled(String s, float scaleFactor) {

    }

    @Override
    public void onImageTapped(String imagePath) {
        if (imagePath.equals(currentImagePath)) {
            if (pendingEnterAnimation) {
                pendingEnterAnimation = false;
            } else {
                return;
            }
            AppLogUtil.debug("time5",System.currentTimeMillis() - imageViewInfos.get(0).getClickTime()+"");
            slideCloseLayout.animate().scaleX(1).scaleY(1)
                    .translationX(0).translationY(0)
                    .setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new ImagePreviewShowToolbarListener(this))
                    .start();
        }
    }

    /**
     * The filter list order is fixed, with SOURCE at index 0; generateFilterThumbnails decodes its
     * base image from index 0's thumb URL, which enterFilterMode sets to the same path for every
     * entry.
     */
    private void populateFilters() {
        filterInfos.clear();
        filterInfos.add(new FilterInfo(FilterType.SOURCE, null));
        filterInfos.add(new FilterInfo(FilterType.BINARY, null));
        filterInfos.add(new FilterInfo(FilterType.REDSEAL, null));
        filterInfos.add(new FilterInfo(FilterType.COLOUR, null));
        filterInfos.add(new FilterInfo(FilterType.INK, null));
        filterInfos.add(new FilterInfo(FilterType.CONTRAST, null));
        filterInfos.add(new FilterInfo(FilterType.SKETCH, null));
        filterInfos.add(new FilterInfo(FilterType.NOSTALGIA, null));
    }

    /**
     * Builds the horizontal filter strip; bindToRecyclerView comes after setAdapter so the adapter
     * can notify the bound RecyclerView of item changes.
     */
    private void setupFilterRecycler() {
        populateFilters();
        filterAdapter = new FilterListAdapter(R.layout.layout_filter_item, filterInfos);
        filterAdapter.setOnItemChildClickListener(this);
        filterRecyclerview.setAdapter(filterAdapter);
        filterAdapter.bindToRecyclerView(filterRecyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerview.setLayoutManager(manager);

        // Posted so the runnable runs after the strip has been measured.
        filterRecyclerview.post(new ImagePreviewLayoutRunnable(this));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.filterImageView) {// 点击滤镜
            ImagePreviewFragment currentFragment = (ImagePreviewFragment) pagerAdapter.instantiateItem(imageCropViewPager, currentIndex);
            // Taps are ignored while the fragment is still applying a filter, so two filter jobs
            // never overlap on one page.
            if (currentFragment != null && currentFragment.isLoading()) {
                return;
            }
            // Clears the one previously selected entry and refreshes only its row, then marks the
            // tapped row, keeping a single selection.
            for (int i = 0; i < filterInfos.size(); i++) {
                if (filterInfos.get(i).isSelected()) {
                    filterInfos.get(i).setSelected(false);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            filterInfos.get(position).setSelected(true);
            adapter.notifyItemChanged(position);
            if (currentFragment != null) {
                currentFragment.applyFilter(filterInfos.get(position).getFilterType());
            }
        }
    }

    /**
     * Hides the normal bars without touching system UI flags, slides and fades the filter toolbar
     * and strip into place over 200 ms, and shrinks the image to fit between them.
     */
    private void showFilterPanel() {
        // filter panel变出来
        hideToolbar(false);
        filterToolbarFrameLayout.animate().translationY(0f)
                .setDuration(200)
                .start();

        filterToolbarFrameLayout.animate().alpha(1f).setDuration(200).start();
        filterRecyclerview.animate().translationY(0f).setDuration(200).start();
        filterRecyclerview.animate().alpha(1f).setDuration(200).start();

        enterFilterMode();

        //避免误触
        slideCloseLayout.lockSlide();
        filterPanelVisible = true;

    }

    /**
     * Prepares filter mode for the current item: points every thumbnail at the item's original
     * image, selects its saved filter, shrinks the pager and turns off paging.
     */
    private void enterFilterMode() {
        // The 210 ms delay starts the runnable just after the 200 ms panel animations have
        // finished.
        filterRecyclerview.postDelayed(new ImagePreviewRunnable(this), 210);

        // 选中上次编辑的过滤器
        for (int i = 0; i < filterInfos.size(); i++) {
            // All entries share the original image path, so each thumbnail shows the same picture
            // with a different filter.
            filterInfos.get(i).setThumbUrl(croppedFileItems.get(currentIndex).getOriLocalPath());
            filterInfos.get(i).setFilter(true);
            if (filterInfos.get(i).getFilterType() == croppedFileItems.get(currentIndex).getFilterType()) {
                filterInfos.get(i).setSelected(true);
                filterRecyclerview.scrollToPosition(i);
            } else {
                filterInfos.get(i).setSelected(false);
            }
        }
        // The pager scales to the height left between the panels. Example: screen 1920, strip 300,
        // toolbar 150 gives (1920-300-150)/1920 = 0.766, with translationY (150-300)/2 = -75 by
        // integer division.
        float scaleY = (float) (DensityUtil.getScreenHeight(this) - filterRecyclerview.getHeight() - filterToolbarFrameLayout.getHeight()) / DensityUtil.getScreenHeight(this);
        imageCropViewPager.animate().translationY((filterToolbarFrameLayout.getHeight() - filterRecyclerview.getHeight()) / 2).setDuration(200).start();
        imageCropViewPager.animate().scaleX(scaleY).setDuration(200).start();
        imageCropViewPager.animate().scaleY(scaleY).setDuration(200).start();
        // Paging is off so a swipe cannot change the page while a filter preview is tied to
        // currentIndex.
        imageCropViewPager.setPagingEnabled(false);
        filterMode = true;
        ImagePreviewFragment currentFragment = (ImagePreviewFragment) pagerAdapter.instantiateItem(imageCropViewPager, currentIndex);
        if (currentFragment != null) {
            PhotoView photoView = currentFragment.getPhotoView();
            if (photoView != null) {
                photoView.setScale(1, true);
                // 显示当前filter
                if (croppedFileItems.get(currentIndex).getFilterType() == null) {
                    // An item with no saved filter is treated as SOURCE from now on, so
                    // confirmFilter and resetFragmentFilter compare against a real type.
                    croppedFileItems.get(currentIndex).setFilterType(FilterType.SOURCE);
                }
            }
        }
    }

    /**
     * Saves the chosen filter for the current image.
     */
    private void confirmFilter() {
        // 记录最后选中的filter
        FilterType filterType = croppedFileItems.get(currentIndex).getFilterType();
        // When the selected filter equals the saved one, or none is selected, the panel just
        // closes; otherwise the displayed bitmap is filtered in the background. Example: saved
        // SOURCE, selected INK means processing.
        boolean filterTypeChanged = true;
        for (int i = 0; i < filterInfos.size(); i++) {
            if (filterInfos.get(i).isSelected()) {
                if (filterType == filterInfos.get(i).getFilterType()) {
                    filterTypeChanged = false;
                }
                break;
            }
        }
        if (!filterTypeChanged) {
            hideFilterPanel();
            resetPhotoScale();
            return;
        }
        // The progress overlay stays up until the background job reports back; onLoadingChanged
        // and resetFragmentFilter can also hide it.
        if (filterProgressFrameLayout != null) {
            filterProgressFrameLayout.setVisibility(View.VISIBLE);
        }
        ImagePreviewFragment currentFragment = (ImagePreviewFragment) pagerAdapter.instantiateItem(imageCropViewPager, currentIndex);
        if (currentFragment != null) {
            ImageView imageView = currentFragment.getPhotoView();
            if (imageView != null) {
                // Assumes the PhotoView holds a BitmapDrawable; any other drawable type throws
                // ClassCastException here.
                Bitmap croppedDrawableBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                if (croppedDrawableBitmap != null) {
                    // The filter runs on an io thread through FilterApplyConsumer, and
                    // FilterObserver gets the result on the main thread, so the UI is touched only
                    // there.
                    io.reactivex.Observable.just(croppedDrawableBitmap)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .doOnNext(new FilterApplyConsumer(this, currentFragment))
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new FilterObserver(this));
                }
            }
        }
    }

    // 将当前图片记入已编辑列表
    final void markCurrentItemEdited() {
        // Adds the current item to the edited list unless an entry with the same local path,
        // ignoring case, is already there; an existing entry is kept as it is.
        boolean exists = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (croppedFileItems.get(currentIndex).getLocalPath().equalsIgnoreCase(selectedItems.get(i).getLocalPath())) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            selectedItems.add(croppedFileItems.get(currentIndex));
        }
        // Re-serialized on every call so the result Intent carries the latest list.
        selectedItemsJson = new Gson().toJson(selectedItems);
    }

    /**
     * Undoes a filter preview that was not confirmed. If the selected filter differs from the
     * saved one, the fragment reloads its image; a filter still loading is cancelled and its
     * progress overlay hidden.
     */
    private void resetFragmentFilter() {
        FilterType currentFilterType = croppedFileItems.get(currentIndex).getFilterType();
        boolean filterTypeChanged = false;
        for (int i = 0; i < filterInfos.size(); i++) {
            if (filterInfos.get(i).isSelected()) {
                if (currentFilterType != filterInfos.get(i).getFilterType()) {
                    filterTypeChanged = true;
                }
                break;
            }
        }
        // Gets the fragment for currentIndex, the same page the preview was applied to.
        ImagePreviewFragment currentFragment = (ImagePreviewFragment) pagerAdapter.instantiateItem(imageCropViewPager, currentIndex);
        if (filterTypeChanged && currentFragment != null) {
            currentFragment.refreshImage();
        }

        if (currentFragment != null) {
            if (currentFragment != null && currentFragment.isLoading()) {
                filterProgressFrameLayout.setVisibility(View.GONE);
                currentFragment.cancelLoading();
            }

        }
    }

    /**
     * Reverses enterFilterMode's pager scale and translation over 200 ms, turns paging back on and
     * leaves filter mode.
     */
    private void restoreImageLayout() {
        imageCropViewPager.setPagingEnabled(true);
        imageCropViewPager.animate().translationY(0).setDuration(200).start();
        imageCropViewPager.animate().scaleX(1).setDuration(200).start();
        imageCropViewPager.animate().scaleY(1).setDuration(200).start();
        filterMode = false;
        // Registers this activity as the current fragment's tap listener again, so taps toggle the
        // toolbar as before.
        ImagePreviewFragment currentFragment = (ImagePreviewFragment) pagerAdapter.instantiateItem(imageCropViewPager, currentIndex);
        if (currentFragment != null) {
            currentFragment.setOnPhotoTapListener(this);
        }
    }

    /**
     * Brings the normal bars back without changing the system UI flags, and moves the filter
     * toolbar up and the strip down by their own heights while fading them out.
     */
    final void hideFilterPanel() {
        // toolbar动画消失
        restoreToolbar(false);
        filterToolbarFrameLayout.animate().translationY(-filterToolbarFrameLayout.getHeight())
                .setDuration(200)
                .start();

        filterToolbarFrameLayout.animate().alpha(0).setDuration(200).start();
        filterRecyclerview.animate().translationY(filterRecyclerview.getHeight()).setDuration(200).start();
        filterRecyclerview.animate().alpha(0).setDuration(200).start();
        restoreImageLayout();

        //允许误触
        slideCloseLayout.unlockSlide();
        filterPanelVisible = false;
    }

    /**
     * Shows a loading dialog and asks the Baidu OCR SDK for an access token using the key pair
     * from Constants; the token listener continues with the image path.
     */
    private void recognizeText(String currentImagePath) {
        FreshLoadingDialogUtil.getInstance().show(ImagePreviewActivity.this, "正在识别...");
        OCR.getInstance().initAccessTokenWithAkSk(new ImagePreviewTextOcrTokenListener(this, currentImagePath), AlphaNoteApplication.appContext, Constants.apiSecret, Constants.apiSecretBackup);
    }

    /**
     * Sends a multipart form whose downLink field holds the given name and whose fileName field
     * holds the current time in milliseconds; the request is composed with bindToLifecycle and a
     * LoadingTransformer.
     */
    final void requestDownload(String fileName) {
        MultipartBody requestFile =
                new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("downLink", fileName)
                        .addFormDataPart("fileName", System.currentTimeMillis() + "")
                        .build();
        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class)
                .exportExcelTable(requestFile)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ImagePreviewSaveCallback(this, this));
    }

    /**
     * Checks for an already saved document next to the image, named after the current item, before
     * starting OCR; the dialog shown here is dismissed on that early return.
     */
    private void recognizeTextToDoc(String currentImagePath) {
        FreshLoadingDialogUtil.getInstance().show(ImagePreviewActivity.this, "正在识别...");
        // 先判断文件是否已经解析过
        String filePath = FileUtils.findSiblingFile(currentImagePath, croppedFileItems.get(imageCropViewPager.getCurrentItem()).getName());
        // A found file opens straight in DocDisplayActivity, so no new recognition request is
        // sent.
        if (StringUtil.isNotEmpty(filePath)) {
            FreshLoadingDialogUtil.dismiss();
            DocDisplayActivity.startFromPath(ImagePreviewActivity.this, filePath, getResources().getString(R.string.preview_doc), false);
            return;
        }
        // 没有按照名字保存过
        OCR.getInstance().initAccessTokenWithAkSk(new OcrTokenListener(this, currentImagePath), AlphaNoteApplication.appContext, Constants.apiSecret, Constants.apiSecretBackup);
    }

    /**
     * 处理generalResult,拼接识别文本并保存为笔记
     */
    void processOcrResult(GeneralResult generalResult) {
        // Rebuilds paragraphs from word positions, using the average left edge and width of all
        // recognized words, then copies the text to the clipboard and saves it as a note.
        StringBuilder title = new StringBuilder();
        int count = 0;
        int totalLeft = 0;
        int totalWidth = 0;
        int averageLeft = 0;
        int averageWidth = 0;
        // Casting through the raw List turns the SDK's word list into List<Word> without a checked
        // conversion.
        for (Word word : (List<Word>) (List) generalResult.getWordList()) {
            Location location = word.getLocation();
            int left;
            int width;
            left = location.getLeft();
            width = location.getWidth();
            totalLeft += left;
            totalWidth += width;
            count++;
        }
        // Averages are computed only for a non-empty list, which avoids dividing by a zero count;
        // with no words both stay 0 and the text ends up empty.
        if (generalResult.getWordList().size() > 0) {
            averageLeft = totalLeft / count;
            averageWidth = totalWidth / count;
        }
        // Example: left 10,10,40 with widths 300,100,200 gives averages 20 and 200; the second
        // word ends its line and the third starts an indented paragraph, giving "w1w2", a newline,
        // then the indent and "w3".
        for (Word w : (List<Word>) (List) generalResult.getWordList()) {
            Location location = w.getLocation();
            int left;
            int width;
            left = location.getLeft();
            width = location.getWidth();
            // A word starting right of the average left edge is taken as an indented paragraph
            // start: a newline plus four &nbsp; entities.
            if (left > averageLeft) {
                title.append("\n");
                title.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            }
            title.append(w.getWords());
            // A narrow word starting left of the average edge is taken as a short last line, so a
            // newline follows it.
            if (width < averageWidth && left < averageLeft) {
                title.append("\n");
            }
        }
        // 去掉第一个换行符
        if (title.length() > 0 && title.charAt(0) == '\n') {
            // Needed when the first word was itself indented, since the paragraph rule always puts
            // a newline before the indent.
            title.replace(0, 1, "");
        }
        // The text is copied even when it is empty, before the note-or-failure branch below.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(title);

        // An empty result cannot become a note, so the failure runnable is posted to the UI thread
        // instead.
        if (title.length() > 0) {
            saveAsNote(title);
        } else {
            ImagePreviewActivity.this.runOnUiThread(new ScanExcelFailRunnable(this));
        }
    }

    /**
     * Builds small previews of every filter from the current item's original image, decoded to
     * about 66x88 dp to keep memory low.
     */
    final void generateFilterThumbnails() {
        int width = DensityUtil.dp2px(this, 66);
        int height = DensityUtil.dp2px(this, 88);
        // All entries share the same thumb URL, so entry 0 serves as the source for every preview.
        Bitmap originBitmap = BitmapUtils.decodeFileScaled(filterInfos.get(0).getThumbUrl(), width, height);
        // Polygon points are fractions of the image size; scaling them by the bitmap size gives
        // pixels, so (0.5, 0.25) on a 200x300 bitmap becomes (100, 75) before perspective
        // correction.
        if (croppedFileItems.get(currentIndex).getPolygonList() != null) {
            List<PointF> points = new ArrayList<>();
            for (int i = 0; i < croppedFileItems.get(currentIndex).getPolygonList().size(); i++) {
                PointF point = new PointF();
                point.x = croppedFileItems.get(currentIndex).getPolygonList().get(i).x * originBitmap.getWidth();
                point.y = croppedFileItems.get(currentIndex).getPolygonList().get(i).y * originBitmap.getHeight();
                points.add(point);
            }
            originBitmap = BitmapUtils.correctPerspective(points, originBitmap);
        }
        // One Canvas, Matrix and Paint are passed to every render; the one-thread executor runs
        // the renders one after another.
        Canvas canvas = new Canvas();
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        for (int i = 0; i < filterInfos.size(); i++) {
            FilterInfo filterInfo = filterInfos.get(i);
            filterInfo.setFilter(true);
            final int position = i;
            // The empty string only starts each pipeline: rendering runs on the executor, and the
            // observer gets the entry's position on the main thread to refresh that row.
            io.reactivex.Observable.just("")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.from(executor))
                    .doOnNext(new ImagePreviewFilterRenderConsumer(this, originBitmap, canvas, matrix, paint, filterInfo))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ImagePreviewObserver(this, position));
        }
    }

    /**
     * Sends the recognized lines to the server for Word export; the callback receives
     * ocrResultFilePath.
     */
    void convertToWord(StringBuilder title, String ocrResultFilePath) {
        OcrToWordInfo data = new OcrToWordInfo();
        List<String> ocrInfo = new ArrayList<>();
        String strTitle = title.toString();
        // Turns the paragraph indent from processOcrResult (four &nbsp;) into two plain spaces
        // before splitting the text into lines.
        strTitle = strTitle.replace("&nbsp;&nbsp;", " ");
        // Each newline starts a new entry, blank lines from paragraph breaks become empty strings,
        // and trailing empty strings are dropped by String.split.
        String[] lines = strTitle.split("\n");
        ocrInfo.addAll(Arrays.asList(lines));
        data.setOcrInfo(ocrInfo);
        // Stops before the request if the page is already closing.
        if (isFinishing()) return;

        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class)
                .exportOcrWord(data)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ImagePreviewOcrDocxCallback(this, this, ocrResultFilePath));
    }

    /**
     * 保存识别到的文字到我的笔记
     *
     * @param title 识别到的字符串
     */
    private void saveAsNote(StringBuilder title) {
        // Saves the recognized text as an HTML note with the note title from resources and device
        // type 2.
        NoteItem noteItem = new NoteItem();
        String titleStr = getString(R.string.scan_save_note_title);
        noteItem.setTitle(titleStr);

        String noteText = title.toString();
        // Angle brackets are escaped before <br> tags are added, so recognized text cannot add
        // markup; the &nbsp; indents stay and show as indentation.
        noteText = noteText.replaceAll("<", "&lt;");
        noteText = noteText.replaceAll(">", "&gt;");
        // Double newlines are replaced first, so a paragraph break becomes a single <br>:
        // "a\n\nb\nc" becomes "a<br>b<br>c".
        noteText = noteText.replaceAll("\n\n", "<br>");
        noteText = noteText.replaceAll("\n", "<br>");
        String html = String.format("<p>%s</p>", noteText);
        noteItem.setContent(html);
        noteItem.setDeviceType(2);
        // The callback receives the raw text along with the application context.
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class)
                .createNote(noteItem)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ImagePreviewSaveNoteCallback(this, AlphaNoteApplication.appContext, title));
    }

    /**
     * Asks the server for the OCR result of the given file in excel format, through a different
     * Retrofit instance than the other calls; the callback receives both paths.
     */
    final void exportToExcel(String filePathName, String imageFilePath) {
        RetrofitFactory.buildTertiaryRetrofit().create(ScanApi.class)
                .getOcrRequestResult(filePathName, imageFilePath, "excel")
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ImagePreviewExcelResultCallback(this, this, filePathName, imageFilePath));
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            filterProgressFrameLayout.setVisibility(View.VISIBLE);
        } else {
            filterProgressFrameLayout.setVisibility(View.GONE);
        }
    }
}
