/*
 * Screen for editing one scanned page. onCreate reads the folder, the page index and the origin
 * from the intent, takes the page from the transfer list stored in preferences and puts an
 * ImageCropEditFragment in the frame. The fragment works from the page's original image: when no
 * local original exists, its server link is fetched and the file downloaded and saved before the
 * fragment receives it. Toolbar clicks go to the fragment, and the rename editor writes the new
 * show name onto both the activity's and the fragment's FileItem.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.TransmitFileItems;
import com.prinotra.alphanote.fragment.ImageCropEditFragment;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.EmojiUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.StringUtil;

import org.apache.commons.lang3.StringUtils;

import java.io.File;

/**
 * Crops, rotates and renames one page of a scan folder. The page's original is fetched first when
 * only the server has it; confirming saves the new page in place of the old one.
 */
public class ImageCropEditSingleActivity extends LifecycleActivity {
    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    private static final String EXTRA_DIRECTORY_ITEM = "directory_item";
    private static final String EXTRA_CURRENT_INDEX = "current_index";
    private static final String EXTRA_SCAN_TYPE = "scan_type";
    private static final String EXTRA_FROM_WHERE = "fromWhere";

    @BindView(R.id.frameLayout)
    FrameLayout frameLayoutContainer;
    @BindView(R.id.scan_image_top_bar)
    RelativeLayout scanImageTopBar;
    @BindView(R.id.folder_name_tv)
    TextView folderNameTv;
    @BindView(R.id.new_folder_name_rl)
    RelativeLayout newFolderNameRl;
    @BindView(R.id.new_folder_name_et)
    EditText newFolderNameEt;
    @BindView(R.id.mask_frame)
    FrameLayout maskFrameLayout;

    DirectoryItem directoryItem;
    ScanDirArchive scanDirArchive;
    ImageCropEditFragment cropFragment;
    /**
     * Index into the stored TransmitFileItems list; it is also given to the fragment as a string.
     */
    int currentIndex;
    String fromWhere;
    String folderName;
    /**
     * The name as it was when the rename editor opened.
     */
    String originalFolderName;
    /**
     * True between onResume and onPause.
     */
    boolean isResumed;
    /**
     * The page being edited, taken from the stored list; saveFolderName and onCropEditFinished
     * change it.
     */
    private FileItem fileItem;

    /**
     * Started for a result with ImageActivity.REQUEST_CODE_EDIT_IMAGE, so the caller must be an
     * Activity and receives the outcome in onActivityResult; DirectoryItem travels as a
     * Serializable extra.
     */
    public static void start(Activity context, DirectoryItem item, int currentIndex, int scanType, String fromWhere) {
        Intent intent = new Intent(context, ImageCropEditSingleActivity.class);
        intent.putExtra(EXTRA_DIRECTORY_ITEM, item);
        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        intent.putExtra(EXTRA_SCAN_TYPE, scanType);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        context.startActivityForResult(intent, ImageActivity.REQUEST_CODE_EDIT_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop_edit_single);
        ButterKnife.bind(this);
        directoryItem = (DirectoryItem) getIntent().getSerializableExtra(EXTRA_DIRECTORY_ITEM);
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 0);
        fromWhere = getIntent().getStringExtra(EXTRA_FROM_WHERE);
        // Looks up the archive by the folder id, and falls back to the previous folder id when
        // none matches.
        scanDirArchive = ScanDirDao.findArchiveByDirId(directoryItem.getDirId());
        if (scanDirArchive == null) {
            scanDirArchive = ScanDirDao.findArchiveByPreviousDirId(directoryItem.getDirId());
        }
        TransmitFileItems transmitFileItems = PreferenceHelper.getTransmitFileItems(this);
        // currentIndex must lie within the stored list.
        fileItem = transmitFileItems.getFileItems().get(currentIndex);
        // Strips the last extension: "scan_01.jpg" shows as "scan_01", "a.b.jpg" as "a.b", and a
        // name with no dot is kept whole.
        folderName = StringUtils.substringBeforeLast(fileItem.getShowName(), ".");
        folderNameTv.setText(folderName);
        // Posted to the frame's queue, so the padding runnable runs later on the UI thread instead
        // of inside onCreate.
        frameLayoutContainer.post(new ImageCropPaddingRunnable(this));
        // The layout-change listener gets a third of the screen height by integer division, e.g. a
        // 1920 px screen gives 640.
        getWindow().getDecorView().addOnLayoutChangeListener(new ImageCropLayoutChangeListener(this, DensityUtil.getScreenHeight(this) / 3));
        newFolderNameEt.setOnEditorActionListener(new ImageCropEditorActionListener(this));

        // The original counts as present only when its path is set and the file exists on disk.
        boolean hasOriginal = fileItem.getOriLocalPath() != null && new File(fileItem.getOriLocalPath()).exists();
        // When the id starts with "_" and no original is on disk, the page's own local image
        // becomes the original, so no server request follows.
        if (!hasOriginal && fileItem.getId().startsWith("_")) {
            fileItem.setOriLocalPath(fileItem.getLocalPath());
            hasOriginal = true;
        }
        cropFragment = ImageCropEditFragment.newInstance(fileItem, String.valueOf(currentIndex));
        if (hasOriginal) {
            // Registered before the fragment is committed, so it sees the fragment's lifecycle;
            // false means child fragments are not tracked.
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FolderLifecycleCallbacks(this, fileItem), false);
        } else {
            // Without an original, the link is fetched on an io thread and delivered to
            // ImageCropEditSingleCallback on the main thread.
            RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).getOriginalImageLink(fileItem.getId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ImageCropEditSingleCallback(this, this, fileItem));
        }
        // The fragment is committed in both branches, whether or not the original is already on
        // disk.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, cropFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * No observeOn is applied, so ImageCropOriginalSaveCallback receives the download on an io
     * thread.
     */
    final void loadRecommendedImage(FileItem item, String downloadLink) {
        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).downloadFileByUrl(downloadLink)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ImageCropOriginalSaveCallback(this, this, item));
    }

    /**
     * May be called off the main thread; the fragment update is posted to the UI thread.
     */
    final void onOriImageSaved(FileItem item) {
        runOnUiThread(() -> cropFragment.setFileItem(item));
    }

    /**
     * Without the original the page itself is cropped.
     */
    final void onCropEditFinished() {
        fileItem.setOriLocalPath(fileItem.getLocalPath());
        cropFragment.setFileItem(fileItem);
    }

    /**
     * The fragment hands back the page with its corners set; it is saved in place of the old one.
     */
    public void recordFileItem(FileItem item) {
        // Saving runs on an io thread through CropSaveObserver; without observeOn, the observer is
        // also called off the main thread.
        io.reactivex.Observable.just(item)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CropSaveObserver(this));
    }

    final void saveFolderName() {
        String name = newFolderNameEt.getText().toString();
        // Removes \ / : * ? " < > |, trims, then removes emoji; e.g. " a/b? " becomes "ab", and
        // empty input stays "".
        name = StringUtil.isEmpty(name) ? "" : EmojiUtil.removeEmoji(name.replaceAll("[\\\\/:*?\"<>|]", "").trim());
        // Falls back to "未命名" when cleaning leaves nothing, e.g. for the input "///".
        folderName = StringUtil.isEmpty(name) ? "未命名" : name;
        fileItem.setShowName(folderName);
        // Both are set because the fragment's FileItem can be a different instance, handed over
        // through setFileItem.
        cropFragment.getFileItem().setShowName(folderName);
        // Closes the rename editor and its mask and brings the top bar back.
        newFolderNameRl.setVisibility(View.GONE);
        maskFrameLayout.setVisibility(View.GONE);
        scanImageTopBar.setVisibility(View.VISIBLE);
        folderNameTv.setText(folderName);
    }

    @OnClick({R.id.top_bar_back_iv, R.id.toolbar_select_all_layout, R.id.toolbar_rotate_layout, R.id.toolbar_recommend_layout,
            R.id.top_bar_confirm_tv, R.id.folder_name_and_edit_rl, R.id.new_folder_name_confirm_tv, R.id.mask_frame})
    public void onViewClicked(View view) {
        // Back finishes without saving; the toolbar entries and confirm are handled by the
        // fragment; the name row keeps the current name and opens the keyboard.
        switch (view.getId()) {
            case R.id.top_bar_back_iv:
                finish();
                break;
            case R.id.toolbar_select_all_layout:
                cropFragment.updatePreview();
                break;
            case R.id.toolbar_rotate_layout:
                cropFragment.rotateLeft();
                break;
            case R.id.toolbar_recommend_layout:
                cropFragment.startProcessing();
                break;
            case R.id.top_bar_confirm_tv:
                cropFragment.confirmCrop();
                break;
            case R.id.folder_name_and_edit_rl:
                originalFolderName = folderName;
                DensityUtil.showSoftKeyboard(this, newFolderNameEt);
                break;
            case R.id.new_folder_name_confirm_tv:
            // Tapping the mask saves just like the confirm text, so leaving the editor always
            // applies what was typed.
            case R.id.mask_frame:
                saveFolderName();
                DensityUtil.hideSoftInput(this);
                break;
            default:
                break;
        }
    }
}
