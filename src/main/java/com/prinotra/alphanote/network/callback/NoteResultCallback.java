/*
 * Unwraps NoteResult responses. A successful one records its totalCount and passes its data to
 * onSuccess. An unsuccessful one goes whole to onFailure. Any value that is not a NoteResult is
 * ignored.
 */
package com.prinotra.alphanote.network.callback;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;

public abstract class NoteResultCallback<T> extends BaseObserver<T> {

    private int totalCount;

    public NoteResultCallback(Context context) {
        super(context);
    }

    protected abstract void onSuccess(Object entity);

    protected abstract void onFailure(T entity);

    @Override
    public void onNext(T entity) {
        if (entity instanceof NoteResult) {
            NoteResult xmResult = (NoteResult) entity;
            if (xmResult.isSuccess) {
                // Assigned before onSuccess because the note callbacks read getTotalCount inside
                // it.
                totalCount = xmResult.totalCount;
                onSuccess(xmResult.data);
            } else {
                onFailure(entity);
            }
        }
    }

    public int getTotalCount(){
        return totalCount;
    }
}
