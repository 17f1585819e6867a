/*
 * Item decoration for the folder list RecyclerView. It uses the activity only as the Context for
 * dp to pixel conversion.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.util.DensityUtil;

/**
 * 分割线
 */
class ScanFolderListSpacingItemDecoration extends RecyclerView.ItemDecoration {
    final ScanFolderListActivity activity;

    ScanFolderListSpacingItemDecoration(ScanFolderListActivity activity) {
        this.activity = activity;
    }

    /**
     * Every item gets a 6dp gap on its right and top, converted to pixels for the activity's
     * density. Left and bottom stay 0 from the super call.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The pixel value depends on the device density. At density 2.0, for example, 6dp comes to
        // roughly 12px. It is converted again on every call.
        outRect.right = DensityUtil.dip2px(activity, 6.0F);
        outRect.top = DensityUtil.dip2px(activity, 6.0F);
    }
}
