/*
 * Binds a sectioned list of scanned directories: headers show a title, and each row shows a name,
 * a file-count subtitle, a first-file thumbnail and sync, upload and download state. Rows are
 * recycled, so convert resets the sync icon's visibility, image and animation on every bind before
 * applying the current state. One RotateAnimation object is created lazily and shared by every row
 * that is syncing. Clicks on the detail frame are routed through the base adapter's child-click
 * mechanism.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.util.FileUtils;

import java.util.List;

/**
 * Desc:扫描文件夹，条目展示适配器
 */
public class LocalScanSectionAdapter extends BaseSectionQuickAdapter<DirectoryItemSection, BaseViewHolder> {

    //补间动画
    private Animation rotateAnimation;

    /**
     * Separate layouts for rows and section headers; data holds both kinds of entries.
     */
    public LocalScanSectionAdapter(int layoutResId, int sectionHeadResId, List<DirectoryItemSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * 设置section头的数据
     */
    @Override
    protected void convertHead(BaseViewHolder helper, DirectoryItemSection item) {

        // Header entries carry only text, taken from the section's header field.
        helper.setText(R.id.repos_section_header_title,item.header);

    }

    /**
     * 设置内容item数据
     */
    @Override
    protected void convert(BaseViewHolder holder, DirectoryItemSection itemdata) {

        // Registers the detail frame for child-click callbacks on every bind.
        holder.addOnClickListener(R.id.scanDirDetailFrameLayout);
        // Created on the first row bind and then reused for all rows.
        if (rotateAnimation == null){
            // Full turn about the view's centre, one second per turn, repeating without end.
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
        }
        DirectoryItem item = itemdata.t;

        //文件类型
        int type = item.getType();

        //文件夹展示的名称
        String showName = item.getShowName();
        //截取不需要的后缀
        try {
             // If stripping throws NumberFormatException, the unmodified show name is displayed.
             showName = FileUtils.stripNoteSuffix(showName);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // The extra icon appears only when the item's type equals Constants.listModeGrid.
        if (type == Constants.listModeGrid) {
            holder.getView(R.id.scan_local_excel_img).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.scan_local_excel_img).setVisibility(View.GONE);
        }
        holder.setText(R.id.scan_local_title, showName);
        String template = AlphaNoteApplication.appContext.getResources().getText(R.string.text_scan_sub_title).toString();
        // The template receives the directory's total file count.
        holder.setText(R.id.scan_local_subtitle, String.format(template, item.getTotal()));
        com.bumptech.glide.Glide.with(AlphaNoteApplication.appContext)
                .load(item.getFirstFilePath())
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.scan_local_img));

        // Both branches clear any animation, so a recycled view that was spinning for another item
        // stops.
        if (item.isSync()) {
            holder.getView(R.id.scan_sync_img).setVisibility(View.GONE);
            holder.getView(R.id.scan_sync_img).clearAnimation();
        } else {
            holder.getView(R.id.scan_sync_img).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.scan_sync_img)).setImageResource(R.mipmap.scan_wait_for_update);
            holder.getView(R.id.scan_sync_img).clearAnimation();
        }
        //判断是否正在同步的文件夹，如果是则展示旋转动画
        if (item.isSyncing()) {
            // Checked after the sync block, so a syncing item overrides the waiting icon with the
            // updating icon and the spin.
            holder.getView(R.id.scan_sync_img).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.scan_sync_img)).setImageResource(R.mipmap.scan_updating_icon);
            if (rotateAnimation != null) {
                holder.getView(R.id.scan_sync_img).setAnimation(rotateAnimation);
                rotateAnimation.start();
            }
        }

        // The wave fades out unless the directory is a new upload still in progress; a new upload
        // fades only once progress equals 1.0f.
        if (item.isNewUploadDir()){
            if (item.getUploadProgress() == 1.0f){
                holder.getView(R.id.scan_waveView).animate().alpha(0.0f).start();
            }
        }else {
            holder.getView(R.id.scan_waveView).animate().alpha(0.0f).start();
        }


        // The bar appears only while downloading and before the current count reaches the total.
        if (item.isDownloadingDir() && item.getTotal() != item.getCurrentCount()) {
            View downloadProgress = holder.getView(R.id.scan_download_progress);
            // Fraction done: 3 of 12 files gives 0.25; with a 200px view the bar moves up 50px.
            // Before layout getHeight is 0, so no shift happens.
            float prgressHeight = item.getCurrentCount() * 1.0f / item.getTotal();
            downloadProgress.setVisibility(View.VISIBLE);
            prgressHeight = prgressHeight * downloadProgress.getHeight();
            downloadProgress.animate()
                    .translationY(-prgressHeight)
                    .start();
        }

    }
}
