/*
 * Full-screen image browser over the list of paths or URLs passed to launch. onCreate moves the
 * top bar below the status bar, picks the starting page from the current URL, and wires the pager,
 * page taps and slide-to-close. Page changes keep currentIndex and the counter in step. hideBars
 * and showBars switch between a white background with bars and a black one without, and
 * barsVisible records which is active.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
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
import com.prinotra.alphanote.adapter.PhotoPagerAdapter;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.widget.ImageSelectorViewPager;
import com.prinotra.alphanote.widget.ShareDialog;
import com.prinotra.alphanote.widget.SlideCloseLayout;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Browses a list of image paths or URLs in a pager; a tap toggles the bars between a white and a
 * black theme, a drag closes it.
 */
public class PhotoBrowserActivity extends LifecycleActivity implements ViewPager.OnPageChangeListener {
    /**
     * Intent keys written by launch and read in onCreate.
     */
    private static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String EXTRA_CURRENT_URL = "current_url";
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
    @BindView(R.id.slide_close_layout)
    SlideCloseLayout slideCloseLayout;
    ArrayList<String> imageUrls;
    /**
     * Zero-based index of the shown image, updated by onPageSelected and by the arrow buttons.
     */
    int currentIndex;
    ShareDialog shareDialog;
    /**
     * True while the bars are shown on the white theme.
     */
    boolean barsVisible = true;
    private Unbinder unbinder;

    public static void launch(Context context, ArrayList<String> imageUrls, String currentUrl) {
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(EXTRA_CURRENT_URL, currentUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
        setToolbarVisible(true);
        unbinder = ButterKnife.bind(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopBar.getLayoutParams();
        // The layout reaches under the status bar, so the top bar is pushed down by the status
        // bar's height.
        layoutParams.topMargin = EditArticlePhotoPreviewActivity.getStatusBarHeight(this);
        rlTopBar.setLayoutParams(layoutParams);
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // An unknown URL opens the first image.
        currentIndex = Math.max(0, imageUrls.indexOf(getIntent().getStringExtra(EXTRA_CURRENT_URL)));
        //只有一张图片时隐藏底部工具栏
        if (imageUrls.size() < 2) rlBottomBar.setVisibility(View.GONE);
        photoNumTv.setText((currentIndex + 1) + "/" + imageUrls.size());
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, imageUrls);
        adapter.setOnPageClickListener(new PhotoBrowserSelectListener(this));
        photoVp.setAdapter(adapter);
        photoVp.addOnPageChangeListener(this);
        photoVp.setCurrentItem(currentIndex);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // slideCloseLayout is given the decor background again after every colour change, here and
        // in hideBars and showBars.
        slideCloseLayout.setGradualBackground(getWindow().getDecorView().getBackground());
        slideCloseLayout.setLayoutScrollListener(new PhotoBrowserSlideListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    final void hideBars() {
        // Does nothing while any of the three views is null, and in that case barsVisible stays as
        // it was.
        if (rlTopBar != null && rlBottomBar != null && slideCloseLayout != null) {
            barsVisible = false;
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
            slideCloseLayout.setGradualBackground(getWindow().getDecorView().getBackground());
            // The top bar slides up by its own height and the bottom bar down by its height, both
            // over 300 ms. Only the top animation has a listener for its end.
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(rlTopBar, "translationY", 0.0F, -rlTopBar.getHeight()).setDuration(300);
            topAnimator.addListener(new PhotoBrowserHideAnimatorListener(this));
            topAnimator.start();
            ObjectAnimator.ofFloat(rlBottomBar, "translationY", 0.0F, rlBottomBar.getHeight()).setDuration(300).start();
        }
    }

    final void showBars() {
        if (rlTopBar != null && rlBottomBar != null && slideCloseLayout != null) {
            barsVisible = true;
            // The status bar comes back at once, and PhotoBrowserShowBarsRunnable is posted on the
            // top bar 100 ms later.
            setToolbarVisible(true);
            getWindow().getDecorView().setBackgroundColor(Color.WHITE);
            slideCloseLayout.setGradualBackground(getWindow().getDecorView().getBackground());
            rlTopBar.postDelayed(new PhotoBrowserShowBarsRunnable(this), 100);
        }
    }

    /**
     * The layout always reaches under the status bar; false also hides the status bar.
     */
    final void setToolbarVisible(boolean visible) {
        // setSystemUiVisibility replaces every flag at once, so any other system UI flag set on
        // the decor view is cleared here.
        getWindow().getDecorView().setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        // The counter is one-based: position 0 of 4 shows 1/4.
        photoNumTv.setText((currentIndex + 1) + "/" + imageUrls.size());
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
                        .setOnClickListener(new PhotoParseClickListener(this))
                        .build();
                // The shared dialog is adjusted after build and before show: copy-link is hidden
                // and save-image is made visible.
                shareDialog.findViewById(R.id.share_copy_link_rl).setVisibility(View.GONE);
                shareDialog.findViewById(R.id.share_save_image_rl).setVisibility(View.VISIBLE);
                shareDialog.show();
                break;
            case R.id.before_iv:
                // Both arrows clamp, so previous on the first image and next on the last leave
                // currentIndex unchanged. setCurrentItem then moves the pager.
                currentIndex = currentIndex == 0 ? 0 : currentIndex - 1;
                photoVp.setCurrentItem(currentIndex);
                break;
            case R.id.next_iv:
                currentIndex = currentIndex == imageUrls.size() - 1 ? currentIndex : currentIndex + 1;
                photoVp.setCurrentItem(currentIndex);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to EasyPermissions first. Then, for each requested write-storage permission,
        // PermissionDialogFragment receives the full arrays together with the SD card explanation
        // string.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_sd_card_perm);
            }
        }
    }
}
