/*
 * Builds the pages of a ViewPager from a list of Content items, one view per item. Image items
 * become zoomable PhotoViews; every other type becomes an inflated preview with a dimmed overlay
 * and a play button. Each page view is added to the container and also returned as the page key,
 * which isViewFromObject matches by identity and destroyItem removes. Taps and long presses go to
 * small listener objects that hold this adapter and read its activity, contents and tapListener
 * fields when they fire.
 */
package com.prinotra.alphanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.Content;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.ShareDialog;

import java.util.List;

public class ContentPagerAdapter extends PagerAdapter {
    /**
     * Shared with the listener classes, which index it with the page position they captured when
     * the page was built.
     */
    List<Content> contents;
    Activity activity;
    ShareDialog shareDialog;
    ContentPagerAdapter.TapListener tapListener;

    public ContentPagerAdapter(Context context, List<Content> contents) {
        this.contents = contents;
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so removing it undoes that call's
        // addView.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only CONTENT_TYPE_IMAGE gets a PhotoView; any other type value goes to the video preview
        // branch.
        if (contents.get(position).getType() == Content.CONTENT_TYPE_IMAGE) {
            PhotoView imageView = new PhotoView(container.getContext());
            imageView.setPadding(DensityUtil.dp2px(activity, 10.0F), 0, DensityUtil.dp2px(activity, 10.0F), 0);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A non-empty content string is loaded in preference to imgUrl, which is used only
            // when content is empty.
            if (StringUtil.isEmpty(contents.get(position).getContent())) {
                // Loading with the application context ties the request to the app rather than to
                // this activity's lifecycle.
                com.bumptech.glide.Glide.with(AlphaNoteApplication.appContext).load(contents.get(position).getImgUrl()).into(imageView);
            } else {
                com.bumptech.glide.Glide.with(AlphaNoteApplication.appContext).load(contents.get(position).getContent()).into(imageView);
            }
            imageView.setOnClickListener(new BackClickListener(this));
            // The position is captured now, so the long-press handlers act on this page's item.
            imageView.setOnLongClickListener(new ImageLongClickListener(this, container, position));
            container.addView(imageView);
            return imageView;
        } else {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout params on the XML root are not applied; the
            // page padding is set in code next.
            View view = inflater.inflate(R.layout.item_edit_article_video_preview, null, false);
            view.setPadding(DensityUtil.dp2px(activity, 10.0F), 0, DensityUtil.dp2px(activity, 10.0F), 0);
            ImageView imageView = view.findViewById(R.id.iv_image);
            FrameLayout frameLayout = view.findViewById(R.id.fl_control);
            ImageView imageViewPlayer = view.findViewById(R.id.iv_player);
            // Alpha 0x66 is 102 of 255, roughly 40% opaque black over the cover image.
            frameLayout.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
            if (StringUtil.isEmpty(contents.get(position).getContent())) {
                com.bumptech.glide.Glide.with(AlphaNoteApplication.appContext).load(contents.get(position).getImgUrl()).into(imageView);
            } else {
                com.bumptech.glide.Glide.with(AlphaNoteApplication.appContext).load(contents.get(position).getContent()).into(imageView);
            }
            // The overlay tap only forwards to tapListener, which is read at tap time, so
            // setTapListener can be called after pages exist.
            frameLayout.setOnClickListener(new PreviewTapClickListener(this));
            imageViewPlayer.setOnClickListener(new VideoPreviewClickListener(this, position));
            container.addView(view);
            return view;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    public interface TapListener {
        void onTap();
    }
}
