/*
 * Observer of a stream of size strings: each value replaces the text of the fragment's
 * fileSizeTextView, while an error only prints its stack trace and leaves the old text.
 */
package com.prinotra.alphanote.widget;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the folder size in the sheet's header.
 */
class DirectoryLoadSubscriber implements Observer<String> {
    final BottomSheetFragment fragment;

    DirectoryLoadSubscriber(BottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Added to the fragment's disposables so the subscription ends together with them.
        fragment.disposables.add(d);
    }

    @Override
    public void onNext(String size) {
        fragment.fileSizeTextView.setText(size);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
