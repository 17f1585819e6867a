/*
 * Backs a ViewPager that previews picked images. instantiateItem builds a zoomable PhotoView for
 * the Image at the page index and loads its file through Glide. It also attaches an
 * ImagePageClickListener given this adapter, the position and the Image. The returned view is the
 * page key, so isViewFromObject compares it by identity and destroyItem removes it.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.entity.Image;
import com.prinotra.alphanote.util.DensityUtil;

import java.io.File;
import java.util.List;

/**
 * Pager of zoomable photos; each page is a new PhotoView, not a recycled one.
 */
public class PickerPreviewPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The caller's list itself, not a copy.
     */
    List<Image> images;
    /**
     * Null until setImagePageListener is called.
     */
    ImagePageListener listener;

    public interface ImagePageListener {
        void onPageClick(int position, Image image);
    }

    public PickerPreviewPagerAdapter(Context context, List<Image> imageList) {
        this.context = context;
        this.images = imageList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than a NullPointerException.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own key objects, so the view returned by instantiateItem is compared
        // directly.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(container.getContext());
        // 5dp of padding on the left and right leaves a gap between adjacent pages.
        imageView.setPadding(DensityUtil.dp2px(this.context, 5.0F), 0, com.prinotra.alphanote.util.DensityUtil.dp2px(context, 5.0F), 0);
        Image image = images.get(position);
        // DiskCacheStrategy.NONE skips Glide's disk cache, so the file is read again whenever the
        // image is not held in memory.
        com.bumptech.glide.Glide.with(context)
                .load(new File(image.getPath()))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(imageView);
        // position and image are fixed when the page is built.
        imageView.setOnClickListener(new ImagePageClickListener(this, position, image));

        // The view must be added to the container before it is returned, as PagerAdapter requires.
        container.addView(imageView);

        return imageView;
    }

    public void setImagePageListener(ImagePageListener listener) {
        this.listener = listener;
    }
}
