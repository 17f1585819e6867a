/*
 * Tracks one search request for SearchContentFragment. Subscribing registers the disposable,
 * resets currentIndex to 0, shows the progress bar and sets loading. Each emitted result rewrites
 * the result-count text, and either terminal event hides the progress bar and clears loading.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SearchImage;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

class SearchContentObserver implements
        Observer<NoteResult<List<SearchImage>>> {
  final SearchContentFragment fragment;


    SearchContentObserver(SearchContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete() {
      fragment.progressBar.setVisibility(View.GONE);
      fragment.loading = false;
  }

  @Override
  public void onSubscribe(Disposable d) {
      // Without a composite, the subscription is simply not tracked.
      CompositeDisposable compositeDisposable = fragment.compositeDisposable;
      if (compositeDisposable != null) {
          compositeDisposable.add(d);
      }
      fragment.currentIndex = 0;
      fragment.progressBar.setVisibility(View.VISIBLE);
      fragment.loading = true;
  }

  @Override
  public void onNext(NoteResult<List<SearchImage>> searchImageNoteResult) {
      if(fragment.getUserVisibleHint()){
          fragment.searchCountTextView.setVisibility(View.VISIBLE);
          // The count comes from fragment.currentIndex, not from the received result, and it is
          // only updated while the fragment's user-visible hint is true.
          fragment.searchCountTextView.setText(String.format("共%s条搜索结果", fragment.currentIndex));
      }
  }

  @Override
  public void onError(Throwable e) {
      fragment.progressBar.setVisibility(View.GONE);
      fragment.loading = false;
  }
}
