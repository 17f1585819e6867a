/*
 * Handles the server's reply to a download-link request for the image at position. On success it
 * reads the link from the result map. If the link is an http or https URL, it downloads it with a
 * new OkHttp client and hands the reply to ImageDownloadCallback, which gets this object and
 * through it the activity, dialog and position.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.widget.ShareDialog;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetches a download link for the image at position and then downloads it over HTTP.
 */
class PreViewImageShareLinkCallback extends NoteResultCallback<NoteResult> {
    final PreViewImageActivity activity;
    final ShareDialog loadingDialog;
    final int position;

    PreViewImageShareLinkCallback(PreViewImageActivity activity, Context context, ShareDialog loadingDialog, int position) {
        super(context);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.position = position;
    }

    @Override
    protected void onSuccess(Object data) {
        // The data must be a Map; any other type throws ClassCastException.
        Map map = (Map) data;
        // Throws if the response has no "downloadLink" entry.
        String url = map.get("downloadLink").toString();
        // Only absolute http or https links are requested; anything else is silently ignored.
        if (url.startsWith("https://") || url.startsWith("http://")) {
            // A new OkHttpClient is built for each call, and the request runs asynchronously.
            new OkHttpClient().newCall(new Request.Builder()
                    .url(url).build())
                    .enqueue(new ImageDownloadCallback(this));
        }
    }

    /**
     * Failures are ignored here.
     */
    @Override
    protected void onFailure(NoteResult result) {

    }
}
