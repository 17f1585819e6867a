package com.baidu.ocr.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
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
import java.util.List;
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

        Answer<AccessToken> token = new Answer<>();
        OCR.getInstance().initAccessTokenWithAkSk(token, AlphaNoteApplication.appContext, Constants.apiSecret, Constants.apiSecretBackup);
        assertNotNull(token.result().getAccessToken());
        GeneralParams params = new GeneralParams();
        params.setDetectDirection(true);
        params.setImageFile(image);
        Answer<GeneralResult> result = new Answer<>();
        OCR.getInstance().recognizeAccurate(params, result);

        List<Word> lines = result.result().getWordList();
        assertEquals(2, lines.size());
        assertEquals("Scanned notes become text", lines.get(0).getWords());
        assertEquals("Meeting at seven", lines.get(1).getWords());
        assertTrue(lines.get(1).getLocation().getLeft() > lines.get(0).getLocation().getLeft() + 50);
        assertTrue(lines.get(1).getLocation().getWidth() < lines.get(0).getLocation().getWidth());
    }

    @Test
    public void answersErrors() throws Exception {
        Answer<AccessToken> noKey = new Answer<>();
        OCR.getInstance().initAccessTokenWithAkSk(noKey, AlphaNoteApplication.appContext, "", "");
        assertNotNull(noKey.error());
        Answer<AccessToken> token = new Answer<>();
        OCR.getInstance().initAccessTokenWithAkSk(token, AlphaNoteApplication.appContext, Constants.apiSecret, Constants.apiSecretBackup);
        token.result();
        for (File file : new File[]{new File("/nonexistent.png"), File.createTempFile("ocr", ".png")}) {
            GeneralParams params = new GeneralParams();
            params.setImageFile(file);
            Answer<GeneralResult> result = new Answer<>();
            OCR.getInstance().recognizeAccurate(params, result);
            assertNotNull(result.error());
        }
    }

    /**
     * Waits for the answer, which comes on the stand-in's worker thread.
     */
    static class Answer<T> extends CompletableFuture<Object> implements OnResultListener<T> {
        @Override
        public void onResult(T result) {
            complete(result);
        }

        @Override
        public void onError(OCRError error) {
            complete(error);
        }

        @SuppressWarnings("unchecked")
        T result() throws Exception {
            Object answer = get(60, TimeUnit.SECONDS);
            if (answer instanceof OCRError) {
                throw (OCRError) answer;
            }
            return (T) answer;
        }

        OCRError error() throws Exception {
            return (OCRError) get(60, TimeUnit.SECONDS);
        }
    }
}
