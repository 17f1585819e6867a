/*
 * Runs once the OCR SDK returns an access token. It decodes the image the pager is showing,
 * encodes it as Base64 and uploads it with the token through the scan API, bound to the activity
 * lifecycle and shown with a loading indicator. BaiduExcelUploadCallback receives the response
 * along with the token.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.RetrofitFactory;

class ImageOcrTokenListener implements OnResultListener<AccessToken> {

    final ImageActivity activity;

    ImageOcrTokenListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AccessToken accessToken) {
        // The pager's current index selects the entry in fileItems, so that list must line up with
        // the pager's pages.
        Bitmap bitmap = BitmapFactory.decodeFile(activity.fileItems.get(activity.imageViewPager.getCurrentItem()).getLocalPath());
        String base64 = FileUtils.bitmapToBase64(bitmap);
        String token = accessToken.getAccessToken();
        RetrofitFactory.buildTertiaryRetrofit().create(ScanApi.class)
                .uploadOcrImage(token, base64)
                .compose(activity.bindToLifecycle())
                .compose(new LoadingTransformer(activity, false))
                .subscribe(new BaiduExcelUploadCallback(this, activity, token));
    }

    @Override
    public void onError(OCRError ocrError) {
        // Posted with runOnUiThread so the progress view is changed on the main thread, whatever
        // thread reports the error.
        activity.runOnUiThread(new HideProgressRunnable(this));
    }
}
