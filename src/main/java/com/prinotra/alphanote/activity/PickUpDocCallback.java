/*
 * Receives a downloaded document stream and builds a display name from the selected documents. It
 * then hands the stream to the activity's executor to be written as a .docx under the app's
 * documents folder. The name is the first document's name, plus a count suffix when more than one
 * is selected. The copy on disk has slashes and dots stripped.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.os.Environment;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.util.WebObserver;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

class PickUpDocCallback extends WebObserver<ResponseBody> {

    final PickUpActivity activity;
    final List docs;

    PickUpDocCallback(PickUpActivity activity,
                      Context context,
                      List docs) {
        super(context);
        this.activity = activity;
        this.docs = docs;
    }

    @Override
    public void onNext(ResponseBody o) {
        InputStream stream = o.byteStream();

        String fileName = "";

        // With three docs, the first named "Report", the name is "Report等3个文档". docs must not be
        // empty, since get(0) is called either way.
        if (docs.size() > 1) {
            fileName = fileName + (((PickUpModel) docs.get(0)).getDocName() + "等" + docs.size() + "个文档");
        } else {
            fileName = fileName + (((PickUpModel) docs.get(0)).getDocName());
        }
        // the file on disk uses a sanitized name, the task still gets the original one
        String safeFileName = fileName.replace("/", "");
        safeFileName = safeFileName.replace(".", "");
        safeFileName = safeFileName.trim();

        String filePath = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "scantoword" + File.separator + safeFileName + ".docx";
        // The write runs on the executor, not on this callback's thread.
        activity.executor.execute(new StreamFileWriteTask(this, stream, filePath, fileName));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

}
