/*
 * Lets the user step through a list of scanned file items, edit each one in an
 * ImageCropEditFragment, rename it, and then process the items marked as cropped. onCreate
 * inflates the layout, binds the views and calls initData. initData reads the items, directory and
 * starting index from the Intent, may rebuild them from the local archive, and shows the starting
 * item. The list fileItems, the position currentIndex and the label folderName are shared by every
 * handler: the seek bar, the previous/next buttons and the rename panel all move to or edit the
 * item at currentIndex. When an item's original image is not on disk and the item has a server id,
 * its image link is requested through ScanApi.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.prinotra.alphanote.fragment.ImageCropEditFragment;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.EmojiUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import org.apache.commons.lang3.StringUtils;

public class ImageCropEditActivity extends LifecycleActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Intent keys written by start; initData reads the items, directory, index and scan type back
     * with them.
     */
    public static final String EXTRA_CROPPED_FILE_ITEMS = "croppedFileItems";
    public static final String EXTRA_DIRECTORY_ITEM = "directory_item";
    public static final String EXTRA_FROM_WHERE = "fromWhere";
    public static final String EXTRA_CURRENT_INDEX = "current_index";

    public static final int REQUEST_CODE_EDIT = 72;
    /**
     * Request code that start passes to startActivityForResult.
     */
    public static final int REQUEST_CODE_CROP = 56;

    public static final String EXTRA_SCAN_TYPE = "scan_type";
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.progress_seek_bar)
    SeekBar seekBar;
    @BindView(R.id.layout_toolbar_image_crop)
    RelativeLayout toolbarImageClipRelativeLayout;
    @BindView(R.id.toolbar_select_all_layout)
    RelativeLayout selectAllRelativeLayout;
    @BindView(R.id.toolbar_rotate_layout)
    RelativeLayout rotateRelativeLayout;
    @BindView(R.id.toolbar_recommend_layout)
    RelativeLayout recommendRelativeLayout;
    @BindView(R.id.toolbar_button_layout)
    LinearLayout buttonLinearLayout;
    @BindView(R.id.scan_image_top_bar)
    RelativeLayout scanImageTopBar;
    @BindView(R.id.top_bar_confirm_tv)
    TextView confirmTextView;
    @BindView(R.id.folder_name_tv)
    TextView folderNameTv;
    @BindView(R.id.folder_name_and_edit_rl)
    RelativeLayout folderNameAndEditRl;
    @BindView(R.id.num_change_tv)
    TextView numChangeTv;
    @BindView(R.id.new_folder_name_confirm_tv)
    TextView newFolderNameConfirmTv;
    @BindView(R.id.new_folder_name_rl)
    RelativeLayout newFolderNameRl;
    @BindView(R.id.new_folder_name_et)
    EditText newFolderNameEt;
    @BindView(R.id.mask_frame)
    FrameLayout maskFrame;

    /**
     * Only set when the archive is found through the previous directory id; restoreDirectoryItem
     * does nothing while it is null.
     */
    private String dirId;
    /**
     * Stays -1 when the Intent carries no scan type; restoreDirectoryItem overwrites it with the
     * archive's type.
     */
    private int scanType = -1;
    private List<FileItem> fileItems;
    /**
     * Index into fileItems of the item shown in the fragment. The previous/next guards and the
     * seek bar mapping keep it within 0..size-1.
     */
    private int currentIndex;
    DirectoryItem directoryItem;
    String folderName;

    /**
     * A single fragment instance is kept; navigation swaps its item through setFileItem rather
     * than replacing the fragment.
     */
    ImageCropEditFragment cropFragment;
    private boolean seekBarTracking = false;

    /**
     * Created lazily by downloadFileItem and reused by saveFileItem.
     */
    private ScanApi imageApi;

    ScanDirArchive scanDirArchive;
    /**
     * Returns true only when the directory's own id has no archive, whether or not the previous-id
     * lookup then finds one. Example: no archive exists for "d2", but the previous-id lookup for
     * "d2" returns an archive whose id is "d3". dirId then becomes "d3" and true is returned. If
     * neither lookup finds one, true is still returned but dirId stays null, so
     * restoreDirectoryItem changes nothing. A null directory or a direct hit returns false.
     */
    private boolean loadScanDirArchive() {
        if(directoryItem != null){
            scanDirArchive = ScanDirDao.findArchiveByDirId(directoryItem.getDirId());
            if(scanDirArchive == null){
                scanDirArchive = ScanDirDao.findArchiveByPreviousDirId(directoryItem.getDirId());
                if(scanDirArchive != null){
                    dirId = scanDirArchive.getDirId();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces directoryItem with a new one copied field by field from the archive stored under
     * dirId. It then refills fileItems in place from the stored list. fileItems must already be
     * non-null, which initData ensures by reading the Intent first.
     */
    private void restoreDirectoryItem(){
        if(dirId != null){
            scanDirArchive = ScanDirDao.findArchiveByDirId(dirId);
            if(scanDirArchive != null){
                directoryItem = new DirectoryItem();
                directoryItem.setShowName(scanDirArchive.getShowName());
                directoryItem.setDirName(scanDirArchive.getDirName());
                directoryItem.setDirId(scanDirArchive.getDirId());
                directoryItem.setSync(scanDirArchive.isSync());
                directoryItem.setPath(scanDirArchive.getPath());
                directoryItem.setOriginImagePath(scanDirArchive.getOriginImagePath());
                directoryItem.setType(scanDirArchive.getType());
                directoryItem.setCreateTime(scanDirArchive.getCreateTime());
                directoryItem.setGmtModified(scanDirArchive.getGmtModified());
                scanType = scanDirArchive.getType();
                List<FileItem> fileItemList = ScanDirDao.listFileItemsByDirId(scanDirArchive.getDirId());
                fileItems.clear();
                fileItems.addAll(fileItemList);
            }
        }
    }

    /**
     * Shows a 1-based counter and maps the index onto 0..100 with integer division. Example: 5
     * items at index 2 give "3/5" and 2 * 100 / 4 = 50, while 4 items at index 1 give 33. One item
     * would divide by zero, so it is pinned to 0; an empty list falls into the else branch and
     * gets 100.
     */
    private void updateProgress(int current) {
        this.currentIndex = current;
        numChangeTv.setText(String.format("%s/%s", current + 1, fileItems.size()));

        int progress = 100;
        if (fileItems.size() == 1) {
            progress = 0;
            seekBar.setProgress(progress);
        } else {
            progress = fileItems.size() > 1 ? ( current * 100 / (fileItems.size() - 1)) : 100;
            seekBar.setProgress(progress);
        }
    }

    /**
     * Picks the image source for the item at current: the original local file when it exists, the
     * local path for ids starting with "_", and otherwise a download. new File throws
     * NullPointerException for a null path; the catch turns that into the missing-file branch.
     */
    private void loadImageAt(int current) {
        FileItem fileItem = fileItems.get(current);
        File localFile = null;
        try {
            localFile = new File(fileItem.getOriLocalPath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (localFile != null && localFile.exists()) {
            cropFragment.setFileItem(fileItems.get(current));
        } else {
            if (fileItem.getId().startsWith("_")) {
                /*新扫描自己生成的文件有Id (没有上传)*/
                fileItem.setOriLocalPath(fileItem.getLocalPath());
                cropFragment.setFileItem(fileItem);
            } else {
                downloadFileItem(fileItem);
            }
        }
    }

    /**
     * 读取传入的参数并初始化界面
     */
    protected void initData() {
        // Must run after ButterKnife.bind, because it uses the bound views. fileItems is read
        // before the archive lookup because restoreDirectoryItem clears and refills it.
        // currentIndex falls back to 1 when the extra is absent.
        fileItems = (List<FileItem>) getIntent().getSerializableExtra(EXTRA_CROPPED_FILE_ITEMS);
        directoryItem = (DirectoryItem) getIntent().getSerializableExtra(EXTRA_DIRECTORY_ITEM);
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 1);
        scanType = getIntent().getIntExtra(EXTRA_SCAN_TYPE, -1);

        if(loadScanDirArchive()){
            restoreDirectoryItem();
        }

        seekBar.setOnSeekBarChangeListener(this);
        // With a single item there is nothing to move between, so the bar is disabled.
        if (fileItems.size() == 1) {
            seekBar.setEnabled(false);
        }
        // The label is the item's name without its last extension: "scan_01.jpg" gives "scan_01",
        // and a name without "." is kept whole.
        folderName = fileItems.get(currentIndex).getName();
        folderName = StringUtils.substringBeforeLast(folderName, ".");
        folderNameTv.setText(folderName);

        // The fragment is added before updateProgress, so the counter and bar describe the item it
        // shows.
        cropFragment = ImageCropEditFragment.newInstance(fileItems.get(currentIndex), String.valueOf(currentIndex));
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, cropFragment).commit();
        updateProgress(currentIndex);
        // The Enter key reports IME_NULL, which equals IME_ACTION_UNSPECIFIED, so both Enter and
        // Done save the name; returning true consumes the action. Empty text, or text left empty
        // after sanitizing, becomes the default placeholder name. The result is stored as the
        // current item's show name and the panel closes.
        newFolderNameEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                folderName = newFolderNameEt.getText().toString();
                if (StringUtil.isEmpty(folderName)) {
                    folderName = "未命名";
                } else {
                    folderName = sanitizeFileName(folderName);
                    if(StringUtil.isEmpty(folderName)){
                        folderName = "未命名";
                    }
                }
                fileItems.get(currentIndex).setShowName(folderName);
                DensityUtil.hideSoftKeyboard(ImageCropEditActivity.this);
                newFolderNameRl.setVisibility(View.GONE);
                maskFrame.setVisibility(View.GONE);
                scanImageTopBar.setVisibility(View.VISIBLE);
                folderNameTv.setText(folderName);
                return true;
            }
            return false;
        });
    }

    /**
     * 文件名过滤特殊字符
     */
    final String sanitizeFileName(String name) {
        // Input that StringUtil.isEmpty reports as empty returns "".
        if (StringUtil.isEmpty(name)) {
            return "";
        }
        // Removes the characters \ / : * ? " < >, trims, and then strips emoji. Example: "
        // Scan:1/2? " becomes "Scan12".
        return EmojiUtil.removeEmoji(name.replace("\\", "")
                .replace("/", "")
                .replace(":", "")
                .replace("*", "")
                .replace("?", "")
                .replace("\"", "")
                .replace("<", "")
                .replace(">", "")
                .trim());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap outside the visible rename panel saves the typed name with the same rules as the
        // Done key. It also consumes the down event, so the tap does not reach the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if(newFolderNameRl.getVisibility() == View.VISIBLE
                    && isTouchOutsideView(newFolderNameRl, ev)){
                folderName = newFolderNameEt.getText().toString();
                if (StringUtil.isEmpty(folderName)) {
                    folderName = "未命名";
                } else {
                    folderName = sanitizeFileName(folderName);
                    if(StringUtil.isEmpty(folderName)){
                        folderName = "未命名";
                    }
                }
                fileItems.get(currentIndex).setShowName(folderName);
                DensityUtil.hideSoftKeyboard(ImageCropEditActivity.this);
                newFolderNameRl.setVisibility(View.GONE);
                maskFrame.setVisibility(View.GONE);
                scanImageTopBar.setVisibility(View.VISIBLE);
                folderNameTv.setText(folderName);
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // For other actions this follows the default dispatch order: the window's view tree
            // first, then onTouchEvent when nothing handled the event.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop_edit);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags move the item; setProgress calls from updateProgress arrive with
        // fromUser false and are ignored. Progress maps back by integer division: 5 items at
        // progress 60 give 4 * 60 / 100 = 2, so index 2 and counter "3/5".
        if (fromUser) {
            int curr = (fileItems.size() - 1) * progress / 100;
            // Any exception from loading the image is swallowed, so the counter and label below
            // are still updated.
            try {
                currentIndex = curr;
                loadImageAt(currentIndex);
            } catch (Exception e) {
            }
            numChangeTv.setText(String.format("%s/%s", curr + 1, fileItems.size()));
            // Only the label changes here; the folderName field keeps its earlier value.
            String name = fileItems.get(currentIndex).getShowName();
            name = StringUtils.substringBeforeLast(name, ".");
            folderNameTv.setText(name);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to EasyPermissions. The settings dialog is then shown, with all
        // grant results, for each requested permission that is write access to external storage.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (String perm : permissions) {
            if (perm.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, ImageCropEditActivity.this, R.string.explain_setting_sd_card_perm);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBarTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarTracking = false;
    }

    @OnClick({R.id.toolbar_select_all_layout, R.id.toolbar_rotate_layout,R.id.top_bar_confirm_tv,
            R.id.toolbar_recommend_layout, R.id.progress_pre, R.id.progress_next, R.id.folder_name_and_edit_rl,
            R.id.new_folder_name_confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_select_all_layout:
                cropFragment.updatePreview();
                break;
            case R.id.toolbar_rotate_layout:
                cropFragment.rotateLeft();
                break;
            case R.id.toolbar_recommend_layout:
                cropFragment.startProcessing();
                break;
            case R.id.folder_name_and_edit_rl:
                // Opens the rename panel prefilled with the current label and hides the top bar.
                // The panel closes through the confirm button, the Done key or a tap outside it.
                scanImageTopBar.setVisibility(View.GONE);
                newFolderNameRl.setVisibility(View.VISIBLE);
                maskFrame.setVisibility(View.VISIBLE);
                newFolderNameEt.setText(folderNameTv.getText());
                DensityUtil.showSoftKeyboard(ImageCropEditActivity.this, newFolderNameEt);
                break;
            case R.id.top_bar_confirm_tv:
                // Only items marked as cropped are processed; the loading dialog is shown only
                // when some are.
                List<FileItem> croppedFileItems = new ArrayList<>();
                for (int i = 0; i < fileItems.size(); i++) {
                    if (fileItems.get(i).isCropped()) {
                        croppedFileItems.add(fileItems.get(i));
                    }
                }

               if(croppedFileItems.size() > 0){
                   LoadingDialogUtil.getInstance().showLoadingWithMessage(this, "文档处理中...");
                   // The cropped items are emitted one by one on the io scheduler to
                   // ImageClipCallback, which is given this activity.
                   io.reactivex.Flowable.fromIterable(croppedFileItems)
                       .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                       .subscribe(new ImageClipCallback(this));
               }
                break;
            case R.id.progress_pre:
                // The first item has no predecessor, so the click is ignored there.
                if (currentIndex == 0) {
                    return;
                }
                currentIndex--;
                updateProgress(currentIndex);
                loadImageAt(currentIndex);
                // The label uses the item's show name without its extension; the rename panel may
                // have set that name.
                folderName = StringUtils.substringBeforeLast(fileItems.get(currentIndex).getShowName(), ".");
                folderNameTv.setText(folderName);
                break;
            case R.id.progress_next:
                // The last item has no successor, so the click is ignored there.
                if (currentIndex == fileItems.size() - 1) {
                    return;
                }
                currentIndex++;
                updateProgress(currentIndex);
                loadImageAt(currentIndex);
                folderName = StringUtils.substringBeforeLast(fileItems.get(currentIndex).getShowName(), ".");
                folderNameTv.setText(folderName);
                break;
            case R.id.new_folder_name_confirm_tv:
                // Same naming rules as the Done key; here the keyboard is hidden after the views
                // are updated.
                folderName = newFolderNameEt.getText().toString();
                if (StringUtil.isEmpty(folderName)) {
                    folderName = "未命名";
                } else {
                    folderName = sanitizeFileName(folderName);
                    if(StringUtil.isEmpty(folderName)){
                        folderName = "未命名";
                    }
                }
                fileItems.get(currentIndex).setShowName(folderName);
                newFolderNameRl.setVisibility(View.GONE);
                maskFrame.setVisibility(View.GONE);
                scanImageTopBar.setVisibility(View.VISIBLE);
                folderNameTv.setText(folderName);
                DensityUtil.hideSoftKeyboard(ImageCropEditActivity.this);
                break;
            default:
                break;
        }
    }

    protected void closeActivity(){
        finish();
    }

    private void downloadFileItem(FileItem fileItem) {
        // The API client is built once, on the first download.
        if (imageApi == null) {
            imageApi = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
        }
        // The link request runs on an io thread, and its result is delivered on the main thread to
        // ImageDownloadObserver. bindToLifecycle ties the subscription to this activity's
        // lifecycle.
        imageApi.getOriginalImageLink(fileItem.getId()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new ImageDownloadObserver(this, this, fileItem));
    }

    final void saveFileItem(FileItem fileItem, String url) {
        // imageApi must already exist, which downloadFileItem ensures. With no observeOn,
        // ImageCropSaveCallback receives the download on the io scheduler, not the main thread.
        imageApi.downloadFileByUrl(url).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle()).subscribe(new ImageCropSaveCallback(this, this, fileItem));
    }

    public static void start(Activity context, @NonNull DirectoryItem item, List<FileItem> croppedFileItems, int index, int scanType, String fromWhere) {
        Intent intent;
        intent = new Intent(context, ImageCropEditActivity.class);
        // The list is cast to Serializable, so it must be a serializable list such as ArrayList.
        // The result comes back under REQUEST_CODE_CROP.
        intent.putExtra(EXTRA_CROPPED_FILE_ITEMS, (Serializable) croppedFileItems);
        intent.putExtra(EXTRA_DIRECTORY_ITEM, item);
        intent.putExtra(EXTRA_CURRENT_INDEX, index);
        intent.putExtra(EXTRA_SCAN_TYPE, scanType);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        context.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * Compares the event's x and y with the view's bounds in window coordinates, using strict
     * comparisons so a point on an edge counts as outside. Example: for a 300x200 view at (0,100),
     * y = 150 is inside and y = 300 is outside. A null view gives false.
     */
    public boolean isTouchOutsideView(View view, MotionEvent event) {
        if (view != null) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }
}
