package com.baidu.ocr.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Location;
import com.baidu.ocr.sdk.model.Word;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Baidu's OCR SDK, which no registry serves: recognition runs Debian's tesseract
 * (chi_sim+eng, TSV output) on the image and gives each text line with its place. Answers come
 * on a worker thread, as the SDK's do.
 */
public class OCR {

    private static final OCR instance = new OCR();

    private String accessToken;

    public static OCR getInstance() {
        return instance;
    }

    /**
     * Like the token service: a new token for a key pair, an error when a key is missing.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        final String ak, final String sk) {
        new Thread(() -> {
            if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
                listener.onError(new OCRError("unknown client id"));
            } else {
                accessToken = UUID.randomUUID().toString();
                listener.onResult(new AccessToken(accessToken));
            }
        }).start();
    }

    public void recognizeAccurate(final GeneralParams params, final OnResultListener<GeneralResult> listener) {
        new Thread(() -> {
            GeneralResult result;
            try {
                result = recognize(params);
            } catch (OCRError e) {
                listener.onError(e);
                return;
            }
            listener.onResult(result);
        }).start();
    }

    private GeneralResult recognize(GeneralParams params) throws OCRError {
        if (accessToken == null) {
            throw new OCRError("access token not initialised");
        }
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            throw new OCRError("image file not found: " + image);
        }
        List<Word> lines = recognize(image, params.isDetectDirection() ? "1" : "3");
        // Tesseract's page layout drops words, or the whole line, of an image one line high (a
        // marked line, say): where it finds one line at most, the image is read again as one
        // line, as Baidu reads such an image whole.
        if (!params.isDetectDirection() && lines.size() <= 1) {
            List<Word> line = recognize(image, "7");
            lines = line.isEmpty() ? lines : line;
        }
        return new GeneralResult(lines);
    }

    /** The text lines that tesseract reads in the image with this page segmentation mode. */
    private static List<Word> recognize(File image, String pageSegmentation) throws OCRError {
        String tsv, err;
        int code;
        try {
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "chi_sim+eng",
                    "--psm", pageSegmentation, "tsv").start();
            tsv = read(process.getInputStream());
            err = read(process.getErrorStream());
            code = process.waitFor();
        } catch (Exception e) {
            throw new OCRError("tesseract failed: " + e);
        }
        if (code != 0) {
            throw new OCRError("image could not be read: " + err.trim());
        }
        // Columns: level page block par line word left top width height conf text; level 4 is a
        // line, level 5 a word of the line before it.
        List<Word> lines = new ArrayList<>();
        StringBuilder text = null;
        Location location = null;
        for (String row : tsv.split("\n")) {
            String[] f = row.split("\t", -1);
            if (f.length < 12 || !(f[0].equals("4") || f[0].equals("5"))) {
                continue;
            }
            if (f[0].equals("4")) {
                addLine(lines, text, location);
                text = new StringBuilder();
                location = new Location(Integer.parseInt(f[6]), Integer.parseInt(f[8]));
            } else if (text != null && !f[11].trim().isEmpty()) {
                String word = f[11].trim();
                if (text.length() > 0 && (text.charAt(text.length() - 1) < 0x2E80 || word.charAt(0) < 0x2E80)) {
                    text.append(' ');
                }
                text.append(word);
            }
        }
        addLine(lines, text, location);
        return lines;
    }

    private static void addLine(List<Word> lines, StringBuilder text, Location location) {
        if (text != null && text.length() > 0) {
            lines.add(new Word(text.toString(), location));
        }
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
