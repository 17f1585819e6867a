package common.paging.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import common.paging.loader.PageLoader;

/**
 * Stand-in for the in-house paged-list framework's adapter, which no registry serves: it shows the
 * rows its loader holds.
 */
public abstract class PagedListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final PageLoader<T> loader;

    public PagedListAdapter(Context context) {
        this.context = context;
        loader = createLoader();
        loader.attach(this);
    }

    public abstract PageLoader<T> createLoader();

    public abstract void onBindItem(RecyclerView.ViewHolder holder, T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem(holder, loader.getItems().get(position));
    }

    @Override
    public int getItemCount() {
        return loader.getItems().size();
    }

    public Context getContext() {
        return context;
    }

    public PageLoader<T> getLoader() {
        return loader;
    }

    public void setPresenterListener(PageLoader.NotePresenterListener<T> listener) {
        loader.setListener(listener);
    }

    public void refresh() {
        loader.refresh();
    }

    public void loadMore() {
        loader.loadMore();
    }
}
