/*
 * Shows one note as a row in a paged list and wires the row's actions. bind fills in the date,
 * title and abstract and up to three resized thumbnails, then attaches a tap listener that opens
 * the note and a long-press listener. The long-press chain of NoteLongClickListener,
 * LongClickDeleteListener and DeleteClickListener ends in deleteNote, which sends the request and
 * leaves the outcome to DeleteNoteCallback. The long-press menu sits in a static field shared by
 * every NoteListHolder, while deleteDialog belongs to one holder.
 */
package com.prinotra.alphanote.holder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.paging.holder.ItemViewHolder;

import com.bumptech.glide.Glide;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import java.util.Date;
import java.util.List;

import retrofit2.Retrofit;

public class NoteListHolder extends ItemViewHolder<NoteItem> {
    @BindView(R.id.note_item_date)
    TextView mNoteItemDate;

    @BindView(R.id.note_item_title)
    TextView mNoteItemTitle;

    @BindView(R.id.note_item_content)
    TextView mNoteItemContent;

    @BindView(R.id.note_item_images_ll)
    LinearLayout imagesLl;

    @BindView(R.id.note_item_image_1)
    ImageView image1;

    @BindView(R.id.note_item_image_2)
    ImageView image2;

    @BindView(R.id.note_item_image_3)
    ImageView image3;

    @BindView(R.id.note_item_image_cr1)
    CardView cr1;

    @BindView(R.id.note_item_image_cr2)
    CardView cr2;

    @BindView(R.id.note_item_image_cr3)
    CardView cr3;

    @BindView(R.id.note_list_root_rl)
    RelativeLayout mRelativeLayout;
    /**
     * Confirmation dialog of this row, created and replaced by LongClickDeleteListener; it is null
     * until Delete is first chosen.
     */
    BaseAlertDialog deleteDialog;

    /**
     * A single menu for all NoteListHolder instances, so a new long press on any row can dismiss
     * the menu opened from another row.
     */
    static CustomLongClickDialog longClickDialog;


    public NoteListHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields through the generated NoteListHolder_ViewBinding; they are
        // null until this call.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Builds a new Retrofit and NoteApi on every call, sends the delete for the item's id, and
     * subscribes DeleteNoteCallback; LoadingTransformer is given the row's context.
     */
    final void deleteNote(NoteItem item) {
        Retrofit retrofit = RetrofitFactory.buildQuaternaryRetrofit();
        NoteApi noteApi = retrofit.create(NoteApi.class);
        noteApi.deleteNote(item.getId())
                .compose(new LoadingTransformer(mRelativeLayout.getContext(), false))
                .subscribe(new DeleteNoteCallback(this, mRelativeLayout.getContext(), item));
    }

    /**
     * Saves the given dialog in a static field before inflating the row.
     */
    static public NoteListHolder create2(ViewGroup parent, CustomLongClickDialog dialog) {
        // Because the field is static, this replaces the menu for every NoteListHolder row,
        // including rows created earlier.
        longClickDialog = dialog;
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_note_list_item, parent, false);
        return new NoteListHolder(view);
    }

    @Override
    public void bind(NoteItem item) {
        // formatDate throws NumberFormatException if gmtModified is not numeric. The abstract is
        // unescaped in a fixed order, so "&amp;lt;" becomes "&lt;" and stays that way, because the
        // "&lt;" pass has already run. Newlines are removed, and "&emsp;" becomes two spaces.
        Context context = mRelativeLayout.getContext();
        // 更新时间
        mNoteItemDate.setText(formatDate(item.getGmtModified()));

        // 标题
        mNoteItemTitle.setText(item.getTitle().concat("　"));

        // 文章开头
        mNoteItemContent.setText(item.getAbstractText()
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">").replaceAll("\n", "")
                .replaceAll("&nbsp;", " ").replaceAll("&amp;", "&")
                .replaceAll("&emsp;", "  "));
        // Each bind replaces the tap listener, so a recycled row opens the note it now shows.
        mRelativeLayout.setOnClickListener(new OpenNoteClickListener(this, item));

        // 图片列表
        imagesLl.setVisibility(View.GONE);
        // Every image view and card is reset first, because a recycled holder keeps the previous
        // note's visibility. The cards use INVISIBLE, which keeps their layout space, while the
        // images use GONE.
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
        cr1.setVisibility(View.INVISIBLE);
        cr2.setVisibility(View.INVISIBLE);
        cr3.setVisibility(View.INVISIBLE);

        // Only the first three URLs are shown; a null or empty list leaves the whole image row
        // hidden.
        List<String> images = item.getDisplayImageList();
        if (images != null && images.size() > 0) {
            imagesLl.setVisibility(View.VISIBLE);
            cr1.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            // Rewrite example: "a/b.png?x-oss-process=image/format,jpg" is cut at the last marker
            // and becomes "a/b.png?x-oss-process=image/resize,h_300/format,jpg". Without the
            // marker, "a/b.png" becomes "a/b.png?x-oss-process=image/resize,h_300".
            if (images.get(0).contains("?x-oss-process=image/format,jpg")) {
                int index = images.get(0).lastIndexOf("?x-oss-process=image/format,jpg");
                String url = images.get(0).substring(0, index)
                        + "?x-oss-process=image/resize,h_300/format,jpg";

                Glide.with(context)
                        .load(url)
                        .into(image1);
            } else {
                Glide.with(context)
                        .load(images.get(0) + "?x-oss-process=image/resize,h_300")
                        .into(image1);
            }

            // The second and third slots repeat the same rewrite for indices 1 and 2, each guarded
            // by the list size.
            if (images.size() > 1) {
                cr2.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                if (images.get(1).contains("?x-oss-process=image/format,jpg")) {
                    int index = images.get(1).lastIndexOf("?x-oss-process=image/format,jpg");
                    String url = images.get(1).substring(0, index)
                            + "?x-oss-process=image/resize,h_300/format,jpg";

                    Glide.with(context)
                            .load(url)
                            .into(image2);
                } else {
                    Glide.with(context)
                            .load(images.get(1) + "?x-oss-process=image/resize,h_300")
                            .into(image2);
                }
            }

            if (images.size() > 2) {
                cr3.setVisibility(View.VISIBLE);
                image3.setVisibility(View.VISIBLE);
                if (images.get(2).contains("?x-oss-process=image/format,jpg")) {
                    int index = images.get(2).lastIndexOf("?x-oss-process=image/format,jpg");
                    String url = images.get(2).substring(0, index)
                            + "?x-oss-process=image/resize,h_300/format,jpg";

                    Glide.with(context).load(url).into(image3);

                } else {
                    Glide.with(context).load(images.get(2) + "?x-oss-process=image/resize,h_300").into(image3);
                }
            }
        }

        // 长按删除对话框
        mRelativeLayout.setOnLongClickListener(new NoteLongClickListener(this, item));
    }


    /**
     * Parses a millisecond timestamp string and returns either the today label or MM-dd;
     * Long.valueOf throws NumberFormatException for null or non-numeric text.
     */
    private String formatDate(String timestamp) {
        String format = "yyyy-MM-dd";
        String date = DateUtil.formatDate(format, Long.valueOf(timestamp));
        // The compare relies on the one-argument DateUtil.formatDate giving the same yyyy-MM-dd form.
        if (date.equals(DateUtil.formatDate(new Date(System.currentTimeMillis())))) {
            return mContext.getString(R.string.note_list_date_today);
        }
        // substring(5) drops the year and its dash from yyyy-MM-dd, which leaves the five
        // characters of MM-dd.
        return date.substring(5, date.length());
    }

}
