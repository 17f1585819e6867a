/*
 * ArrayAdapter that shows each SecretMomentLike as a row with a round avatar and a user name,
 * reusing row views when given one.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.SecretMomentLike;

import java.util.ArrayList;

public class SecretMomentLikeAdapter extends ArrayAdapter<SecretMomentLike> {
    public SecretMomentLikeAdapter(Context context, ArrayList<SecretMomentLike> users) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the base
        // class's.
        super(context, 0, users);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        SecretMomentLike like = getItem(position);
        if (convertView == null) {
            // The parent is given for layout params but with attachToRoot false, as the list
            // attaches rows itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_secret_moment_like_item, parent, false);
        }
        ImageView userImage = (ImageView) convertView.findViewById(R.id.secret_moment_likes_user_img_iv);
        TextView userName = (TextView) convertView.findViewById(R.id.secret_moment_likes_user_name_tv);

        // With a null head URL, no load is made and the default avatar is shown instead.
        if (like.getHeadUrl() != null) {
            com.bumptech.glide.Glide.with(getContext())
                    .load(like.getHeadUrl())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_avatar)
                    .into(new LikeAvatarTarget(this, userImage, userImage));
        } else {
            // Cancels any load still pending on this reused view, so it cannot replace the default
            // avatar set next.
            com.bumptech.glide.Glide.clear(userImage);
            userImage.setImageResource(R.mipmap.default_avatar);
        }

        // A null name leaves the former name on a reused view.
        if (like.getUserName()!=null){
            userName.setText(like.getUserName());
        }

        return convertView;
    }
}
