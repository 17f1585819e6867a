/*
 * Lists video folders with the same row layout as the image folder list. Each row shows the folder
 * name, the video count, a cover loaded by Glide from the folder's last video path, and a check
 * mark from the folder's own isSelected flag. Clicks go through VideoFolderClickListener to the
 * VideoFolderSelectListener set with setOnFolderSelectListener. Any exception while binding a row
 * is logged and swallowed.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Video;
import com.prinotra.alphanote.entity.VideoFolder;
import com.prinotra.alphanote.util.AppLogUtil;

import java.util.ArrayList;

public class VideoFolderAdapter extends RecyclerView.Adapter<VideoFolderAdapter.VideoFolderViewHolder> {
    private ArrayList<VideoFolder> folders = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    int selectedPosition;
    VideoFolderSelectListener listener;

    /**
     * The folders are copied into the adapter's own list, so the caller's later changes do not
     * reach it.
     */
    public VideoFolderAdapter(Context context, ArrayList<VideoFolder> folders) {
        this.context = context;
        this.folders.clear();
        this.folders.addAll(folders);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public VideoFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_folder, parent, false);
        return new VideoFolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoFolderViewHolder holder, int position) {
        // Catching here keeps a bad folder entry from crashing the list; that row is left partly
        // bound.
        try {
            VideoFolder folder = folders.get(position);
            ArrayList<Video> videos = folder.getVideos();
            holder.nameText.setText(folder.getName());
            holder.checkIcon.setVisibility(folders.get(position).isSelected() ? View.VISIBLE : View.GONE);
            if (videos != null && !videos.isEmpty()) {
                // The count is shown as a bare number with no unit, unlike the image folder list.
                holder.sizeText.setText(videos.size() + "");
                // The cover comes from the last video's path string, with Glide's default caching,
                // unlike the image list, which turns disk caching off.
                com.bumptech.glide.Glide.with(context)
                        .load(videos.get(videos.size() - 1).getPath())
                        .into(holder.cover);
            } else {
                // An empty folder shows "0" and clears the cover so that a recycled row shows no
                // stale thumbnail.
                holder.sizeText.setText("0");
                holder.cover.setImageBitmap(null);
            }
            // A fresh listener per bind holds the folder currently shown in this holder.
            holder.itemView.setOnClickListener(new VideoFolderClickListener(this, holder, folder));
        } catch (Exception ex) {
            // The exception is logged only as its string form, so its stack trace is lost.
            AppLogUtil.e("cuowuxinxi",ex + "");
        }
    }

    static class VideoFolderViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        ImageView checkIcon;
        TextView nameText;
        TextView sizeText;

        public VideoFolderViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_image);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            nameText = (TextView) itemView.findViewById(R.id.tv_folder_name);
            sizeText = (TextView) itemView.findViewById(R.id.tv_folder_size);

        }
    }

    public void setOnFolderSelectListener(VideoFolderSelectListener listener) {
        this.listener = listener;
    }

    public interface VideoFolderSelectListener {
        void onFolderSelected(VideoFolder folder);
    }

}
