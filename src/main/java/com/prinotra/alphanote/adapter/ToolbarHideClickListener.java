/*
 * Click handler in ArticleContentAdapter rows that collapses the tools panel: it shows the add
 * icon and hides the tools layout in the same holder.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;

class ToolbarHideClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;
    final BaseViewHolder holder;

    ToolbarHideClickListener(ArticleContentAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The add icon becomes visible and the tools panel is removed from layout with GONE, the
        // reverse of ToolbarShowClickListener.
        holder.getView(R.id.toolbar_add_iv).setVisibility(View.VISIBLE);
        holder.getView(R.id.toolbar_tools_rl).setVisibility(View.GONE);
    }
}
