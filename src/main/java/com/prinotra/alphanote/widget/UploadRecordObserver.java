/*
 * Receives the upload-record request for BottomSheetFragment. It shows the fragment's progress bar
 * on subscribe and hides it on completion or error. A successful, non-empty result replaces the
 * fragment's record list and refreshes its adapter. An empty or failed result, or a network error,
 * shows the hint text instead.
 */
package com.prinotra.alphanote.widget;

import android.view.View;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UpdateRecord;

import java.net.UnknownHostException;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UploadRecordObserver implements Observer<NoteResult<List<UpdateRecord>>> {

    final BottomSheetFragment fragment;

    UploadRecordObserver(BottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Adding the Disposable to the fragment's collection lets the fragment cancel the request
        // when it disposes that collection.
        fragment.disposables.add(d);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(NoteResult<List<UpdateRecord>> listNoteResult) {
        // The result must be marked successful and carry at least one record; a null or empty list
        // counts as no records.
        if (listNoteResult.isSuccess && listNoteResult.data != null && listNoteResult.data.size() > 0) {
            // The list is cleared before adding, so a repeated emission replaces the records
            // instead of appending to them.
            fragment.records.clear();
            fragment.records.addAll(listNoteResult.data);
            fragment.adapter.notifyDataSetChanged();
        } else {
            // The hint text is set on every empty or failed result, while the existing records
            // stay in place.
            fragment.hintTextView.setVisibility(View.VISIBLE);
            fragment.hintTextView.setText("暂无上传记录");
        }
    }

    @Override
    public void onError(Throwable e) {
        // RxJava calls either onError or onComplete, not both, so the progress bar must also be
        // hidden here.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hintTextView.setVisibility(View.VISIBLE);
        // Only an UnknownHostException sets the network message; other errors show the hint with
        // whatever text it already had.
        if (e instanceof UnknownHostException) {
            fragment.hintTextView.setText("网络不好 请重试");
        }
    }
}
