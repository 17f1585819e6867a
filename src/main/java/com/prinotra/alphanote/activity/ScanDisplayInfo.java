/*
 * Receives a downloaded spreadsheet for one or more picked documents. It builds a file name from
 * the document names and hands the body stream to the activity's executor, which saves it into the
 * scan temp directory. The model list must not be empty, because both naming branches read its
 * first element.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.WebObserver;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

class ScanDisplayInfo extends WebObserver<ResponseBody> {
    final PickUpActivity activity;
    final List models;

    @Override
    public void onNext(ResponseBody body) {
        InputStream stream = body.byteStream();
        String s;
        // With several models, the name is the first document's name, then fixed text, then the
        // count. For three models whose first is "Report", the count part is 3.
        if (models.size() > 1) {
            s = ((PickUpModel) models.get(0)).getDocName() + "\u7B49" + models.size() + "\u4E2A\u6587\u6863";
        } else {
            // Adding an empty string turns a null document name into the text "null" instead of
            // failing.
            s = "" + ((PickUpModel) models.get(0)).getDocName();
        }
        // Slashes and dots are removed so the name is one path segment with no stray extension.
        // For example, "a.b/c " becomes "abc".
        String s1 = s.replace("/", "").replace(".", "").trim();
        String s2 = FileUtils.ensureUserPicturePath(Constants.scanTempDir) + File.separator + s1 + "." + Constants.xlsExt;
        // The stream is written on the executor, not in this callback. The raw name s is passed
        // along next to the cleaned-up path.
        activity.executor.execute(new SaveStreamRunnable(this, stream, s2, s));
    }

    ScanDisplayInfo(PickUpActivity pickupactivity, Context context, List list1) {
        super(context);
        activity = pickupactivity;
        models = list1;
    }
}
