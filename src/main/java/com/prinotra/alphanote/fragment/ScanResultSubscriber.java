/*
 * Reactive Streams subscriber over folder ids: for each id it calls ScanFragment.deleteDir with a
 * ScanSuccessCallback that carries this subscriber and that id.
 */
package com.prinotra.alphanote.fragment;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Deletes on the server, then here, each folder that has no images left.
 */
class ScanResultSubscriber implements Subscriber<String> {
    final ScanFragment fragment;

    ScanResultSubscriber(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // Long.MAX_VALUE asks for every item up front, so the publisher never waits for more
        // demand.
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(String dirId) {
        fragment.deleteDir(dirId, new ScanSuccessCallback(this, dirId));
    }

    @Override
    public void onError(Throwable t) {
        // An error ends the stream and is only printed; ids not yet delivered are not deleted.
        t.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
