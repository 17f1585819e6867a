/*
 * Shows attendees as a short horizontal row of overlapping avatars. The row holds at most four
 * items. With five or more attendees, the first item becomes a circle showing the total count.
 * Each item's left margin is set to a negative overlap, except the last one, which gets zero. Each
 * avatar click is forwarded to one AttendeeMoreListener through AttendeeMoreClickListener. clear()
 * empties the list the caller passed in, because the adapter keeps that reference rather than a
 * copy.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.AttendeeUserEntityMain;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.widget.CircleTextDrawable;

import java.util.List;

public class AttendeeAvatarAdapter extends RecyclerView.Adapter {

    private List<AttendeeUserEntityMain.AttendeeUserEntity> entities;

    private final LayoutInflater inflater;
    private Context context;
    int avatarOverlap;
    int countTextSize;
    AttendeeMoreListener listener;

    public AttendeeAvatarAdapter(Context context, List<AttendeeUserEntityMain.AttendeeUserEntity> entities, AttendeeMoreListener listener) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.entities = entities;
        this.listener = listener;
        // -8 dp converted to pixels and used as the left margin so that neighbouring avatars
        // overlap, plus the text size for the count badge.
        avatarOverlap = DensityUtil.dp2px(context, -8.0F);
        countTextSize = DensityUtil.sp2px(context, 13.0F);
    }

    @Override
    public int getItemCount() {
        // Caps the row at four items. For example, 7 attendees give 4 items, while 4 give 4 and 3
        // give 3.
        return entities.size() >= 5 ? 4 : entities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = inflater.inflate(R.layout.adapter_item_task_user_layout, parent, false);
        AttendeeViewHolder avatarViewHolder = new AttendeeViewHolder(itemView);
        return avatarViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttendeeUserEntityMain.AttendeeUserEntity entity = entities.get(position);
        // Returning here also skips the margin and click-listener setup below, so a recycled
        // holder keeps its previous image, margin and listener.
        if (entity == null) {
            return;
        }
        // Three cases: up to 3 attendees use the round target; exactly 4 use a plain Glide load; 5
        // or more show a count badge at position 0 and circle targets at positions 1 to 3. With 7
        // attendees, position 0 shows "7" and entries 1 to 3 show pictures, while entry 0 and
        // entries from index 4 on are never drawn.
        if (entities.size() > 3) {
            if (entities.size() == 4) {
                final ImageView imageView = (((AttendeeViewHolder) holder).avatar);
                com.bumptech.glide.Glide.with(((AttendeeViewHolder) holder).itemView.getContext())
                        .load(entity.getPic()).into(imageView);

            } else {

                if (position == 0) {
                    // first avatar shows the total count instead of a picture
                    String countText = "" + entities.size();
                    CircleTextDrawable drawable = CircleTextDrawable.builder()
                            .beginConfig()
                            .textColor(0xFFED6C00)
                            .fontSize(countTextSize)
                            .endConfig().buildRound(String.valueOf(countText), 0xFFF4F4F4);

                    ((AttendeeViewHolder) holder).avatar.setImageDrawable(drawable);
                    // This margin is overwritten by the last-item check below, which sets the
                    // final margin for every position.
                    setLeftMargin(holder, avatarOverlap);
                } else {
                    final ImageView imageView = ((AttendeeViewHolder) holder).avatar;

                    com.bumptech.glide.Glide.with(imageView.getContext())
                            .load(entity.getPic())
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.mipmap.default_avatar)
                            .into(new AvatarCircleTarget(this, imageView, imageView));
                }
            }
        } else {
            final ImageView imageView = (((AttendeeViewHolder) holder).avatar);

            com.bumptech.glide.Glide.with(imageView.getContext())
                    .load(entity.getPic())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_avatar)
                    .into(new AttendeeRoundAvatarTarget(this, imageView, imageView));
        }

        // Only the last visible item gets zero margin, so that the overlapping row ends flush. For
        // example, with 4 items, positions 0 to 2 get the overlap and position 3 gets 0.
        if (position == getItemCount() - 1) {
            setLeftMargin(holder, 0);
        } else {
            setLeftMargin(holder, avatarOverlap);
        }
        ((AttendeeViewHolder) holder).itemView.setOnClickListener(new AttendeeMoreClickListener(this));
    }

    private class AttendeeViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;

        public AttendeeViewHolder(View itemView) {
            super(itemView);
            this.avatar = ((ImageView) itemView.findViewById(R.id.user_image));
        }
    }

    public interface AttendeeMoreListener {
        void onAvatarsClick();
    }

    /**
     * Assumes the item's layout params are RecyclerView.LayoutParams. It reassigns them only when
     * the left margin actually changes, so a rebind with the same value requests no new layout.
     * setMargins also resets the top, right and bottom margins to 0.
     */
    private void setLeftMargin(RecyclerView.ViewHolder holder, int marginPx) {

        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (itemLayoutParams.leftMargin != marginPx) {
            itemLayoutParams.setMargins(marginPx, 0, 0, 0);
            holder.itemView.setLayoutParams(itemLayoutParams);
        }
    }

    public void clear() {
        entities.clear();
        notifyDataSetChanged();
    }
}
