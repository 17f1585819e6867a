/*
 * Grid adapter for picking images, with subclasses supplying the camera action through
 * onCameraClick. setData chooses the mode. In mode 0, an extra camera tile follows the images and
 * each image's selected state is its own isSelected flag. In any other mode, only images are shown
 * and the selected state comes from membership in selectedImages. selectImage and deselectImage
 * keep that list and each Image's flag in step and report the new count to the
 * SelectionChangeListener. Clicks on tiles and check icons are delegated to separate listener
 * classes that receive this adapter.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Image;

import java.io.File;
import java.util.ArrayList;

public abstract class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: TYPE_IMAGE for a picture tile, TYPE_CAMERA for the add-from-camera tile.
     */
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_CAMERA = 2;
    ArrayList<Image> images;
    /**
     * Selection order is the order of the selectImage calls, and the list's size is the count
     * reported to listeners.
     */
    ArrayList<Image> selectedImages = new ArrayList<>();
    Context context;
    boolean multiSelect;
    int maxCount;
    private int mode;
    private SelectionChangeListener selectionListener;
    ImageClickListener itemClickListener;
    private LayoutInflater inflater;

    public ImageSelectAdapter(Context context, int maxCount, boolean multiSelect) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.maxCount = maxCount;
        this.multiSelect = multiSelect;
    }

    @Override
    public int getItemViewType(int position) {
        // In mode 0, the position just past the last image is the camera tile. With images null,
        // the single item is also the camera tile. For example, 5 images give positions 0 to 4 as
        // images and position 5 as the camera.
        if (mode == 0 && (images == null || position == images.size())) {
            return TYPE_CAMERA;
        } else {
            return TYPE_IMAGE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mode == 0) {
            // With no data yet, position 0 is the only item and is the camera tile.
            if (images == null) {
                CameraViewHolder cameraHolder = ((CameraViewHolder) holder);
                cameraHolder.cameraImage.setOnClickListener(new AddImageClickListener(this));
                return;
            } else if (position < images.size()) {
                Image image = images.get(position);
                com.bumptech.glide.Glide.with(context)
                        .load(new File(image.getPath()))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.article_empty)
                        .into(((ImageViewHolder) holder).cover);
                // Mode 0 draws the selection mark from the Image's own flag.
                bindSelectState(((ImageViewHolder) holder), image.isSelected());
                ((ImageViewHolder) holder).checkIcon.setOnClickListener(new ImageItemClickListener(this, position, image, holder));

                ((ImageViewHolder) holder).itemView.setOnClickListener(new ImageSelectItemClickListener(this, image, holder));
            } else {
                // Position equal to images.size() is the trailing camera tile.
                CameraViewHolder cameraHolder = ((CameraViewHolder) holder);
                cameraHolder.cameraImage.setOnClickListener(new ImageAddClickListener(this));
            }
        } else {
            // Outside mode 0 there is no camera tile, so every position maps directly to an image
            // and images must not be null.
            final Image image = images.get(position);
            com.bumptech.glide.Glide.with(context)
                    .load(new File(image.getPath()))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.article_empty)
                    .into(((ImageViewHolder) holder).cover);
            // Here the selection mark comes from whether selectedImages contains the image, which
            // relies on Image equality.
            bindSelectState(((ImageViewHolder) holder), selectedImages.contains(image));
            ((ImageViewHolder) holder).checkIcon.setOnClickListener(new ImageSelectCheckClickListener(this, image, holder));
            ((ImageViewHolder) holder).itemView.setOnClickListener(new ImageItemPositionClickListener(this, image, holder));
        }
    }

    /**
     * Both layouts are inflated, but only the one matching viewType is wrapped. Any type other
     * than the two constants yields null.
     */
    private RecyclerView.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_images_item, parent, false);
        View cameraView = inflater.inflate(R.layout.adapter_camera, parent, false);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_IMAGE:
                holder = new ImageViewHolder(itemView);
                break;
            case TYPE_CAMERA:
                holder = new CameraViewHolder(cameraView);
                break;
        }

        return holder;
    }

    /**
     * Subclasses supply the action for the camera tile.
     */
    public abstract void onCameraClick();

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView cover, checkIcon;
        ImageView maskView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_image);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            maskView = (ImageView) itemView.findViewById(R.id.iv_masking);
        }
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {

        ImageView cameraImage;

        public CameraViewHolder(View itemView) {
            super(itemView);
            cameraImage = (ImageView) itemView.findViewById(R.id.iv_camera);
        }
    }

    public ArrayList<Image> getData() {
        return images;
    }

    @Override
    public int getItemCount() {
        if (mode == 0) {
            // One extra slot for the camera tile. For example, 5 images give 6 items, and null
            // images give 1.
            return images != null ? images.size() + 1 : 1;
        } else {
            // Outside mode 0, images must already be set, or this throws.
            return images.size();
        }
    }

    /**
     * The list is stored by reference, and mode is stored before the refresh so that the next
     * layout pass uses the new view-type rules.
     */
    public void setData(ArrayList<Image> images, int mode) {
        this.images = images;
        this.mode = mode;
        notifyDataSetChanged();
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Used for single choice: it unselects the one selected image and redraws only its row. The
     * steps run only when exactly one image is selected and it is still found in images.
     */
    final void clearSingleSelection() {
        if (images != null && selectedImages.size() == 1) {
            int position = images.indexOf(selectedImages.get(0));
            if (position < images.size() && position != -1) {
                images.get(position).setSelected(false);
                selectedImages.clear();
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Removes the image, clears its flag and then reports the new count. For example, removing one
     * of 3 selected images reports 2.
     */
    final void deselectImage(Image image) {
        selectedImages.remove(image);
        image.setSelected(false);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(image, false, selectedImages.size());
        }
    }

    /**
     * Appends without checking for duplicates, so calling it twice for one image counts it twice.
     */
    void selectImage(Image image) {
        selectedImages.add(image);
        image.setSelected(true);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(image, true, selectedImages.size());
        }
    }

    public interface ImageClickListener {
        void onItemClick(Image image, int position);
    }

    public interface SelectionChangeListener {
        void onSelectionChanged(Image image, boolean selected, int selectedCount);
    }


    /**
     * Selected tiles get the checked icon and a denser mask (alpha 0.5); unselected tiles get the
     * unchecked icon and a lighter mask (alpha 0.2).
     */
    void bindSelectState(ImageViewHolder holder, boolean isSelected) {
        if (isSelected) {
            holder.checkIcon.setImageResource(R.drawable.icon_image_select);
            holder.maskView.setAlpha(0.5f);
        } else {
            holder.checkIcon.setImageResource(R.drawable.icon_image_unselect);
            holder.maskView.setAlpha(0.2f);
        }
    }


    public void setSelectionListener(SelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setItemClickListener(ImageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
