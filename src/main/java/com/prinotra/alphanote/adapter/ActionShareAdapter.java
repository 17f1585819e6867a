/*
 * Binds each share option's icon resource and name into one row of a share list, using
 * share_icon_iv and share_name_tv in the given layout.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.MultipleShareItem;

import java.util.List;

public class ActionShareAdapter extends BaseQuickAdapter<MultipleShareItem, BaseViewHolder> {

    public ActionShareAdapter(int layoutResId, @Nullable List<MultipleShareItem> data) {
        super(layoutResId, data);
    }

    /**
     * The item is dereferenced without a check, so the list must hold no null entries.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultipleShareItem item) {
        ((ImageView)helper.getView(R.id.share_icon_iv)).setImageResource(item.getImageResource());
        helper.setText(R.id.share_name_tv, item.getName());
    }

}
