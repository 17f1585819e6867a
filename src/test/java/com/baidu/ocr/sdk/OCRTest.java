package com.baidu.ocr.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Word;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The OCR stand-in through the calls the app makes (voice/NotePresenter, OcrTokenCallback): a
 * token for the app's keys, then accurate recognition of an image of printed text.
 */
@RunWith(RobolectricTestRunner.class)
public class OCRTest {

    @Test
    public void readsPrintedText() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 260, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(56);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText("Scanned notes become text", 40, 100, paint);
        canvas.drawText("Meeting at seven", 140, 200, paint);
        File image = File.createTempFile("ocr", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertNotNull(call(l -> OCR.getInstance().initAccessTokenWithAkSk(l, AlphaNoteApplication.appContext,
                Constants.apiSecret, Constants.apiSecretBackup)).getAccessToken());
        GeneralParams params = new GeneralParams();
        params.setDetectDirection(true);
        params.setImageFile(image);
        GeneralResult result = call(l -> OCR.getInstance().recognizeAccurate(params, l));

        assertEquals(2, result.getWordList().size());
        Word first = result.getWordList().get(0), second = result.getWordList().get(1);
        assertEquals("Scanned notes become text", first.getWords());
        assertEquals("Meeting at seven", second.getWords());
        assertTrue(second.getLocation().getLeft() > first.getLocation().getLeft() + 50);
        assertTrue(second.getLocation().getWidth() < first.getLocation().getWidth());
    }

    @Test
    public void answersErrors() throws Exception {
        assertTrue(error(l -> OCR.getInstance().initAccessTokenWithAkSk(l, null, "", "")) instanceof OCRError);
        call(l -> OCR.getInstance().initAccessTokenWithAkSk(l, null, Constants.apiSecret, Constants.apiSecretBackup));
        GeneralParams params = new GeneralParams();
        params.setImageFile(new File("/nonexistent.png"));
        assertTrue(error(l -> OCR.getInstance().recognizeAccurate(params, l)) instanceof OCRError);
        File notAnImage = File.createTempFile("ocr", ".png");
        params.setImageFile(notAnImage);
        assertTrue(error(l -> OCR.getInstance().recognizeAccurate(params, l)) instanceof OCRError);
    }

    interface Request<T> {
        void send(OnResultListener<T> listener);
    }

    private static <T> CompletableFuture<Object> answer(Request<T> request) {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        request.send(new OnResultListener<T>() {
            @Override
            public void onResult(T result) {
                answer.complete(result);
            }

            @Override
            public void onError(OCRError error) {
                answer.complete(error);
            }
        });
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Request<T> request) throws Exception {
        Object answer = error(request);
        if (answer instanceof OCRError) {
            throw (OCRError) answer;
        }
        return (T) answer;
    }

    private static Object error(Request<?> request) throws Exception {
        return answer(request).get(60, TimeUnit.SECONDS);
    }
}
