/*
 * Reactive-streams subscriber that walks the server's directory listing one entry at a time,
 * fetching each entry's detail through ScanApi and collecting the results in a shared list. It
 * stores its subscription on the scan fragment so DirInfoCallback can request the next entry after
 * each response; on completion the collected list goes to countAndSyncImages.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.entity.SyncDirListInfo;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.util.AppLogUtil;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class DirInfoSubscriber implements Subscriber<SyncDirListInfo.DirInfo> {
    final ScanFragment scanFragment;
    final ScanApi repository;
    final List dirList;

    DirInfoSubscriber(ScanFragment fragment, ScanApi repository, List dirList) { this.scanFragment = fragment; this.repository = repository; this.dirList = dirList; }

    public void onComplete() { AppLogUtil.info("ScanFragment", "getDirsInfo:onComplete"); this.scanFragment.countAndSyncImages(this.dirList); }

    @Override
    public void onSubscribe(Subscription subscription) { this.scanFragment.syncSubscription = subscription; this.scanFragment.syncSubscription.request(1L); }

    @Override
    public void onNext(SyncDirListInfo.DirInfo dirInfo) { this.repository.getScanDirDetail(dirInfo.getDirId()).compose(this.scanFragment.bindToLifecycle()).subscribe(new DirInfoCallback(this, this.scanFragment.getContext(), dirInfo)); }

    @Override
    public void onError(Throwable e) { this.scanFragment.syncSubscription.request(1L); }
}
