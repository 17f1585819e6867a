/*
 * Network callback that receives a resolved download link for a SearchImage and starts its bitmap
 * load. On success it checks that the image view's tag still equals the image's current link. If
 * so, it stores the new link, retags the view and loads the bitmap through Glide into the given
 * target. If not, it only resets the image's fail count. Failure is ignored.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SearchImage;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.Map;

class DownloadLinkCallback extends NoteResultCallback<NoteResult> {
    final SearchImageAdapter adapter;
    final ImageView imageView;
    final SearchImage image;
    /**
     * Receives the bitmap when the Glide load starts; it is passed in by the caller.
     */
    final com.bumptech.glide.request.target.SimpleTarget target;

    DownloadLinkCallback(SearchImageAdapter adapter, Context context, ImageView imageView, SearchImage image, com.bumptech.glide.request.target.SimpleTarget target) {
        super(context);
        this.adapter = adapter;
        this.imageView = imageView;
        this.image = image;
        this.target = target;
    }

    @Override
    protected void onSuccess(Object result) {
        // The tag still matching the old link means the view has not been rebound to another image
        // since the request began.
        if (imageView.getTag() != null && imageView.getTag().equals(image.getDownLink())) {
            Map resultMap = (Map) result;
            Object downloadLinkObj = resultMap.get("downloadLink");

            // result must be a Map with a non-null "downloadLink" entry, or this line throws.
            String downloadLinkStr = downloadLinkObj.toString();
            image.setDownLink(downloadLinkStr);
            // The new link is stored in every case, but only http or https links are loaded;
            // anything else leaves the view as it is.
            if (image.getDownLink().startsWith("https://") || image.getDownLink().startsWith("http://")) {
                // Retagging with the new link keeps later tag checks, such as those in the target,
                // matching this image.
                imageView.setTag(image.getDownLink());
                com.bumptech.glide.Glide.with(adapter.activity)
                        .load(image.getDownLink())
                        .asBitmap()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(target);
            }
        } else {//此imageView已经被回收重用，则不需要加载图片，防止显示错乱
            // Resetting the count lets a later bind of this image retry again.
            image.setUrlLoadFailCount(0);
        }
    }

    /**
     * A failed lookup does nothing, so the view keeps its current bitmap.
     */
    @Override
    protected void onFailure(NoteResult result) {
    }
}
