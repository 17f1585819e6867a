/*
 * Shows documents picked for a post: each row gets the name, full path, size in kilobytes and a
 * file-type icon chosen from the name's extension. Icons are loaded through Glide, and the load is
 * cleared when a row is recycled so the row can be reused.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.DocFromBox;

import java.text.DecimalFormat;
import java.util.List;

import com.bumptech.glide.Glide;

public class AdapterPublishNewsFromDoc extends BaseQuickAdapter<DocFromBox, BaseViewHolder> {

    public AdapterPublishNewsFromDoc(@LayoutRes int layoutResId, @Nullable List<DocFromBox> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocFromBox item) {
        helper.setText(R.id.doc_name_tv, item.getName());
        helper.setText(R.id.doc_des_tv, item.getFullpath());
        // The cast makes the division floating point: 1536 bytes gives 1.5, where integer division
        // would give 1.
        float sizeKb = (float) item.getSize()/1024;
        // Always three decimals, so 1.5 becomes "1.500KB" and 0 bytes becomes "0.000KB".
        DecimalFormat df = new DecimalFormat("0.000");
        helper.setText(R.id.doc_size_tv, df.format(sizeKb)+"KB");
        ImageView docTypeIV = helper.getView(R.id.doc_type_iv);

        // Names with no dot skip the lookup and get the default icon.
        if (item.getName().contains(".")){
            // The extension runs from the last dot and keeps it, and matching is case-sensitive:
            // "scan.final.PDF" yields ".PDF", which matches none of the branches and falls to the
            // default icon.
            String type = item.getName().substring(item.getName().lastIndexOf("."), item.getName().length());
            if (type.equals(".xls") || type.equals(".xlsx")){
                // Each branch loads a mipmap resource through Glide rather than setting it
                // directly, so the icon view has one loading path that onViewRecycled can clear.
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypeexcel)
                        .into(docTypeIV);
            }else if (type.equals(".png") || type.equals(".jpg") || type.equals(".jpeg")){
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypeimage)
                        .into(docTypeIV);
            }else if (type.equals(".ppt") || type.equals(".pptx") || type.equals(".key") || type.equals(".pages")){
                // ppt等
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypeppt)
                        .into(docTypeIV);
            }else if (type.equals(".doc") || type.equals(".docx")){
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypedoc)
                        .into(docTypeIV);
            }else if (type.equals(".zip")){
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypezip)
                        .into(docTypeIV);
            }else if (type.equals(".mp3")){
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypemusic)
                        .into(docTypeIV);
            }else if (type.equals(".mp4") || type.equals(".av")){
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypevideo)
                        .into(docTypeIV);
            }else if (type.equals(".pdf")){
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypepdf)
                        .into(docTypeIV);
            }else if (type.equals(".txt")){
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypepdf)
                        .into(docTypeIV);
            }else if (type.equals(".html") || type.equals(".htm") || type.equals(".shtml")
                    || type.equals(".shtm") || type.equals(".webarchive")){
                // Web page formats share the default icon with unknown extensions.
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypedefault)
                        .into(docTypeIV);
            } else{
                Glide.with(helper.itemView.getContext())
                        .load(R.mipmap.filetypedefault)
                        .into(docTypeIV);
            }
        }else{
            Glide.with(helper.itemView.getContext())
                    .load(R.mipmap.filetypedefault)
                    .into(docTypeIV);
        }
    }

    /**
     * Clearing the icon view cancels any pending Glide request, so a slow load cannot land on the
     * row after it is bound to another document.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        View docIV = holder.getView(R.id.doc_type_iv);
        if (docIV != null){
            Glide.clear(docIV);
        }
    }
}
