/*
 * Lists image folders for a picker. Each row shows the folder name, the image count, a cover taken
 * from the folder's last image, and a check mark. The check mark comes from each Folder's own
 * isSelected flag, not from selectedPosition. Clicks go through FolderClickListener, which sets
 * selectedPosition, refreshes the list and notifies the FolderSelectListener registered with
 * setOnFolderSelectListener.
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
import com.prinotra.alphanote.entity.Folder;
import com.prinotra.alphanote.entity.Image;

import java.io.File;
import java.util.ArrayList;

public class ImageFolderAdapter extends RecyclerView.Adapter<ImageFolderAdapter.FolderViewHolder> {
    private ArrayList<Folder> folders = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    int selectedPosition;
    FolderSelectListener listener;

    /**
     * The folders are copied into the adapter's own list, so later changes to the caller's list do
     * not show here unless a new adapter is made.
     */
    public ImageFolderAdapter(Context context, ArrayList<Folder> folders) {
        this.context = context;
        this.folders.clear();
        this.folders.addAll(folders);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // folders is initialised at declaration and only cleared or filled afterwards, so the null
        // branch returns 0 only defensively.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        Folder folder = folders.get(position);
        ArrayList<Image> images = folder.getImages();
        holder.nameText.setText(folder.getName());
        holder.checkIcon.setVisibility(folders.get(position).isSelected() ? View.VISIBLE : View.GONE);
        // The cover is the last image in the folder, loaded from its file path with Glide's disk
        // cache turned off. The count text is the image count followed by a unit suffix, for
        // example "12张" for 12 images.
        if (images != null && !images.isEmpty()) {
            holder.sizeText.setText(images.size() + "张");
            com.bumptech.glide.Glide.with(context)
                    .load(new File(images.get(images.size() - 1).getPath()))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(holder.cover);
        } else {
            // Empty or missing image lists show a zero count and clear the cover, so a recycled
            // row does not keep another folder's picture.
            holder.sizeText.setText("0张");
            holder.cover.setImageBitmap(null);
        }

        // A new listener is made on every bind so that it holds the folder currently shown in this
        // holder.
        holder.itemView.setOnClickListener(new FolderClickListener(this, holder,folder));

    }


    static class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        ImageView checkIcon;
        TextView nameText;
        TextView sizeText;

        public FolderViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_image);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            nameText = (TextView) itemView.findViewById(R.id.tv_folder_name);
            sizeText = (TextView) itemView.findViewById(R.id.tv_folder_size);

        }
    }

    public void setOnFolderSelectListener(FolderSelectListener listener) {
        this.listener = listener;
    }

    public interface FolderSelectListener {
        void onFolderSelected(Folder folder);
    }

}
