/*
 * Performs both upload steps as a singleton. fetchUploadLink requests box chain info for a
 * directory on an IO thread and hands the result to UploadLinkCallback. UploadLinkCallback passes
 * the returned URL to the listener's onSuccess. startUploadService then packs the files, directory
 * id, link and archive value into an Intent and starts SyncService from the application context.
 */
package com.prinotra.alphanote.upload.remote;

import android.content.Intent;

import com.google.gson.Gson;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.service.SyncService;
import com.prinotra.alphanote.upload.UploadListener;
import com.prinotra.alphanote.util.RetrofitFactory;

import java.util.List;

import retrofit2.Retrofit;

public class UploadServiceImpl implements UploadService {

    private static final String TAG = "UploadManager";

    /**
     * Created on the first fetchUploadLink call and reused after that.
     */
    private ScanApi service;

    @Override
    public void fetchUploadLink(String dirId, UploadListener listener) {
        if (service == null) {
            Retrofit retrofit = RetrofitFactory.buildQuaternaryRetrofit();
            service = retrofit.create(ScanApi.class);
        }
        service.getBoxChainInfo(dirId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new UploadLinkCallback(this, AlphaNoteApplication.appContext,listener));
    }

    private UploadServiceImpl() {
    }

    @Override
    public void startUploadService(List<FileItem> fileItems, String serviceId, String uploadLink, String scanDirArchive, UploadListener listener) {
        Intent i = new Intent(AlphaNoteApplication.appContext, SyncService.class);
        // The file list travels as Gson JSON text under the fileItems key.
        i.putExtra("fileItems", new Gson().toJson(fileItems));
        // String.valueOf on a null serviceId stores the text "null" rather than leaving the extra
        // out.
        i.putExtra("fileDirId", String.valueOf(serviceId));
        i.putExtra("uploadLink", uploadLink);
        i.putExtra("scanDirArchive", scanDirArchive);
        AlphaNoteApplication.appContext.startService(i);
    }

    public static UploadServiceImpl getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static UploadServiceImpl instance = new UploadServiceImpl();
    }

}
