/*
 * Paged list adapter for notes. NoteListLoader, returned by createLoader, drives the paging. Every
 * row reports the single view type 99999, and each row is a NoteListHolder with its own
 * CustomLongClickDialog, bound to one NoteItem.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prinotra.alphanote.adapter.note.NoteListLoader;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.holder.NoteListHolder;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import common.paging.adapter.PagedListAdapter;
import common.paging.loader.PageLoader;

public class NoteListAdapter extends PagedListAdapter<NoteItem> {

    public NoteListAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public PageLoader<NoteItem> createLoader() {
        // Returns a new NoteListLoader on every call.
        return new NoteListLoader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only type 99999 is handled; any other type throws IllegalArgumentException.
        switch (viewType) {
            case 99999:
                // Each holder gets its own long-click dialog, built from the adapter's context.
                return NoteListHolder.create2(viewGroup,new CustomLongClickDialog(getContext()));
            default:
                throw new IllegalArgumentException("the view type is wrong");
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, NoteItem noteItem) {
        // Holders of any other class are skipped without binding.
        if (viewHolder instanceof NoteListHolder) {
            ((NoteListHolder) viewHolder).bind(noteItem);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 99999;
    }
}
