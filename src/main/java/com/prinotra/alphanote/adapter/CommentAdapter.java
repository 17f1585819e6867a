/*
 * Shows comments as a carousel-style RecyclerView list that reports ten thousand times the real
 * comment count, so scrolling seems endless, and maps each bound position back to a real comment
 * with a modulo. Binding sets the comment text and loads the avatar through Glide into a
 * CommentCarouselAvatarTarget. Every row click opens CommentActivity for the adapter's commentId
 * through CommentClickListener.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    private List<Comment> comments;
    String commentId;
    Context context;

    public CommentAdapter(Context context, @Nullable List<Comment> datas, String commentId) {
        inflater = LayoutInflater.from(context);
        comments = datas;
        this.commentId = commentId;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // With 3 comments this reports 30000 items; a null list reports 0.
        return comments == null ? 0 : comments.size() * 10000;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Maps the virtual position to a real index, e.g. position 7 with 3 comments binds
        // comments.get(1).
        position = position % comments.size();
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        commentViewHolder.contentView.setText(comments.get(position).getContent());
        final ImageView headView = commentViewHolder.avatarView;
        // Glide loads the head URL as a bitmap, center-crops it and shows default_avatar until the
        // image arrives.
        com.bumptech.glide.Glide.with(headView.getContext())
                .load(comments.get(position).getHeadUrl())
                .asBitmap()
                .centerCrop().placeholder(R.mipmap.default_avatar)
                .into(new CommentCarouselAvatarTarget(this, headView, headView));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_article_comment_item, parent, false);
        return new CommentViewHolder(view);
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView contentView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.comment_avatar);
            contentView = (TextView) itemView.findViewById(R.id.comment_content);
            // The listener is attached once per holder rather than on each bind, because it uses
            // only the adapter's commentId and not the row position.
            itemView.setOnClickListener(new CommentClickListener(this, CommentAdapter.this));
        }
    }

}
