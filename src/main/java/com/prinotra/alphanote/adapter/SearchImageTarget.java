/*
 * Glide target for a search image's bitmap. It draws the bitmap only while the image view's tag
 * still equals the image's link. Any success resets the image's fail count. After a failure it
 * asks the adapter for one retry through uploadSearchImage, passing itself so the retried load
 * reports back here.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.prinotra.alphanote.entity.SearchImage;
import com.prinotra.alphanote.util.NetworkUtils;
import com.prinotra.alphanote.util.StringUtil;

class SearchImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final SearchImageAdapter adapter;
    final SearchImage image;
    final ImageView imageView;

    SearchImageTarget(SearchImageAdapter adapter, int width, int height, SearchImage image, ImageView imageView) {
        super(width, height);
        this.adapter = adapter;
        this.image = image;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        // The count is reset even when the view has been reused, so a later bind of this image can
        // retry again.
        image.setUrlLoadFailCount(0);
        //tag不一致说明此imageView已经被回收重用，则不需要加载图片，防止显示错乱
        if (imageView.getTag() != null && imageView.getTag().equals(image.getDownLink())) {
            imageView.setImageBitmap(resource);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // The view is blanked only if it still belongs to this image.
        if (imageView.getTag() != null && imageView.getTag().equals(image.getDownLink())) {
            imageView.setImageBitmap(null);
        }

        //url加载失败后重试一次
        int loadFailCount = image.getUrlLoadFailCount();
        if (StringUtil.isNotEmpty(image.getFileName())
                && image.getUrlLoadFailCount() == 0
                && NetworkUtils.isNetworkAvailable(adapter.activity)) {
            image.setUrlLoadFailCount(++loadFailCount);
            // Passing this target lets the retried load arrive back in these callbacks with the
            // same image and view.
            adapter.uploadSearchImage(image, this, imageView);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        imageView.setImageBitmap(null);
    }
}
