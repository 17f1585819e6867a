/*
 * Sectioned search results for images. Each image is shown with its file name and a picture taken
 * from a local file when one exists; otherwise Glide downloads it from its download link into a
 * SearchImageTarget. uploadSearchImage asks the scan API for an image's download link and hands
 * the result, with the target and view, to DownloadLinkCallback, tying the request to the hosting
 * activity's lifecycle.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.SearchImage;
import com.prinotra.alphanote.entity.SearchImageSection;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;

import java.io.File;
import java.util.List;

/**
 * 图片搜索Adapter
 */
public class SearchImageAdapter extends BaseSectionQuickAdapter<SearchImageSection, BaseViewHolder> {

    LifecycleActivity activity;
    private int imageWidth;
    private int imageHeight;

    public SearchImageAdapter(Context context, int layoutResId, int sectionHeadResId, List<SearchImageSection> data) {
        super(layoutResId, sectionHeadResId, data);
        // The context must be a LifecycleActivity, or this cast throws ClassCastException.
        this.activity = (LifecycleActivity) context;
        // Target size in pixels, truncated from the dimension resources and passed to each
        // SearchImageTarget.
        imageWidth = (int) AlphaNoteApplication.appContext.getResources().getDimension(R.dimen.scan_search_imageview_width);
        imageHeight = (int) AlphaNoteApplication.appContext.getResources().getDimension(R.dimen.scan_search_imageview_height);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SearchImageSection item) {
        helper.setText(R.id.search_section_header_title, item.header);
        helper.addOnClickListener(R.id.search_section_header_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchImageSection item) {
        SearchImage searchImage = item.t;
        ImageView imageView = helper.getView(R.id.search_img);
        if (searchImage != null) {
            //加载图片
            if (StringUtil.isNotEmpty(searchImage.getLocalPath())) {
                // The tag records the source last bound to this view: the local path here, the
                // link below, or null.
                imageView.setTag(searchImage.getLocalPath());
                // The local file is decoded on the calling thread during bind.
                helper.setImageBitmap(R.id.search_img, BitmapUtils.decodeFileSampled(searchImage.getLocalPath()));
            } else if (StringUtil.isNotEmpty(searchImage.getDownLink())) {
                SearchImageTarget imageViewTarget = new SearchImageTarget(this,imageWidth,imageHeight,searchImage,imageView);
                imageView.setTag(searchImage.getDownLink());
                com.bumptech.glide.Glide.with(mContext).load(searchImage.getDownLink()).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(imageViewTarget);
            }else{
                // With no source, the old bitmap and tag are cleared so a recycled view shows
                // nothing stale.
                imageView.setTag(null);
                imageView.setImageBitmap(null);
            }

            helper.setText(R.id.search_img_name, searchImage.getFileName());
            helper.addOnClickListener(R.id.search_img);


        }

    }

    /**
     * 获取图片的下载链接
     * @param localSearchImage
     * @param imageViewTarget
     */
    final void uploadSearchImage(SearchImage localSearchImage, com.bumptech.glide.request.target.SimpleTarget imageViewTarget,ImageView imageView) {
        final String fileName = localSearchImage.getFileName();
        // The remote path defaults to the bare file name and gains the folder only when filePath
        // is set: 'dir' and 'a.jpg' give 'dir/a.jpg'.
        String remoteSearchImagePath = fileName;
        if(StringUtil.isNotEmpty(localSearchImage.getFilePath())){//线上不为空，再重置
            remoteSearchImagePath = localSearchImage.getFilePath() + File.separator + fileName;
        }
        // bindToLifecycle ties the request to the activity, so the callback is not delivered after
        // that lifecycle ends.
        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class)
                .getDocumentDownloadLink(remoteSearchImagePath)
                .compose(activity.bindToLifecycle())
                .compose(new LoadingTransformer(activity, false))
                .subscribe(new DownloadLinkCallback(this,activity,imageView,localSearchImage,imageViewTarget));
    }
}
