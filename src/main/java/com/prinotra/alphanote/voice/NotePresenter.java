/*
 * Drives the note editor. It loads and creates notes through NoteApi, prepares picked images for
 * the view, runs an OCR flow and uploads files to OSS, with an OssUploadCallback inserting the
 * resulting URL. Audio recording and speech recognition are kept separate. startRecording and
 * stopRecording manage the MP3Recorder and post start and stop events that share audioTempId.
 * startRecognition and stopRecognition manage the speech EventManager, whose events come back
 * through onEvent. The isRecognizing flag gates startSpeechRecognition, so callers must set the
 * flag before calling it.
 */
package com.prinotra.alphanote.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.sdk.android.oss.OSS;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.utils.LogUtil;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.czt.mp3recorder.MP3Recorder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.RecogResult;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.entity.eventbus.NoteAudioStartRecord;
import com.prinotra.alphanote.entity.eventbus.NoteAudioStopRecord;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.presenter.UploadPresenter;
import com.prinotra.alphanote.view.NoteEditView;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NotePresenter extends UploadPresenter<NoteEditView> implements EventListener {

    /**
     * The constructor's activity, cast to LifecycleActivity; a different Activity type throws
     * ClassCastException. Its bindToLifecycle ties each network call to this activity.
     */
    private LifecycleActivity view;
    private EventManager speechManager;
    /**
     * Gates startSpeechRecognition. It is set before starting and cleared by stopRecognition and
     * toggleRecognition.
     */
    private boolean isRecognizing;
    private MP3Recorder recorder;
    /**
     * onEvent calls this on every volume event without a null check, so it must be set before
     * recognition starts.
     */
    NotePresenterListener volumeListener;
    /**
     * Path of the current recording. It is replaced on each startRecording, even when the start
     * then fails.
     */
    String audioPath;
    /**
     * Generated only after the recorder starts successfully, and shared by the start and stop
     * events of one recording.
     */
    private String audioTempId;
    private OSS ossClient;
    private final UserInfo userInfo;

    public NotePresenter(final Activity activity) {
        view = (LifecycleActivity) activity;
        userInfo = PreferenceHelper.getUserInfo(activity);
    }

    /**
     * Both numbers default to -1, so a value that is missing or fails to parse stays -1.
     */
    private class VolumeInfo {
        private String json;
        private int volumePercent = -1;
        private int volume = -1;
    }

    /**
     * Reads the two keys in order. For example, {"volume-percent":40,"volume":1200} gives 40 and
     * 1200. If "volume" is missing, getInt throws after volumePercent is set, so the result is 40
     * and -1.
     */
    private VolumeInfo parseVolume(String json) {
        VolumeInfo volumeInfo = new VolumeInfo();
        volumeInfo.json = json;
        try {
            JSONObject object = new JSONObject(json);
            volumeInfo.volumePercent = object.getInt("volume-percent");
            volumeInfo.volume = object.getInt("volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return volumeInfo;
    }

    /**
     * The LinkedHashMap keeps insertion order in the logged JSON. The second put of
     * accept-audio-data replaces "false" with true but keeps the key in its first position.
     */
    private String buildSpeechParams() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("pid", 1936);
        params.put("accept-audio-data", "false");
        params.put("disable-punctuation", "false");
        params.put("accept-audio-volume", true);

        params.put("vad.endpoint-timeout", 0); // 长语音
        params.put("vad", "model-vad");
        params.put("prop", 20000);

        params.put("accept-audio-data", true);
        String requestFinal = new org.json.JSONObject(params).toString();
        AppLogUtil.log("V3.0", "输入参数：" + requestFinal);
        return requestFinal;
    }

    public void setVolumeListener(NotePresenterListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    /**
     * The image is decoded at one third of its width and height, replaced by a full-size decode if
     * it is small, compressed, then rotated by its EXIF angle and handed to the view.
     */
    public void loadImage(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 3;   // width，hight设为原来的三分一

        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        if (bitmap == null) {
            // An image that cannot be decoded counts as finished so it does not block exit.
            getView().finishEdit();
            return;
        }

        // Small images are decoded again at full size
        if (bitmap.getByteCount() < 500000) {
            bitmap.recycle();
            bitmap = BitmapFactory.decodeFile(picturePath);
        }

        // Compression runs before rotation, so the rotation works on the smaller bitmap.
        bitmap = BitmapUtils.compressToMaxKb(bitmap, 200);

        int degree = BitmapUtils.readExifRotation(picturePath);

        // 旋转图片
        if (degree != 0) {
            bitmap = BitmapUtils.rotateBitmap(bitmap, degree, true);
        }


        getView().saveImage(bitmap, picturePath);
    }

    /**
     * Shows loading and fetches the note. NoteLoadSubscriber hides loading and shows the note or
     * the error.
     */
    public void loadNoteContent(String noteId) {
        getView().showLoading("数据加载中...");
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).getNote(noteId, 2)
                .compose(view.bindToLifecycle())
                .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                .subscribe(new NoteLoadSubscriber(this, AlphaNoteApplication.appContext));
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        // Each recording gets a new UUID-named .mp3 file in the audio directory, so earlier
        // recordings are not overwritten.
        audioPath = FileUtils.getAudioDir() + File.separator + DeviceUtil.generateUuid() + ".mp3";
        recorder = new MP3Recorder(new File(audioPath));
        recorder.setRecordTime(0L);
        try {
            recorder.start();
            audioTempId = DeviceUtil.generateUuid();
            EventBus.getDefault().post(new NoteAudioStartRecord(audioTempId, audioPath));
        } catch (IOException e) {
            e.printStackTrace();
            // A failed start leaves recorder null, so stopRecording does nothing and no start
            // event is posted.
            recorder = null;
        }
    }

    /**
     * 开始识别内容
     */
    public void startRecognition() {
        // The flag is set first because startSpeechRecognition returns early while it is false.
        isRecognizing = true;
        startSpeechRecognition(AlphaNoteApplication.appContext);
    }

    /**
     * 停止识别内容
     */
    public void stopRecognition() {
        // Does nothing without a manager. Clearing the field makes the next start build a fresh
        // manager, and a second call is a no-op.
        if (speechManager != null) {
            isRecognizing = false;
            speechManager.send("asr.stop", "{}", null, 0, 0);
            speechManager.unregisterListener(this);
            speechManager = null;
        }
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        // The recorder is not cleared after stopping, so a second call stops it again and posts
        // another stop event. Any exception, including one from the view, is caught and printed.
        try {
            if (recorder != null) {
                recorder.stop();
                getView().setNoteTag(audioPath);
                EventBus.getDefault().post(new NoteAudioStopRecord(audioTempId, audioPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toggleRecognition() {
        if (isRecognizing) {
            // Turning recognition off only clears the flag. The running manager is not sent
            // asr.stop, but later startSpeechRecognition calls return early.
            isRecognizing = false;
        } else {
            isRecognizing = true;
            startSpeechRecognition(AlphaNoteApplication.appContext);
        }
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Events are dispatched by name. ready, begin, end, long-speech.finish, exit and audio are
        // ignored.
        if (name.equals("asr.ready") || name.equals("asr.begin") || name.equals("asr.end")) {
        } else if (name.equals("asr.partial")) {
            // results[0] is the first candidate. A final result goes to showTip and a partial one
            // to showWarning.
            RecogResult recogResult = RecogResult.parseJson(params);
            String[] results = recogResult.getResultsRecognition();
            if (recogResult.isFinalResult()) {
                getView().showTip(results[0]);
            } else if (recogResult.isPartialResult()) {
                getView().showWarning(results[0]);
            } else if (recogResult.isNluResult()) {
            }
        } else if (name.equals("asr.finish")) {
            // When the session finishes with an error, the recorder is stopped and recognition
            // restarts. startRecognition forces isRecognizing to true, even after
            // toggleRecognition cleared it.
            RecogResult recogResult = RecogResult.parseJson(params);
            if (recogResult.hasError()) {
                recogResult.getError();
                stopRecording();

                // 自动重连
                startRecognition();
            }
        } else if (name.equals("asr.long-speech.finish") || name.equals("asr.exit")) {
        } else if (name.equals("asr.volume")) {
            LogUtil.i("CALLBACK_EVENT_ASR_VOLUME", "asr volume event:" + params);
            // The raw volume, not the percentage, is passed on and widened to float. It is -1 if
            // parsing failed.
            VolumeInfo vol = parseVolume(params);
            volumeListener.onVolumeChanged(vol.volume);
        } else if (name.equals("asr.audio")) {

        }
    }

    /**
     * Creates the note. NoteSaveSubscriber reports the outcome through EventBus events instead of
     * through the view.
     */
    public void saveNote(NoteItem noteItem) {
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).createNote(noteItem)
                .compose(view.bindToLifecycle())
                .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                .subscribe(new NoteSaveSubscriber(this, AlphaNoteApplication.appContext));
    }


    /**
     * Shows loading and requests an OCR access token. OcrTokenCallback then recognizes
     * picturePath, and OcrResultCallback shows the text.
     */
    public void recognizeImage(String picturePath) {
        getView().showLoading(AlphaNoteApplication.appContext.getString(R.string.note_ocr_loading));
        OCR.getInstance().initAccessTokenWithAkSk(
                new OcrTokenCallback(this, picturePath),
                AlphaNoteApplication.appContext,
                Constants.apiSecret,
                Constants.apiSecretBackup);
    }

    public void startSpeechRecognition(Context context) {
        if (!isRecognizing) {
            return;
        }
        // The old manager is stopped and unregistered before being replaced, so it stops sending
        // events to this presenter.
        if (speechManager != null) {
            speechManager.send("asr.stop", "{}", null, 0, 0);
            speechManager.unregisterListener(this);
        }
        speechManager = EventManagerFactory.create(context, "asr");
        speechManager.registerListener(this);

        String json = buildSpeechParams();
        speechManager.send("asr.start", json, null, 0, 0);
    }

    /**
     * Uploads to "android/note/<userId>/". Type 0 keeps the file's own extension, so "/x/rec.mp3"
     * uses ".mp3". Type 1 forces ".wav", and any other type uploads nothing.
     */
    public void uploadAudio(String mCurrentAudio, int type) {
        String extension = "";
        switch (type) {
            case 0:
                // A path with no '.' makes lastIndexOf return -1, and substring then throws
                // StringIndexOutOfBoundsException.
                extension = mCurrentAudio.substring(mCurrentAudio.lastIndexOf("."), mCurrentAudio.length());
                uploadFile(mCurrentAudio, "android/note/" + userInfo.getUserId() + "/", extension, type);
                break;
            case 1:
                extension = ".wav";
                uploadFile(mCurrentAudio, "android/note/" + userInfo.getUserId() + "/", extension, type);
                break;
        }
    }

    /**
     * Delegates to the inherited uploadFile with an OssUploadCallback that remembers the local
     * path and type for the view.
     */
    public void uploadFile(String filePath, String folderPath, String extension, int type) {
        uploadFile(filePath, folderPath,
                new OssUploadCallback(this, filePath, type),
                extension, null);
    }

    /**
     * Implemented by whoever calls setVolumeListener. It receives the raw volume from each
     * asr.volume event.
     */
    public interface NotePresenterListener {
        void onVolumeChanged(float volume);
    }
}
