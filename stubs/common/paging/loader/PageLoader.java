package common.paging.loader;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Stand-in for the in-house paged-list framework's loader, which no registry serves: it keeps the
 * rows of the pages that its subclass's sources return and tells the adapter and the listener.
 */
public abstract class PageLoader<T> {

    public interface NotePresenterListener<T> {
        void onLoadStart();

        void onLoadCancel();

        void onReset();

        void onRetry();

        void onDataLoaded(Throwable error, List<T> items);

        void updateEmptyState(Throwable error, List<T> items);

        void stopRefreshing(Throwable error, List<T> items);
    }

    final List<T> items = new ArrayList<>();
    RecyclerView.Adapter<?> adapter;
    NotePresenterListener<T> listener;

    /** The first page. */
    public abstract Observable<List<T>> firstPage();

    /** The next page, or null when every page is loaded. */
    public abstract Observable<List<T>> nextPage();

    /** The first page again, for a refresh. */
    public abstract Observable<List<T>> refreshPage();

    public void attach(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setListener(NotePresenterListener<T> listener) {
        this.listener = listener;
    }

    public List<T> getItems() {
        return items;
    }

    public void loadFirstPage() {
        load(firstPage(), true);
    }

    public void refresh() {
        load(refreshPage(), true);
    }

    public void loadMore() {
        load(nextPage(), false);
    }

    public void resetPage() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void removeItem(T item) {
        if (items.remove(item)) {
            adapter.notifyDataSetChanged();
            if (listener != null) listener.updateEmptyState(null, items);
        }
    }

    private void load(Observable<List<T>> source, final boolean first) {
        if (source == null) {
            if (listener != null) listener.stopRefreshing(null, items);
            return;
        }
        source.take(1).subscribe(page -> {
            if (first) items.clear();
            items.addAll(page);
            adapter.notifyDataSetChanged();
            done(null, first);
        }, error -> done(error, first));
    }

    private void done(Throwable error, boolean first) {
        if (listener == null) return;
        if (first) listener.onDataLoaded(error, items);
        else listener.stopRefreshing(error, items);
    }
}
