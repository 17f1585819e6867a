/*
 * Full-screen pager for a list of images, given as local paths or http(s) URLs and passed in by
 * start10 through intent extras. initViews reads the paths, the start position and an optional
 * content list, installs ImagePagerAdapter and keeps an "n/total" title. Entries at the same index
 * in the path list and the content list describe the same image. Pages with an empty path fetch a
 * download link by the entry's file name, and share and save load bitmaps through Glide targets.
 * hideBars and showBars slide the top and bottom bars, and three helpers compare and merge
 * SearchImage.Content boxes.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.SearchImage;
import com.prinotra.alphanote.entity.SearchImageContent;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.ImageViewPager;
import com.prinotra.alphanote.widget.ShareDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreViewImageActivity
  extends TopBarActivity {
  /**
   * start10 writes these three keys and initViews reads them, so both must use the same names.
   */
  public static String imagePositionExtra = "IMAGE_POSITION";
  public static String imageListExtra = "IMAGE_LIST";
  public static String imageListContentExtra = "IMAGE_LIST_CONTENT";
  @BindView(R.id.photoView_viewPager)
  ImageViewPager mPhotoviewViewPager;
  @BindView(R.id.top_bar_share_iv)
  ImageView shareIv;
  @BindView(R.id.rl_next_and_before)
  LinearLayout rlBottomBar;
  @BindView(R.id.alphanote_topbar_layout)
  RelativeLayout rlTopBar;
  @BindView(R.id.before_iv)
  ImageView beforeBtn;
  @BindView(R.id.next_iv)
  ImageView nextBtn;
  /**
   * Page index that the before and next buttons step from; it is set from the intent and clamped
   * in onViewClick.
   */
  int position;
  ImagePagerAdapter adapter;
  ShareDialog shareDialog;
  List<String> imagePaths;
  List<SearchImageContent> contentList;
  int shareType;
  /**
   * Set to false by hideBars and back to true by showBars.
   */
  boolean barsVisible = true;
  int retryCount;
  int reloadCount;
  int permissionAction;

  @Override
  protected void initViews() {
    // Moves the top bar below the status bar, then reads the extras. imagePaths must be present
    // because the adapter and the title use its size directly, while contentList may be null.
    // Example: start position 2 with 5 paths shows the title 3/5.
    this.applyDefaultTheme();
    this.setFullScreen(true);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.rlTopBar.getLayoutParams();
    layoutParams.topMargin = getStatusBarHeight(this);
    this.rlTopBar.setLayoutParams(layoutParams);
    this.imagePaths = (ArrayList)this.getIntent().getSerializableExtra(imageListExtra);
    this.position = this.getIntent().getIntExtra(imagePositionExtra, 0);
    this.contentList = (List)this.getIntent().getSerializableExtra(imageListContentExtra);
    this.adapter = new ImagePagerAdapter(this.imagePaths);
    this.mPhotoviewViewPager.setAdapter(this.adapter);
    this.mPhotoviewViewPager.setCurrentItem(this.position);
    this.shareIv.setVisibility(View.VISIBLE);
    this.shareIv.setColorFilter(-1);
    this.mPhotoviewViewPager.addOnPageChangeListener(new PreViewImagePageChangeListener(this));
    this.titleView.setText(String.format("%s/%s", new Object[]{Integer.valueOf(this.mPhotoviewViewPager.getCurrentItem() + 1), Integer.valueOf(this.imagePaths.size())}));
    // With one image or none there is nothing to step to, so the before/next bar is removed from
    // the layout.
    if(this.imagePaths.size() <= 1) {
      this.rlBottomBar.setVisibility(View.GONE);
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    this.setContentView(R.layout.activity_pre_view_image);
    super.onCreate(savedInstanceState);
    this.initStatusBar(true);
  }

  @OnClick({R.id.before_iv, R.id.top_bar_share_iv, R.id.next_iv})
  public void onViewClick(View view) {
    // before stops at 0 and next stops at the last contentList index; with 4 entries, next from 3
    // stays at 3. Share resets shareType to 0 and shows a dialog with copy-link hidden and
    // save-image shown.
    switch(view.getId()) {
      case R.id.before_iv:
        this.position = this.position == 0?0:this.position - 1;
        this.mPhotoviewViewPager.setCurrentItem(this.position);
        break;
      case R.id.next_iv:
        this.position = this.position == this.contentList.size() - 1?this.contentList.size() - 1:this.position + 1;
        this.mPhotoviewViewPager.setCurrentItem(this.position);
        break;
      case R.id.top_bar_share_iv:
        this.shareType = 0;
        this.shareDialog = (new ShareDialog.ShareDialogBuilder(this)).setOnClickListener(new PreViewImageClickListener(this)).build();
        this.shareDialog.findViewById(R.id.share_copy_link_rl).setVisibility(View.GONE);
        this.shareDialog.findViewById(R.id.share_save_image_rl).setVisibility(View.VISIBLE);
        this.shareDialog.show();
    }
  }

  final void hideBars() {
    this.barsVisible = false;
    // The top bar slides up by its own height and the bottom bar slides down by its own, both over
    // 300 ms. Only the top animator carries PreviewAnimatorListener.
    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(rlTopBar, "translationY", new float[]{0.0F, -this.rlTopBar.getHeight()}).setDuration(300L);
    topAnimator.addListener(new PreviewAnimatorListener(this));
    topAnimator.start();
    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(rlBottomBar, "translationY", new float[]{0.0F, this.rlBottomBar.getHeight()}).setDuration(300L);
    bottomAnimator.start();
  }

  final void showBars() {
    this.barsVisible = true;
    // Reapplies the full-screen flags first, then posts ShowBarsRunnable 100 ms later on the top
    // bar's queue.
    this.setFullScreen(true);
    this.rlTopBar.postDelayed(new ShowBarsRunnable(this), 100L);
  }

  void setFullScreen(boolean fullScreen) {
    if(fullScreen) {
      this.getWindow().getDecorView().setSystemUiVisibility(1024);
    } else {
      this.getWindow().getDecorView().setSystemUiVisibility(1028);
    }

  }

  /**
   * The three download methods share one chain. Each fetches a download link for the file name of
   * the contentList entry at position, binds the request to the activity lifecycle and shows
   * loading through LoadingTransformer. They differ only in the subscriber: save, share with the
   * given dialog and type, or hand the image to a Glide target.
   */
  final void downloadImage(int position) {
    RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).getDocumentDownloadLink(this.contentList.get(position).getFileName()).compose(this.bindToLifecycle()).compose(new LoadingTransformer(this, false)).subscribe(new PreViewImageDownloadCallback(this, this));
  }

  void downloadForShare(final int position, final ShareDialog shareDialog, final int shareType) {
    RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).getDocumentDownloadLink(this.contentList.get(position).getFileName()).compose(this.bindToLifecycle()).compose(new LoadingTransformer(this, false)).subscribe(new PreViewImageShareLinkCallback(this, this, shareDialog, shareType));
  }

  void downloadForCallback(final Context context, int position, final com.bumptech.glide.request.target.SimpleTarget target) {
    RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).getDocumentDownloadLink(this.contentList.get(position).getFileName()).compose(this.bindToLifecycle()).compose(new LoadingTransformer(this, false)).subscribe(new ImageLoadCallback(this, this, position, context, target));
  }

  final void loadShareImage(int index, ShareDialog dialog, int type) {
    PreViewImageTarget target = new PreViewImageTarget(this, dialog, type, index);
    if(this.imagePaths != null && this.imagePaths.size() > index && this.imagePaths.get(index) != null) {
      if (!imagePaths.get(index).startsWith("https://") && !imagePaths.get(index).startsWith("http://")) {
        com.bumptech.glide.Glide.with(this).load(new File(this.imagePaths.get(index))).asBitmap().into(target);
      } else {
        com.bumptech.glide.Glide.with(this).load(this.imagePaths.get(index)).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(target);
      }
    }

  }

  /**
   * Follows the same loading rule as loadShareImage but has no range or null check, so position
   * must be a valid index with a non-null path.
   */
  final void loadImage(final int position) {
    ImageSaveTarget target = new ImageSaveTarget(this, position);
    if (!imagePaths.get(position).startsWith("https://") && !imagePaths.get(position).startsWith("http://")) {
      com.bumptech.glide.Glide.with(this).load(new File(imagePaths.get(position))).asBitmap().into(target);
    } else {
      com.bumptech.glide.Glide.with(this).load(imagePaths.get(position)).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(target);
    }
  }

  /**
   * Grows first to cover second: the texts are joined, top becomes the smaller top, height becomes
   * the larger height, and width reaches second's right edge. Example: first at left 10 with width
   * 20 and second at left 35 with width 15 give width 20+15+(35-30)=40, ending at 50 = 35+15.
   */
  void mergeContent(SearchImage.Content first, SearchImage.Content second) {
    first.setText(first.getText() + second.getText());
    if(second.getTop() < first.getTop()) {
      first.setTop(second.getTop());
    }

    first.setWidth(first.getWidth() + second.getWidth() + (second.getLeft() - (first.getLeft() + first.getWidth())));
    if(second.getHeight() > first.getHeight()) {
      first.setHeight(second.getHeight());
    }

  }

  /**
   * Adjacent when the gap between first's right edge and second's left edge is under 0.618 of
   * their mean width, and an overlap counts by its absolute size. Example: widths 20 and 20 give a
   * limit of 12.36, so a gap of 5 is adjacent and 13 is not.
   */
  boolean isAdjacent(SearchImage.Content first, SearchImage.Content second) {
    double distance = (double)Math.abs(second.getLeft() - (first.getWidth() + first.getLeft()));
    double threshold = (second.getWidth() + first.getWidth()) / 2.0F;
    if(distance >= threshold * 0.618D) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Same line when the tops differ by less than 0.27 of the mean height. Example: heights 30 and
   * 30 give a limit of 8.1, so tops 100 and 105 match and 100 and 110 do not.
   */
  boolean isSameLine(SearchImage.Content first, SearchImage.Content second) {
    double distance = (double)Math.abs(first.getTop() - second.getTop());
    double threshold = (first.getHeight() + second.getHeight()) / 2.0F;
    if(distance >= threshold * 0.27D) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Sends the derived path list and the full content list. Each path sits at the same index as its
   * content entry, which the pager and the download methods rely on because both are indexed by
   * the same position.
   */
  public static void start10(Context context, int position, List<SearchImageContent> list) {
    Intent intent = new Intent(context, PreViewImageActivity.class);
    ArrayList paths = new ArrayList();

    for(int i = 0; i < list.size(); ++i) {
      paths.add(((SearchImageContent)list.get(i)).getPath());
    }

    intent.putExtra(imageListExtra, paths);
    intent.putExtra(imagePositionExtra, position);
    intent.putExtra(imageListContentExtra, (Serializable)list);
    context.startActivity(intent);
  }

  public static int getStatusBarHeight(Context context) {
    // getIdentifier returns 0 when the platform has no such dimension, so the height falls back to
    // 0 pixels.
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    int height;
    if(resourceId > 0) {
      height = context.getResources().getDimensionPixelSize(resourceId);
    } else {
      height = 0;
    }

    return height;
  }

  /**
   * Each page is a bare PhotoView that also serves as its own key. instantiateItem returns the
   * view, isViewFromObject compares identity and destroyItem removes it. getCount follows the list
   * handed to the constructor.
   */
  public class ImagePagerAdapter extends PagerAdapter {
    final PreViewImageActivity activity = PreViewImageActivity.this;
    private List<String> imagePaths;

    public ImagePagerAdapter(List<String> paths) {
      this.imagePaths = paths;
    }

    /**
     * A non-empty path loads directly. An empty path first asks the server for a link by the
     * content entry's file name. The same highlight target receives the bitmap either way.
     */
    private void loadPhoto(final ViewGroup container, final int position, PhotoView photoView) {
      PreViewImageTextHighlightTarget mImageViewTarget = new PreViewImageTextHighlightTarget(this, position, photoView, container);
      if (StringUtil.isNotEmpty(imagePaths.get(position))) {
        if (!imagePaths.get(position).startsWith("https://") && !imagePaths.get(position).startsWith("http://")) {
          com.bumptech.glide.Glide.with(container.getContext()).load(new File(imagePaths.get(position))).asBitmap().into(mImageViewTarget);
        } else {
          com.bumptech.glide.Glide.with(container.getContext()).load(imagePaths.get(position)).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(mImageViewTarget);
        }
      } else {
        downloadForCallback(container.getContext(), position, mImageViewTarget);
      }

    }

    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
    }

    public int getCount() {
      return this.imagePaths.size();
    }

    public View instantiateItem(ViewGroup container, int position) {
      PhotoView photoView = new PhotoView(container.getContext());
      photoView.setPadding(DensityUtil.dp2px(PreViewImageActivity.this, 10.0F), 0, DensityUtil.dp2px(PreViewImageActivity.this, 10.0F), 0);
      container.addView(photoView, -1, -1);
      // With content entries, pages go through loadPhoto and the highlight target. Without them,
      // the path is loaded straight into the PhotoView, with no empty-path fallback.
      if(PreViewImageActivity.this.contentList != null && PreViewImageActivity.this.contentList.size() > 0) {
        this.loadPhoto(container, position, photoView);
      } else if (!imagePaths.get(position).startsWith("https://") && !imagePaths.get(position).startsWith("http://")) {
        com.bumptech.glide.Glide.with(container.getContext()).load(new File(this.imagePaths.get(position))).into(photoView);
      } else {
        com.bumptech.glide.Glide.with(container.getContext()).load(this.imagePaths.get(position)).into(photoView);
      }

      photoView.setOnClickListener(new PreViewImageBarsToggleClickListener(this));
      photoView.setOnLongClickListener(new PreviewLongClickListener(this, container));
      return photoView;
    }

    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
}
