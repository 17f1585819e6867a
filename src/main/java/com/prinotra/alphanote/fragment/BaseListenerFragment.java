/*
 * Base fragment that requires its host to implement OnFragmentInteractionListener and gives
 * subclasses an Rx disposable container and a one-thread scheduled executor. Both are made in
 * onAttach and released in onDetach, so subclasses may use them only between those two calls.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.prinotra.alphanote.callback.TextCallback;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class BaseListenerFragment extends Fragment implements TextCallback {

    protected io.reactivex.disposables.CompositeDisposable compositeDisposable;

    protected ScheduledExecutorService executor;

    protected boolean active;

    protected OnFragmentInteractionListener listener;

    public interface OnFragmentInteractionListener {
        void onUriReceived(Uri replyUri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a
        // RuntimeException, not later at first use.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        // Fresh instances are made on every attach because onDetach shuts the old ones down and
        // nulls them. The single core thread runs scheduled tasks one after another.
        executor = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().build());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;

        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }

        if (executor != null) {
            // shutdown refuses new tasks; under the default policy, delayed tasks already queued
            // still run while periodic ones stop.
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public void onText(String text) {
        if (active) {

        }
    }
}
