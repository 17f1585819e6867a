/*
 * Full-screen pager for browsing an article's images and videos, opened through start2 with a
 * shared static list and a start index. onCreate binds the views, closes at once when no list is
 * present, pushes the top bar below the status bar and builds the pager. Page changes and the
 * previous and next buttons all keep currentPosition and the page counter in step. hideBars and
 * showBars slide the bars out or back, swap the background between black and white, and record the
 * choice in useLightBackground. onDragStateChange reads that flag while a swipe-back drag is
 * active.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ContentPagerAdapter;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.Content;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.widget.ImageSelectorViewPager;
import com.prinotra.alphanote.widget.ShareDialog;
import com.prinotra.alphanote.widget.SlideCloseLayout;

import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;
import pub.devrel.easypermissions.EasyPermissions;

public class EditArticlePhotoPreviewActivity extends LifecycleActivity implements ViewPager.OnPageChangeListener, SwipeBackLayout.OnSwipeListener {
    private static final String EXTRA_CURRENT_POSITION = "current_position";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.photo_num_tv)
    TextView photoNumTv;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.before_iv)
    ImageView beforeBtn;
    @BindView(R.id.next_iv)
    ImageView nextBtn;
    @BindView(R.id.photo_viewpager)
    ImageSelectorViewPager photoVp;
    @BindView(R.id.top_bar_rl)
    RelativeLayout rlTopBar;
    @BindView(R.id.rl_next_and_before)
    RelativeLayout rlBottomBar;
    @BindView(R.id.photo_browser_base_layout)
    RelativeLayout baseLayout;
    @BindView(R.id.slide_close_layout)
    SlideCloseLayout slideCloseLayout;
    /**
     * Static so start2 can hand over a list without putting it in the Intent; when it is null, as
     * after a process restore, the screen closes at once.
     */
    static List<Content> photos;
    /**
     * Index of the page on screen; onPageSelected and the previous and next buttons update it, and
     * the counter shows it plus one.
     */
    int currentPosition;
    ShareDialog shareDialog;
    /**
     * True while the white background is in use; hideBars clears it, showBars sets it, and
     * onDragStateChange picks white or black from it.
     */
    boolean useLightBackground = true;
    private ContentPagerAdapter photoAdapter;
    private Unbinder unbinder;

    public static void start2(Context context, List<Content> contents, int currentPosition) {

        // The list is stored before the Intent is sent, because the new screen reads it in
        // onCreate and the Intent carries only the index.
        photos = contents;
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        intent.setClass(context, EditArticlePhotoPreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
        setSwipeBackEnable(true);
        // Registered as its own swipe listener so that drag state changes reach onDragStateChange.
        getSwipeBackLayout().addSwipeListener((SwipeBackLayout.OnSwipeListener) this);
        setFullscreen(true);
        // Views are bound before the null check, so unbinder is set and onDestroy can unbind even
        // when the screen finishes at once.
        unbinder = ButterKnife.bind(this);
        if (photos == null) {
            finish();
            return;
        }
        // The layout extends under the status bar, so the top bar's top margin is set to the
        // status bar height to keep the bar below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopBar.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight(this);
        rlTopBar.setLayoutParams(layoutParams);
        readPosition();
        setupViews();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void readPosition() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra(EXTRA_CURRENT_POSITION, 0);
    }

    private void setupViews() {
        //只有一张图片时隐藏底部工具栏
        if (photos.size() < 2) rlBottomBar.setVisibility(View.GONE);
        // The counter is one-based: the first of three photos reads "1/3".
        photoNumTv.setText((currentPosition + 1) + "/" + photos.size());
        photoAdapter = new ContentPagerAdapter(this, photos);
        photoVp.setAdapter(photoAdapter);
        photoAdapter.setTapListener(new EditArticlePhotoToggleListener(this));
        // The listener is set before setCurrentItem, so a move to a nonzero start index already
        // runs onPageSelected and updates the counter and share button.
        photoVp.setOnPageChangeListener(this);
        photoVp.setCurrentItem(currentPosition);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // The slide layout gets the same background drawable as the window, and hideBars and
        // showBars repeat this after each color change so the two stay matched.
        slideCloseLayout.setGradualBackground(getWindow().getDecorView().getBackground());
        slideCloseLayout.setLayoutScrollListener(new EditArticlePhotoSlideListener(this));
    }

    final void hideBars() {
        // These fields are null after unbind, so a late call does nothing instead of touching
        // released views.
        if (rlTopBar != null && rlBottomBar != null && slideCloseLayout != null) {
            useLightBackground = false;
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
            slideCloseLayout.setGradualBackground(getWindow().getDecorView().getBackground());
            // The top bar slides up by exactly its height and the bottom bar below slides down by
            // its height, both over 300 ms, so each ends just past its screen edge.
            ObjectAnimator aniTopY = ObjectAnimator.ofFloat(rlTopBar, "translationY", new float[]{0.0F, -rlTopBar.getHeight()}).setDuration(300);
            aniTopY.addListener(new TopBarHideAnimatorListener(this));
            aniTopY.start();
            ObjectAnimator aniBottomY = ObjectAnimator.ofFloat(rlBottomBar, "translationY", new float[]{0.0F, (float) rlBottomBar.getHeight()}).setDuration(300);
            aniBottomY.start();

        }
    }

    final void showBars() {
        if (rlTopBar != null && rlBottomBar != null && slideCloseLayout != null) {
            useLightBackground = true;
            setFullscreen(true);
            getWindow().getDecorView().setBackgroundColor(Color.WHITE);
            slideCloseLayout.setGradualBackground(getWindow().getDecorView().getBackground());
            rlTopBar.postDelayed(new PhotoPreviewBarsAnimator(this), 100);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        photoNumTv.setText((currentPosition + 1) + "/" + photos.size());
        // The share button is hidden on video pages and shown on pages of any other content type.
        if (photos.get(position).getType() == Content.CONTENT_TYPE_VIDEO) {
            shareBtn.setVisibility(View.GONE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.back_btn, R.id.share_btn, R.id.before_iv, R.id.next_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                shareDialog = new ShareDialog.ShareDialogBuilder(this)
                        .setOnClickListener(new PhotoPreviewClickListener(this))
                        .build();
                // In this dialog the copy-link row is hidden and the save-image row is shown.
                shareDialog.findViewById(R.id.share_copy_link_rl).setVisibility(View.GONE);
                shareDialog.findViewById(R.id.share_save_image_rl).setVisibility(View.VISIBLE);
                shareDialog.show();
                break;
            case R.id.before_iv:
                // Clamped at the first page: from index 2 it moves to 1, and from 0 it stays at 0.
                currentPosition = currentPosition == 0 ? 0 : --currentPosition;
                photoVp.setCurrentItem(currentPosition);
                break;
            case R.id.next_iv:
                // Clamped at the last page: with 5 photos, index 3 becomes 4 and index 4 stays 4.
                currentPosition = currentPosition == (photos.size() - 1) ? (photos.size() - 1) : ++currentPosition;
                photoVp.setCurrentItem(currentPosition);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to EasyPermissions first so its callbacks run; then the settings dialog is
        // offered once for each storage-write permission in the request, along with the grant
        // results.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_sd_card_perm);
            }
        }
    }

    /**
     * true 时布局延伸到状态栏下方，false 时同时隐藏状态栏
     */
    void setFullscreen(boolean enter) {
        if (enter) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onDragStateChange(int status) {
        // Status 1 moves the current background color from the window onto the base layout and
        // makes the window transparent, so the color sits on the layout being dragged; status 0
        // puts it back on the window. Any other status changes nothing.
        if (status == 1) {
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            if (useLightBackground) {
                baseLayout.setBackgroundColor(Color.WHITE);
            } else {
                baseLayout.setBackgroundColor(Color.BLACK);
            }
        } else if (status == 0) {

            baseLayout.setBackgroundColor(Color.TRANSPARENT);
            if (useLightBackground) {
                getWindow().getDecorView().setBackgroundColor(Color.WHITE);
            } else {
                getWindow().getDecorView().setBackgroundColor(Color.BLACK);
            }
        }
    }

    @Override
    public void onEdgeTouch(int status) {

    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is not found, and then the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onDragScrolled(float percent) {

    }
}
