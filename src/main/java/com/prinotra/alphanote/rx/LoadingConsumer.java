/*
 * Shows the loading dialog for the transformer's context when a stream is subscribed, unless the
 * transformer was built with showLoading false; both values are read from the transformer at
 * subscription time.
 */
package com.prinotra.alphanote.rx;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class LoadingConsumer implements Consumer<Disposable> {

	final LoadingTransformer transformer;

	LoadingConsumer(LoadingTransformer transformer) {
		this.transformer = transformer;
	}

	@Override
	public void accept(@NonNull Disposable disposable) throws Exception {
		if (transformer.showLoading) {
			FreshLoadingDialogUtil.getInstance().show(transformer.context);
		}
	}
}
