/*
 * Binds plain label strings into list rows.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.StringUtil;

import java.util.List;

public class LabelListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LabelListAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Clearing first means a null or empty label on a reused row shows blank instead of the
        // previous label.
        helper.setText(R.id.label_item_content, "");
        if (StringUtil.isEmpty(item)) return;
        helper.setText(R.id.label_item_content, item);
    }
}
