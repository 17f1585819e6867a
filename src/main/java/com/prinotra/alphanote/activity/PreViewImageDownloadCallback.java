/*
 * Handles the reply to a download-link request for saving a preview image. It reads downloadLink
 * from the result map. When the link is an http or https URL, it fetches it asynchronously with a
 * new OkHttpClient and hands the response to ImageSaveCallback. Failures and other schemes do
 * nothing.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class PreViewImageDownloadCallback extends NoteResultCallback<NoteResult> {
    final PreViewImageActivity activity;
    PreViewImageDownloadCallback(PreViewImageActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    protected void onSuccess(Object result) {
        Map<String, String> stringStringMap = (Map<String, String>) result;
        final String downloadPath = stringStringMap.get("downloadLink").toString();
        if (downloadPath.startsWith("https://") || downloadPath.startsWith("http://")) {

            new OkHttpClient().newCall(new Request.Builder().url(downloadPath).build()).enqueue(new ImageSaveCallback(this));
        }

    }

    @Override
    protected void onFailure(NoteResult result) {

    }
}
