/*
 * Receives an access token from the Baidu OCR SDK and uses it to upload the image at imagePath.
 * The file is decoded to a Bitmap, encoded as Base64 and sent through ScanApi.uploadOcrImage, with
 * the request bound to the activity's lifecycle and wrapped in a LoadingTransformer.
 * ImagePreviewExcelUploadCallback handles the reply, and a token error posts a runnable to the UI
 * thread instead.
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

/**
 * 识别文档中的文字
 */
class OcrTokenListener implements OnResultListener<AccessToken> {
    final ImagePreviewActivity activity;
    final String imagePath;

    OcrTokenListener(ImagePreviewActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onResult(AccessToken accessToken) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        String base64String = FileUtils.bitmapToBase64(bitmap);

        String token = accessToken.getAccessToken();
        // The same token is used for the upload and is also handed to the reply callback.
        RetrofitFactory.buildTertiaryRetrofit()
                .create(ScanApi.class)
                .uploadOcrImage(token, base64String)
                .compose(activity.bindToLifecycle())
                .compose(new LoadingTransformer(activity, false))
                .subscribe(new ImagePreviewExcelUploadCallback(this, activity, token));
    }


    @Override
    public void onError(OCRError ocrError) {
        activity.runOnUiThread(new OcrTokenErrorHideLoadingRunnable(this));
    }
}
