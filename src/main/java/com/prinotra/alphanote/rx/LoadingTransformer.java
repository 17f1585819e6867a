/*
 * Moves upstream work onto the io scheduler and delivers results on the Android main thread.
 * Through LoadingConsumer it shows the loading dialog at subscription; nothing here hides the
 * dialog again.
 */
package com.prinotra.alphanote.rx;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public class LoadingTransformer<T> implements ObservableTransformer<T, T> {

	Context context;
	boolean showLoading = true;

	public LoadingTransformer(Context context) {
		this.context = context;
	}

	public LoadingTransformer(Context context, boolean showLoading) {
		this.context = context;
		this.showLoading = showLoading;
	}

	@Override
	public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
		// doOnSubscribe sits below subscribeOn, so its callback runs on the thread that subscribes
		// rather than on an io thread.
		return upstream.subscribeOn(Schedulers.io())
				.doOnSubscribe(new LoadingConsumer(this))
				.observeOn(AndroidSchedulers.mainThread());
	}
}
