/*
 * ImageView that stores a local path, a network path and the bitmap it shows. Setting a bitmap
 * scales it to 374 dp wide and keeps the scaled copy. Setting the network path starts an RxJava
 * chain on the io scheduler: CachePathMapper maps the path, MissingFilePredicate filters it, and
 * NetImageObserver receives what is left.
 */
package com.prinotra.alphanote.widget.knife;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class DataImageView extends ImageView {

    private String absolutePath;
    private String netPath;
    Bitmap bitmap;

    public DataImageView(Context context) {
        this(context, null);
    }

    public DataImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getNetPath() {
        return netPath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // bm must be non-null with a nonzero width. Example: 374 dp at density 3 is 1122 px, so a
        // 2244 px wide bitmap is scaled by 0.5.
        float scale = (float) DensityUtil.dp2px(getContext(), 374.0F) / bm.getWidth();
        // The field keeps the scaled copy, so getBitmap returns that copy and not the bitmap
        // passed in.
        super.setImageBitmap(bitmap = BitmapUtils.scaleBitmap(bm, scale, false));
    }

    public void setNetPath(String netPath) {
        // Storing the path also caches the image from it unless the cache file exists already.
        this.netPath = netPath;
        // netPath must be non-null, since RxJava 2's just rejects null. With no observeOn, the
        // observer also runs on the io thread.
        io.reactivex.Observable.just(netPath)
                .map(new CachePathMapper(this))
                .filter(new MissingFilePredicate(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new NetImageObserver(this, netPath));
    }
}
