/*
 * Shows the scanned images of one archive directory in a full-screen pager and lets the user
 * rename, filter, crop, share, run OCR on, delete and upload them. The caller stores the file list
 * in PreferenceHelper and passes the directory item, start index and scan type in the Intent (see
 * start3); initViews reads both, and ImagePagerAdapter builds one ImageFragment per FileItem. The
 * shared state is fileItems, currentIndex, mode (0 for browsing, MODE_CROP while the edit bar
 * shows, MODE_FILTER while the filter list shows) and scanArchive, which loadArchive loads from
 * ScanDirDao. Uploads run syncAll, then uploadImages, then the per-image upload methods, then
 * syncArchiveImages, with each step continued by named callback objects that receive this
 * activity. returnToParent writes the list back and sets RESULT_CODE_EDITED.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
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
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.FilterListAdapter;
import com.prinotra.alphanote.adapter.ImagePagerAdapter;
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
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.OcrToWordInfo;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.entity.ScanCopyToBox;
import com.prinotra.alphanote.entity.TransmitFileItems;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.fragment.ImageFragment;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.EmojiUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ImageSaver;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.NetworkUtils;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.ScanFilterUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.util.WeChatShare;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.prinotra.alphanote.widget.ImageViewPager;
import com.prinotra.alphanote.widget.MultipleShareDialog;

import io.realm.RealmList;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.reactivestreams.Subscription;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import me.yokeyword.fragmentation.SwipeBackLayout;
import pub.devrel.easypermissions.EasyPermissions;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 图片浏览
 */
public class ImageActivity extends LifecycleActivity implements ViewPager.OnPageChangeListener, SeekBar.OnSeekBarChangeListener, View.OnLongClickListener, SwipeBackLayout.OnSwipeListener, BaseQuickAdapter.OnItemChildClickListener, ImageFragment.OnImageListener {

    /**
     * Log tag used by the debug lines in the two per-file upload methods.
     */
    private static final String TAG = "ScanFolderListActivity";
    private static final int REQUEST_CODE_IMAGE_SCAN = 0;
    public static String FROM_SCAN_OCR_NOTE_ITEM = "from_scan_ocr_note_item";

    /**
     * Request code that start3 uses when it launches this screen for a result.
     */
    public static final int REQUEST_CODE_IMAGE = 83;
    /**
     * Result code set by returnToParent. The directory item travels in the Intent, while the
     * edited file list goes through PreferenceHelper.
     */
    public static final int RESULT_CODE_EDITED = 67;
    /**
     * onActivityResult reacts only when this request code arrives together with
     * RESULT_CODE_EDIT_IMAGE.
     */
    public static final int REQUEST_CODE_EDIT_IMAGE = 99;
    public static final int RESULT_CODE_EDIT_IMAGE = 120;
    /**
     * Passed as the origin argument to ImageCropEditSingleActivity.start when the crop button
     * opens the single-image editor.
     */
    public static final String FROM_IMAGE_ACTIVITY = "from_image_activity";

    /**
     * Extra key for the directory item, used both in the result sent back by returnToParent and in
     * the edit result read by onActivityResult.
     */
    public static final String NOTIFY_DIRECTORY_ITEM = "notify_directory_item";
    /**
     * Mode while the crop/filter bar is visible in place of the bottom toolbar. restoreTopBar also
     * returns to this mode after the filter list closes.
     */
    private static final int MODE_CROP = 1;
    /**
     * Mode while the filter toolbar and thumbnail list are shown and paging is disabled.
     */
    private static final int MODE_FILTER = 2;
    private static final int MODE_EDIT = 3;
    /**
     * Intent extra keys written by start3 and read back in initViews.
     */
    private static final String KEY_DIRECTORY_ITEM = "directory_item";
    private static final String KEY_CURRENT_INDEX = "current_index";
    private static final String KEY_SCAN_TYPE = "scan_type";

    @BindView(R.id.filterToolbarFrameLayout)
    FrameLayout filterToolbarFrameLayout;


    @BindView(R.id.photoView_viewPager)
    ImageViewPager imageViewPager;

    @BindView(R.id.imageView_back)
    ImageView backImageView;

    @BindView(R.id.folder_name_tv)
    TextView folderNameTv;
    /**
     * Shown name of the current image without its extension. confirmFolderName compares against it
     * to skip a rename that changes nothing.
     */
    String folderName;
    @BindView(R.id.folder_name_and_edit_rl)
    RelativeLayout folderNameAndEditRl;

    @BindView(R.id.progress_seek_bar)
    SeekBar seekBar;

    @BindView(R.id.scan_guide_circle_white_iv)
    ImageView scanGuideCircleWhiteIv;
    @BindView(R.id.scan_guide_circle_gray_iv)
    ImageView scanGuideCircleGrayIv;
    @BindView(R.id.mask_guide_anim_rl)
    RelativeLayout maskGuideAnimRl;
    @BindView(R.id.cancelTextView)
    TextView cancelTextView;
    @BindView(R.id.confirmTextView)
    TextView confirmTextView;

    @BindView(R.id.top_bar_edit_image_tv)
    TextView editImageTv;

    @BindView(R.id.toolbar_button_layout)
    LinearLayout buttonLinearLayout;
    @BindView(R.id.toolbar_pickup_layout)
    RelativeLayout pickUpRelativeLayout;
    @BindView(R.id.toolbar_share_layout)
    RelativeLayout share;
    /**
     * Index in fileItems of the page on screen. onPageSelected and onActivityResult keep it
     * current, and the filter, crop and thumbnail code reads it instead of asking the pager.
     */
    int currentIndex;
    @BindView(R.id.layout_toolbar_image)
    LinearLayout imageBottomBar;
    @BindView(R.id.scan_image_top_bar)
    LinearLayout imageTopBar;
    @BindView(R.id.mask_frame)
    FrameLayout maskFrameLayout;
    @BindView(R.id.close_mask_guide_btn_tv)
    TextView closeMaskGuideBtnTv;
    @BindView(R.id.base_layout)
    FrameLayout baseLayout;
    /**
     * Long-click and share dialogs are kept so that opening a new one first dismisses the previous
     * one.
     */
    CustomLongClickDialog longClickDialog;
    MultipleShareDialog shareDialog;
    private ScaleAnimation whiteCircleAnimation;
    private ScaleAnimation grayCircleAnimation;
    @BindView(R.id.num_change_tv)
    TextView numChangeTv;
    BaseAlertDialog deleteDialog;
    /**
     * Besides feeding the pager, instantiateItem on it is used throughout to reach the
     * ImageFragment at currentIndex.
     */
    ImagePagerAdapter pagerAdapter;
    /**
     * Cancelled by cancelPendingTasks when the filter toolbar closes.
     */
    Subscription pendingSubscription;
    /**
     * Source bitmap for the filter thumbnails. renderFilterThumbnails sets it to the decoded
     * thumbnail or to its perspective-corrected copy.
     */
    Bitmap cropBitmap;
    @BindView(R.id.new_folder_name_rl)
    RelativeLayout newFolderNameRl;
    @BindView(R.id.new_folder_name_confirm_tv)
    TextView newFolderNameConfirmTv;
    @BindView(R.id.new_folder_name_et)
    EditText newFolderNameEt;

    /**
     * Created lazily by whichever method needs it first and reused after that. fetchOriginal and
     * uploadImages build it with buildQuaternaryRetrofit, the two per-file upload methods with
     * buildPrimaryRetrofitWithAuth. downloadOriginal assumes it already exists.
     */
    ScanApi uploadService;
    /**
     * Created lazily by syncArchiveImages or pushArchive.
     */
    private ScanApi archiveService;
    /**
     * While true, taps on the filter button are ignored.
     */
    boolean filterLocked;

    Subscription ocrSubscription;
    Subscription saveSubscription;

    @BindView(R.id.filterChooseImageView)
    ImageView filterChooseImageView;

    @BindView(R.id.filterPreImageView)
    ImageView filterPreImageView;
    @BindView(R.id.filterNextImageView)
    ImageView filterNextImageView;
    @BindView(R.id.filterCropImageView)
    ImageView filterCropImageView;

    @BindView(R.id.cropOrFilterLinearLayout)
    LinearLayout cropOrFilterLinearLayout;
    @BindView(R.id.scan_filter_recyclerview)
    RecyclerView filterRecyclerview;

    @BindView(R.id.filterProgressFrameLayout)
    FrameLayout filterProgressFrameLayout;
    /**
     * One entry per filter type, filled in fixed order by populateFilters. onItemChildClick keeps
     * at most one entry selected.
     */
    List<FilterInfo> filterInfos = new ArrayList<>();
    FilterListAdapter filterAdapter;

    /**
     * Runs delayed work for filter mode. cancelPendingTasks clears every queued callback on it.
     */
    private WeakActivityHandler mHandler;
    private int mode = 0;

    DirectoryItem directoryItem;
    ScanDirArchive scanArchive;
    List<FileItem> fileItems = new ArrayList<>();

    private String newFolderName = "";
    /**
     * Scan type from the Intent, or -1 when absent. It decides which OCR path the OCR button
     * takes.
     */
    int scanType = -1;
    boolean resumed = true;

    /**
     * Single-thread executor on which renderFilterThumbnails processes the filter list one entry
     * at a time. Because it has one thread, the Canvas, Matrix and Paint objects handed to the
     * subscriber are never used concurrently. onDestroy shuts it down.
     */
    ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().build());

    private Unbinder unbinder;

    /**
     * Toggled by taps in browsing mode to decide whether the next tap hides or shows the bars.
     */
    private boolean topBarVisible = true;


    /**
     * True while the user drags the seek bar, so onPageSelected does not push the bar's position
     * back while the drag is moving the pager.
     */
    private boolean seeking = false;


    /**
     * Views are bound before initViews because it touches them, and initViews runs before
     * loadArchive because loadArchive reads the directoryItem that initViews takes from the
     * Intent. Swipe-back is disabled, but the listener is still registered. The guide animation
     * plays only while the stored preference asks for it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        setContentView(R.layout.activity_image);
        unbinder = ButterKnife.bind(this);
        mHandler = new WeakActivityHandler(this);
        initViews();
        loadArchive();
        setSwipeBackEnable(false);
        getSwipeBackLayout().addSwipeListener(this);
        if (PreferenceHelper.isNeedShowScanImageGuide(this)) {
            startGuideAnimation();
        }
    }


    /**
     * Called by the page fragment through OnImageListener to show or hide the filter progress
     * overlay.
     */
    @Override
    public void onLoadingChanged(boolean visible) {
        if (visible) {
            filterProgressFrameLayout.setVisibility(View.VISIBLE);
        } else {
            filterProgressFrameLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Keeps only a weak reference to the activity, so runnables still queued here do not hold it
     * in memory. It defines no handleMessage, so it is used only for posted runnables.
     */
    private static class WeakActivityHandler extends Handler {
        private WeakReference<ImageActivity> activityRef;

        WeakActivityHandler(ImageActivity targetActivity) {
            activityRef = new WeakReference<>(targetActivity);
        }

    }


    /**
     * Passing null removes every queued callback and message, including the ImageLoadRunnable that
     * enterFilterMode posts with a 210 ms delay.
     */
    private void cancelPendingTasks() {
        mHandler.removeCallbacksAndMessages(null);
        if (pendingSubscription != null) {
            pendingSubscription.cancel();
        }
    }


    @Override
    public void onDragStateChange(int state) {
        // 侧滑关闭完成时回传数据
        if (state == 3) {
            // Sets the result before the swipe closes the screen, so the caller still receives the
            // edited list.
            returnToParent();
        }
    }


    @Override
    public void onEdgeTouch(int edgeFlag) {
    }


    @Override
    public void onDragScrolled(float scrollPercent) {
    }


    /**
     * Discards a filter preview when the filter toolbar is cancelled. It finds the selected entry
     * and compares its type with the image's stored color mode. For example, a stored mode that
     * maps to SOURCE with INK selected gives changed = true, and the fragment reloads its saved
     * image. changed starts false here, so with nothing selected no refresh happens.
     */
    private void applyFilterSelection() {
        FilterType appliedType = ScanFilterUtil.fromColorMode(fileItems.get(currentIndex).getColorMode());
        boolean changed = false;

        for (int i = 0; i < filterInfos.size(); ++i) {
            if (!filterInfos.get(i).isSelected()) {
                continue;
            }
            changed = appliedType != filterInfos.get(i).getFilterType();
            break;
        }

        // Fetches the fragment for the current page through the adapter, guarding against a null
        // result below.
        ImageFragment f = (ImageFragment) pagerAdapter.instantiateItem(imageViewPager, currentIndex);
        if (changed) {
            if (f != null) {
                f.refreshImage();
            }
        }
        // Cancels any filter still rendering and hides the overlay it showed, whether or not the
        // preview differed.
        if (f != null) {
            if (f.isLoading()) {
                filterProgressFrameLayout.setVisibility(View.GONE);
                f.cancelLoading();
            }
        }
    }


    @Override
    public void onImageTapped(String fileId) {
    }


    @Override
    public void onImageScaled(String fileId, float scale) {
    }


    /**
     * A tap toggles the bars only in browsing mode. In crop or filter mode the bars are managed by
     * those modes.
     */
    @Override
    public void onPhotoScaled(ImageView view, float x, float y) {
        if (mode == 0) {
            if (topBarVisible) {
                hideBars();
            } else {
                showTopBar();
            }
        }
    }


    /**
     * Animates the current page back to 1x zoom so that entering or leaving filter mode starts
     * from an unzoomed image.
     */
    final void resetImageScale() {
        ImageFragment f = (ImageFragment) pagerAdapter.instantiateItem(imageViewPager, currentIndex);
        if (f == null) {
            return;
        }
        PhotoView photoView = f.getPhotoView();
        if (photoView != null) {
            photoView.setScale(1f, true);
        }
    }


    /**
     * Reverses enterFilterMode. It re-enables paging, moves the pager back to 0 offset and 1x
     * scale over 180 ms, and registers this activity as the fragment's listener again.
     */
    private void restoreImageView() {
        imageViewPager.setPagingEnabled(true);

        imageViewPager.animate().translationY(0).setDuration(180).start();
        imageViewPager.animate().scaleX(1.0f).setDuration(180).start();
        imageViewPager.animate().scaleY(1.0f).setDuration(180).start();

        ImageFragment f2 = (ImageFragment) pagerAdapter.instantiateItem(imageViewPager, currentIndex);
        if (f2 != null) {
            f2.setListener(this);
        }
    }


    /**
     * Applies the selected filter permanently. changed starts true, so with no selected entry the
     * filter step still runs. If the selection equals the stored mode, it only leaves filter mode.
     * Otherwise it shows the progress overlay, takes the bitmap currently displayed, filters it on
     * an io thread through ImageFilterConsumer and delivers the result on the main thread to
     * ImageFilterObserver.
     */
    private void confirmFilter() {
        FilterType appliedType = ScanFilterUtil.fromColorMode(fileItems.get(currentIndex).getColorMode());
        boolean changed = true;

        for (int i = 0; i < filterInfos.size(); ++i) {
            if (!filterInfos.get(i).isSelected()) {
                continue;
            }
            changed = appliedType != filterInfos.get(i).getFilterType();
            break;
        }
        if (!changed) {
            restoreTopBar(true);
            resetImageScale();
            return;
        }

        if (filterProgressFrameLayout != null) {
            filterProgressFrameLayout.setVisibility(View.VISIBLE);
        }

        ImageFragment f1 = (ImageFragment) pagerAdapter.instantiateItem(imageViewPager, currentIndex);
        if (f1 == null) {
            return;
        }
        ImageView imageView = f1.getPhotoView();
        if (imageView != null) {
            // The cast requires the photo view to hold a BitmapDrawable; any other drawable throws
            // ClassCastException here.
            Bitmap bm = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            if (bm == null) {
                return;
            }

            io.reactivex.Observable.just(bm)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext(new ImageFilterConsumer(ImageActivity.this, f1))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ImageFilterObserver(ImageActivity.this));
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;

    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
    }


    /**
     * Maps the 0–100 bar to a page index with integer arithmetic. With 5 images and progress 60,
     * the index is 4 * 60 / 100 = 2, the third page. Only user drags move the pager, so
     * programmatic updates do not feed back.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int position = (fileItems.size() - 1) * progress / 100;
            imageViewPager.setCurrentItem(position);
        }
    }


    /**
     * 根据当前预览页面调整滑动条
     *
     * @param position current page pos
     */
    private void updateSeekBar(int position) {
        // Inverse of onProgressChanged. With 5 images at position 2, the progress is 2 * 100 / 4 =
        // 50. One image always gives 0, and an empty list reaches the else branch and gives 100.
        if (fileItems.size() == 1) {
            seekBar.setProgress(0);
        } else {
            int progress;
            if (fileItems.size() > 1) {
                progress = position * 100 / (fileItems.size() - 1);
            } else {
                progress = 100;
            }
            seekBar.setProgress(progress);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {

        currentIndex = position;
        if (numChangeTv != null) {
            // Counter text is one-based, for example "3/10" for position 2 of ten images.
            numChangeTv.setText(String.format("%s/%s", position + 1, fileItems.size()));
        }
        // Cuts the shown name at its last dot, so "a.b.jpg" shows as "a.b".
        folderName = StringUtils.substringBeforeLast(fileItems.get(currentIndex).getShowName(), ".");
        folderNameTv.setText(folderName);
        if (!seeking) {
            updateSeekBar(position);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }


    /**
     * Decodes the full-size local file and writes it to the gallery on the calling thread. The
     * loading dialog is shown and dismissed around that work. Without storage permission it only
     * requests the permission, and the user has to tap again.
     */
    final void saveImageToGallery() {
        if (PermissionDialogFragment.hasStoragePermission(this)) {
            int currentIndex = imageViewPager.getCurrentItem();
            String imagePath = fileItems.get(currentIndex).getLocalPath();
            LoadingDialogUtil.getInstance().showLoadingWithMessage(this, "图片解析中...");

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ImageSaver.saveToGallery(this, bitmap);
            LoadingDialogUtil.dismissLoading();
            ToastUtil.showShortToastRes(this, R.string.toast_save_image_successful);
        } else {
            PermissionDialogFragment.requestStoragePerm(this);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions. For the storage permission it also lets the
        // settings-dialog helper look at the grant results.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String p : permissions) {
            if (p.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_sd_card_perm);
            }
        }
    }


    /**
     * Handles the return from the single-image editor. The edited item replaces the entry at the
     * returned index, and setting the adapter again forces the pages to rebuild before the pager,
     * seek bar and counter move to that index. An index of fileItems.size() or more is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 裁剪、增强后跳回预览页的回调
        if (requestCode == REQUEST_CODE_EDIT_IMAGE && resultCode == RESULT_CODE_EDIT_IMAGE) {
            // On this result code, data is assumed to be non-null and to carry the edited file
            // item.
            FileItem fileItem = (FileItem) data.getSerializableExtra("fileItem");
            int index = data.getIntExtra("current_index", 0);
            if (fileItem != null && index < fileItems.size()) {
                fileItems.set(index, fileItem);
                folderName = StringUtils.substringBeforeLast(fileItem.getShowName(), ".");
                folderNameTv.setText(folderName);
                imageViewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
                imageViewPager.setCurrentItem(index);
                currentIndex = index;
                updateSeekBar(currentIndex);
                // The directory item is replaced with the one the editor sent back.
                directoryItem = (DirectoryItem) data.getSerializableExtra(NOTIFY_DIRECTORY_ITEM);
                if (numChangeTv != null) {
                    numChangeTv.setText((index + 1) + "/" + fileItems.size());
                }
            }
        }
    }


    /**
     * Handles taps in the filter list. Taps are ignored while the fragment is still rendering, so
     * two filters never render at once. The previous selection is cleared, the tapped entry is
     * selected, and the fragment previews that filter. Nothing is saved until confirmFilter runs.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.filterImageView) {
            ImageFragment f = (ImageFragment) pagerAdapter.instantiateItem(imageViewPager, currentIndex);
            if (f != null && f.isLoading()) {
                return;
            }
            for (int i = 0; i < filterInfos.size(); i++) {
                if (filterInfos.get(i).isSelected()) {
                    filterInfos.get(i).setSelected(false);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            filterInfos.get(position).setSelected(true);
            adapter.notifyItemChanged(position);
            if (f != null) {
                f.applyFilter(filterInfos.get(position).getFilterType());
            }
        }
    }


    /**
     * Asks the server for the link to the original image. ImageOriginalLinkCallback receives the
     * answer along with the caller's ResultCallback. The request runs on an io thread and is bound
     * to the activity lifecycle.
     */
    private void fetchOriginal(FileItem fileItem, ResultCallback ocrCallback) {
        if (uploadService == null) {
            uploadService = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
        }
        uploadService.getOriginalImageLink(fileItem.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new ImageOriginalLinkCallback(ImageActivity.this, ImageActivity.this, fileItem, ocrCallback));
    }


    /**
     * Relies on uploadService having been created by fetchOriginal or uploadImages, because it is
     * not checked for null here.
     */
    final void downloadOriginal(FileItem fileItem, String imageUrl, ResultCallback ocrCallback) {
        uploadService.downloadFileByUrl(imageUrl)
                .compose(bindToLifecycle())
                .subscribe(new SaveImageTask(this, this, fileItem, ocrCallback));
    }


    /**
     * Makes sure an original image exists before filtering, choosing one of three cases. If the
     * original file is on disk, it reports success at once. If the id starts with "_", the image
     * exists only locally (applyCrop creates such ids), so the local file doubles as the original.
     * Otherwise it fetches the original from the server, and when offline it shows a toast but
     * still attempts the request.
     */
    private void ensureOriginalImage(FileItem fileItem, ResultCallback ocrCallback) {
        File oriFile;
        try {
            // A null original path makes the File constructor throw, which is caught and treated
            // as a missing file.
            oriFile = new File(fileItem.getOriLocalPath());
        } catch (Exception e) {
            e.printStackTrace();
            oriFile = null;
        }
        if (oriFile != null && oriFile.exists()) {
            if (ocrCallback != null) {
                ocrCallback.onResult(true);
            }
        } else if (fileItem.getId().startsWith("_")) {
            fileItem.setOriLocalPath(fileItem.getLocalPath());
            if (ocrCallback != null) {
                ocrCallback.onResult(true);
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtil.showShortToast(this, "原图获取失败,无法进行滤镜渲染");
            }
            fetchOriginal(fileItem, ocrCallback);
        }
    }


    /**
     * Replaces the current image with a cropped result. It deletes the old image and original
     * files, marks the archive modified and unsynced, and saves a new record with a "_"-prefixed
     * id and null server paths so the next syncAll uploads it. It then removes the old record by
     * id and by previous id, swaps the new FileItem into the list and its fragment, and broadcasts
     * the sync action with the directory id.
     */
    final void applyCrop(OriImage originImage, CroppedFileItem croppedFileItem, FileItem previousFileItem) {
        FileUtils.deleteFile(previousFileItem.getLocalPath());
        FileUtils.deleteFile(previousFileItem.getOriLocalPath());

        ScanDirDao.setArchiveModified(scanArchive, true);
        ScanDirDao.markArchiveUnsynced(scanArchive);

        ScanDirImage image = new ScanDirImage();
        image.setId("_" + DeviceUtil.generateUuid());
        image.setPath(null);
        image.setOriPath(null);
        image.setName(croppedFileItem.getName());
        image.setShowName(previousFileItem.getShowName());
        image.setOrderWeight(previousFileItem.getOrderWeight());
        image.setLocalPath(croppedFileItem.getLocalPath());
        image.setColorMode(previousFileItem.getColorMode());
        image.setClipInfo(previousFileItem.getClipInfo());
        if (originImage != null) {
            image.setOriLocalPath(originImage.getPath());
        }
        // scanArchive is dereferenced here, so this method needs a loaded archive even though the
        // broadcast below checks it for null.
        image.setDirId(scanArchive.getDirId());
        ScanDirDao.saveImageAndUnsyncArchive(image);
        ScanDirDao.removeImageByIdAndUnsyncArchive(previousFileItem.getId());
        ScanDirDao.removeImageByPreviousIdAndUnsyncArchive(previousFileItem.getId());

        FileItem fileItem = new FileItem();

        fileItem.setId(image.getId());
        fileItem.setDirId(image.getDirId());
        fileItem.setName(image.getName());
        fileItem.setShowName(image.getShowName());
        fileItem.setPath(image.getPath());
        fileItem.setOriPath(image.getOriPath());
        fileItem.setOriLocalPath(image.getOriLocalPath());
        fileItem.setLocalPath(image.getLocalPath());
        fileItem.setCapsule(image.getCapsule());
        fileItem.setClipInfo(image.getClipInfo());
        fileItem.setMarkup(image.getMark());
        fileItem.setDoodles(image.getDoodles());
        fileItem.setcDate(image.getcDate());
        fileItem.setuDate(image.getuDate());
        fileItem.setColorMode(image.getColorMode());
        fileItem.setOrderWeight(image.getOrderWeight());
        fileItem.setSync(image.isSync());
        fileItem.setOrderWeight(image.getOrderWeight());

        fileItems.set(currentIndex, fileItem);

        ((ImageFragment) pagerAdapter.instantiateItem(imageViewPager, currentIndex)).setFileItem(fileItem);

        Intent intent = new Intent();
        if (scanArchive != null) {
            intent.putExtra("fileDirId", scanArchive.getDirId());
        }
        intent.setAction("com.prinotra.alphanote.action.sync");
        sendBroadcast(intent);
    }


    /**
     * Uses strict comparisons, so a touch exactly on an edge counts as outside. The event
     * coordinates are compared with the view's position in the window. A null view counts as
     * inside.
     */
    public boolean isTouchOutside(View view, MotionEvent event) {
        if (view != null) {
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left + view.getWidth(), bottom = top + view.getHeight();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }


    /**
     * Starts the first-use guide as a pulse. The white circle shrinks to 0.8 and the gray one
     * grows to 1.66, both scaled around their own centers (type 1 is Animation.RELATIVE_TO_SELF
     * with pivot 0.5). Each runs for 400 ms and repeats forever in reverse.
     */
    private void startGuideAnimation() {
        maskGuideAnimRl.setVisibility(View.VISIBLE);
        whiteCircleAnimation = new ScaleAnimation(1, 0.8f,
                1, 0.8f, 1, 0.5f, 1, 0.5f);
        whiteCircleAnimation.setDuration(400);
        whiteCircleAnimation.setRepeatCount(-1);
        whiteCircleAnimation.setRepeatMode(ScaleAnimation.REVERSE);

        grayCircleAnimation = new ScaleAnimation(1, 1.66f,
                1, 1.66f, 1, 0.5f, 1, 0.5f);
        grayCircleAnimation.setDuration(400);
        grayCircleAnimation.setRepeatCount(-1);
        grayCircleAnimation.setRepeatMode(ScaleAnimation.REVERSE);

        scanGuideCircleWhiteIv.startAnimation(whiteCircleAnimation);
        scanGuideCircleGrayIv.startAnimation(grayCircleAnimation);
    }


    private void hideGuideMask() {
        if (whiteCircleAnimation != null) {
            whiteCircleAnimation.cancel();
        }
        if (grayCircleAnimation != null) {
            grayCircleAnimation.cancel();
        }
        maskGuideAnimRl.setVisibility(View.GONE);
        // Stores the flag so onCreate does not start the guide on later visits.
        PreferenceHelper.setNeedShowScanImageGuide(this, false);
    }


    /**
     * Offers the long-press actions only in browsing mode. Any open dialog is replaced, and false
     * is returned so the press is not marked as consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (mode != 0) {
            return false;
        }
        if (longClickDialog != null) {
            longClickDialog.dismiss();
        }
        longClickDialog = new CustomLongClickDialog(this);
        longClickDialog.show();
        longClickDialog.setScanImageRenewListener(new ImageOptionClickListener(this));

        longClickDialog.setDeleteListener(new ImageDialogDismissListener(this));
        return false;
    }


    /**
     * Uploads everything in the directory that is not yet on the server, then syncs the archive
     * record. If a sync is already running, it shows a wait dialog and stops. Otherwise it
     * renumbers orderWeight 1..n in the current list order and saves it. An empty list succeeds at
     * once. An archive missing from the database fails. If any file needs uploading it hands off
     * to uploadImages, and if both directory and archive are already synced it succeeds. Otherwise
     * it calls syncArchiveImages.
     */
    final void syncAll(final ScanFolderListActivity.ResultCallback resultCallback) {

        loadArchive();
        // Reloads the archive first so the syncing flag and the image records reflect the latest
        // database state.
        if (scanArchive.isSyncing()) {
            runOnUiThread(new ImageStartupRunnable(this));
            final BaseAlertDialog baseAlertDialog = new BaseAlertDialog(this);
            baseAlertDialog.show();
            baseAlertDialog.setTitle("当前有未上传的图片,请先等待上传完成")
                    .setPositiveButton("我知道了", new ImageSyncBusyDialogDismissListener(this, baseAlertDialog));
            return;

        }

        if (fileItems != null) {
            if (fileItems.size() > 0) {
                for (int i = 0; i < fileItems.size(); i++) {
                    fileItems.get(i).setOrderWeight(i + 1);
                    ScanDirDao.applyImageShowAndOrder(fileItems.get(i));
                }
                ScanDirDao.updateArchiveShowName(scanArchive);
            } else {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
                return;
            }
        } else {
            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
            return;
        }

        //获取此目录Dirid相匹配的Archive
        ScanDirArchive nowArchive = ScanDirDao.findArchiveByDirId(scanArchive.getDirId());
        if (nowArchive == null) {
            if (resultCallback != null) {
                resultCallback.onFailure();
            }
            return;
        }

        List<ScanDirImage> images = ScanDirDao.listImagesByDirId(scanArchive.getDirId());
        if (images == null || images.size() <= 0) {
            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
            return;
        }
        List<ScanDirImage> uploadScanImages = new ArrayList<>();
        List<OriImage> uploadOriImages = new ArrayList<>();

        for (ScanDirImage i : images) {
            // 临时目录中本地文件缺失的图片不上传
            if (scanArchive.getDirId() != null && scanArchive.getDirId().startsWith("_")) {
                if (!new File(i.getLocalPath()).exists() || !new File(i.getOriLocalPath()).exists()) {
                    continue;
                }
            }

            // An image with no server path but a local file still needs its scanned copy uploaded.
            // The same holds for the original below, which is wrapped in an OriImage carrying id,
            // path and name.
            if (i.getPath() == null && new File(i.getLocalPath()).exists()) {
                uploadScanImages.add(i);
            }
            if (i.getOriPath() == null && new File(i.getOriLocalPath()).exists()) {
                OriImage originImage = new OriImage();
                originImage.setId(i.getId());
                originImage.setPath(i.getOriLocalPath());
                originImage.setName(i.getName());
                uploadOriImages.add(originImage);
            }
        }
        if (uploadScanImages.size() > 0 || uploadOriImages.size() > 0) {
            uploadImages(uploadScanImages, uploadOriImages, scanArchive, resultCallback);
            return;
        }
        if (directoryItem.isSync() && nowArchive.isSync()) {
            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
            return;
        }
        syncArchiveImages(resultCallback);
    }


    // 所有图片上传
    private void uploadImages(final List<ScanDirImage> uploadScanImages, final List<OriImage> uploadOriImages,
                              final ScanDirArchive nowArchive, final ScanFolderListActivity.ResultCallback resultCallback) {
        if (uploadOriImages.size() > 0) {
            final String dirName = nowArchive.getDirName() + "_ori";
            if (uploadService == null) {
                uploadService = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
            }

            uploadService.getBoxChainInfo(dirName)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext(new ImageUploadResultConsumer(ImageActivity.this))
                    .subscribe(new ImageUploadCallback(ImageActivity.this, AlphaNoteApplication.appContext, uploadScanImages, uploadOriImages, nowArchive, resultCallback));
            return;
        }

        if (uploadScanImages.size() > 0) {
            if (uploadService == null) {
                uploadService = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
            }

            uploadService.getBoxChainInfo(nowArchive.getDirName())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new ImageScanUploadCallback(ImageActivity.this, AlphaNoteApplication.appContext, uploadScanImages, nowArchive, resultCallback));
        }
    }


    /**
     * Emits the originals one by one to ImageUploadSubscriber, which also holds the scanned list,
     * the archive and the folder path for the steps that follow.
     */
    final void uploadOriginalImages(List<ScanDirImage> uploadScanImages, List<OriImage> uploadOriImages,
                                      ScanDirArchive archive, String boxPath, ScanFolderListActivity.ResultCallback resultCallback) {
        io.reactivex.Flowable.fromIterable(uploadOriImages).subscribe(new ImageUploadSubscriber(this, boxPath, resultCallback, uploadScanImages, archive));
    }


    /**
     * Sends the archive record with its full current image list to the server. The list is rebuilt
     * from the database on every call. Local-only ids that start with "_" are set to null before
     * sending, while server ids are kept.
     */
    final void syncArchiveImages(final ScanFolderListActivity.ResultCallback resultCallback) {
        if (archiveService == null) {
            archiveService = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
        }

        if (scanArchive != null) {
            List<ScanDirImage> images = ScanDirDao.listImagesByDirId(scanArchive.getDirId());
            scanArchive.setImageList(new RealmList<>());
            if (images != null && images.size() > 0) {
                for (ScanDirImage image : images) {
                    if (image.getId().startsWith("_")) {
                        image.setId(null);
                    }
                }
                scanArchive.getImageList().addAll(images);
            }
        }
        archiveService.updateScanDir(scanArchive)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ScanUploadDirCallback(ImageActivity.this, AlphaNoteApplication.appContext, resultCallback));
    }


    /**
     * Any ACTION_DOWN outside the open rename panel commits the name, hides the keyboard and
     * consumes the touch, so the touch reaches no other view. Other actions go straight to the
     * window and then onTouchEvent, which matches what Activity.dispatchTouchEvent does for
     * non-down events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (newFolderNameRl.getVisibility() == View.VISIBLE && isTouchOutside(newFolderNameRl, event)) {
                confirmFolderName();
                DensityUtil.hideKeyboard(ImageActivity.this);
                return true;
            } else {
                return super.dispatchTouchEvent(event);
            }
        } else {
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            } else {
                return onTouchEvent(event);
            }
        }
    }


    /**
     * Rebuilds directoryItem from the stored archive so its sync flag and names are current. If
     * the archive is not found, the old item stays. The UI refresh is posted to the main thread.
     */
    final void refreshDirectory() {
        if (directoryItem != null) {
            if (directoryItem.getDirId() != null) {
                scanArchive = ScanDirDao.findArchiveByDirId(directoryItem.getDirId());
                if (scanArchive != null) {
                    directoryItem = new DirectoryItem();
                    directoryItem.setShowName(scanArchive.getShowName());
                    directoryItem.setDirName(scanArchive.getDirName());
                    directoryItem.setDirId(scanArchive.getDirId());
                    directoryItem.setSync(scanArchive.isSync());
                    directoryItem.setPath(scanArchive.getPath());
                    directoryItem.setOriginImagePath(scanArchive.getOriginImagePath());
                    directoryItem.setType(scanArchive.getType());
                    directoryItem.setCreateTime(scanArchive.getCreateTime());
                    directoryItem.setGmtModified(scanArchive.getGmtModified());
                    runOnUiThread(new ImageFolderRefreshRunnable(this));
                }
            }
        }
    }


    /**
     * Copies the current image to a repository. If the directory is already synced, it stores a
     * copy request holding this image's id and the directory's show name and opens the repository
     * picker. Otherwise it first uploads everything through syncAll, with ImageUploadListener
     * continuing afterward.
     */
    final void syncToBox() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showShortToast(this, "网络未连接");
            return;
        }
        loadArchive();
        refreshDirectory();

        // Reads the pager's current item instead of currentIndex; both are kept equal by
        // onPageSelected.
        FileItem fileItem = fileItems.get(imageViewPager.getCurrentItem());
        if (directoryItem.isSync()) {
            UploadToBoxEntity uploadToBoxEntity = new UploadToBoxEntity();
            uploadToBoxEntity.setFileType(0);
            ScanCopyToBox scanCopyToBox = new ScanCopyToBox();
            scanCopyToBox.setDirId(directoryItem.getDirId());
            List<String> ids = new ArrayList<>();
            ids.add(fileItem.getId());
            scanCopyToBox.setImageIds(ids);
            scanCopyToBox.setDefaultFolderName(directoryItem.getShowName());
            uploadToBoxEntity.setScanCopyToBox(scanCopyToBox);
            PreferenceHelper.setUploadToBoxEntity(this, uploadToBoxEntity);
            FileUploadSelectRepoTypeActivity.start(this);
        } else {
            LoadingDialogUtil.getInstance().showLoadingWithMessage(this, "正在上传编辑内容...");
            syncAll(new ImageUploadListener(this));
        }
    }


    /**
     * 图片进行直接分享
     */
    final void shareToWechatFriend() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showShortToast(this, "网络未连接");
            return;
        }

        int scene = WeChatShare.SCENE_SESSION;
        int currentIndex = imageViewPager.getCurrentItem();
        String imagePath = fileItems.get(currentIndex).getLocalPath();
        WeChatShare.getInstance().shareImageToScene(this, imagePath, scene);
    }


    final void shareToWechatMoments() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showShortToast(this, "网络未连接");
            return;
        }

        int scene = WeChatShare.SCENE_TIMELINE;
        int currentIndex = imageViewPager.getCurrentItem();
        String imagePath = fileItems.get(currentIndex).getLocalPath();
        WeChatShare.getInstance().shareImageToScene(this, imagePath, scene);
    }


    /**
     * Document OCR path. It shows the loading dialog and requests an OCR access token, and
     * ImageOcrResultListener continues once the token is ready.
     */
    final void recognizeWithOcr() {
        LoadingDialogUtil.getInstance().showLoadingWithMessage(this, "正在识别...");

        OCR.getInstance().initAccessTokenWithAkSk(new ImageOcrResultListener(this), AlphaNoteApplication.appContext,
                Constants.apiSecret, Constants.apiSecretBackup);
    }


    /**
     * Broadcasts the upload status for this directory id. scanArchive must be loaded.
     */
    final void sendSyncStatus(int status) {
        Intent intent = new Intent();
        intent.setAction("com.prinotra.alphanote.sync.update.status");
        intent.putExtra("fileDirId", scanArchive.getDirId());
        intent.putExtra("uploadStatus", status);
        sendBroadcast(intent);
    }


    /**
     * Only sets the result; callers call finish themselves, or the back key's default handling
     * closes the screen. The file list is stored in PreferenceHelper instead of in the Intent.
     */
    final void returnToParent() {
        Intent intent = new Intent();
        PreferenceHelper.setTransmitFileItems(this, new TransmitFileItems(fileItems));
        intent.putExtra(NOTIFY_DIRECTORY_ITEM, directoryItem);
        setResult(RESULT_CODE_EDITED, intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (scheduler != null) {
            // shutdownNow interrupts any thumbnail work still running, and the field is cleared so
            // the shutdown happens only once.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * Reads the launch data and builds the pager. The file list comes from PreferenceHelper, and
     * the directory, scan type and start index come from the Intent. With one image the seek bar
     * is disabled and the counter hidden. It also sets up the rename editor, a layout listener
     * given a quarter of the screen height as its threshold, and the filter list.
     */
    protected void initViews() {
        filterToolbarFrameLayout.post(new ImageLayoutAdjuster(this));
        Intent intent = getIntent();
        directoryItem = (DirectoryItem) intent.getSerializableExtra(KEY_DIRECTORY_ITEM);
        scanType = intent.getIntExtra(KEY_SCAN_TYPE, -1);
        TransmitFileItems transmitFileItems = PreferenceHelper.getTransmitFileItems(this);
        if (transmitFileItems != null) {
            fileItems.clear();
            fileItems.addAll(transmitFileItems.getFileItems());
        }
        currentIndex = intent.getIntExtra(KEY_CURRENT_INDEX, 0);
        // The title is set only when the start index is inside the list. It is cut at the first
        // dot, unlike onPageSelected, which cuts at the last dot.
        if (fileItems.size() > currentIndex) {
            folderName = StringUtils.substringBefore(fileItems.get(currentIndex).getShowName(), ".");
            folderNameTv.setText(folderName);
        }
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fileItems);
        imageViewPager.setAdapter(pagerAdapter);
        imageViewPager.addOnPageChangeListener(this);
        imageViewPager.setOffscreenPageLimit(0);

        seekBar.setOnSeekBarChangeListener(this);
        if (fileItems.size() == 1) {
            seekBar.setEnabled(false);
        }

        imageViewPager.setCurrentItem(currentIndex);

        maskFrameLayout.setVisibility(View.GONE);
        imageBottomBar.setOnTouchListener(new ConsumeTouchListener(this));
        if (fileItems.size() > 1) {
            numChangeTv.setVisibility(View.VISIBLE);
            numChangeTv.setText(String.format("%s/%s", currentIndex + 1, fileItems.size()));
        } else {
            numChangeTv.setVisibility(View.GONE);
        }
        //第一页的时候不会走 onPageSelected 故没有往下走
        if (currentIndex == 0) {
            updateSeekBar(currentIndex);
        }

        //顶部编辑View widget
        newFolderNameEt.setOnEditorActionListener(new ImageSearchEditorActionListener(this));
        int screenHeight = DensityUtil.getScreenHeight(this);
        int rootInvisibleHeight = screenHeight / 4;

        baseLayout.addOnLayoutChangeListener(new ImageLayoutChangeListener(this, rootInvisibleHeight));
        initFilterRecycler();
    }


    /**
     * ObjectAnimator.ofArgb exists only from API 21, so older devices switch the color at once
     * instead of animating.
     */
    final void setBackgroundWhite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator.ofArgb(getWindow().getDecorView(), "backgroundColor", Color.BLACK, Color.WHITE).setDuration(180).start();
        } else {
            getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        }
    }


    private void setBackgroundBlack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator.ofArgb(getWindow().getDecorView(), "backgroundColor", Color.WHITE, Color.BLACK).setDuration(180).start();
        } else {
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }
    }


    /**
     * The list is filled before the adapter is created so the adapter starts with all entries. The
     * layout manager is horizontal, and thumbnail work is posted until the recycler has been laid
     * out.
     */
    private void initFilterRecycler() {
        populateFilters();

        filterAdapter = new FilterListAdapter(R.layout.layout_filter_item, filterInfos);
        filterAdapter.setOnItemChildClickListener(this);
        filterRecyclerview.setAdapter(filterAdapter);
        filterAdapter.bindToRecyclerView(filterRecyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerview.setLayoutManager(linearLayoutManager);
        filterRecyclerview.post(new ImageFilterLayoutRunnable(this));
    }


    /**
     * Builds the filter thumbnails. It decodes the first entry's thumbnail path scaled toward
     * 66×88 dp and returns if decoding fails. Clip info holds eight relative corner coordinates;
     * with "0.1,0.2,…" and a 200-pixel-wide bitmap, the first corner's x is 0.1 × 200 = 20. Four
     * points give a perspective-corrected copy, and the decoded bitmap is recycled only after that
     * copy exists. Each filter entry is then processed on the single-thread scheduler.
     */
    final void renderFilterThumbnails() {
        int thumbWidth = DensityUtil.dip2px(this, 66.0F);
        int thumbHeight = DensityUtil.dip2px(this, 88.0F);
        // The thumbnail path is the one enterFilterMode stores, the local path plus ".ori". Until
        // then populateFilters leaves it null.
        Bitmap bitmap = BitmapUtils.decodeFileScaled(filterInfos.get(0).getThumbUrl(), thumbWidth, thumbHeight);
        if (bitmap == null) {
            return;
        }
        // 裁剪信息为四个角点的相对坐标 x1,y1,...,x4,y4
        if (fileItems.get(currentIndex).getClipInfo() != null) {
            String[] points = fileItems.get(currentIndex).getClipInfo().split(",");
            if (points.length == 8) {
                List<PointF> pointList = new ArrayList<>();
                for (int i = 0; i < points.length; i++) {
                    if (i % 2 == 0) {
                        PointF point = new PointF();
                        // Float.parseFloat throws on a malformed entry, so clip info must hold
                        // eight plain numbers.
                        point.x = Float.parseFloat(points[i]) * bitmap.getWidth();
                        point.y = Float.parseFloat(points[i + 1]) * bitmap.getHeight();
                        pointList.add(point);
                    }
                }
                if (pointList.size() == 4) {
                    cropBitmap = BitmapUtils.correctPerspective(pointList, bitmap);
                    bitmap.recycle();
                } else {
                    cropBitmap = bitmap;
                }
            } else {
                cropBitmap = bitmap;
            }
        } else {
            cropBitmap = bitmap;
        }
        Canvas canvas = new Canvas();
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        io.reactivex.Flowable.fromIterable(filterInfos).subscribeOn(io.reactivex.schedulers.Schedulers.from(scheduler)).subscribe(new FilterThumbSubscriber(this, canvas, matrix, paint));
    }


    /**
     * Builds a one-page PDF from the current image and opens the preview. The name is the
     * directory's show name with the note suffix stripped and slashes and dots removed.
     */
    final void openPdfPreview() {
        List<String> pathList = new ArrayList<>();
        int currentIndex = imageViewPager.getCurrentItem();
        pathList.add(fileItems.get(currentIndex).getLocalPath());
        if (pathList.size() > 0) {
            PdfViewActivity.start(this, FileUtils.createPdfFromPaths(pathList, FileUtils.stripNoteSuffix(directoryItem.getShowName()).replace("/", "").replace(".", "").trim()), true, true);
        }
    }


    /**
     * Slides the list down by its own height and fades it out over 180 ms, then restores the pager
     * from filter mode.
     */
    private void hideFilterList() {
        filterRecyclerview.animate().translationY(filterRecyclerview.getHeight()).setDuration(180).start();
        filterRecyclerview.animate().alpha(0.0f).setDuration(180).start();
        restoreImageView();
    }


    /**
     * The order here fixes the order in the filter list. Entry 0 (SOURCE) supplies the thumbnail
     * path that renderFilterThumbnails decodes.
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
     * Prepares filter mode. Each entry gets the current image's ".ori" path as its thumbnail and
     * is flagged as a filter entry, and the one matching the stored color mode is selected and
     * scrolled into view. The pager then shrinks to fit between toolbar and list. With a 1920 px
     * screen, a 300 px list and a 120 px toolbar, the ratio is 1500 / 1920 ≈ 0.78 and the shift is
     * (120 − 300) / 2 = −90 px.
     */
    private void enterFilterMode() {
        // The load is delayed by 210 ms, just past the 180 ms animations. cancelPendingTasks drops
        // it if the mode is left first.
        mHandler.postDelayed(new ImageLoadRunnable(this), 210);

        for (int i = 0; i < filterInfos.size(); i++) {
            filterInfos.get(i).setThumbUrl(fileItems.get(currentIndex).getLocalPath() + ".ori");
            filterInfos.get(i).setFilter(true);
            if (filterInfos.get(i).getFilterType() == ScanFilterUtil.fromColorMode(fileItems.get(currentIndex).getColorMode())) {
                filterInfos.get(i).setSelected(true);
                filterRecyclerview.scrollToPosition(i);
            } else {
                filterInfos.get(i).setSelected(false);
            }
        }

        float coverage = DensityUtil.getScreenHeight(this) - filterRecyclerview.getHeight() - filterToolbarFrameLayout.getHeight();
        float ratio = coverage * 1.0f / DensityUtil.getScreenHeight(this);

        imageViewPager.animate().translationY((filterToolbarFrameLayout.getHeight() - filterRecyclerview.getHeight()) / 2).setDuration(180).start();
        imageViewPager.animate().scaleX(ratio).setDuration(180).start();
        imageViewPager.animate().scaleY(ratio).setDuration(180).start();
        imageViewPager.setPagingEnabled(false);
        resetImageScale();
    }


    /**
     * Leaves filter mode. It cancels the queued work, brings the top bar and crop/filter bar back,
     * slides the filter toolbar up out of view and turns the background white. The mode becomes
     * MODE_CROP because the crop/filter bar is visible again. The caller decides whether the
     * thumbnail list and pager are restored too.
     */
    final void restoreTopBar(boolean hideFilterList) {
        cancelPendingTasks();
        imageTopBar.animate().alpha(1).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        imageTopBar.animate().translationY(0).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        filterToolbarFrameLayout.animate().alpha(0.0f).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        filterToolbarFrameLayout.animate().translationY(-filterToolbarFrameLayout.getHeight()).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        cropOrFilterLinearLayout.animate().alpha(1).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        cropOrFilterLinearLayout.animate().translationY(0).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        setBackgroundWhite();

        if (hideFilterList) {
            hideFilterList();
        }
        mode = MODE_CROP;
    }


    /**
     * Hides both bars by sliding them off their edges over 180 ms and darkens the background. The
     * null checks skip this when the views are no longer bound.
     */
    private void hideBars() {
        if (imageTopBar == null || imageBottomBar == null || baseLayout == null) {
            return;
        }
        topBarVisible = false;
        ObjectAnimator topBarObjectAnimator = ObjectAnimator.ofFloat(imageTopBar, "translationY", 0, -imageTopBar.getHeight());
        topBarObjectAnimator.setDuration(180);
        topBarObjectAnimator.addListener(new ImageTopBarHideAnimatorListener(this));
        topBarObjectAnimator.start();

        ObjectAnimator toolBarObjectAnimator = ObjectAnimator.ofFloat(imageBottomBar, "translationY", 0, imageBottomBar.getHeight());
        toolBarObjectAnimator.setDuration(180);
        toolBarObjectAnimator.start();
        setBackgroundBlack();
    }


    /**
     * Marks the bars visible at once, but ImageBarsShowRunnable runs 100 ms later so it starts
     * after setFullScreen has been applied.
     */
    private void showTopBar() {
        if (imageTopBar != null) {
            topBarVisible = true;
            setFullScreen(true);
            imageTopBar.postDelayed(new ImageBarsShowRunnable(this), 100);
        }
    }


    /**
     * Returns from MODE_CROP to browsing: the bottom toolbar comes back, the crop/filter bar
     * slides away and the edit button reappears.
     */
    private void showBottomBar() {
        imageBottomBar.animate().alpha(1).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        imageBottomBar.animate().translationY(0).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        cropOrFilterLinearLayout.animate().alpha(0.0f).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        cropOrFilterLinearLayout.animate().translationY(cropOrFilterLinearLayout.getHeight()).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        editImageTv.setVisibility(View.VISIBLE);
        mode = 0;
    }


    /**
     * Enters filter mode. The list is shown before enterFilterMode, which uses the list's height
     * to size the pager.
     */
    final void showFilterToolbar() {

        imageTopBar.animate().alpha(0).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        imageTopBar.animate().translationY(-imageTopBar.getHeight()).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        filterToolbarFrameLayout.animate().alpha(1.0f).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        filterToolbarFrameLayout.animate().translationY(0.0f).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        cropOrFilterLinearLayout.animate().alpha(0.0f).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        cropOrFilterLinearLayout.animate().translationY(cropOrFilterLinearLayout.getHeight()).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        setBackgroundBlack();

        showFilterRecycler();
        enterFilterMode();
        mode = MODE_FILTER;
    }


    /**
     * Enters MODE_CROP: the bottom toolbar is replaced by the crop/filter bar, and the edit button
     * is hidden so it cannot be tapped twice.
     */
    private void showCropBar() {

        imageBottomBar.animate().alpha(0).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        imageBottomBar.animate().translationY(imageBottomBar.getHeight()).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        cropOrFilterLinearLayout.animate().alpha(1.0f).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        cropOrFilterLinearLayout.animate().translationY(0.0f).setDuration(180).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        editImageTv.setVisibility(View.INVISIBLE);
        mode = MODE_CROP;
    }


    private void showFilterRecycler() {
        filterRecyclerview.animate().translationY(0).setDuration(180).start();
        filterRecyclerview.animate().alpha(1.0f).setDuration(180).start();
    }


    /**
     * Routes every bound click by view id. Guards return early without side effects, for example
     * on the first page for the previous buttons.
     */
    @OnClick({R.id.imageView_back, R.id.folder_name_and_edit_rl, R.id.progress_pre, R.id.progress_next,
            R.id.toolbar_delete_layout, R.id.toolbar_ocr_layout, R.id.toolbar_share_layout, R.id.toolbar_pickup_layout, R.id.new_folder_name_confirm_tv,
            R.id.close_mask_guide_btn_tv, R.id.cancelTextView, R.id.confirmTextView, R.id.top_bar_edit_image_tv,
            R.id.filterPreImageView, R.id.filterChooseImageView, R.id.filterNextImageView, R.id.filterCropImageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filterPreImageView:
                if (imageViewPager.getCurrentItem() == 0) {
                    return;
                }
                imageViewPager.setCurrentItem(imageViewPager.getCurrentItem() - 1);
                break;
            case R.id.filterChooseImageView:
                if (filterLocked) {
                    return;
                }
                // The original image must exist before a filter can be rendered.
                // ImagePreviewListener continues once ensureOriginalImage reports back.
                ensureOriginalImage(fileItems.get(currentIndex), new ImagePreviewListener(this));
                break;
            case R.id.filterNextImageView:
                if (imageViewPager.getCurrentItem() == fileItems.size()) {
                    return;
                }
                imageViewPager.setCurrentItem(imageViewPager.getCurrentItem() + 1);
                break;
            case R.id.filterCropImageView:
                TrackEvents.trackEvent(this, TrackEvents.SCAN_IMAGE_EDIT);
                // The editor reads the file list from PreferenceHelper, so the list is stored
                // before the activity starts.
                PreferenceHelper.setTransmitFileItems(this, new TransmitFileItems(fileItems));
                ImageCropEditSingleActivity.start(this, directoryItem, currentIndex, scanType, FROM_IMAGE_ACTIVITY);
                break;
            case R.id.close_mask_guide_btn_tv:
                hideGuideMask();
                break;
            case R.id.confirmTextView:
                confirmFilter();
                break;
            case R.id.cancelTextView:
                // Cancel restores the bars first, then discards any previewed filter and resets
                // the zoom.
                restoreTopBar(true);
                applyFilterSelection();
                resetImageScale();
                break;
            case R.id.top_bar_edit_image_tv:
                showCropBar();
                break;


            case R.id.imageView_back:
                // In MODE_CROP the back button only returns to browsing. In any other mode it
                // sends the result and closes.
                if (mode == MODE_CROP) {
                    showBottomBar();
                    return;
                }
                returnToParent();
                finish();
                break;

            case R.id.folder_name_and_edit_rl://修改titleName

                TrackEvents.trackEvent(this, TrackEvents.SCAN_IMAGE_CHANGE_NAME);

                // Opens the rename panel over a mask, pre-filled with the current name fully
                // selected so typing replaces it.
                imageTopBar.setVisibility(View.GONE);
                newFolderNameRl.setVisibility(View.VISIBLE);
                maskFrameLayout.setVisibility(View.VISIBLE);
                newFolderNameEt.setText(folderName);
                DensityUtil.showSoftKeyboard(ImageActivity.this, newFolderNameEt);
                newFolderNameEt.requestFocus();
                newFolderNameEt.selectAll();

                break;
            case R.id.new_folder_name_confirm_tv:
                confirmFolderName();
                DensityUtil.hideKeyboard(ImageActivity.this);
                break;

            case R.id.progress_pre:
                if (imageViewPager.getCurrentItem() == 0) {
                    return;
                }
                imageViewPager.setCurrentItem(imageViewPager.getCurrentItem() - 1);

                break;
            case R.id.progress_next:
                if (imageViewPager.getCurrentItem() == fileItems.size()) {
                    return;
                }
                imageViewPager.setCurrentItem(imageViewPager.getCurrentItem() + 1);


                break;

            case R.id.toolbar_delete_layout:
                showDeleteConfirm();
                break;
            case R.id.toolbar_ocr_layout:
                TrackEvents.trackEvent(this, TrackEvents.SCAN_IMAGE_OCR);
                // Document lists use plain-text OCR and grid lists use table OCR. Any other scan
                // type only records the tracking event.
                if (scanType == Constants.listModeDefault) {
                    TrackEvents.trackEvent(this, TrackEvents.SCAN_BROWSER_OCR_DOCUMENT);
                    runOcrWithDialog(false);
                } else if (scanType == Constants.listModeGrid) {
                    TrackEvents.trackEvent(this, TrackEvents.SCAN_BROWSER_OCR_EXCEL);
                    startOcrRecognition();
                }
                break;

            case R.id.toolbar_share_layout:
                showShareDialog();
                break;
            case R.id.toolbar_pickup_layout:

                TrackEvents.trackEvent(this, TrackEvents.SCAN_BROWSER_DOODLE);

                PickUpActivity.launchWithFiles(this, directoryItem, fileItems, imageViewPager.getCurrentItem());
                break;
            default:
                break;
        }
    }


    /**
     * Turns OCR words into paragraphs from their positions. It averages left and width over all
     * words. A word further right than the average starts a new paragraph with four &nbsp; as an
     * indent, and a word both narrower and further left than average ends a line. For lefts 10, 40
     * and 10 (average 20), the second word starts an indented paragraph. A leading newline is
     * dropped. The text goes to the clipboard, and a note is saved when the text is not empty.
     */
    final void handleOcrResult(GeneralResult result) {
        StringBuilder builder = new StringBuilder();
        int leftSum = 0;
        int widthSum = 0;
        for (Word word : (List<Word>) (List) result.getWordList()) {
            Location location = word.getLocation();
            int left = location.getLeft();
            int width = location.getWidth();
            leftSum += left;
            widthSum += width;
        }
        int size = result.getWordList().size();
        int averageLeft;
        int averageWidth;
        // An empty word list leaves both averages at 0, so the loop below appends nothing.
        if (result.getWordList().size() > 0) {
            averageLeft = leftSum / size;
            averageWidth = widthSum / size;
        } else {
            averageWidth = 0;
            averageLeft = 0;
        }
        // 左边距大于平均值视为新段落，宽度与左边距都偏小视为行尾
        for (Word word : (List<Word>) (List) result.getWordList()) {
            Location location = word.getLocation();
            int left = location.getLeft();
            int width = location.getWidth();
            if (left > averageLeft) {
                builder.append("\n");
                builder.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            }
            builder.append(word.getWords());
            if (width < averageWidth && left < averageLeft) {
                builder.append("\n");
            }
        }
        if (builder.length() > 0 && builder.charAt(0) == '\n') {
            builder.replace(0, 1, "");
        }
        ((ClipboardManager) getSystemService("clipboard")).setText(builder);
        if (builder.length() > 0) {
            saveOcrNote(builder);
        } else {
            runOnUiThread(new EmptyOcrResultRunnable(this));
        }
    }


    /**
     * Saves the OCR text as a note in a single paragraph. Angle brackets are escaped first so OCR
     * text cannot form tags. A double newline becomes a single <br> before the remaining single
     * newlines are converted, so blank lines collapse. The &nbsp; indents pass through unchanged.
     */
    private void saveOcrNote(StringBuilder builder) {
        NoteItem noteItem = new NoteItem();
        noteItem.setTitle(getString(R.string.scan_save_note_title));
        noteItem.setContent(String.format("<p>%s</p>",
                builder.toString().replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\n\n", "<br>")
                        .replaceAll("\n", "<br>")));
        noteItem.setDeviceType(2);
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).createNote(noteItem)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ImageNoteSaveCallback(this, AlphaNoteApplication.appContext, builder));
    }


    final void saveOcrText(StringBuilder result, String fileName) {
        OcrToWordInfo ocrToWordInfo = new OcrToWordInfo();
        List<String> stringList = new ArrayList<>();
        // Each pair of &nbsp; from paragraph indents becomes one space, so four turn into two. The
        // text is then split into one entry per line for the Word export.
        String[] split = result.toString().replace("&nbsp;&nbsp;", " ").split("\n");
        stringList.addAll(Arrays.asList(split));

        ocrToWordInfo.setOcrInfo(stringList);
        // No export request is started when the activity is already finishing.
        if (isFinishing()) {
            return;
        } else {
            RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).exportOcrWord(ocrToWordInfo)
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false))
                    .subscribe(new OcrDocxCallback(this, this, fileName));
        }
    }


    /**
     * Requires a network connection. With showDialog true it offers a choice between this page and
     * the whole document; otherwise it starts OCR on the current image.
     */
    final void runOcrWithDialog(final boolean showDialog) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showShortToast(this, "网络未连接");
            return;
        }
        if (showDialog) {
            final CustomLongClickDialog customLongClickDialog = new CustomLongClickDialog(this);
            customLongClickDialog.show();
            customLongClickDialog.showDoMode();
            customLongClickDialog.setCurrentPagerOcrListener(new DismissAndCloseClickListener(this, customLongClickDialog));
            customLongClickDialog.setAllDocOcrListener(new ImageLongClickListener(this, customLongClickDialog));
        } else {
            recognizeWithOcr();
        }
    }


    /**
     * Table OCR path. It mirrors recognizeWithOcr, but ImageOcrTokenListener continues once the
     * token is ready.
     */
    final void startOcrRecognition() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showShortToast(this, "网络未连接");
            return;
        }
        LoadingDialogUtil.getInstance().showLoadingWithMessage(this, "正在识别...");

        OCR.getInstance().initAccessTokenWithAkSk(new ImageOcrTokenListener(this), AlphaNoteApplication.appContext,
                Constants.apiSecret, Constants.apiSecretBackup);
    }


    /**
     * OCR for the whole document needs the directory already synced, because the text is
     * downloaded from the server by directory id.
     */
    final void startOcrForArchive() {
        if (!directoryItem.isSync()) {
            ToastUtil.showShortToastRes(ImageActivity.this, R.string.please_upload_all_doc);
            return;
        }
        LoadingDialogUtil.getInstance().showLoadingWithMessage(this, "正在识别...");

        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).downloadScanWord(directoryItem.getDirId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new DocOcrDownloadCallback(this, this));
    }


    /**
     * Uploads one original into the remote folder "/<dirName>_ori/". The form's file part name is
     * the file name without its extension, so the name must contain a dot or substring throws. It
     * reads scanArchive, not the archive that uploadImages received.
     */
    final void uploadOriginalImage(final OriImage originImage, final String boxPath, final ScanFolderListActivity.ResultCallback uploadCallback) {
        File file = new File(originImage.getPath());
        String mimeType = FileUtils.getSimpleMimeType(file.getPath());
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("parent_dir", "/" + scanArchive.getDirName() + "_ori/")
                .addFormDataPart("relative_path", "")
                .addFormDataPart("file", file.getName().substring(0, file.getName().lastIndexOf(".")),
                        RequestBody.create(MediaType.parse(mimeType), file))
                .build();

        if (uploadService == null) {
            uploadService = RetrofitFactory.buildPrimaryRetrofitWithAuth().create(ScanApi.class);
        }
        AppLogUtil.d(TAG, "uploadImage:threadId:" + Thread.currentThread().getId());
        String auth = PreferenceHelper.getDocumentToken(AlphaNoteApplication.appContext);
        // The auth header value is read from PreferenceHelper.getDocumentToken.
        uploadService.uploadFileToBox("Token " + auth, boxPath, requestBody, "1")
                .subscribe(new UploadToBoxCallback(this, AlphaNoteApplication.appContext, originImage, uploadCallback));
    }


    /**
     * Emits each scanned image to ImageDirArchiveSubscriber, which holds the archive, folder path
     * and callback for the per-image steps.
     */
    final void uploadScanImages(final List<ScanDirImage> uploadImages, final ScanDirArchive archive, final String boxPath, final ScanFolderListActivity.ResultCallback uploadCallback) {
        io.reactivex.Flowable.fromIterable(uploadImages).subscribe(new ImageDirArchiveSubscriber(ImageActivity.this, archive, boxPath, uploadCallback));
    }


    /**
     * Uploads one scanned image into "/<dirName>/" under its full file name, and ScanUploadTask
     * receives the result with the image and archive.
     */
    final void uploadScanImage(final ScanDirImage image, final ScanDirArchive archive, final String boxPath, final ScanFolderListActivity.ResultCallback uploadCallback) {
        File file = new File(image.getLocalPath());
        String mimeType = FileUtils.getSimpleMimeType(file.getPath());
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("parent_dir", "/" + archive.getDirName() + "/")
                .addFormDataPart("relative_path", "")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mimeType), file))
                .build();

        if (uploadService == null) {
            uploadService = RetrofitFactory.buildPrimaryRetrofitWithAuth().create(ScanApi.class);
        }
        AppLogUtil.d(TAG, "uploadImage:threadId:" + Thread.currentThread().getId());
        String auth = PreferenceHelper.getDocumentToken(AlphaNoteApplication.appContext);
        uploadService.uploadFileToBox("Token " + auth, boxPath, requestBody, "1")
                .subscribe(new ScanUploadTask(ImageActivity.this, AlphaNoteApplication.appContext, image, archive, uploadCallback));
    }


    /**
     * Like syncArchiveImages, but clears every image id before sending, not only the local ones,
     * and calls uploadScanDirArchive without switching threads.
     */
    private void pushArchive(final ScanFolderListActivity.ResultCallback resultCallback) {
        if (archiveService == null) {
            archiveService = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
        }

        if (scanArchive != null) {
            List<ScanDirImage> images = ScanDirDao.listImagesByDirId(scanArchive.getDirId());
            scanArchive.setImageList(new RealmList<>());
            if (images != null && images.size() > 0) {
                for (ScanDirImage image : images) {
                    image.setId(null);
                }
                scanArchive.getImageList().addAll(images);
            }
        }
        archiveService.uploadScanDirArchive(scanArchive)
                .subscribe(new ScanFolderUploadCallback(this, AlphaNoteApplication.appContext, resultCallback));
    }


    /**
     * The back key acts in order of priority. An open rename panel is committed, filter mode is
     * cancelled as by the cancel button, and MODE_CROP returns to browsing, each consuming the
     * key. In browsing mode the result is set and the default handling then closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (newFolderNameRl.getVisibility() == View.VISIBLE) {
                confirmFolderName();
                DensityUtil.hideKeyboard(ImageActivity.this);
                return true;
            } else {
                if (mode == MODE_FILTER) {
                    restoreTopBar(true);
                    applyFilterSelection();
                    resetImageScale();
                    return true;
                }
                if (mode == MODE_CROP) {
                    showBottomBar();
                    return true;
                } else {
                    returnToParent();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Looks the archive up by the directory id and, failing that, by the previous directory id,
     * copying the sync flag only in that fallback. It returns true whenever the direct lookup
     * failed, even if the fallback also found nothing and scanArchive stays null.
     */
    final boolean loadArchive() {
        scanArchive = ScanDirDao.findArchiveByDirId(directoryItem.getDirId());
        if (scanArchive == null) {
            scanArchive = ScanDirDao.findArchiveByPreviousDirId(directoryItem.getDirId());
            if (scanArchive != null) {
                directoryItem.setSync(scanArchive.isSync());
            }
            return true;
        }
        return false;
    }


    /**
     * Marks the archive and directory unsynced and modified, then saves the current image's show
     * name and order to the database.
     */
    final void saveArchive() {
        scanArchive.setSync(false);
        directoryItem.setSync(false);
        ScanDirDao.markArchiveUnsynced(scanArchive);
        ScanDirDao.setArchiveModified(scanArchive, true);
        ScanDirDao.applyImageShowAndOrder(fileItems.get(imageViewPager.getCurrentItem()));
    }


    /**
     * Requests the Excel result for an OCR table. ExcelScanCallback receives the link and the
     * result string along with the response.
     */
    final void uploadExcel(String downLinkArr, final String tableResult) {
        RetrofitFactory.buildTertiaryRetrofit().create(ScanApi.class).getOcrRequestResult(downLinkArr, tableResult, "excel")
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ExcelScanCallback(ImageActivity.this, this, downLinkArr, tableResult));
    }


    final void uploadDownloadLink(String downloadLink) {
        // The current time in milliseconds is used as the export file name.
        String fileName = "" + System.currentTimeMillis();
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("downLink", downloadLink)
                .addFormDataPart("fileName", fileName)
                .build();
        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).exportExcelTable(requestBody)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ImageExportCallback(this, this));
    }


    /**
     * Commits the rename panel. It closes the panel and mask and shows the top bar again. An
     * unchanged name stops here, so the database is not touched. Sanitizing can shorten the name:
     * "my:file?" becomes "myfile", and since 8 ≠ 6 a toast explains the removed characters. An
     * empty or fully stripped name becomes "未命名", and no toast appears when the input was empty.
     */
    final void confirmFolderName() {
        newFolderName = newFolderNameEt.getText().toString().trim();
        newFolderNameRl.setVisibility(View.GONE);
        maskFrameLayout.setVisibility(View.GONE);
        imageTopBar.setVisibility(View.VISIBLE);
        if (newFolderName.equals(folderName)) {
            return;
        }
        int previousLen = newFolderName.length();
        if (StringUtil.isEmpty(newFolderName)) {
            newFolderName = "未命名";
        } else {
            newFolderName = sanitizeFileName(newFolderName);
            if (StringUtil.isEmpty(newFolderName)) {
                newFolderName = "未命名";
            }
        }
        if (previousLen != newFolderName.length() && previousLen != 0) {
            ToastUtil.showShortToast(ImageActivity.this, "已为你过滤掉系统不允许的特殊字符");
        }
        folderName = newFolderName;
        folderNameTv.setText(folderName);

        // Keeps the existing extension, or uses "jpg" when the name has none, so only the part
        // before the last dot changes.
        String fileSuffix = StringUtils.substringAfterLast(fileItems.get(imageViewPager.getCurrentItem()).getShowName(), ".");

        if (StringUtil.isEmpty(fileSuffix)) {
            fileSuffix = "jpg";
        }

        fileItems.get(imageViewPager.getCurrentItem()).setShowName(folderName + "." + fileSuffix);
        saveArchive();
    }


    /**
     * true sets only the layout-fullscreen flag, so content is drawn under the status bar while
     * the bar stays visible. false also adds the flag that hides the status bar.
     */
    final void setFullScreen(boolean enabled) {
        if (enabled) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }


    /**
     * Removes the characters \ / : * ? " < > and spaces, then trims and strips emoji. An empty
     * input returns "" at once.
     */
    private String sanitizeFileName(String name) {
        if (StringUtil.isEmpty(name)) {
            return "";
        }

        return EmojiUtil.removeEmoji(name.replace("\\", "")
                .replace("/", "")
                .replace(":", "")
                .replace("*", "")
                .replace("?", "")
                .replace("\"", "")
                .replace("<", "")
                .replace(">", "")
                .replace(" ", "")
                .trim());
    }


    /**
     * Only the directory, start index and scan type travel in the Intent. The file list must
     * already be stored in PreferenceHelper, because initViews reads it from there.
     */
    public static void start3(Activity context, @NonNull DirectoryItem item, @NonNull int currentIndex, int scanType) {

        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(KEY_DIRECTORY_ITEM, item);
        intent.putExtra(KEY_CURRENT_INDEX, currentIndex);
        intent.putExtra(KEY_SCAN_TYPE, scanType);
        context.startActivityForResult(intent, REQUEST_CODE_IMAGE);
    }


    /**
     * Continuation used by ensureOriginalImage and its network callbacks. It reports
     * onResult(true) once an original image is available.
     */
    interface ResultCallback {
        void onFinish();

        void onResult(boolean success);
    }


    /**
     * Asks for confirmation before deleting, replacing any earlier dialog. 0xFFff0000 is opaque
     * red for the destructive button, and ImageDeleteClickListener performs the delete.
     */
    final void showDeleteConfirm() {

        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        deleteDialog = new BaseAlertDialog(ImageActivity.this);
        deleteDialog.show();
        deleteDialog.setTitle("删除后不能恢复，是否继续？")
                .setPositiveButton("删除", new ImageDeleteClickListener(this))
                .setPositiveButtonColor(0xFFff0000)
                .setNegativeButton("取消", null);
    }


    /**
     * Replaces any earlier share dialog, then adds the items after show in fixed order: repository
     * copy, chat, moments, recognize, PDF and save.
     */
    private void showShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        shareDialog = new ImageShareDialog(this, this, R.style.share_dialog);
        shareDialog.show();
        shareDialog.addAlphaDocItem();
        shareDialog.addWechatItem();
        shareDialog.addMomentsItem();
        shareDialog.addRecognizeItem();
        shareDialog.addGeneratePdfItem();
        shareDialog.addSaveItem();
    }
}
