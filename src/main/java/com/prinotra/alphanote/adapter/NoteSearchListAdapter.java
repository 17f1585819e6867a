/*
 * Binds note search results: each row shows a date label, title, an abstract rendered as HTML, and
 * up to three thumbnails. Every image slot is hidden first and then revealed for each image
 * present, because rows are recycled. Thumbnail URLs are rewritten to request a 300-pixel-high
 * resized image. onViewRecycled cancels the three Glide loads so an old note's images can't land
 * in a reused row.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.util.DateUtil;

import java.util.Date;
import java.util.List;

public class NoteSearchListAdapter extends BaseQuickAdapter<NoteItem, BaseViewHolder> {

    public NoteSearchListAdapter(int layoutResId, @Nullable List<NoteItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteItem item) {
        // getGmtModified must hold milliseconds as a numeric string; see formatDateLabel.
        helper.setText(R.id.note_item_date, formatDateLabel(item.getGmtModified()));
        helper.setText(R.id.note_item_title, item.getTitle());

        // The abstract must not be null. Entities are turned back into characters, newlines are
        // dropped, and &emsp; becomes two spaces before the HTML is rendered.
        String mAbstract = item.getAbstractText();
        // Because &amp; is replaced after &lt;, the text "&amp;lt;" becomes "&lt;" here, which
        // Html.fromHtml then displays as "<".
        mAbstract = mAbstract.replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("\n", "")
                .replaceAll("&nbsp;", " ")
                .replaceAll("&amp;", "&")
                .replaceAll("&emsp;", "  ");

        ((TextView) helper.getView(R.id.note_item_content))
                .setText(Html.fromHtml(mAbstract));

        View view = helper.itemView;
        LinearLayout noteItemImagesLinearLayout = (LinearLayout) helper.getView(R.id.note_item_images_ll);
        CardView noteImageCardView1 = (CardView) helper.getView(R.id.note_item_image_cr1);
        CardView noteImageCardView2 = (CardView) helper.getView(R.id.note_item_image_cr2);
        CardView noteImageCardView3 = (CardView) helper.getView(R.id.note_item_image_cr3);
        ImageView noteItemImage1 = (ImageView) helper.getView(R.id.note_item_image_1);
        ImageView noteItemImage2 = (ImageView) helper.getView(R.id.note_item_image_2);
        ImageView noteItemImage3 = (ImageView) helper.getView(R.id.note_item_image_3);
        // Image views are GONE and cards INVISIBLE by default, so empty cards still keep their
        // place in the row.
        noteItemImagesLinearLayout.setVisibility(View.GONE);
        noteItemImage1.setVisibility(View.GONE);
        noteItemImage2.setVisibility(View.GONE);
        noteItemImage3.setVisibility(View.GONE);

        noteImageCardView1.setVisibility(View.INVISIBLE);
        noteImageCardView2.setVisibility(View.INVISIBLE);
        noteImageCardView3.setVisibility(View.INVISIBLE);

        List<String> images = item.getDisplayImageList();

        // At most three images are shown; further entries in the list are ignored.
        if (images != null && images.size() > 0) {

            noteItemImagesLinearLayout.setVisibility(View.VISIBLE);
            noteImageCardView1.setVisibility(View.VISIBLE);
            noteItemImage1.setVisibility(View.VISIBLE);
            // An existing format query is replaced from its last occurrence:
            // "a.jpg?x-oss-process=image/format,jpg" becomes
            // "a.jpg?x-oss-process=image/resize,h_300/format,jpg".
            if (images.get(0).contains("?x-oss-process=image/format,jpg")){
                int pos = images.get(0).lastIndexOf("?x-oss-process=image/format,jpg");
                String imgurl1 = images.get(0).substring(0, pos) + "?x-oss-process=image/resize,h_300/format,jpg";
                com.bumptech.glide.Glide.with(view.getContext())
                        .load(imgurl1)
                        .into(noteItemImage1);
            }else {
                // Without that query the resize query is appended: "a.png" becomes
                // "a.png?x-oss-process=image/resize,h_300".
                com.bumptech.glide.Glide.with(view.getContext())
                        .load(images.get(0) + "?x-oss-process=image/resize,h_300")
                        .into(noteItemImage1);
            }

            // Second slot: same URL rule, applied to index 1.
            if (images.size() > 1) {
                noteImageCardView2.setVisibility(View.VISIBLE);
                noteItemImage2.setVisibility(View.VISIBLE);
                if (images.get(1).contains("?x-oss-process=image/format,jpg")){
                    int pos = images.get(1).lastIndexOf("?x-oss-process=image/format,jpg");
                    String imgurl2 = images.get(1).substring(0, pos) + "?x-oss-process=image/resize,h_300/format,jpg";
                    com.bumptech.glide.Glide.with(view.getContext())
                            .load(imgurl2)
                            .into(noteItemImage2);
                }else {
                    com.bumptech.glide.Glide.with(view.getContext())
                            .load(images.get(1) + "?x-oss-process=image/resize,h_300")
                            .into(noteItemImage2);
                }
            }

            // Third slot: same rule for index 2.
            if (images.size() > 2) {
                noteImageCardView3.setVisibility(View.VISIBLE);
                noteItemImage3.setVisibility(View.VISIBLE);
                if (images.get(2).contains("?x-oss-process=image/format,jpg")){
                    int pos = images.get(2).lastIndexOf("?x-oss-process=image/format,jpg");
                    String imgurl3 = images.get(2).substring(0, pos) + "?x-oss-process=image/resize,h_300/format,jpg";
                    com.bumptech.glide.Glide.with(view.getContext())
                            .load(imgurl3)
                            .into(noteItemImage3);
                }else {
                    com.bumptech.glide.Glide.with(view.getContext())
                            .load(images.get(2) + "?x-oss-process=image/resize,h_300")
                            .into(noteItemImage3);
                }
            }

        }
    }

    /**
     * Long.valueOf throws NumberFormatException for null or non-numeric input. Today's date gives
     * the localized "today" string; any other date gives MM-dd.
     */
    private String formatDateLabel(String longTime) {
        // time in long
        String formattedDate = DateUtil.formatDate("yyyy-MM-dd", Long.valueOf(longTime).longValue());
        // This matches only if DateUtil.formatDate(Date) yields the same yyyy-MM-dd pattern.
        if (formattedDate.equals(DateUtil.formatDate(new Date(System.currentTimeMillis())))) {
            return mContext.getString(R.string.note_list_date_today);
        }

        int end = formattedDate.length();

        // Drops the first five characters, the year and its dash, leaving MM-dd.
        return formattedDate.substring(5, end); // 去除年份
    }

    /**
     * getView can return null when the layout lacks an id, hence the checks before each
     * Glide.clear.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        View v = holder.getView(R.id.note_item_image_1);
        if (v != null) {
            com.bumptech.glide.Glide.clear(v);
        }
        v = holder.getView(R.id.note_item_image_2);
        if (v != null) {
            com.bumptech.glide.Glide.clear(v);
        }
        v = holder.getView(R.id.note_item_image_3);
        if (v != null) {
            com.bumptech.glide.Glide.clear(v);
        }
        // The base adapter's recycling runs after the loads are cleared.
        super.onViewRecycled(holder);
    }
}
