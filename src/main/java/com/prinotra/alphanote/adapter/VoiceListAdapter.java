package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prinotra.alphanote.adapter.note.VoiceLoader;
import com.prinotra.alphanote.entity.VoiceItem;
import com.prinotra.alphanote.holder.VoiceListHolder;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import common.paging.adapter.PagedListAdapter;
import common.paging.loader.PageLoader;

/**
 * Paged list of voice items. The PagedListAdapter base gets its pages from the VoiceLoader made in
 * createLoader and calls onBindItem for each item. Every row uses one view type, built as a
 * VoiceListHolder that carries its own long-click dialog.
 */
public class VoiceListAdapter extends PagedListAdapter<VoiceItem> {

    public VoiceListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PageLoader<VoiceItem> createLoader() {
        // A new loader on each call; the base class decides when to call it.
        return new VoiceLoader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // the only item view type of this list
            case 99999:
                // Each holder gets its own CustomLongClickDialog, built from the adapter's
                // context.
                viewHolder = VoiceListHolder.create3(parent, new CustomLongClickDialog(getContext()));
                break;
            default:
                // Any other view type is a programming error, since getItemViewType only ever returns
                // 99999.
                throw new IllegalArgumentException("the view type is wrong");
        }
        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, VoiceItem voiceItem) {
        // Holders of any other type, such as ones the base class may add, are left unbound here.
        if (viewHolder instanceof VoiceListHolder) {
            ((VoiceListHolder) viewHolder).bind(voiceItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type makes every row share the single case handled in onCreateViewHolder.
        return 99999;
    }
}
