/*
 * Turns the reply carrying a file's download link into the request that downloads that file.
 */
package com.prinotra.alphanote.fragment;

import com.prinotra.alphanote.entity.DownloadLink;
import com.prinotra.alphanote.entity.NoteResult;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

class DownloadLinkMapper implements Function<NoteResult<DownloadLink>, io.reactivex.Observable<ResponseBody>> {
    final ScanFragment fragment;

    DownloadLinkMapper(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public io.reactivex.Observable<ResponseBody> apply(NoteResult<DownloadLink> result) throws Exception {
        if (result.isSuccess) {
            return fragment.scanApi.downloadFileByUrl(result.data.getDownloadLink());
        } else {
            // If the reply failed and an activity is attached, a sync layout refresh is scheduled
            // on the UI thread and the exception ends the stream with an error. If no activity is
            // attached, null is returned instead.
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new SyncLayoutRestartRunnable(this));
                throw new IllegalArgumentException("获取文件下载地址失败");
            } else {
                return null;
            }
        }
    }
}
