/*
 * Shows one voice note as a list row, reusing the note row layout and its date, title and content
 * views. bind fills in the texts and attaches OpenVoiceClickListener for taps and
 * VoiceItemLongClickListener for long presses. deleteVoice sends the delete request and lets
 * VoiceNoteDeleteCallback handle the result. Its static long-press menu is separate from the one
 * in NoteListHolder.
 */
package com.prinotra.alphanote.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.paging.holder.ItemViewHolder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.api.VoiceNoteService;
import com.prinotra.alphanote.entity.VoiceItem;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import java.util.Date;

import retrofit2.Retrofit;

public class VoiceListHolder extends ItemViewHolder<VoiceItem> {

    @BindView(R.id.note_item_date)
    TextView mVoiceItemDate;

    @BindView(R.id.note_item_title)
    TextView mVoiceItemTitle;

    @BindView(R.id.note_item_content)
    TextView mVoiceItemContent;

    @BindView(R.id.note_list_root_rl)
    RelativeLayout mRelativeLayout;
    BaseAlertDialog deleteDialog;

    /**
     * Shared by all VoiceListHolder instances; create3 overwrites it for every holder, including
     * earlier ones.
     */
    static CustomLongClickDialog longClickDialog;

    public VoiceListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * Builds a new Retrofit and VoiceNoteService on each call and sends the delete for the item's
     * id.
     */
    final void deleteVoice(VoiceItem item) {
        Retrofit retrofit = RetrofitFactory.buildQuaternaryRetrofit();
        VoiceNoteService noteApi = retrofit.create(VoiceNoteService.class);
        noteApi.deleteVoiceNote(item.getId())
                .compose(new LoadingTransformer(mRelativeLayout.getContext(), false))
                .subscribe(new VoiceNoteDeleteCallback(this, mRelativeLayout.getContext(), item));
    }


    /**
     * Saves the given dialog in a static field before inflating the row.
     */
    static public VoiceListHolder create3(ViewGroup parent, CustomLongClickDialog dialog) {
        longClickDialog = dialog;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_note_list_item, parent, false);
        return new VoiceListHolder(view);
    }

    @Override
    public void bind(VoiceItem item) {
        mVoiceItemDate.setText(formatDate(item.getUpdTime()));
        mVoiceItemTitle.setText(item.getTitle());
        mVoiceItemContent.setText(item.getDigest());

        // Both listeners are replaced on every bind, so a recycled row acts on the item it now
        // shows.
        mRelativeLayout.setOnClickListener(new OpenVoiceClickListener(this, item));

        // 长按删除对话框
        mRelativeLayout.setOnLongClickListener(new VoiceItemLongClickListener(this, item));
    }

    /**
     * Unlike the note row, this checks for today on the Date before formatting; otherwise
     * substring(5) turns yyyy-MM-dd into MM-dd.
     */
    private String formatDate(long timestamp) {
        String format = "yyyy-MM-dd";
        Date date = new Date(timestamp);
        if (DateUtil.isToday(date)) {
            return mContext.getString(R.string.note_list_date_today);
        }

        String dateText = DateUtil.formatDate(format, timestamp);
        return dateText.substring(5, dateText.length());
    }

}
