/*
 * Shows a list of image paths as zoomable pages. Each non-empty path gets a PhotoView with 5 dp of
 * side padding, loaded through Glide with one image used both as placeholder and as error image.
 * Clicks and long clicks go to ItemPositionClickListener and PhotoPagerLongClickListener along
 * with the page position; OnPageClickListener is the callback set through setOnPageClickListener.
 * The context passed in must be an Activity.
 */
package com.prinotra.alphanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.ShareDialog;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    List<String> paths;
    Activity activity;
    OnPageClickListener listener;
    ShareDialog photoHelper;

    public PhotoPagerAdapter(Context context, List<String> paths) {
        this.paths = paths;
        // This cast fails at construction if the context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For an empty path no view is added and null is returned for that page.
        if (StringUtil.isNotEmpty(paths.get(position))) {
            PhotoView photoView = new PhotoView(container.getContext());
            // dpToPx converts 5 dp for this activity's screen density, which leaves horizontal
            // gaps between adjacent photos.
            photoView.setPadding(DensityUtil.dpToPx(activity, 5.0F), 0, DensityUtil.dpToPx(activity, 5.0F), 0);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // crossFade fades from the placeholder into the loaded image.
            com.bumptech.glide.Glide.with(activity).load(paths.get(position)).placeholder(R.mipmap.occupy_image).error(R.mipmap.occupy_image).fitCenter().crossFade().into(photoView);
            photoView.setOnClickListener(new ItemPositionClickListener(this, position));

            photoView.setOnLongClickListener(new PhotoPagerLongClickListener(this, container, position));
            container.addView(photoView);
            return photoView;
        }
        return null;
    }


    public void setOnPageClickListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

}
