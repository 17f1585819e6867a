/*
 * Click handler in ArticleContentAdapter rows that expands the tools panel: it hides the add icon
 * and shows the tools layout in the same holder.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;

class ToolbarShowClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;
    final BaseViewHolder holder;

    ToolbarShowClickListener(ArticleContentAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // GONE removes the add icon from layout while the tools panel is shown;
        // ToolbarHideClickListener restores it.
        holder.getView(R.id.toolbar_add_iv).setVisibility(View.GONE);
        holder.getView(R.id.toolbar_tools_rl).setVisibility(View.VISIBLE);
    }
}
