package common.paging.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the in-house paged-list framework's row holder, which no registry serves.
 */
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
    protected final Context mContext;

    public ItemViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public abstract void bind(T item);
}
