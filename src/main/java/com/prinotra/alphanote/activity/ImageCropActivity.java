/*
 * Shows one cropping screen for a list of already-cropped files that arrives as JSON, using a
 * single ImageCropFragment whose file item is swapped as the user pages. Paging uses the previous
 * and next buttons or a drag of the seek bar, and each path keeps currentIndex, the "n/total"
 * title and the seek bar position in step. Toolbar actions are forwarded to the fragment. Both the
 * back key and cancel end in returnCroppedItems, which sends the fragment's item back as a JSON
 * list only when the fragment reports it is processing.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.fragment.ImageCropFragment;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageCropActivity extends LifecycleActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Intent extra keys; the cropped list travels as a JSON string under EXTRA_CROPPED_FILE_ITEMS
     * both into this screen and back out in the result.
     */
    public static final String EXTRA_DIRECTORY_ITEM = "directory_item";
    public static final String EXTRA_CROPPED_FILE_ITEMS = "croppedFileItems";
    public static final String EXTRA_CURRENT_INDEX = "current_index";
    public static final String EXTRA_SCAN_TYPE = "scan_type";
    public static final String EXTRA_FROM_WHERE = "fromWhere";

    /**
     * The launcher gets REQUEST_CODE_CROP as its request code and RESULT_CODE_CROP as the result
     * code when a modified list is returned.
     */
    public static final int REQUEST_CODE_CROP = 0x38;
    public static final int RESULT_CODE_CROP = 0x48;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.progress_seek_bar)
    SeekBar seekBar;

    @BindView(R.id.layout_toolbar_image_crop)
    LinearLayout cropToolbarLinearLayout;

    @BindView(R.id.toolbar_select_all_layout)
    RelativeLayout selectAllRelativeLayout;

    @BindView(R.id.toolbar_recommend_layout)
    RelativeLayout recommendRelativeLayout;

    @BindView(R.id.toolbar_rotate_layout)
    RelativeLayout rotateRelativeLayout;

    @BindView(R.id.titleTextView)
    TextView titleTextView;


    /**
     * True only between the start and stop of a touch on the seek bar.
     */
    private boolean seekBarTouching = false;
    private Unbinder unbinder;

    private ImageCropFragment cropFragment;
    /**
     * Parsed from the launch intent; currentIndex always points into this list and selects the
     * item shown by cropFragment.
     */
    private List<CroppedFileItem> croppedFileItems;
    private int currentIndex;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_crop);
        // Binding must happen before loadCroppedItems, which uses seekBar and titleTextView.
        unbinder = ButterKnife.bind(this);
        loadCroppedItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Butter Knife view bindings made in onCreate.
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so leaving goes through returnCroppedItems and can set a result;
        // other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnCroppedItems();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.toolbar_select_all_layout, R.id.toolbar_recommend_layout, R.id.toolbar_rotate_layout, R
            .id.cancelTextView, R.id.confirmTextView, R.id.progress_pre, R.id.progress_next})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.toolbar_select_all_layout:
                cropFragment.refreshPreview();
                break;
            case R.id.toolbar_recommend_layout:
                cropFragment.startProcessing();
                break;
            case R.id.toolbar_rotate_layout:
                cropFragment.rotateLeft();
                break;
            case R.id.cancelTextView:
                // 取消
                exitCrop();
                break;
            case R.id.confirmTextView:
                cropFragment.confirmCrop();
                break;
            case R.id.progress_pre:
                // On the first page nothing happens; otherwise the index is decremented before
                // get, so the previous item is loaded into the same fragment and the title and
                // seek bar follow.
                if (currentIndex == 0) {
                    return;
                }
                cropFragment.setFileItem(croppedFileItems.get(--currentIndex));
                updatePageIndicator(currentIndex);
                break;
            case R.id.progress_next:
                // On the last page nothing happens; otherwise the same pattern moves one item
                // forward.
                if (currentIndex == croppedFileItems.size() - 1) {
                    return;
                }
                cropFragment.setFileItem(croppedFileItems.get(++currentIndex));
                updatePageIndicator(currentIndex);
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are handled, so the setProgress calls in updatePageIndicator do not
        // reload an item.
        if (fromUser) {
            // Maps progress 0..100 onto an item index with integer division; for 5 items and
            // progress 60, 4*60/100 = 2, so the third item is shown as "3/5".
            int index = (croppedFileItems.size() - 1) * progress / 100;
            // If loading throws, currentIndex keeps its previous value while the title below is
            // still updated to the computed index.
            try {
                cropFragment.setFileItem(croppedFileItems.get(index));
                currentIndex = index;
            } catch (Exception e) {

            }
            titleTextView.setText(String.format("%s/%s", index + 1, croppedFileItems.size()));
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBarTouching = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarTouching = false;
    }


    /**
     * Launches for a result under REQUEST_CODE_CROP; croppedFileItems must be the JSON form of a
     * CroppedFileItem list, because loadCroppedItems parses it with Gson.
     */
    public static void start(Activity activity, @NonNull DirectoryItem item, String croppedFileItems, int currentIndex, int scanType, String fromWhere) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.putExtra(EXTRA_CROPPED_FILE_ITEMS, croppedFileItems);
        intent.putExtra(EXTRA_DIRECTORY_ITEM, item);
        intent.putExtra(EXTRA_CURRENT_INDEX, currentIndex);
        intent.putExtra(EXTRA_SCAN_TYPE, scanType);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }


    /**
     * 更新页码指示器
     * @param index
     */
    private void updatePageIndicator(int index) {
        // Title is one-based; index 2 of 5 reads "3/5".
        titleTextView.setText(String.format("%s/%s", index + 1, croppedFileItems.size()));
        if (croppedFileItems.size() == 1) {
            seekBar.setProgress(0);
        } else {
            // Inverse of the mapping in onProgressChanged: index 2 of 5 gives 2*100/4 = 50, and
            // progress 50 maps back to index 2.
            seekBar.setProgress(croppedFileItems.size() > 1 ? index * 100 / (croppedFileItems.size() - 1) : 100);
        }

    }

    /**
     * 退出裁剪页面
     */
    protected void exitCrop() {
        returnCroppedItems();
    }

    /**
     * 加载已经裁切好的文件列表和当前文件
     */
    protected void loadCroppedItems() {
        // Gson needs the anonymous TypeToken subclass to keep the generic element type at runtime;
        // a plain List.class would not produce CroppedFileItem elements.
        String croppedFileListJson = getIntent().getStringExtra(EXTRA_CROPPED_FILE_ITEMS);
        croppedFileItems = new Gson().fromJson(croppedFileListJson, new TypeToken<List<CroppedFileItem>>() {
        }.getType());
        // Falls back to index 1 when the extra is absent, and that index is read straight from the
        // list below.
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 1);

        // One fragment instance serves every page; paging later only calls setFileItem on it.
        cropFragment = ImageCropFragment.newInstance(croppedFileItems.get(currentIndex), String.valueOf(currentIndex));
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, cropFragment).commit();
        // The listener is attached after the fragment exists, since user drags call into
        // cropFragment.
        seekBar.setOnSeekBarChangeListener(this);

        // With a single item there is nothing to page through, so the seek bar is disabled and
        // updatePageIndicator pins it to 0.
        if (croppedFileItems.size() == 1) {
            seekBar.setEnabled(false);
        }

        updatePageIndicator(currentIndex);
    }

    /**
     * 把修改的列表返回到列表页面
     */
    public void returnCroppedItems() {

        List<CroppedFileItem> cropFileItemsResult = new ArrayList<>();
        // Only the fragment's current item is returned, and only while the fragment reports
        // processing; in every other case no result is set, so the caller sees the default
        // canceled result.
        if (cropFragment.isProcessing()) {
            cropFileItemsResult.add(cropFragment.getFileItem());
        }
        Intent intent = new Intent();
        if (cropFileItemsResult.size() > 0) {
            intent.putExtra(EXTRA_CROPPED_FILE_ITEMS, new Gson().toJson(cropFileItemsResult));
            setResult(RESULT_CODE_CROP, intent);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are also forwarded to EasyPermissions so its registered callbacks run.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The settings dialog is shown whenever storage write is among the requested permissions,
        // with the grant results passed along for the dialog to check.
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string
                        .explain_setting_sd_card_perm);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }
}
