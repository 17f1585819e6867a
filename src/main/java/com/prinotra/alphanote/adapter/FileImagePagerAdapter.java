/*
 * Pager adapter that shows each FileItem's local image as a zoomable PhotoView page.
 * instantiateItem creates the view, loads the file with Glide straight into it, attaches the
 * shared click and long-click listeners and adds it to the container. destroyItem removes the same
 * view, and isViewFromObject compares by identity because the page view is also the key object.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.DensityUtil;

import java.util.List;

public class FileImagePagerAdapter extends PagerAdapter {
    private List<FileItem> files;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;
    private int padding;
    private Context context ;

    public FileImagePagerAdapter(Context context,
                                 List<FileItem> list,
                                 View.OnLongClickListener l,
                                 View.OnClickListener clickListener
                                 ) {
        this.files = list;
        this.longClickListener = l;
        this.clickListener = clickListener;
        this.context = context;
        // Two dp in pixels, computed once via the application context and used as horizontal
        // padding on every page.
        padding = DensityUtil.dpToPx(context.getApplicationContext(), 2.0f);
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

        // Caching is disabled in memory and on disk, so each page creation reads the file from
        // storage again.
        com.bumptech.glide.Glide.with(context)
                .load(files.get(position).getLocalPath())
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(photoView);
        // The same two listener instances serve every page; each receives the PhotoView that was
        // touched, so handlers can tell pages apart only through that view.
        photoView.setOnLongClickListener(longClickListener);
        photoView.setOnClickListener(clickListener);
        // Matching the container in both directions makes each page fill the pager.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object; }
}
