/*
 * Unwraps AlphaResult responses. When isSucceed() is true, the payload from getResult() goes to
 * onSuccess; otherwise the whole response goes to onFailure. Values that are not AlphaResult are
 * dropped.
 */
package com.prinotra.alphanote.network.callback;

import android.content.Context;

import com.prinotra.alphanote.entity.AlphaResult;

public abstract class ResultCallback<T> extends BaseObserver<T> {

    public ResultCallback(Context context) {
        super(context);
    }

    protected abstract void onSuccess(Object entity);

    protected abstract void onFailure(T entity);

    @Override
    public void onNext(T entity) {
        if (entity instanceof AlphaResult) {
            AlphaResult xmResult = (AlphaResult) entity;
            if (xmResult.isSucceed()) {
                onSuccess(xmResult.getResult());
            } else {
                onFailure(entity);
            }
        }
    }
}
