/*
 * Binds FileItem images into a numbered grid and shows a selection overlay for the items whose
 * data index is a key in a shared map.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.BitmapUtils;

import java.util.List;
import java.util.Map;

public class ImageListAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder>{
    /**
     * Keyed by index in the data list; only key presence matters, and the Boolean value is never
     * read.
     */
    private Map<Integer, Boolean> selectedMap;
    public ImageListAdapter(@LayoutRes int layoutResId, @Nullable List<FileItem> data, Map<Integer , Boolean> selectedMap) {
        super(layoutResId, data);
        this.selectedMap = selectedMap;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FileItem item) {
        if (item == null) return;
        // indexOf finds the first element equal to item, so duplicates share the index of the
        // first one.
        int index = this.getData().indexOf(item);

        // One-based label: position 0 shows "1".
        helper.setText(R.id.select_index, "" + (helper.getPosition() + 1));
        helper.setImageBitmap(R.id.select_img, BitmapUtils.decodeFileSampled(item.getLocalPath()));
        // A key mapped to false still shows the overlay, because only containsKey is checked.
        if (this.selectedMap.containsKey(index)) {
            helper.getView(R.id.select_state_layout)
                    .setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.select_state_layout)
                    .setVisibility(View.GONE);
        }
    }
}
