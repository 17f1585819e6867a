/*
 * Binds the blocks of an article being edited in a draggable list. Each row gets a thumbnail
 * chosen by block kind (remote video cover, first frame of a local video, remote image, other
 * image source or a text icon), the block's HTML text, a collapsible toolbar, and move and delete
 * controls that depend on the row's place in the list. Binding writes the resolved type, and for
 * local videos the saved frame path, back into the item, so the shared list changes as rows are
 * shown.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.Content;
import com.prinotra.alphanote.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import com.bumptech.glide.Glide;

public class ArticleContentAdapter extends BaseItemDraggableAdapter<Content, BaseViewHolder> {

    /**
     * Holds the list given to the constructor, read to find the last row and the single-row case.
     */
    private List<Content> contents;

    public ArticleContentAdapter(@LayoutRes int layoutResId, @Nullable List<Content> data) {
        super(layoutResId, data);
        this.contents = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Content item) {
        if (item == null){
            return;
        }

        // Hidden first so a row recycled from a video block does not keep the marker.
        helper.getView(R.id.content_video_iv).setVisibility(View.GONE);

        // Either a video URL or an existing video type makes the block a video, and the type is
        // written back.
        if (StringUtil.isNotEmpty(item.getVideoUrl()) || item.getType() == Content.CONTENT_TYPE_VIDEO){
            item.setType(Content.CONTENT_TYPE_VIDEO);
            // 视频
            helper.getView(R.id.content_video_iv).setVisibility(View.VISIBLE);

            // Empty content means a remote video whose cover comes from imgUrl with the resize
            // suffix filled with 500; with no imgUrl nothing is loaded.
            if (StringUtil.isEmpty(item.getContent())){
                // 视频远程
                if (StringUtil.isNotEmpty(item.getImgUrl())){
                    Glide.with(AlphaNoteApplication.appContext)
                            .load(item.getImgUrl()+String.format(Constants.resizeImageSuffix, "500"))
                            .centerCrop()
                            .into((ImageView) helper.getView(R.id.content_type_iv));
                }
            }else{
                // Otherwise content is read as a local video path and its frame at time zero is
                // grabbed.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(item.getContent());

                // mkdir creates only the last directory level; frames are kept under the app's
                // external Downloads directory.
                File file = new File(AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Constants.tempDir);
                if (!file.exists()){
                    file.mkdir();
                }

                String tempPath = file.getPath();
                // The frame must be taken before release, after which the retriever cannot be
                // used.
                Bitmap bitmap1 = mediaMetadataRetriever.getFrameAtTime(0);
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A random name per bind means each rebind of a local video writes a new file.
                String tempFileName = UUID.randomUUID()+".jpg";
                String path = tempPath + File.separator + tempFileName;

                // If no frame could be extracted, the bundled default video picture is saved
                // instead.
                if (bitmap1 == null){
                    bitmap1 = BitmapFactory.decodeResource(AlphaNoteApplication.appContext.getResources(), R.mipmap.article_vedio_default);
                }

                if (bitmap1 != null) {
                    // 保存本地
                    BufferedOutputStream bos = null;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(path));
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        // imgUrl is updated only when the output file opened; on
                        // FileNotFoundException it keeps its old value.
                        item.setImgUrl(path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            // Glide loads from the new path directly, not from imgUrl.
            Glide.with(AlphaNoteApplication.appContext)
                    .load(path)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.content_type_iv));

            }
        } else if (StringUtil.isNotEmpty(item.getImgUrl())){
            item.setType(Content.CONTENT_TYPE_IMAGE);
            // 图像远程
            if (item.getImgUrl().contains("?x-oss-process=image/format,jpg")){
                // An OSS format-only suffix is swapped for one that also resizes:
                // "a.png?x-oss-process=image/format,jpg" becomes
                // "a.png?x-oss-process=image/resize,h_500/format,jpg".
                int index = item.getImgUrl().lastIndexOf("?x-oss-process=image/format,jpg");
                String imgUrl = item.getImgUrl().substring(0, index);
                imgUrl += "?x-oss-process=image/resize,h_500/format,jpg";
                Glide.with(AlphaNoteApplication.appContext)
                        .load(imgUrl)
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.content_type_iv));
            }else{
                Glide.with(AlphaNoteApplication.appContext)
                        .load(item.getImgUrl()+String.format(Constants.resizeImageSuffix, "500"))
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.content_type_iv));
            }

        }else{

            // A text type or empty content shows the text icon; any other content is loaded as an
            // image source and the block becomes an image.
            if (item.getType() == Content.CONTENT_TYPE_TEXT){
                item.setType(Content.CONTENT_TYPE_TEXT);
                helper.setImageBitmap(R.id.content_type_iv, BitmapFactory.decodeResource(AlphaNoteApplication.appContext.getResources(), R.mipmap.article_textcontent));
            }else if (StringUtil.isEmpty(item.getContent())){
                item.setType(Content.CONTENT_TYPE_TEXT);
                helper.setImageBitmap(R.id.content_type_iv, BitmapFactory.decodeResource(AlphaNoteApplication.appContext.getResources(), R.mipmap.article_textcontent));
            }else{
                item.setType(Content.CONTENT_TYPE_IMAGE);
                Glide.with(AlphaNoteApplication.appContext)
                        .load(item.getContent())
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.content_type_iv));
            }
        }

        // Each bind starts with the toolbar collapsed; the two listeners expand and collapse it
        // for this holder.
        helper.getView(R.id.toolbar_add_iv).setVisibility(View.VISIBLE);
        helper.getView(R.id.toolbar_tools_rl).setVisibility(View.GONE);

        helper.getView(R.id.toolbar_add_iv).setOnClickListener(new ToolbarShowClickListener(this, helper));
        helper.getView(R.id.toolbar_close_iv).setOnClickListener(new ToolbarHideClickListener(this, helper));

        // Cleared so a recycled row does not show the previous block's text when this one has
        // none.
        helper.setText(R.id.content_tv, "");

        if (StringUtil.isNotEmpty(item.getText())){
            // Paragraph tags are stripped before fromHtml so each block does not gain paragraph
            // spacing around its text.
            helper.setText(R.id.content_tv,Html.fromHtml(item.getText().replaceAll("<p>", "").replaceAll("</p>","")));
        }

        helper.getView(R.id.content_up_iv).setVisibility(View.VISIBLE);
        helper.getView(R.id.content_down_iv).setVisibility(View.VISIBLE);

        // With three blocks, row 0 hides the up arrow, row 2 hides the down arrow, and row 1 shows
        // both.
        if (helper.getAdapterPosition() == 0){
            helper.getView(R.id.content_up_iv).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.content_up_iv).setVisibility(View.VISIBLE);
        }

        if (helper.getAdapterPosition() == contents.size()-1){
            helper.getView(R.id.content_down_iv).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.content_down_iv).setVisibility(View.VISIBLE);
        }

        // With a single block the delete icon is hidden, so that block cannot be removed from this
        // row.
        if (contents.size() == 1){
            helper.getView(R.id.content_delete_iv).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.content_delete_iv).setVisibility(View.VISIBLE);
        }

        // These ids are reported to the adapter's child click listener with the row position.
        helper.addOnClickListener(R.id.toolbar_text_iv);
        helper.addOnClickListener(R.id.toolbar_image_iv);
        helper.addOnClickListener(R.id.toolbar_video_iv);
        helper.addOnClickListener(R.id.content_type_iv);
        helper.addOnClickListener(R.id.content_delete_iv);
        helper.addOnClickListener(R.id.content_tv);
        helper.addOnClickListener(R.id.content_up_iv);
        helper.addOnClickListener(R.id.content_down_iv);
    }
}
