/*
 * Receives directory search results for SearchTitleFragment. It shows the progress bar and sets
 * active while a search runs, and clears both on completion or error. A non-empty result goes to
 * showResults; a null or empty one clears the list and shows the count line.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.entity.DirectoryItemSection;

import java.util.List;

class SearchResultObserver implements io.reactivex.Observer<List<DirectoryItemSection>> {
    final SearchTitleFragment fragment;

    SearchResultObserver(SearchTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.active = false;
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.active = false;
    }

    @Override
    public void onNext(List<DirectoryItemSection> items) {
        if (items != null && items.size() > 0) {
            fragment.showResults(items);
        } else {
            fragment.directories.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.searchCountTextView.setVisibility(View.VISIBLE);
            // directories was just cleared, so the count shown here is always 0.
            fragment.searchCountTextView.setText(String.format("共%s条搜索结果", Integer.valueOf(fragment.directories.size())));
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        io.reactivex.disposables.CompositeDisposable compositedisposable = fragment.compositeDisposable;
        // With no CompositeDisposable on the fragment, the subscription is not tracked, but
        // progress and active are still set.
        if (compositedisposable != null)
            compositedisposable.add(disposable);
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.active = true;
    }
}
