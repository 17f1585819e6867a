package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prinotra.alphanote.adapter.note.NoteListLoader;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.holder.NoteListHolder;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

/**
 * Note list with a single view type; a NoteListHolder with its own long-click dialog is built for
 * every row.
 */
public class NoteListAdapter extends c.f.a.b_2<NoteItem> {

    public NoteListAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public c.f.b.e_2<NoteItem> c() {
        return new NoteListLoader();
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 99999:
                return NoteListHolder.create2(viewGroup,new CustomLongClickDialog(f()));
            default:
                throw new IllegalArgumentException("the view type is wrong");
        }
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, NoteItem noteItem) {
        if (viewHolder instanceof NoteListHolder) {
            ((NoteListHolder) viewHolder).bind(noteItem);
        }
    }

    @Override
    public int a(int position) {
        return 99999;
    }
}
