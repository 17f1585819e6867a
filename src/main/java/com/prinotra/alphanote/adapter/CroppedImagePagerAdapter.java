/*
 * Pager adapter that shows each cropped-file item as a zoomable PhotoView page. instantiateItem
 * picks the cropped path or falls back to the original path, loads it with Glide into a
 * PreviewDrawableTarget, and adds the page to the container. That target sets the image and then
 * calls the listener field, so load-complete callbacks flow back through this adapter. The page
 * view itself is the key object, which destroyItem removes and isViewFromObject compares by
 * identity.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.AppLogUtil;

import java.util.List;

public class CroppedImagePagerAdapter extends PagerAdapter {
    private List<CroppedFileItem> files;
    private OnPhotoTapListener tapListener;
    /**
     * Two dp converted to pixels once; applied left and right on every page to leave a gap between
     * neighbouring images.
     */
    private int padding;
    private Context context;
    /**
     * Package-private so PreviewDrawableTarget can read it; may be null or set at any time through
     * setListener.
     */
    ImageLoadListener listener;

    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    public CroppedImagePagerAdapter(Context context,
                                    List<CroppedFileItem> list,
                                    OnPhotoTapListener l) {
        this.files = list;
        this.tapListener = l;
        this.context = context;
        padding = DensityUtil.dpToPx(context, 2.0f);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return files.size();
    }


    @Override
    public View instantiateItem(ViewGroup container, int position) {

        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setPadding(padding, 0, padding, 0);
        String localPath;
        // A cropped path, when present, wins; otherwise the item's original local path is shown.
        if (files.get(position).getCroppedImagePath() == null){
               localPath = files.get(position).getLocalPath();
        }else {
            localPath = files.get(position).getCroppedImagePath();
        }
        if (files != null && files.get(position) != null) {
            // Memory and disk caching are both off, so a file rewritten at the same path is
            // decoded again instead of being served from cache.
            com.bumptech.glide.Glide.with(context)
                    .load(localPath)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(new PreviewDrawableTarget(this, photoView, localPath));
        }
        photoView.setOnPhotoTapListener(tapListener);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppLogUtil.debug("ImagePreviewPagerAdapter", "position" + position);
        return photoView;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the view itself, so identity decides
        // ownership.
        return view == object;
    }

    public interface ImageLoadListener {
        void onImageLoaded(String localPath);
    }
}
