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

import c.c.a.n;

/**
 * Lists documents to attach, with name, path, size in KB and an icon chosen from the file
 * extension.
 */
public class AdapterPublishNewsFromDoc extends BaseQuickAdapter<DocFromBox, BaseViewHolder> {

    public AdapterPublishNewsFromDoc(@LayoutRes int layoutResId, @Nullable List<DocFromBox> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocFromBox item) {
        helper.setText(R.id.doc_name_tv, item.getName());
        helper.setText(R.id.doc_des_tv, item.getFullpath());
        // The size is taken as bytes and shown with three decimals: 1536 bytes gives "1.500KB".
        float sizeKb = (float) item.getSize()/1024;
        DecimalFormat df = new DecimalFormat("0.000");
        helper.setText(R.id.doc_size_tv, df.format(sizeKb)+"KB");
        ImageView docTypeIV = helper.getView(R.id.doc_type_iv);

        // Names without a dot use the default icon.
        if (item.getName().contains(".")){
            // The type is taken from the last dot and includes it, so "a.b.pdf" gives ".pdf". The
            // comparison is case-sensitive, so ".PDF" gets the default icon.
            String type = item.getName().substring(item.getName().lastIndexOf("."), item.getName().length());
            if (type.equals(".xls") || type.equals(".xlsx")){
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypeexcel)
                        .a(docTypeIV);
            }else if (type.equals(".png") || type.equals(".jpg") || type.equals(".jpeg")){
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypeimage)
                        .a(docTypeIV);
            }else if (type.equals(".ppt") || type.equals(".pptx") || type.equals(".key") || type.equals(".pages")){
                // ppt等
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypeppt)
                        .a(docTypeIV);
            }else if (type.equals(".doc") || type.equals(".docx")){
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypedoc)
                        .a(docTypeIV);
            }else if (type.equals(".zip")){
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypezip)
                        .a(docTypeIV);
            }else if (type.equals(".mp3")){
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypemusic)
                        .a(docTypeIV);
            }else if (type.equals(".mp4") || type.equals(".av")){
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypevideo)
                        .a(docTypeIV);
            }else if (type.equals(".pdf")){
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypepdf)
                        .a(docTypeIV);
            }else if (type.equals(".txt")){
                // Text files reuse the PDF icon.
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypepdf)
                        .a(docTypeIV);
            }else if (type.equals(".html") || type.equals(".htm") || type.equals(".shtml")
                    || type.equals(".shtm") || type.equals(".webarchive")){
                // Web page types share the default icon with unknown types.
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypedefault)
                        .a(docTypeIV);
            } else{
                n.c(helper.itemView.getContext())
                        .a(R.mipmap.filetypedefault)
                        .a(docTypeIV);
            }
        }else{
            n.c(helper.itemView.getContext())
                    .a(R.mipmap.filetypedefault)
                    .a(docTypeIV);
        }
    }

    /**
     * Clears the icon request on recycled rows, so a late load cannot land in a reused row.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        View docIV = holder.getView(R.id.doc_type_iv);
        if (docIV != null){
            n.a(docIV);
        }
    }
}
