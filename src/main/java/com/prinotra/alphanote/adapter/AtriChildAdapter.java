/*
 * RecyclerView adapter for child entries. Each row shows a background image with rounded corners,
 * loaded by Glide, plus a name and an overlay layout that appears when the entry's trs flag is
 * set. Binding happens in the view holder, which attaches a new AtriChildItemClickListener to each
 * row. On a click, that listener calls the optional AtriChildClickListener, marks the entry,
 * broadcasts its id and refreshes the list. The entity list is held by reference, and the click
 * listener reads it back through the holder's adapter field.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.AtriChildEntity;
import com.prinotra.alphanote.widget.RoundedCornersTransform;

import java.util.List;

public class AtriChildAdapter extends RecyclerView.Adapter<AtriChildAdapter.AtriChildViewHolder> {

    /**
     * Used by the rounded-corner transform and, through the click listener, to send the broadcast.
     */
    Context context;
    /**
     * Kept by reference, not copied; a null list counts as zero rows.
     */
    List<AtriChildEntity>entities;
    /**
     * Optional; while it is null, clicks still mark the entry and broadcast.
     */
    private AtriChildClickListener listener;

    public AtriChildAdapter(Context context, List<AtriChildEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 :entities.size();
    }

    public void setChildClickListener(AtriChildClickListener listener_) {
        listener = listener_;
    }

    @Override
    public AtriChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.atri_child_item, parent, false);
        return new AtriChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AtriChildViewHolder holder, int position) {
        // The position is passed through so the click listener can index back into entities later.
        holder.bind(listener, entities.get(position), position);
    }

    public interface AtriChildClickListener {
        void onChildClick(AtriChildEntity bean,int position);
    }

    class AtriChildViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, reached from the item click listener
        final AtriChildAdapter adapter = AtriChildAdapter.this;
        private ImageView avatarView;
        private TextView nameView;
        private RelativeLayout transLayout;
        public AtriChildViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_child);
            nameView = (TextView) itemView.findViewById(R.id.shameClass);
            transLayout = (RelativeLayout) itemView.findViewById(R.id.rl_trasn);
        }

       public void bind(AtriChildClickListener listener, AtriChildEntity entity, int position) {

            // Loads through the application context with center-crop, then applies
            // RoundedCornersTransform with radius 10.
            com.bumptech.glide.Glide.with(AlphaNoteApplication.appContext).load(entity.getBackgroundImage()).centerCrop()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransform(context, 10)})
                    .into(avatarView);

           // A null or empty name leaves the view's current text unchanged.
           if (!TextUtils.isEmpty(entity.getName())) {
               nameView.setText(entity.getName());
           }
           // Every bind sets the visibility one way or the other, so a recycled row never keeps
           // the overlay from its earlier entry.
           if (entities.get(position).isTrs()) {
               transLayout.setVisibility(View.VISIBLE);
           } else {
               transLayout.setVisibility(View.GONE);
           }
           // A fresh listener is created on each bind and captures this row's entity and position
           // at bind time.
           itemView.setOnClickListener(new AtriChildItemClickListener(this, listener, entity, position));
       }
    }

}
