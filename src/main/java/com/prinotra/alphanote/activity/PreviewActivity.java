/*
 * Shows the picker's images in a swipeable pager and lets the user add or remove the current image
 * from the selection. A page tap slides the top and bottom bars away while the window fades from
 * white to black, or brings them back. openActivity parks both lists in static fields that
 * onCreate takes and then clears, so openActivity must set the pair before each launch. The
 * selection list is edited in place, so the caller sees changes without reading any extra; the
 * result carries only whether confirm was pressed. Listener and runnable classes in this package
 * call back into the package-private fields and methods.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.PickerPreviewPagerAdapter;
import com.prinotra.alphanote.entity.Image;
import com.prinotra.alphanote.widget.ImageSelectorViewPager;
import com.prinotra.alphanote.widget.SlideCloseLayout;

import java.util.ArrayList;

/**
 * Full-screen preview of the picker's images, where the current one can be selected or
 * unselected; confirming closes the picker with the selection.
 */
public class PreviewActivity extends AppCompatActivity implements PickerPreviewPagerAdapter.ImagePageListener {
    /**
     * Result key the caller reads. finish() always writes it, and it is false unless
     * selectionChanged was set, as the confirm listener does before finishing.
     */
    public static final String EXTRA_SELECTION_CHANGED = "is_confirm";
    private static final String EXTRA_SINGLE = "is_single";
    private static final String EXTRA_MAX_COUNT = "max_select_count";
    private static final String EXTRA_POSITION = "position";
    /**
     * The lists are handed over in memory, not in the Intent; the selected list is changed in place.
     */
    private static ArrayList<Image> tempImages;
    private static ArrayList<Image> tempSelectImages;
    ArrayList<Image> images;
    private ArrayList<Image> selectImages;
    private boolean single;
    private int maxCount;
    private ImageSelectorViewPager viewPager;
    TextView indicatorTv;
    private TextView confirmTv;
    private TextView selectTv;
    RelativeLayout topBarRl;
    FrameLayout bottomBarFl;
    SlideCloseLayout slideCloseLayout;
    /**
     * Decides which way the next page tap goes: true means the bars are on screen and a tap hides
     * them.
     */
    boolean barsVisible = true;
    boolean selectionChanged;
    boolean showAnimating;
    boolean hideAnimating;
    /**
     * Colour the decor last settled on; the fade methods return early when it already equals their
     * target. It starts white to match the background set in onCreate.
     */
    int decorBgColor = Color.WHITE;

    /**
     * Must be used instead of a plain startActivity, since the lists travel only through the
     * static fields. A second call before the preview is created replaces the first pair.
     */
    public static void openActivity(Activity activity, ArrayList<Image> images, ArrayList<Image> selectImages, boolean single, int maxCount, int position, int requestCode) {
        tempImages = images;
        tempSelectImages = selectImages;
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(EXTRA_SINGLE, single);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Set at once so content is laid out under the status bar before any bar animation runs.
        setShowing(true);
        // The lists are taken and the static fields cleared straight away, so they are not held
        // after this screen. If the activity is created without openActivity, both are null and it
        // closes at once, reporting selectionChanged false.
        images = tempImages;
        selectImages = tempSelectImages;
        tempImages = null;
        tempSelectImages = null;
        if (images == null || selectImages == null) {
            finish();
            return;
        }
        single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        // 0, the default, means no upper limit in toggleCurrentSelect and onChoose.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 0);
        viewPager = (ImageSelectorViewPager) findViewById(R.id.vp_image);
        indicatorTv = (TextView) findViewById(R.id.tv_indicator);
        confirmTv = (TextView) findViewById(R.id.tv_confirm);
        selectTv = (TextView) findViewById(R.id.tv_select);
        topBarRl = (RelativeLayout) findViewById(R.id.rl_top_bar);
        bottomBarFl = (FrameLayout) findViewById(R.id.fl_bottom_bar);
        slideCloseLayout = (SlideCloseLayout) findViewById(R.id.slide_close_layout);
        // Because the layout reaches under the status bar, the top bar is pushed down by that
        // bar's height so its buttons stay clear of it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBarRl.getLayoutParams();
        layoutParams.topMargin = EditArticlePhotoPreviewActivity.getStatusBarHeight(this);
        topBarRl.setLayoutParams(layoutParams);
        findViewById(R.id.btn_back).setOnClickListener(new PreviewCloseListener(this));
        confirmTv.setOnClickListener(new PreviewConfirmCloseListener(this));
        selectTv.setOnClickListener(new PreviewToolbarClickListener(this));
        PickerPreviewPagerAdapter adapter = new PickerPreviewPagerAdapter(this, images);
        adapter.setImagePageListener(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        // The decor is set white to agree with decorBgColor, and the same background drawable is
        // handed to the slide layout for its fade while dragging.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        slideCloseLayout.setGradualBackground(getWindow().getDecorView().getBackground());
        slideCloseLayout.setLayoutScrollListener(new PreviewSlideListener(this));
        // The indicator and select state are filled for item 0 before jumping to the start
        // position, because a start of 0 leaves the pager on the same page. This also requires
        // images to be non-empty.
        indicatorTv.setText(1 + "/" + images.size());
        onChoose(images.get(0));
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    public void onPageClick(int position, Image image) {
        if (barsVisible) {
            hideBars();
        } else {
            showBars();
        }
    }

    /**
     * Slides the top bar up and the bottom bar down by their own heights over 300 ms, both
     * starting from 0, while the decor fades to black. PreviewFadeOutListener is told when the top
     * bar's slide ends.
     */
    private void hideBars() {
        barsVisible = false;
        animateDecorToBlack();
        ObjectAnimator animator = ObjectAnimator.ofFloat(topBarRl, "translationY", 0, -topBarRl.getHeight()).setDuration(300);
        animator.addListener(new PreviewFadeOutListener(this));
        animator.start();
        ObjectAnimator.ofFloat(bottomBarFl, "translationY", 0, bottomBarFl.getHeight()).setDuration(300).start();
    }

    /**
     * The status bar is restored and the white fade started first. The bars slide back 100 ms
     * later through PreviewSlideRunnable, which starts from their current offsets.
     */
    private void showBars() {
        barsVisible = true;
        setShowing(true);
        animateDecorToWhite();
        topBarRl.postDelayed(new PreviewSlideRunnable(this), 100);
    }

    /**
     * The layout always reaches under the status bar; false also hides the status bar.
     */
    final void setShowing(boolean showing) {
        getWindow().getDecorView().setSystemUiVisibility(showing ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Fades from black to white in 200 ms and returns early when decorBgColor is already white;
     * this method never sets decorBgColor itself.
     */
    final void animateDecorToWhite() {
        if (decorBgColor == Color.WHITE) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofArgb(getWindow().getDecorView(), "backgroundColor", Color.BLACK, Color.WHITE).setDuration(200);
        animator.addListener(new PreviewAnimationEndListener(this));
        animator.start();
    }

    /**
     * decorBgColor becomes black only when this fade ends. Until then, a second call during the
     * 200 ms starts another fade from white.
     */
    final void animateDecorToBlack() {
        if (decorBgColor == Color.BLACK) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofArgb(getWindow().getDecorView(), "backgroundColor", Color.WHITE, Color.BLACK).setDuration(200);
        animator.addListener(new PreviewToBlackAnimationEndListener(this));
        animator.start();
    }

    /**
     * Selects or unselects the current image; in single mode a selection replaces the old one, and
     * no more than maxCount are selected (0 means no limit).
     */
    final void toggleCurrentSelect() {
        // Acts on the page currently on screen; contains and remove rely on Image's equality.
        Image image = images.get(viewPager.getCurrentItem());
        if (selectImages.contains(image)) {
            selectImages.remove(image);
            image.setSelected(false);
        } else if (single) {
            for (Image selected : selectImages) {
                selected.setSelected(false);
            }
            selectImages.clear();
            selectImages.add(image);
            image.setSelected(true);
        } else if (maxCount <= 0 || selectImages.size() < maxCount) {
            selectImages.add(image);
            image.setSelected(true);
        }
        onChoose(image);
    }

    /**
     * Sets the select button icon for image and updates the confirm button from the selection
     * size, disabling it at 0. With 3 selected and maxCount 9 the label is the send text plus
     * "(3/9)"; with maxCount 0 it is "(3)"; in single mode there is no count.
     */
    final void onChoose(Image image) {
        selectTv.setCompoundDrawablesWithIntrinsicBounds(selectImages.contains(image) ? R.drawable.icon_image_select : R.drawable.icon_image_unselect, 0, 0, 0);
        int count = selectImages.size();
        confirmTv.setEnabled(count > 0);
        confirmTv.setText(count == 0 || single ? getString(R.string.selector_send)
                : getString(R.string.selector_send) + "(" + count + (maxCount > 0 ? "/" + maxCount : "") + ")");
    }

    @Override
    public void finish() {
        // Every way out, back included, returns RESULT_OK; callers tell confirm apart only by the
        // extra.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTION_CHANGED, selectionChanged);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
