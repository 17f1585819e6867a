/*
 * Requests one page of voice notes each time an Observable built from it is subscribed, and hands
 * the response to VoiceCallback with the same emitter. The page number is read from the loader at
 * subscription time.
 */
package com.prinotra.alphanote.adapter.note;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.VoiceItem;
import com.prinotra.alphanote.api.VoiceNoteService;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

class VoiceObservable implements ObservableOnSubscribe<List<VoiceItem>> {
    final VoiceLoader loader;

    VoiceObservable(VoiceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<List<VoiceItem>> e) throws Exception {
        // The second argument is the constant VoiceLoader.nextPage multiplies by pageIndex to
        // decide whether pages remain.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(VoiceNoteService.class)
                .getVoiceNotes(loader.pageIndex, Constants.maxRetryCount)
                .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                .subscribe(new VoiceCallback(this, AlphaNoteApplication.appContext, e));
    }

}
