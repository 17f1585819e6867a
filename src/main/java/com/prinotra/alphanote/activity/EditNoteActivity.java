/*
 * Runs the note editor screen. It loads a note from a local Realm draft, from the server through
 * NotePresenter, or starts a new one, then lets the user edit rich text, record and play audio,
 * insert images, dictate, have text read aloud, build a mind map, and export or share. While
 * editing, a task is scheduled every 15 seconds, and persistNoteChanges turns editor state into a
 * NoteContent draft. Leaving saves through the presenter, and an EventBus NoteUpdate closes the
 * screen. Exit is gated by upload and download counters and flags, which EventBus handlers,
 * presenter callbacks and broadcast receivers update on the main thread.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.exception.OCRError;
import com.example.zhouwei.library.CustomPopWindow;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.BaseActivity;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.db.NoteContent;
import com.prinotra.alphanote.db.NoteTempAudio;
import com.prinotra.alphanote.entity.MapNode;
import com.prinotra.alphanote.entity.MapObject;
import com.prinotra.alphanote.entity.NewMindMapObject;
import com.prinotra.alphanote.entity.NoteAudioItem;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.TodoEntity;
import com.prinotra.alphanote.entity.UnorderedList;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.entity.eventbus.NoteAudioStartRecord;
import com.prinotra.alphanote.entity.eventbus.NoteAudioStopRecord;
import com.prinotra.alphanote.entity.eventbus.NoteDownloadAudioStart;
import com.prinotra.alphanote.entity.eventbus.NoteDownloadAudioSuccess;
import com.prinotra.alphanote.entity.eventbus.NoteEditListDraw;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadAudioFailure;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadAudioStart;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadAudioSuccess;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadImageFailure;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadImageStart;
import com.prinotra.alphanote.entity.eventbus.NoteReUploadImageSuccess;
import com.prinotra.alphanote.entity.eventbus.NoteSaveError;
import com.prinotra.alphanote.entity.eventbus.NoteUpdate;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.view.NoteEditView;
import com.prinotra.alphanote.voice.NotePresenter;
import com.prinotra.alphanote.util.AudioUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.MediaPlayerUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ShareUtil;
import com.prinotra.alphanote.util.SpeechPlayer;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.WeChatShare;
import com.prinotra.alphanote.widget.AudioFileOrPathShareSelectDialog;
import com.prinotra.alphanote.widget.AudioWaveView;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.prinotra.alphanote.widget.NoteExportDialog;
import com.prinotra.alphanote.widget.NoteLabelScrollView;
import com.prinotra.alphanote.widget.NoteShareDialog;
import com.prinotra.alphanote.widget.knife.AudioComponent;
import com.prinotra.alphanote.widget.knife.DataImageView;
import com.prinotra.alphanote.widget.knife.DeletableEditText;
import com.prinotra.alphanote.widget.knife.KnifeText;
import com.prinotra.alphanote.widget.knife.RichTextEditor;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class EditNoteActivity extends BaseActivity implements NoteEditView,
        RichTextEditor.EditorListener, NotePresenter.NotePresenterListener, View.OnClickListener,
        SynthesizerListener {

    /**
     * Intent extra key under which start(Context, NoteItem) passes the note and initViews reads it
     * back; without this extra the screen opens as a new note.
     */
    private static final String NOTE_INFO_KEY = "note_info";
    private static final int DELAY_MS = 1000;
    private static final int ACTION_1 = 1;
    private static final int ACTION_2 = 2;
    private static final int ACTION_3 = 3;
    private static final int ACTION_4 = 4;
    private static final int ACTION_5 = 5;
    private static final int ACTION_6 = 6;
    private static final int ACTION_7 = 7;
    private static final int ACTION_8 = 8;
    private static final int ACTION_9 = 9;
    private final static int DEFAULT_SIZE = 80;
    /**
     * Time the last toolbar recording started, in epoch milliseconds. It is static, so every
     * instance of this screen shares it. The recording icon ignores stop taps until more than a
     * second has passed since this time, and resets it to 0 after a stop.
     */
    private static long recordStartTime;
    LayoutInflater inflater;
    CustomPopWindow popupWindow;
    NoteExportDialog exportDialog;
    NoteShareDialog shareDialog;
    CustomLongClickDialog longClickDialog;
    @BindView(R.id.occupy_layout_fl)
    FrameLayout occupyLayoutFl;
    @BindView(R.id.note_read_bg_iv)
    ImageView readBgImageView;
    @BindView(R.id.all_parent_rl)
    RelativeLayout allParentRl;
    NotePresenter.NotePresenterListener shareListener;
    NotePresenter notePresenter;
    AlphaAnimation fadeOutAnimation;
    AlphaAnimation fadeInAnimation;
    @BindView(R.id.audio_play_btn_iv)
    ImageView audioPlayBtnIv;
    @BindView(R.id.audio_play_btn_rl)
    RelativeLayout audioPlayBtnRl;
    @BindView(R.id.note_audio_wave)
    AudioWaveView audioWaveView;
    @BindView(R.id.finish_audio_play_tv)
    TextView finishAudioPlayTv;
    @BindView(R.id.audio_play_time_tv)
    TextView audioPlayTimeTv;
    @BindView(R.id.note_audioplayer_seekbar)
    SeekBar noteAudioPlayerSeekbar;
    @BindView(R.id.audio_total_time_tv)
    TextView audioTotalTimeTv;
    @BindView(R.id.audio_media_play_rl)
    RelativeLayout audioMediaViewRl;
    @BindView(R.id.note_stop_rv)
    ImageView stopImageView;
    AudioFileOrPathShareSelectDialog audioShareDialog;
    Realm realm;
    @BindView(R.id.note_editor_title_et)
    EditText mNoteEditorTitleEt;

    private boolean viewClickLocked;
    @BindView(R.id.note_editor_recording_iv)
    ImageView mNoteEditorRecordingIv;
    @BindView(R.id.note_editor_root_rl)
    LinearLayout mNoteEditorRootRl;
    @BindView(R.id.note_editor_view)
    RichTextEditor mNoteEditorContentEt;
    @BindView(R.id.note_editor_device_ll)
    LinearLayout mNoteEditorDeviceLl;
    @BindView(R.id.note_editor_device_rl)
    RelativeLayout mNoteEditorDeviceRl;
    @BindView(R.id.note_top_bar_back_btn)
    ImageView backBtn;
    @BindView(R.id.note_top_bar_title_view)
    TextView titleView;
    @BindView(R.id.note_top_bar_menu_iv)
            ImageView menuIv;
    @BindView(R.id.note_top_bar_share_iv)
            ImageView shareBtnIv;
    @BindView(R.id.note_editor_label_lsv)
    NoteLabelScrollView labelScrollView;
    /**
     * The note being edited: the Intent's note, the server copy after showNote, or an empty
     * NoteItem for a new note. The change checks compare the editor against it, and the save paths
     * overwrite its title, content, labels, voice list and display images from the editor.
     */
    NoteItem noteItem;
    private String savedTitle;
    /**
     * True when the screen was opened with an existing note. A blank title and blank content then
     * still count as a state worth saving, instead of being discarded as an empty new note.
     */
    private boolean hasOriginalNote;
    boolean isVoiceInputting = false;
    /**
     * Set when recording starts from the toolbar and cleared in stopRecording. The menu actions,
     * voice input and sharing stop a running recording first, and exitEditor shows a dialog
     * instead of leaving while it is set.
     */
    boolean isRecording = false;
    boolean isSaving = false;
    io.reactivex.disposables.Disposable recordTimerDisposable;
    private NoteApi noteApi;
    private UserInfo userInfo;
    private EditText newLabelEditText;

    BaseAlertDialog saveFailDialog;
    private BaseAlertDialog confirmDialog;
    private TranslateSuccessReceiver translateSuccessReceiver;
    private ShareSuccessReceiver shareSuccessReceiver;
    private LaunchTranslateReceiver launchTranslateReceiver;
    @BindView(R.id.note_read_rl)
    RelativeLayout noteReadRelativeLayout;
    MediaPlayer mediaPlayer;
    /**
     * Snapshot of the focused paragraph's text, taken in startVoiceInput. showWarning and showTip
     * rebuild the paragraph from it, and only showTip advances it.
     */
    public CharSequence savedText;
    /**
     * Insert point inside savedText for dictated text. showTip moves it past each committed
     * result, and both recognition callbacks append at the end when it exceeds the snapshot
     * length.
     */
    private int cursorPosition;
    /**
     * False while an audio upload runs. stopRecording and onReUploadAudioStart set it false;
     * insertMedia with type 1 and showError(String) set it back. exitEditor refuses to leave while
     * it is false, and translateAudio starts no second upload.
     */
    boolean audioUploadIdle = true;
    /**
     * False from the start of any audio download until onSuccessDownloadAudio; exitEditor refuses
     * to leave while it is false.
     */
    boolean audioDownloadIdle = true;
    /**
     * Makes saveNoteContent send createNote to the server at most once per screen, however often
     * the local draft is written.
     */
    boolean hasUploadedNote = false;
    /**
     * True only while text-to-speech is audibly playing. Pausing through toggleReading clears it,
     * so stopReading leaves a paused reading alone.
     */
    private boolean isReadPlaying = false;
    /**
     * Pieces of the text being read aloud, filled by splitSpeechText. speechChunkIndex is 1-based,
     * so the chunk playing is speechTextChunks.get(speechChunkIndex - 1).
     */
    private List<String> speechTextChunks = new ArrayList<>();
    private int speechChunkIndex = 1;
    int pendingAudioCount = 1;
    // Longest piece of text handed to the speech synthesizer at once
    private int maxSpeechChunkLength = 2480;
    @BindView(R.id.note_read_control_iv)
    ImageView readControlImageView;
    @BindView(R.id.note_read_title_tv)
    TextView readTitleTextView;
    /**
     * Seekbar position compared when playback resumes in onAudioStateChanged; if the bar still
     * shows this value, playback restarts from the beginning.
     */
    int pausedProgress;
    /**
     * Link used by every shareTo target; shareTo returns without sharing while StringUtil reports
     * it empty.
     */
    String shareUrl;
    @BindView(R.id.record_time_tv)
    TextView mRecordTimeTv;
    /**
     * Root of the tree that buildMindMap builds from the title and the bullet list and passes to
     * createMindMap.
     */
    private MapObject rootMapObject;
    private int rootBranchCount = 0;
    /**
     * Most recent MapNode seen at each bullet level. A new bullet looks up its parent here, so the
     * tree follows the order in which the bullets appear.
     */
    private Map<Integer, MapNode> mapNodesByLevel = new HashMap<>();
    private ArrayList<MapNode> mapNodes = new ArrayList<>();
    private Map<Integer, MapObject> mapObjectsByLevel = new HashMap<>();
    private ArrayList<MapObject> mapObjects = new ArrayList<>();
    /**
     * Set by showError(Throwable) for any error other than OCRError. After that, exitEditor closes
     * without saving, and fillNoteItemFromEditor, uploadAndShare and translateAudio stop before
     * any request.
     */
    private boolean saveFailed = false;
    @BindView(R.id.note_voice_rl)
    RelativeLayout voiceRelativeLayout;
    @BindView(R.id.note_editor_device_second_ll)
    LinearLayout mNoteeditorDeviceSecondLl;
    @BindView(R.id.note_editor_device_record_ll)
    RelativeLayout mNoteEditorDeviceRecordLl;
    @BindView(R.id.note_editor_device_record_iv)
    ImageView mNoteeditorDeviceRecordIv;

    /**
     * Draft id for a note that has no server id yet: the id of an existing draft whose noteId is
     * null, otherwise a fresh UUID. Drafts and temporary audio rows of a new note are keyed by it.
     */
    String noteTempId;
    /**
     * Image upload bookkeeping. The pending count grows when images are picked or a re-upload
     * starts, and each finished or failed upload bumps uploadedImageCount; when the two meet, both
     * reset to 0. Example: picking 3 images sets pending to 3; after two uploads exitEditor still
     * blocks (3 != 2), and the third makes them equal and resets both.
     */
    private int pendingImageUploads = 0;
    private int uploadedImageCount = 0;

    /**
     * Single-thread executor for the 15-second task; startAutoSave replaces it and stopAutoSave
     * shuts it down and clears the field.
     */
    ScheduledExecutorService scheduledExecutorService;
    Runnable runnable = new EditNoteWaveRefreshTask(this);
    float progressFraction;
    Animation rotateAnimation;
    io.reactivex.disposables.Disposable playbackTimerDisposable;
    /**
     * Handler on the thread that creates the activity, used to post the wave refresh runnable;
     * onDestroy removes all its callbacks and nulls it.
     */
    Handler mainHandler = new Handler();
    /**
     * The task startAutoSave schedules, run at once and then 15 seconds after each run ends.
     */
    private TimerTask recordTimerTask = new AutoSaveTimerTask(this);

    /**
     * Deletes the local NoteContent draft. The key is the server id when present, else noteTempId;
     * when neither is set nothing is deleted. The transaction opens only when rows were found, so
     * an empty query writes nothing.
     */
    private void deleteNoteContent() {
        String id;
        if (StringUtil.isNotEmpty(noteItem.getId())) {
            id = noteItem.getId();
        } else if (StringUtil.isNotEmpty(noteTempId)) {
            id = noteTempId;
        } else {
            id = "";
        }
        if (StringUtil.isNotEmpty(id)) {
            RealmResults results = realm.where(NoteContent.class).equalTo("id", id).findAll();
            if (results.size() > 0) {
                realm.beginTransaction();
                results.deleteAllFromRealm();
                realm.commitTransaction();
            }
        }
    }

    /**
     * Opens the export dialog, dismissing any earlier one so only one is held in exportDialog.
     */
    private void showShareDialog() {
        if (exportDialog != null) {
            exportDialog.dismiss();
        }
        exportDialog = new EditNoteExportDialog(this, this, R.style.share_dialog);
        exportDialog.show();
    }

    /**
     * Copies the editor state into noteItem and into a new NoteContent draft, then hands the draft
     * to ContentLoadTask. Audio ids come only from components that already have one.
     */
    final void persistNoteChanges() {
        String title = mNoteEditorTitleEt.getText().toString();
        String html = mNoteEditorContentEt.getHtml();
        List labels = labelScrollView.getLabels();
        List<AudioComponent> audioComponents = mNoteEditorContentEt.getAudioComponents();
        List<String> audioIds = new ArrayList<>();
        if (audioComponents != null) {
            for (AudioComponent component : audioComponents) {
                if (StringUtil.isNotEmpty(component.getAudioId())) {
                    audioIds.add(component.getAudioId());
                }
            }
        }
        // A new note with no title and no content is not persisted at all.
        if (StringUtil.isEmpty(title) && mNoteEditorContentEt.isEmpty() && !hasOriginalNote) {
            return;
        }
        boolean titleUnchanged = TextUtils.equals(title, noteItem.getTitle());
        boolean htmlUnchanged = TextUtils.equals(html, noteItem.getContent());
        // Audio counts as unchanged when the note has no voice list or the counts match. Example:
        // 2 ids in the editor against 3 in the note gives false; 2 against 2 gives true, whatever
        // the ids are.
        boolean voiceUnchanged = noteItem.getVoiceList() != null && audioIds.size() != noteItem.getVoiceList().size()?false:true;
        boolean labelsChanged = labelScrollView.isLabelAdded();
        List<DataImageView> dataImageViews = mNoteEditorContentEt.getDataImageViews();
        // Images count as changed only when the note had no display images and the editor now
        // holds at least one image view; a note that already lists display images never sets this
        // flag.
        boolean imagesChanged = (noteItem.getDisplayImageList() == null || noteItem.getDisplayImageList().size() == 0) && dataImageViews != null && dataImageViews.size() > 0;
        if (titleUnchanged && htmlUnchanged && voiceUnchanged && !labelsChanged && !imagesChanged) {
            return;
        }
        NoteContent noteContent = new NoteContent();
        // A blank title gets a fixed literal default here, while exitEditor and
        // fillNoteItemFromEditor use the note_save_title string resource.
        if (StringUtil.isNotEmpty(title)) {
            noteContent.setTitle(title.trim());
            noteItem.setTitle(title.trim());
        } else {
            noteContent.setTitle("笔记");
            noteItem.setTitle("笔记");
        }
        if (!mNoteEditorContentEt.isEmpty()) {
            noteContent.setContent(html);
            noteItem.setContent(html);
        } else {
            // Empty editor content is stored as an empty paragraph, never as an empty string.
            noteContent.setContent("<p></p>");
            noteItem.setContent("<p></p>");
        }
        // A saved note's draft is keyed by its server id and records it as noteId. A new note's
        // draft gets only noteTempId and leaves noteId unset, which is how initViews finds the
        // draft of an unsaved note.
        if (StringUtil.isNotEmpty(noteItem.getId())) {
            noteContent.setId(noteItem.getId());
            noteContent.setNoteId(noteItem.getId());
        } else {
            noteContent.setId(noteTempId);
        }
        noteContent.setUserId(userInfo.getUserId());
        // Labels are written only when there is at least one; with none, the new draft has no
        // label string and noteItem keeps its earlier label lists.
        if (labels.size() > 0) {
            String[] labelArray = new String[labels.size()];
            labels.toArray(labelArray);
            noteContent.setLabels(StringUtils.join((Object[]) labelArray, ","));
            noteItem.setNoteLabelList((String[]) labels.toArray(labelArray));
            noteItem.setLabelList(labels);
        }
        // Audio ids are stored comma-joined; with no recordings, the join of an empty array gives
        // an empty string.
        String[] voiceArray = new String[audioIds.size()];
        audioIds.toArray(voiceArray);
        noteContent.setVoiceList(StringUtils.join((Object[]) voiceArray, ","));
        noteItem.setVoiceList(audioIds);
        List<String> displayImages = new ArrayList<>();
        // At most the first three images that already have a network path become display images.
        // Example: five image views, with the second still lacking a net path, give images 1, 3
        // and 4.
        if (dataImageViews != null && dataImageViews.size() > 0) {
            for (DataImageView imageView : dataImageViews) {
                if (StringUtil.isNotEmpty(imageView.getNetPath())) {
                    displayImages.add(imageView.getNetPath());
                    if (displayImages.size() == 3) {
                        break;
                    }
                }
            }
        }
        noteItem.setDisplayImageList(displayImages);
        if (displayImages.size() > 0) {
            String[] imageArray = new String[displayImages.size()];
            displayImages.toArray(imageArray);
            noteContent.setDisplayImageList(StringUtils.join((Object[]) imageArray, ","));
        }
        noteItem.setDeviceType(Constants.imageQuality);
        // runOnUiThread runs ContentLoadTask at once when already on the UI thread and otherwise
        // queues it there.
        runOnUiThread(new ContentLoadTask(this, noteContent));
    }

    /**
     * Fetches the note's share link before sharing. A note without a server id only gets a toast;
     * otherwise a loading dialog is shown and EditNoteShareLinkCallback receives the
     * lifecycle-bound response.
     */
    final void showNoteShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        shareDialog = new EditNoteShareDialog(this, this, R.style.share_dialog);
        if (StringUtil.isEmpty(noteItem.getId())) {
            ToastUtil.showShortToast(this,
                    "\u5f53\u524d\u7b14\u8bb0\u8fd8\u672a\u4fdd\u5b58\uff0c\u8bf7\u5148\u4fdd\u5b58\u7b14\u8bb0");
        } else {
            FreshLoadingDialogUtil.getInstance().show(this, "\u83b7\u53d6\u7b14\u8bb0\u5206\u4eab\u94fe\u63a5\u8be6\u60c5...");
            RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).getNoteShareLink(noteItem.getId()).compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false)).subscribe(new EditNoteShareLinkCallback(this, this));
        }
    }

    /**
     * Ticks every 10 ms on the io scheduler and delivers each tick on the main thread to
     * EditNoteAudioProgressConsumer. The caller owns the returned Disposable and disposes it on
     * pause, stop or restart, as pauseAudioPlayback and onAudioStateChanged do.
     */
    @NonNull
    final io.reactivex.disposables.Disposable startPlaybackTimer() {
        return io.reactivex.Observable.interval(10L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EditNoteAudioProgressConsumer(this));
    }

    /**
     * Slides the audio player bar up by its own height over 300 ms;
     * EditNoteHideAudioAnimatorListener receives the animation events.
     */
    final void hideAudioMediaView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(audioMediaViewRl, "translationY", new float[]{0.0F, -audioMediaViewRl.getHeight()}).setDuration(300L);
        animator.addListener(new EditNoteHideAudioAnimatorListener(this));
        animator.start();
    }

    /**
     * Returns to plain editing after reading aloud: both fields are enabled again, and the whole
     * bottom area, read panel included, is hidden.
     */
    private void restoreEditorState() {
        if (!mNoteEditorContentEt.isEnabled()) {
            mNoteEditorContentEt.setEnabled(true);
        }
        if (!mNoteEditorTitleEt.isEnabled()) {
            mNoteEditorTitleEt.setEnabled(true);
        }
        mNoteEditorDeviceRl.setVisibility(View.INVISIBLE);
        mNoteEditorDeviceLl.setVisibility(View.GONE);
        mNoteeditorDeviceSecondLl.setVisibility(View.GONE);
        voiceRelativeLayout.setVisibility(View.GONE);
        noteReadRelativeLayout.setVisibility(View.GONE);
    }

    private void showRecordIcon() {
        mNoteeditorDeviceRecordIv.setClickable(true);
        mNoteeditorDeviceRecordIv.setVisibility(View.VISIBLE);
        mNoteEditorDeviceRecordLl.setVisibility(View.GONE);
    }

    /**
     * Leaves voice-input mode. onDataChanged brings back the formatting toolbar, the stop button
     * goes, labels come back, and the caret that showWarning hid is shown again.
     */
    private void restoreAfterSpeech() {
        onDataChanged();
        stopImageView.setVisibility(View.GONE);
        labelScrollView.setVisibility(View.VISIBLE);
        mNoteEditorContentEt.getLastFocusEdit().setCursorVisible(true);
    }

    /**
     * Builds the overflow menu; every entry routes its clicks to onClick(View) on this activity.
     */
    private void initPopupWindow() {
        View contentView = inflater.inflate(R.layout.layout_note_pop_window, null);
        RelativeLayout voiceRl = (RelativeLayout) contentView.findViewById(R.id.voice_input_rl);
        voiceRl.setOnClickListener(this);
        RelativeLayout mindmapRl = (RelativeLayout) contentView.findViewById(R.id.mind_map_rl);
        mindmapRl.setOnClickListener(this);
        RelativeLayout todoRl = (RelativeLayout) contentView.findViewById(R.id.task_rl);
        todoRl.setOnClickListener(this);
        RelativeLayout readRl = (RelativeLayout) contentView.findViewById(R.id.read_rl);
        readRl.setOnClickListener(this);
        RelativeLayout exportRl = (RelativeLayout) contentView.findViewById(R.id.note_export_rl);
        exportRl.setOnClickListener(this);
        RelativeLayout shareToCommunityRl = (RelativeLayout) contentView.findViewById(R.id.share_to_community_rl);
        shareToCommunityRl.setOnClickListener(this);
        if (userInfo != null) {
            // The community entry shows only when the user has joined or created a community
            // (either flag equals 1); without user info, the entry keeps its layout default.
            if (userInfo.getIsAddCommunity() != 1 && userInfo.getIsCrtCommunity() != 1) {
                shareToCommunityRl.setVisibility(View.GONE);
            } else {
                shareToCommunityRl.setVisibility(View.VISIBLE);
            }
        }
        popupWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).setFocusable(true).setOutsideTouchable(true).enableOutsideTouchableDissmiss(true).create();
    }

    /**
     * Reports a connection only for Wi-Fi or mobile networks that are both available and
     * connected; any other transport counts as offline here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnected()) {
            return true;
        }
        NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnected();
    }

    /**
     * Pauses the shared MediaPlayer if it is playing. The focused audio component is set to state
     * 1, which onAudioStateChanged treats as paused; its frame animation stops and the static icon
     * returns. The 10 ms progress timer is disposed so the seekbar stops moving. When nothing is
     * playing, nothing changes.
     */
    final void pauseAudioPlayback() {
        AudioComponent lastFocusAudioComponent = mNoteEditorContentEt.getLastFocusAudioComponent();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (lastFocusAudioComponent != null) {
                lastFocusAudioComponent.setPlayState(1);
                ImageView iv = (ImageView) lastFocusAudioComponent.findViewById(R.id.audio_normal_icon_iv);
                ImageView tempImageView = (ImageView) lastFocusAudioComponent.findViewById(R.id.audio_animation_icon_iv);
                AnimationDrawable anim = (AnimationDrawable) tempImageView.getBackground();
                if (anim != null && anim.isRunning()) {
                    anim.stop();
                }
                tempImageView.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
            }
            audioPlayBtnIv.setImageResource(R.mipmap.mp_play_icon);
            if (playbackTimerDisposable != null) {
                playbackTimerDisposable.dispose();
            }
        }
    }

    /**
     * Copies editor state into noteItem before a server call, without touching the local draft.
     * Offline, it dismisses the loading dialog and shows a toast. An empty new note or an earlier
     * failed save leaves noteItem unchanged, so callers check network and saveFailed again
     * afterwards.
     */
    private void fillNoteItemFromEditor() {
        String title = mNoteEditorTitleEt.getText().toString();
        String html = mNoteEditorContentEt.getHtml();
        List labels = labelScrollView.getLabels();
        List<AudioComponent> audioComponents = mNoteEditorContentEt.getAudioComponents();
        List<String> audioIds = new ArrayList<>();
        if (audioComponents != null) {
            for (AudioComponent component : audioComponents) {
                if (StringUtil.isNotEmpty(component.getAudioId())) {
                    audioIds.add(component.getAudioId());
                }
            }
        }
        if (!isNetworkAvailable()) {
            FreshLoadingDialogUtil.dismiss();
            ToastUtil.showShortToast(this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u4f73");
            return;
        }
        if (StringUtil.isEmpty(title) && mNoteEditorContentEt.isEmpty() && !hasOriginalNote) {
            return;
        }
        if (saveFailed) {
            return;
        }
        if (StringUtil.isEmpty(title)) {
            noteItem.setTitle(getString(R.string.note_save_title));
        } else {
            noteItem.setTitle(title.trim());
        }
        if (!mNoteEditorContentEt.isEmpty()) {
            noteItem.setContent(html);
        } else {
            noteItem.setContent("<p></p>");
        }
        if (labels.size() > 0) {
            String[] labelArray = new String[labels.size()];
            noteItem.setNoteLabelList((String[]) labels.toArray(labelArray));
        }
        noteItem.setVoiceList(audioIds);
        List<DataImageView> dataImageViews = mNoteEditorContentEt.getDataImageViews();
        List<String> displayImages = new ArrayList<>();
        if (dataImageViews != null && dataImageViews.size() > 0) {
            for (DataImageView imageView : dataImageViews) {
                if (StringUtil.isNotEmpty(imageView.getNetPath())) {
                    displayImages.add(imageView.getNetPath());
                    if (displayImages.size() == 3) {
                        break;
                    }
                }
            }
        }
        noteItem.setDisplayImageList(displayImages);
        noteItem.setDeviceType(Constants.imageQuality);
    }

    /**
     * Back and close path. Checks run in order: pending image uploads, audio upload, audio
     * download, then an active recording, which gets a dialog. An empty new note loses its draft
     * and closes; a failed save or an unchanged note just closes; offline gets a dialog. Otherwise
     * noteItem is filled and saved through notePresenter, and the screen waits for a NoteUpdate or
     * NoteSaveError event.
     */
    final void exitEditor() {
        // Any image still uploading blocks leaving, with a toast.
        if (pendingImageUploads != uploadedImageCount) {
            ToastUtil.showShortToast(this,
                    "\u56fe\u7247\u6b63\u5728\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u5c1d\u8bd5\u9000\u51fa");
            return;
        }
        if (!audioUploadIdle) {
            ToastUtil.showShortToast(this,
                    "\u5f55\u97f3\u6b63\u5728\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u5c1d\u8bd5\u9000\u51fa");
            return;
        }
        if (!audioDownloadIdle) {
            ToastUtil.showShortToast(this,
                    "\u4e91\u7aef\u5f55\u97f3\u6b63\u5728\u4e0b\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u5c1d\u8bd5\u9000\u51fa");
            return;
        }
        TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_NEW_SAVE);
        String title = mNoteEditorTitleEt.getText().toString();
        String html = mNoteEditorContentEt.getHtml();
        List labels = labelScrollView.getLabels();
        List<AudioComponent> audioComponents = mNoteEditorContentEt.getAudioComponents();
        List<String> audioIds = new ArrayList<>();
        if (audioComponents != null) {
            for (AudioComponent component : audioComponents) {
                if (StringUtil.isNotEmpty(component.getAudioId())) {
                    audioIds.add(component.getAudioId());
                }
            }
        }
        if (isRecording) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            confirmDialog = new BaseAlertDialog(this);
            confirmDialog.show();
            confirmDialog.setMessageRes(R.string.dialog_confirm_note_recording).setMessageGravity(1)
                    .setNegativeButtonRes(R.string.dialog_confirm, null);
            return;
        }
        // An empty new note leaves no draft behind.
        if (StringUtil.isEmpty(title) && mNoteEditorContentEt.isEmpty() && !hasOriginalNote) {
            deleteNoteContent();
            finish();
            return;
        }
        if (saveFailed) {
            finish();
            return;
        }
        boolean titleUnchanged = TextUtils.equals(title, noteItem.getTitle());
        boolean htmlUnchanged = TextUtils.equals(html, noteItem.getContent());
        boolean voiceUnchanged = noteItem.getVoiceList() != null && audioIds.size() != noteItem.getVoiceList().size() ? false : true;
        boolean labelsChanged = labelScrollView.isLabelAdded();
        List<DataImageView> dataImageViews = mNoteEditorContentEt.getDataImageViews();
        boolean imagesChanged = (noteItem.getDisplayImageList() == null || noteItem.getDisplayImageList().size() == 0)
                && dataImageViews != null && dataImageViews.size() > 0;
        if (titleUnchanged && htmlUnchanged && voiceUnchanged && !labelsChanged && !imagesChanged) {
            finish();
            return;
        }
        // Offline changes are not saved; the dialog lets the user leave anyway through
        // NoteCloseClickListener or cancel and stay.
        if (!isNetworkAvailable()) {
            if (saveFailDialog != null) {
                saveFailDialog.dismiss();
            }
            saveFailDialog = new BaseAlertDialog(this);
            saveFailDialog.show();
            saveFailDialog.setMessageRes(R.string.dialog_save_note_disconnect_network).setMessageGravity(1)
                    .setPositiveButtonRes(R.string.dialog_back, new NoteCloseClickListener(this))
                    .setNegativeButtonRes(R.string.dialog_cancel, null);
            return;
        }
        if (StringUtil.isEmpty(title)) {
            noteItem.setTitle(getString(R.string.note_save_title));
        } else {
            noteItem.setTitle(title.trim());
        }
        if (!mNoteEditorContentEt.isEmpty()) {
            noteItem.setContent(html);
        } else {
            noteItem.setContent("<p></p>");
        }
        if (labels.size() > 0) {
            String[] labelArray = new String[labels.size()];
            noteItem.setNoteLabelList((String[]) labels.toArray(labelArray));
        }
        noteItem.setVoiceList(audioIds);
        List<String> displayImages = new ArrayList<>();
        if (dataImageViews != null && dataImageViews.size() > 0) {
            for (DataImageView imageView : dataImageViews) {
                if (StringUtil.isNotEmpty(imageView.getNetPath())) {
                    displayImages.add(imageView.getNetPath());
                    if (displayImages.size() == 3) {
                        break;
                    }
                }
            }
        }
        noteItem.setDisplayImageList(displayImages);
        noteItem.setDeviceType(Constants.imageQuality);
        // finish happens later in onDoSaveSuccess; onDoSaveError only dismisses the loading dialog
        // and keeps the user on the screen.
        notePresenter.saveNote(noteItem);
        FreshLoadingDialogUtil.getInstance().show(this, getResources().getString(R.string.dialog_saving));
    }

    /**
     * Downloads the server-rendered note image into a new UUID-named .png in the app-specific
     * documents directory; EditNoteDownloadCallback receives the response and the target path.
     */
    final void exportNoteImage() {
        String path = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator
                + DeviceUtil.generateUuid() + ".png";
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).getNoteImage(noteItem.getId()).compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false)).subscribe(new EditNoteDownloadCallback(this, this, path));
    }

    /**
     * Reverse of hideAudioMediaView: slides the bar from one height above back to its place over
     * 300 ms.
     */
    private void showAudioMediaView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(audioMediaViewRl, "translationY", new float[]{-audioMediaViewRl.getHeight(), 0.0F}).setDuration(300L);
        animator.addListener(new EditNoteShowAudioAnimatorListener(this));
        animator.start();
    }

    /**
     * Shows the read-aloud panel with the title, or the note_save_title resource when the title is
     * blank, and the first image as background. Paths without an http or https prefix load as
     * local files through Glide; with no image, the placeholder resource becomes the background.
     */
    private void showReadPanel() {
        mNoteEditorDeviceRl.setVisibility(View.VISIBLE);
        mNoteEditorDeviceLl.setVisibility(View.GONE);
        mNoteeditorDeviceSecondLl.setVisibility(View.GONE);
        voiceRelativeLayout.setVisibility(View.GONE);
        noteReadRelativeLayout.setVisibility(View.VISIBLE);
        String title = mNoteEditorTitleEt.getText().toString();
        String readTitle = StringUtil.isEmpty(title) ? getText(R.string.note_save_title).toString() : title;
        readTitleTextView.setText(readTitle);
        String firstImagePath = mNoteEditorContentEt.getFirstImagePath();
        if (StringUtil.isNotEmpty(firstImagePath)) {
            if (!firstImagePath.startsWith("https://") && !firstImagePath.startsWith("http://")) {
                com.bumptech.glide.Glide.with(this).load(new File(firstImagePath)).placeholder(R.mipmap.music).centerCrop().into(readBgImageView);
            } else {
                com.bumptech.glide.Glide.with(this).load(firstImagePath).placeholder(R.mipmap.music).centerCrop().into(readBgImageView);
            }
        } else {
            readBgImageView.setBackgroundResource(R.mipmap.music);
        }
    }

    private void showRecordingBar() {
        onDataChanged();
        mNoteeditorDeviceRecordIv.setClickable(false);
        mNoteeditorDeviceRecordIv.setVisibility(View.INVISIBLE);
        mNoteEditorDeviceRecordLl.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the bottom area to voice input: the stop button shows, labels hide, and the
     * formatting rows and read panel hide.
     */
    private void showVoiceInputPanel() {
        mNoteEditorDeviceRl.setVisibility(View.VISIBLE);
        mNoteEditorDeviceLl.setVisibility(View.GONE);
        mNoteeditorDeviceSecondLl.setVisibility(View.GONE);
        voiceRelativeLayout.setVisibility(View.VISIBLE);
        stopImageView.setVisibility(View.VISIBLE);
        labelScrollView.setVisibility(View.GONE);
        noteReadRelativeLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces any running record timer with a 1-second tick observed on the main thread and
     * consumed by EditNoteRecordTimeConsumer. Disposing first keeps two timers from updating the
     * label at once.
     */
    private void startRecordTimer() {
        if (recordTimerDisposable != null && !recordTimerDisposable.isDisposed()) {
            recordTimerDisposable.dispose();
        }
        recordTimerDisposable = io.reactivex.Observable.interval(1000L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new EditNoteRecordTimeConsumer(this));
    }

    /**
     * Starts a fresh single-thread executor for recordTimerTask; calling stopAutoSave first keeps
     * at most one executor alive, even when showNote or initViews call this again.
     */
    private void startAutoSave() {
        stopAutoSave();
        scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
        scheduledExecutorService.scheduleWithFixedDelay(recordTimerTask, 0L, 15L, TimeUnit.SECONDS);
    }

    /**
     * Builds the two 1-second alpha animations once, 1.0 to 0.4 and 0.4 back to 1.0, attaches new
     * listeners on each call, then starts the fade-out on the recording icon.
     */
    private void startRecordingBlink() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1.0F, 0.4F);
            fadeOutAnimation.setDuration(1000L);
        }
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.4F, 1.0F);
            fadeInAnimation.setDuration(1000L);
        }
        fadeOutAnimation.setAnimationListener(new RecordingAnimationListener(this));
        fadeInAnimation.setAnimationListener(new RecordingBlinkAnimationListener(this));
        mNoteEditorRecordingIv.startAnimation(fadeOutAnimation);
    }

    /**
     * Stops a toolbar recording: the blink is cancelled, the record button returns, the time label
     * clears, the presenter's recorder stops and the timer is disposed.
     */
    final void stopRecording() {
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }
        mNoteeditorDeviceRecordIv.setClickable(true);
        mNoteeditorDeviceRecordIv.setVisibility(View.VISIBLE);
        mNoteEditorDeviceRecordLl.setVisibility(View.GONE);
        mRecordTimeTv.setText("");
        notePresenter.stopRecording();
        disposeRecordTimer();
        isRecording = false;
        // A finished recording is uploaded next, so exit is blocked until insertMedia or
        // showError(String) sets the flag again.
        audioUploadIdle = false;
    }

    private void disposeRecordTimer() {
        recordTimerDisposable.dispose();
    }

    /**
     * Ends dictation: the toolbar and caret are restored first, then recognition stops in the
     * presenter. onDestroy calls it whether or not dictation was running.
     */
    private void stopVoiceInput() {
        restoreAfterSpeech();
        notePresenter.stopRecognition();
    }

    /**
     * shutdownNow also interrupts a run in progress; the field is nulled so a later startAutoSave
     * builds a new executor.
     */
    private void stopAutoSave() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
    }

    /**
     * Marks audio blocks whose transcription finished while the note was closed. Preferences hold
     * comma-joined entries; an entry containing this note's id and a component's audio id marks
     * that component done and is dropped, and the rest are written back. Example with entries
     * written as note id then audio id: "n1a1,n2a5" with note n1 holding a1 marks a1 and leaves
     * "n2a5".
     */
    private void refreshTranslateStates() {
        List<AudioComponent> audioComponents = mNoteEditorContentEt.getAudioComponents();
        if (audioComponents == null) {
            return;
        }
        String translating = PreferenceHelper.getNoteAudioTranslate(this);
        if (StringUtil.isEmpty(translating)) {
            return;
        }
        List<String> translatingList = Arrays.asList(StringUtils.split(translating, ","));
        List<String> remaining = new ArrayList<>();
        remaining.addAll(translatingList);
        for (int i = 0; i < remaining.size(); i++) {
            String entry = remaining.get(i);
            if (StringUtil.isNotEmpty(entry) && entry.contains(noteItem.getId())) {
                for (AudioComponent component : audioComponents) {
                    if (entry.contains(component.getAudioId())) {
                        component.setTranslateState(2);
                        TextView translateTv = (TextView) component.findViewById(R.id.audio_translate_tv);
                        translateTv.setText("\u8f6c\u5199\u5b8c\u6210 \u70b9\u51fb\u67e5\u770b");
                        translateTv.setBackgroundResource(R.color.audio_translate_state_success);
                        translateTv.setTextColor(getResources().getColor(R.color.orange_normal));
                        // Removing by value shifts later entries left, so i-- keeps the next entry
                        // from being skipped, and break handles at most one component per entry.
                        remaining.remove(entry);
                        i--;
                        break;
                    }
                }
            }
        }
        String[] remainingArray = new String[remaining.size()];
        remaining.toArray(remainingArray);
        PreferenceHelper.setNoteAudioTranslate(this, StringUtils.join((Object[]) remainingArray, ","));
    }

    /**
     * Inserts returned transcript text into the editor only for the one request and result code
     * pair handled here, and only when data came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 99 && resultCode == 83 && intent != null) {
            String translateText = intent.getStringExtra("audio_translate_text");
            mNoteEditorContentEt.insertText(translateText);
        }
    }

    /**
     * Handles the overflow menu entries. Each one closes the popup and pauses audio; entries that
     * start another screen or a longer job also stop reading and any recording first.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mind_map_rl:
                popupWindow.dissmiss();
                pauseAudioPlayback();
                stopReading();
                if (isRecording) {
                    stopRecording();
                }
                buildMindMap(mNoteEditorContentEt.getBullets());
                break;
            case R.id.note_export_rl:
                popupWindow.dissmiss();
                pauseAudioPlayback();
                showShareDialog();
                break;
            // The text, to-do items included, is split into chunks and only the first is spoken
            // here; onCompleted plays the rest in order. Empty text only shows a toast.
            case R.id.read_rl: {
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_READ);
                popupWindow.dissmiss();
                pauseAudioPlayback();
                if (isRecording) {
                    stopRecording();
                }
                String textIncludeTodo = mNoteEditorContentEt.getTextIncludeTodo();
                if (StringUtil.isNotEmpty(textIncludeTodo)) {
                    mNoteEditorTitleEt.clearFocus();
                    mNoteEditorContentEt.clearFocus();
                    speechTextChunks.clear();
                    speechChunkIndex = 1;
                    splitSpeechText(textIncludeTodo);
                    if (speechTextChunks.size() > 0) {
                        SpeechPlayer.getInstance().speakWithListener(speechTextChunks.get(speechChunkIndex - 1), this);
                    }
                    break;
                }
                ToastUtil.showShortToastRes(this, R.string.toast_note_text_is_empty);
                break;
            }
            case R.id.share_to_community_rl:
                popupWindow.dissmiss();
                pauseAudioPlayback();
                uploadAndShare(4);
                break;
            case R.id.task_rl: {
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TO_TASK);
                popupWindow.dissmiss();
                pauseAudioPlayback();
                stopReading();
                if (isRecording) {
                    stopRecording();
                }
                List<TodoEntity> todos = mNoteEditorContentEt.getTodos();
                TaskCreateActivity.start(this, mNoteEditorTitleEt.getText().toString(), todos);
                break;
            }
            // The menu button stays disabled until the stop button in onViewClicked enables it
            // again.
            case R.id.voice_input_rl:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_VOICE_INPUT);
                popupWindow.dissmiss();
                pauseAudioPlayback();
                menuIv.setClickable(false);
                stopReading();
                startVoiceInput(view);
                break;
            default:
                break;
        }
    }

    /**
     * Called when a chunk finishes or fails. While chunks remain, the index moves on and the next
     * one plays, even after an error; after the last chunk the editor is restored. Example: with 3
     * chunks, playback runs at index 1, 2 and 3; at 3 the check 3 > 3 fails and reading ends.
     */
    @Override
    public void onCompleted(SpeechError error) {
        if (speechTextChunks.size() > speechChunkIndex) {
            speechChunkIndex++;
            SpeechPlayer.getInstance().speakWithListener(speechTextChunks.get(speechChunkIndex - 1), this);
        } else {
            restoreEditorState();
            isReadPlaying = false;
            readControlImageView.setImageResource(R.mipmap.pause);
        }
        if (error == null) {
            AppLogUtil.i("onCompleted", "\u64ad\u653e\u5b8c\u6210");
        } else {
            AppLogUtil.i("onCompleted", error.getPlainDescription(true));
        }
    }

    /**
     * Sets the layout, opens Realm and registers with EventBus before super.onCreate runs, then
     * registers the three app-internal receivers; onDestroy undoes each of these.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On Android 6.0 and later, the status bar gets dark icons on a transparent background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(0);
        }
        setContentView(R.layout.activity_editor_note);
        realm = Realm.getDefaultInstance();
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        IntentFilter shareFilter = new IntentFilter();
        shareFilter.addAction("com.alphanote.note.share.community.success");
        shareSuccessReceiver = new ShareSuccessReceiver();
        registerAppReceiver(shareSuccessReceiver, shareFilter);
        IntentFilter launchFilter = new IntentFilter();
        launchFilter.addAction("com.alphanote.launch.audio.translate.note");
        launchTranslateReceiver = new LaunchTranslateReceiver();
        registerAppReceiver(launchTranslateReceiver, launchFilter);
        IntentFilter translateFilter = new IntentFilter();
        translateFilter.addAction("com.alphanote.have.audio.translate.success");
        translateSuccessReceiver = new TranslateSuccessReceiver();
        registerAppReceiver(translateSuccessReceiver, translateFilter);
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Only broadcasts from this app reach the receivers: on Android 13 and later they are not
        // exported, and before that senders need the app's own signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, Constants.appBroadcastPermission, null);
        }
    }

    /**
     * Tears down in order: dictation, every player the editor holds, this screen's player and
     * progress timer, speech output, receivers, EventBus, any recording still running, auto-save,
     * pending handler callbacks, and last the Realm instance.
     */
    @Override
    protected void onDestroy() {
        stopVoiceInput();
        if (mNoteEditorContentEt != null) {
            List<MediaPlayer> richTextMediaPlayer = mNoteEditorContentEt.getRichTextMediaPlayer();
            if (richTextMediaPlayer != null && richTextMediaPlayer.size() > 0) {
                for (MediaPlayer player : richTextMediaPlayer) {
                    player.release();
                }
            }
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                mediaPlayer.release();
            }
            if (playbackTimerDisposable != null) {
                playbackTimerDisposable.dispose();
            }
        }
        SpeechPlayer.getInstance().stop();
        unregisterReceiver(shareSuccessReceiver);
        unregisterReceiver(launchTranslateReceiver);
        unregisterReceiver(translateSuccessReceiver);
        EventBus.getDefault().unregister(this);
        // A recording still running is stopped here so the recorder does not outlive the screen.
        if (isRecording) {
            stopRecording();
        }
        stopAutoSave();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        realm.close();
        super.onDestroy();
    }

    /**
     * The save failed: the loading dialog closes and the user stays on the screen with the edits
     * intact.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoSaveError(NoteSaveError error) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToastRes(this, R.string.dialog_save_note_error);
    }

    /**
     * The server save succeeded, so the local draft is deleted before the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoSaveSuccess(NoteUpdate update) {
        deleteNoteContent();
        FreshLoadingDialogUtil.dismiss();
        finish();
    }

    /**
     * Back always goes through exitEditor and is always consumed, so back cannot leave while
     * exitEditor blocks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitEditor();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A failed audio re-upload goes through showError(String), which passes the components to
     * EditNoteAudioUploadFailureConsumer and marks the upload idle again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReUploadAudioFailure(NoteReUploadAudioFailure failure) {
        showError(failure.getAudioLocalPath());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReUploadAudioStart(NoteReUploadAudioStart start) {
        audioUploadIdle = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReUploadAudioSuccess(NoteReUploadAudioSuccess success) {
        insertMedia(success.getNetPath(), success.getLocalPath(), 1);
    }

    /**
     * A failed image re-upload counts as finished, so it does not keep exit blocked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReUploadImageFailure(NoteReUploadImageFailure failure) {
        finishEdit();
    }

    /**
     * Each image re-upload adds one pending upload, matched later by insertMedia or finishEdit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReUploadImageStart(NoteReUploadImageStart start) {
        pendingImageUploads++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReUploadImageSuccess(NoteReUploadImageSuccess success) {
        insertMedia(success.getOssPath(), success.getLocalPath(), 0);
    }

    /**
     * Forwards results to EasyPermissions. Then, for each requested permission that is storage,
     * camera, record audio or phone state, it calls the settings dialog with the matching
     * explanation; other permissions are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this,
                        R.string.explain_setting_photo_perm);
            } else if (permission.equalsIgnoreCase("android.permission.CAMERA")) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this,
                        R.string.explain_setting_camera_perm);
            } else if (permission.equalsIgnoreCase("android.permission.RECORD_AUDIO")) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this,
                        R.string.explain_setting_record_audio_perm);
            } else if (permission.equalsIgnoreCase("android.permission.READ_PHONE_STATE")) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this,
                        R.string.explain_setting_state_perm);
            }
        }
    }

    /**
     * Shows the read panel and marks reading as playing when the synthesizer starts speaking.
     */
    @Override
    public void onSpeakBegin() {
        showReadPanel();
        isReadPlaying = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Blocks exitEditor until onSuccessDownloadAudio reports the download done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartDownloadAudio(NoteDownloadAudioStart start) {
        audioDownloadIdle = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessDownloadAudio(NoteDownloadAudioSuccess success) {
        audioDownloadIdle = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Handles the toolbar, stop and read panel buttons bound through ButterKnife. lastFocusEdit is
     * fetched first because the style toggles act on the paragraph that last had focus.
     */
    @OnClick({2131296955, 2131296942, 2131296958, 2131296935, 2131296932, 2131296944, 2131296939, 2131296948,
            2131296941, 2131296946, 2131296936, 2131296934, 2131296937, 2131296949, 2131296938, 2131296943, 2131296933,
            2131296947, 2131297012, 2131296989, 2131296988})
    public void onViewClicked(View view) {
        KnifeText lastFocusEdit = mNoteEditorContentEt.getLastFocusEdit();
        if (viewClickLocked) {
            return;
        }
        switch (view.getId()) {
            case R.id.note_editor_recording_iv:
                // Taps within a second of starting a recording are ignored
                if (System.currentTimeMillis() - recordStartTime > 1000L) {
                    stopRecording();
                    recordStartTime = 0L;
                }
                break;
            case R.id.note_editor_view:
                break;
            case R.id.note_stop_rv:
                stopVoiceInput();
                menuIv.setClickable(true);
                if (!mNoteEditorContentEt.isEnabled()) {
                    mNoteEditorContentEt.setEnabled(true);
                }
                if (!mNoteEditorTitleEt.isEnabled()) {
                    mNoteEditorTitleEt.setEnabled(true);
                }
                mNoteEditorContentEt.getLastFocusEdit().requestFocus();
                break;
            // Each style toggle is refused, with a toast, inside a to-do item or a bullet list.
            // Otherwise it passes the negation of the style's current state, so one tap flips it.
            case R.id.note_editor_device_align_iv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_TEXT_ALIGN);
                if (checkNotInTodo(R.string.toast_can_not_insert_style)
                        && checkNotInBullet(R.string.toast_can_not_insert_style)) {
                    lastFocusEdit.toggleAlignment(!lastFocusEdit.isStyleActive(9));
                }
                break;
            // The second toolbar row and the recording bar share space: opening the row hides the
            // bar while recording, and this back button shows the bar again.
            case R.id.note_editor_device_back_iv:
                mNoteeditorDeviceSecondLl.setVisibility(View.GONE);
                if (isRecording) {
                    mNoteEditorDeviceRecordLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.note_editor_device_bold_iv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_BOLD);
                if (checkNotInTodo(R.string.toast_can_not_insert_style)
                        && checkNotInBullet(R.string.toast_can_not_insert_style)) {
                    lastFocusEdit.toggleBold(!lastFocusEdit.isStyleActive(1));
                }
                break;
            case R.id.note_editor_device_font_iv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_FONT_SIZE);
                if (checkNotInTodo(R.string.toast_can_not_insert_style)
                        && checkNotInBullet(R.string.toast_can_not_insert_style)) {
                    lastFocusEdit.toggleFontSize(!lastFocusEdit.isStyleActive(8));
                }
                break;
            case R.id.note_editor_device_gone_iv:
                break;
            case R.id.note_editor_device_italic_iv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_ITALIC);
                if (checkNotInTodo(R.string.toast_can_not_insert_style)
                        && checkNotInBullet(R.string.toast_can_not_insert_style)) {
                    lastFocusEdit.toggleItalic(!lastFocusEdit.isStyleActive(2));
                }
                break;
            case R.id.note_editor_device_line_through_iv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_STRIKE);
                if (checkNotInTodo(R.string.toast_can_not_insert_style)
                        && checkNotInBullet(R.string.toast_can_not_insert_style)) {
                    lastFocusEdit.toggleStrikethrough(!lastFocusEdit.isStyleActive(4));
                }
                break;
            case R.id.note_editor_device_list_iv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_LIST);
                if (checkNotInTodo(R.string.toast_can_not_insert_bullet)
                        && checkNotInQuote(R.string.toast_can_not_insert_bullet)) {
                    lastFocusEdit.toggleBulletList(!lastFocusEdit.isStyleActive(5));
                }
                break;
            case R.id.note_editor_device_more_iv:
                if (isRecording) {
                    mNoteEditorDeviceRecordLl.setVisibility(View.INVISIBLE);
                }
                mNoteeditorDeviceSecondLl.setVisibility(View.VISIBLE);
                break;
            // Picking images needs camera permission; without it the permission is requested and
            // the picker does not open.
            case R.id.note_editor_device_pic_iv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_IMAGE);
                if (PermissionDialogFragment.hasCameraPermission(this)) {
                    if (!checkNotInTodo(R.string.toast_can_not_insert_image)
                            || !checkNotInBullet(R.string.toast_can_not_insert_image)
                            || !checkNotInQuote(R.string.toast_can_not_insert_image)) {
                        return;
                    }
                    selectImage();
                } else {
                    PermissionDialogFragment.requestCameraPerm(this);
                }
                // Clearing the selected image makes the next picked image be inserted rather than
                // replace an existing one; see saveImage.
                mNoteEditorContentEt.setSelectImageView(null);
                break;
            case R.id.note_editor_device_quote_iv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_QUOTE);
                if (checkNotInTodo(R.string.toast_can_not_insert_quote)
                        && checkNotInBullet(R.string.toast_can_not_insert_quote)) {
                    lastFocusEdit.toggleQuote(!lastFocusEdit.isStyleActive(6));
                }
                break;
            // The start time is recorded before the permission check, so the one-second stop guard
            // measures from this tap.
            case R.id.note_editor_device_record_iv:
                pauseAudioPlayback();
                recordStartTime = System.currentTimeMillis();
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_RECORD);
                if (PermissionDialogFragment.hasRecordAudioPermission(this)) {
                    // A recording inserts an audio block, which is refused inside a to-do item, a
                    // bullet list or a quote.
                    if (checkNotInTodo(R.string.toast_can_not_insert_audio)
                            && checkNotInBullet(R.string.toast_can_not_insert_audio)
                            && checkNotInQuote(R.string.toast_can_not_insert_audio)) {
                        mNoteeditorDeviceRecordIv.setClickable(false);
                        mNoteeditorDeviceRecordIv.setVisibility(View.INVISIBLE);
                        mNoteEditorDeviceRecordLl.setVisibility(View.VISIBLE);
                        mRecordTimeTv.setText("00:00");
                        startRecordingBlink();
                        notePresenter.startRecording();
                        startRecordTimer();
                        isRecording = true;
                    }
                } else {
                    PermissionDialogFragment.requestRecordAudioPerm(this);
                }
                break;
            case R.id.note_editor_device_todo_iv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_TODO);
                // To-do conversion is refused inside bullets and quotes, but not inside an
                // existing to-do item.
                if (checkNotInBullet(R.string.toast_can_not_insert_todo)
                        && checkNotInQuote(R.string.toast_can_not_insert_todo)) {
                    mNoteEditorContentEt.removeCurrentItem();
                }
                break;
            case R.id.note_editor_device_underline_iv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_EDIT_TOOLBAR_UNDERLINE);
                if (checkNotInTodo(R.string.toast_can_not_insert_style)
                        && checkNotInBullet(R.string.toast_can_not_insert_style)) {
                    lastFocusEdit.toggleUnderline(!lastFocusEdit.isStyleActive(3));
                }
                break;
            case R.id.note_read_bg_iv:
                toggleReading();
                break;
            case R.id.note_read_close_iv:
                stopReading();
                break;
            default:
                break;
        }
    }

    /**
     * Persists a NoteTempAudio row for the recording in progress, keyed by its temp id and tied to
     * the note's server id or noteTempId, so restoreTempAudio can put the audio back when the note
     * opens again. A failed write is rolled back and only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startAudioRecord(NoteAudioStartRecord record) {
        String audioPath = record.getAudioPath();
        String audioTempId = record.getAudioTempId();
        if (StringUtil.isNotEmpty(audioPath)) {
            NoteTempAudio audio = new NoteTempAudio();
            if (StringUtil.isNotEmpty(noteItem.getId())) {
                audio.setNoteId(noteItem.getId());
            } else {
                audio.setNoteId(noteTempId);
            }
            audio.setAudioPath(audioPath);
            audio.setId(audioTempId);
            try {
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(audio);
                realm.commitTransaction();
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * The recording ended normally, so its temporary row is removed and will not be restored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopAudioRecord(NoteAudioStopRecord record) {
        String audioTempId = record.getAudioTempId();
        RealmResults results = realm.where(NoteTempAudio.class).equalTo("id", audioTempId).findAll();
        if (results.size() > 0) {
            realm.beginTransaction();
            results.deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Lets the user choose between a public-read and a private share link; each choice goes to its
     * own listener.
     */
    final void showShareLinkPermissionDialog() {
        if (longClickDialog != null) {
            longClickDialog.dismiss();
        }
        longClickDialog = new CustomLongClickDialog(this);
        longClickDialog.show();
        longClickDialog.setTitle("\u8bbe\u7f6e\u7b14\u8bb0\u5206\u4eab\u94fe\u63a5\u6743\u9650");
        longClickDialog.setNoteLinkLimitTypePublicReadListener(new EditNoteAudioClickListener(this));
        longClickDialog.setNoteLinkLimitTypePrivateListener(new EditNoteDialogClickListener(this));
    }

    /**
     * Stops text-to-speech and restores the editor, but only while reading is actually playing.
     */
    final void stopReading() {
        if (isReadPlaying) {
            restoreEditorState();
            SpeechPlayer.getInstance().stop();
        }
    }

    /**
     * Play and pause for reading; the control icon and isReadPlaying flip together with the
     * synthesizer state.
     */
    private void toggleReading() {
        if (isReadPlaying) {
            SpeechPlayer.getInstance().pause();
            readControlImageView.setImageResource(R.mipmap.play);
            isReadPlaying = false;
        } else {
            SpeechPlayer.getInstance().resume();
            readControlImageView.setImageResource(R.mipmap.pause);
            isReadPlaying = true;
        }
    }

    /**
     * Shares the note link by target code. Codes 5 and 6 send a web page through WeChatShare to
     * SCENE_SESSION and SCENE_TIMELINE, 7 and 9 call ShareUtil.shareLink, and 8 copies a message
     * with the title and link to the clipboard; other codes do nothing. The loading dialog is
     * dismissed first, even when shareUrl is empty and nothing is shared.
     */
    final void shareTo(int target) {
        FreshLoadingDialogUtil.dismiss();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.create_note);
        if (StringUtil.isEmpty(shareUrl)) {
            return;
        }
        switch (target) {
            case 5:
                WeChatShare.getInstance()
                        .shareWebpage(mNoteEditorTitleEt.getText().toString(),
                        "\u6211\u5206\u4eab\u4e86AlphaNote\u7b14\u8bb0\u300a" + mNoteEditorTitleEt.getText().toString()
                        + "\u300b,\u5feb\u6765\u770b\u5427!", shareUrl, bitmap, WeChatShare.SCENE_SESSION);
                break;
            case 6:
                WeChatShare.getInstance()
                        .shareWebpage(mNoteEditorTitleEt.getText().toString(),
                        "\u6211\u5206\u4eab\u4e86AlphaNote\u7b14\u8bb0\u300a" + mNoteEditorTitleEt.getText().toString()
                        + "\u300b,\u5feb\u6765\u770b\u5427!", shareUrl, bitmap, WeChatShare.SCENE_TIMELINE);
                break;
            case 7:
                ShareUtil.shareLink(this, shareUrl, mNoteEditorTitleEt.getText().toString());
                break;
            case 8:
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                        .setText("\u6211\u5206\u4eab\u4e86AlphaNote\u7b14\u8bb0\u300a"
                        + mNoteEditorTitleEt.getText().toString() + "\u300b,\u5feb\u6765\u770b\u5427!\n" + shareUrl);
                ToastUtil.showShortToastRes(this, R.string.toast_copy_url_successful);
                break;
            case 9:
                FreshLoadingDialogUtil.dismiss();
                ShareUtil.shareLink(this, shareUrl, mNoteEditorTitleEt.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the current note before sharing. Reading and recording stop, and empty content gets
     * a toast. Otherwise noteItem is filled and sent with createNote, and
     * EditNoteShareUploadCallback receives the target code for the next step.
     */
    final void uploadAndShare(int target) {
        stopReading();
        if (isRecording) {
            stopRecording();
        }
        if (!mNoteEditorContentEt.isEmpty()) {
            if (noteItem != null) {
                FreshLoadingDialogUtil.getInstance().show(this, "\u6570\u636e\u51c6\u5907\u4e2d");
            }
            fillNoteItemFromEditor();
            // fillNoteItemFromEditor returns silently in these cases, so they are checked again
            // here before any request.
            if (!isNetworkAvailable() || saveFailed) {
                FreshLoadingDialogUtil.dismiss();
                return;
            }
            RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).createNote(noteItem).compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false)).subscribe(new EditNoteShareUploadCallback(this, this, target));
        } else {
            ToastUtil.showShortToast(this, getResources().getString(R.string.note_no_content));
        }
    }

    /**
     * The three checks return false and show a toast, a context prefix followed by messageRes,
     * when the focused paragraph is in that structure; they return true when nothing relevant has
     * focus.
     */
    private boolean checkNotInQuote(int messageRes) {
        DeletableEditText lastFocusEdit = mNoteEditorContentEt.getLastFocusEdit();
        if (lastFocusEdit != null && lastFocusEdit.hasFocus() && lastFocusEdit.isQuoteSelected()) {
            ToastUtil.showShortToast(this,
                    getResources().getString(R.string.toast_quote) + getResources().getString(messageRes));
            return false;
        }
        return true;
    }

    private boolean checkNotInTodo(int messageRes) {
        EditText lastFocusTodoEditText = mNoteEditorContentEt.getLastFocusTodoEditText();
        if (lastFocusTodoEditText != null && lastFocusTodoEditText.hasFocus()) {
            ToastUtil.showShortToast(this,
                    getResources().getString(R.string.toast_todo) + getResources().getString(messageRes));
            return false;
        }
        return true;
    }

    private boolean checkNotInBullet(int messageRes) {
        DeletableEditText lastFocusEdit = mNoteEditorContentEt.getLastFocusEdit();
        if (lastFocusEdit != null && lastFocusEdit.hasFocus() && lastFocusEdit.isBulletSelected()) {
            ToastUtil.showShortToast(this,
                    getResources().getString(R.string.toast_bullet) + getResources().getString(messageRes));
            return false;
        }
        return true;
    }

    /**
     * Restores audio left by an interrupted recording of this note. Only the first row's file is
     * inserted into the editor, then every row for the note is deleted; a failed delete is rolled
     * back and logged.
     */
    private void restoreTempAudio(String noteId) {
        RealmResults results = realm.where(NoteTempAudio.class).equalTo("noteId", noteId).findAll();
        if (results.size() > 0) {
            String audioPath = ((NoteTempAudio) results.get(0)).getAudioPath();
            mNoteEditorContentEt.insertAudio(audioPath, audioPath, false, false, System.currentTimeMillis(), "", 0, 1);
            try {
                realm.beginTransaction();
                results.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the file to FileUploadSelectRepoTypeActivity through preferences rather than Intent
     * extras: an UploadToBoxEntity with file type 1, the note title as default name, and the path.
     */
    final void uploadToBox(String filePath) {
        UploadToBoxEntity entity = new UploadToBoxEntity();
        entity.setFileType(1);
        UploadToBoxEntity.UploadFile file = new UploadToBoxEntity.UploadFile();
        file.setDefaultFileName(mNoteEditorTitleEt.getText().toString());
        file.setFilePath(filePath);
        entity.setUploadFile(file);
        PreferenceHelper.setUploadToBoxEntity(this, entity);
        FileUploadSelectRepoTypeActivity.start(this);
    }

    /**
     * Downloads the note as PDF to <fileName>.pdf in the app-specific documents directory and
     * records a tracking event; EditNotePdfExportCallback receives the response and the path.
     */
    final void exportPdf(String fileName) {
        TrackEvents.trackEvent(this, TrackEvents.NOTE_PDF_EXPORT);
        String path = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + fileName
                + ".pdf";
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).downloadNotePdf(noteItem.getId(), noteItem.getId()).compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false)).subscribe(new EditNotePdfExportCallback(this, this, path));
    }

    /**
     * Same download and path as exportPdf, without the tracking event, but the response goes to
     * NoteExportCallback.
     */
    final void sharePdf(String fileName) {
        String path = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + fileName
                + ".pdf";
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).downloadNotePdf(noteItem.getId(), noteItem.getId()).compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false)).subscribe(new NoteExportCallback(this, this, path));
    }

    /**
     * Downloads the note as a Word file to <fileName>.docx in the same directory, handled by
     * EditNoteWordExportCallback.
     */
    final void exportWord(String fileName) {
        String path = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + fileName
                + ".docx";
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).downloadNoteAsWord(noteItem.getId()).compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false)).subscribe(new EditNoteWordExportCallback(this, this, path));
    }

    // Splits the text into pieces no longer than maxSpeechChunkLength
    private void splitSpeechText(String text) {
        if (StringUtil.isEmpty(text)) {
            return;
        }
        // Recursion cuts fixed-length pieces from the front. Example: 6000 characters give 2480,
        // 2480 and 1040. Cuts fall at exact positions, so a word can be split across two chunks.
        if (text.length() > maxSpeechChunkLength) {
            speechTextChunks.add(text.substring(0, maxSpeechChunkLength));
            splitSpeechText(text.substring(maxSpeechChunkLength));
        } else {
            speechTextChunks.add(text);
        }
    }

    /**
     * Wires the presenter, listeners and popup, then chooses where the note comes from. With a
     * note in the Intent, a local draft with the same id is used before the server; without such a
     * draft the presenter loads it, and showNote starts auto-save. Without a note, the draft whose
     * noteId is null is resumed, or a new UUID becomes noteTempId.
     */
    @Override
    protected void initViews() {
        userInfo = PreferenceHelper.getUserInfo(this);
        notePresenter = new NotePresenter(this);
        notePresenter.attachView(this);
        notePresenter.setVolumeListener((NotePresenter.NotePresenterListener) this);
        titleView.setText(R.string.note_title);
        newLabelEditText = labelScrollView.getNewLabel();
        newLabelEditText.setOnFocusChangeListener(new EditNoteFocusListener(this));
        mNoteEditorTitleEt.setOnFocusChangeListener(new EditNoteTitleFocusListener(this));
        mNoteEditorTitleEt.addTextChangedListener(new TitleLengthWatcher(this));
        mNoteEditorTitleEt.setOnKeyListener(new EditNoteTitleKeyListener(this));
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        initPopupWindow();
        menuIv.setOnClickListener(new EditNoteMenuClickListener(this));
        mNoteEditorContentEt.setRichTextEditorListener(this);
        noteItem = (NoteItem) getIntent().getSerializableExtra(NOTE_INFO_KEY);
        if (noteItem != null) {
            hasOriginalNote = true;
            // A draft with this note's id is restored with its labels, pending audio and translate
            // states, and auto-save starts right away.
            RealmResults results = realm.where(NoteContent.class).equalTo("id", noteItem.getId()).findAll();
            if (results.size() > 0) {
                NoteContent content = (NoteContent) results.get(0);
                mNoteEditorTitleEt.setText(content.getTitle());
                mNoteEditorContentEt.setHtml(content.getContent());
                restoreTempAudio(noteItem.getId());
                if (StringUtil.isNotEmpty(content.getLabels())) {
                    List labels = Arrays.asList(StringUtils.split(content.getLabels(), ","));
                    labelScrollView.setLabels(labels);
                }
                refreshTranslateStates();
                startAutoSave();
            } else {
                notePresenter.loadNoteContent(noteItem.getId());
            }
            // Requesting and then clearing focus leaves the title unfocused after setup.
            mNoteEditorTitleEt.requestFocus();
            mNoteEditorTitleEt.clearFocus();
        } else {
            // Only a draft written for an unsaved note lacks a noteId, since persistNoteChanges
            // sets noteId only for notes with a server id; the first such draft is resumed.
            RealmResults results = realm.where(NoteContent.class).isNull("noteId").findAll();
            if (results.size() > 0) {
                NoteContent content = (NoteContent) results.get(0);
                mNoteEditorTitleEt.setText(content.getTitle());
                mNoteEditorContentEt.setHtml(content.getContent());
                restoreTempAudio(content.getId());
                if (StringUtil.isNotEmpty(content.getLabels())) {
                    List labels = Arrays.asList(StringUtils.split(content.getLabels(), ","));
                    labelScrollView.setLabels(labels);
                }
                noteTempId = content.getId();
            } else {
                noteTempId = DeviceUtil.generateUuid();
            }
            noteItem = new NoteItem();
            mNoteEditorTitleEt.requestFocus();
            startAutoSave();
        }
        backBtn.setOnClickListener(new EditNoteActionClickListener(this));
        shareBtnIv.setOnClickListener(new EditNoteConfirmClickListener(this));
        occupyLayoutFl.setOnClickListener(new FocusEditClickListener(this));
    }

    /**
     * Opens the image picker; the chosen paths arrive in onImagesSelected.
     */
    @Override
    public void selectImage() {
        ImagePicker.openImageSelectorWithOptions(this, 0, false, 9);
    }

    @Override
    public void onImageClick(String path) {
        notePresenter.recognizeImage(path);
    }

    /**
     * Toggling focusable off and on drops the title's focus and makes it focusable by touch again.
     */
    @Override
    public void resetTitleFocus() {
        if (mNoteEditorTitleEt != null) {
            mNoteEditorTitleEt.setFocusable(false);
            mNoteEditorTitleEt.setFocusable(true);
            mNoteEditorTitleEt.setFocusableInTouchMode(true);
        }
    }

    /**
     * Any edit stops reading and shows the first formatting row; while recording, the record
     * button stays hidden behind the recording bar.
     */
    @Override
    public void onDataChanged() {
        stopReading();
        mNoteEditorDeviceRl.setVisibility(View.VISIBLE);
        mNoteEditorDeviceLl.setVisibility(View.VISIBLE);
        mNoteeditorDeviceSecondLl.setVisibility(View.GONE);
        voiceRelativeLayout.setVisibility(View.GONE);
        noteReadRelativeLayout.setVisibility(View.GONE);
        if (isRecording) {
            mNoteeditorDeviceRecordIv.setClickable(false);
            mNoteeditorDeviceRecordIv.setVisibility(View.INVISIBLE);
            mNoteEditorDeviceRecordLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The upload of the audio at localPath failed. The component list is emitted as one item to
     * EditNoteAudioUploadFailureConsumer, and the upload is marked idle so exit and new uploads
     * are allowed again.
     */
    @Override
    public void showError(String localPath) {
        io.reactivex.Flowable.fromArray(mNoteEditorContentEt.getAudioComponents()).subscribe(new EditNoteAudioUploadFailureConsumer(this, localPath));
        audioUploadIdle = true;
    }

    /**
     * Playback stops first. The component is removed from the layout and from the list, then the
     * draft is written again without its audio id.
     */
    final void removeAudio(AudioComponent component) {
        pauseAudioPlayback();
        mNoteEditorContentEt.removeItem(component);
        mNoteEditorContentEt.getAudioComponents().remove(component);
        persistNoteChanges();
    }

    final void showAudioShareSelectDialog(AudioComponent component) {
        if (audioShareDialog != null) {
            audioShareDialog.dismiss();
        }
        audioShareDialog = new AudioFileOrPathShareSelectDialog(this);
        audioShareDialog.show();
        audioShareDialog.setOnShareAudioFileClickListener(new AudioShareClickListener(this, component));
        audioShareDialog.setOnShareLinkClickListener(new EditNoteShareClickListener(this, component));
    }

    /**
     * Non-empty text is appended to the editor; empty text shows the OCR-empty toast resource.
     */
    @Override
    public void showToast(String text) {
        if (StringUtil.isNotEmpty(text)) {
            mNoteEditorContentEt.appendText(text);
        } else {
            ToastUtil.showShortToastRes(this, R.string.dialog_save_note_ocr_empty);
        }
    }

    /**
     * Finds a usable file for the audio: a non-empty local file first; else an http path, which is
     * downloaded; else the path itself if it is a non-empty local file; else a toast. The task
     * title falls back to a fixed literal when the note title is blank.
     */
    final void addAudioToTask(AudioComponent component) {
        String localPath = component.getLocalPath();
        String path = component.getPath();
        boolean hasLocalPath = StringUtil.isNotEmpty(localPath);
        String defaultTitle = "\u7b14\u8bb0";
        if (hasLocalPath) {
            if (FileUtils.getFileLength(new File(localPath)) > 0L) {
                TaskListOfFileAddActivity.start(this, localPath,
                        StringUtil.isNotEmpty(mNoteEditorTitleEt.getText().toString())
                        ? mNoteEditorTitleEt.getText().toString() : defaultTitle);
            } else if (path.startsWith("http")) {
                downloadAudioForTask(path, component);
            } else if (FileUtils.getFileLength(new File(path)) > 0L) {
                TaskListOfFileAddActivity.start(this, path,
                        StringUtil.isNotEmpty(mNoteEditorTitleEt.getText().toString())
                        ? mNoteEditorTitleEt.getText().toString() : defaultTitle);
            } else {
                ToastUtil.showShortToast(this,
                        "\u5f55\u97f3\u6587\u4ef6\u635f\u574f\uff0c\u65e0\u6cd5\u4e0a\u4f20");
            }
        } else if (path.startsWith("http")) {
            downloadAudioForTask(path, component);
        } else if (FileUtils.getFileLength(new File(path)) > 0L) {
            TaskListOfFileAddActivity.start(this, path,
                    StringUtil.isNotEmpty(mNoteEditorTitleEt.getText().toString())
                    ? mNoteEditorTitleEt.getText().toString() : defaultTitle);
        } else {
            ToastUtil.showShortToast(this, "\u5f55\u97f3\u6587\u4ef6\u635f\u574f\uff0c\u65e0\u6cd5\u4e0a\u4f20");
        }
    }

    /**
     * Same lookup order as addAudioToTask, but the file ends in uploadToBox or
     * downloadAudioForBox.
     */
    final void uploadAudioToBox(AudioComponent component) {
        String localPath = component.getLocalPath();
        String path = component.getPath();
        if (StringUtil.isNotEmpty(localPath)) {
            if (FileUtils.getFileLength(new File(localPath)) > 0L) {
                uploadToBox(localPath);
            } else if (path.startsWith("http")) {
                downloadAudioForBox(path, component);
            } else if (FileUtils.getFileLength(new File(path)) > 0L) {
                uploadToBox(path);
            } else {
                ToastUtil.showShortToast(this,
                        "\u5f55\u97f3\u6587\u4ef6\u635f\u574f\uff0c\u65e0\u6cd5\u4e0a\u4f20");
            }
        } else if (path.startsWith("http")) {
            downloadAudioForBox(path, component);
        } else if (FileUtils.getFileLength(new File(path)) > 0L) {
            uploadToBox(path);
        } else {
            ToastUtil.showShortToast(this, "\u5f55\u97f3\u6587\u4ef6\u635f\u574f\uff0c\u65e0\u6cd5\u4e0a\u4f20");
        }
    }

    /**
     * Commits a recognition result into the focused paragraph. Example: snapshot "ab", cursor 2
     * and result "cd" give "abcd" with the caret at 4, and "abcd" becomes the new snapshot. A
     * cursor past the snapshot's end appends the text at the end.
     */
    @Override
    public void showTip(String text) {
        try {
            if (mNoteEditorContentEt == null || mNoteEditorContentEt.getLastFocusEdit() == null) {
                return;
            }
            // Each recognition result is applied to the snapshot taken when voice input started,
            // not to the live text. This means a preview written by showWarning is replaced
            // rather than duplicated.
            mNoteEditorContentEt.getLastFocusEdit().setText(savedText);
            int length = savedText.length();
            if (cursorPosition > length) {
                mNoteEditorContentEt.getLastFocusEdit().getText().insert(length, text);
            } else {
                mNoteEditorContentEt.getLastFocusEdit().getText().insert(cursorPosition, text);
            }
            savedText = mNoteEditorContentEt.getLastFocusEdit().getText();
            cursorPosition += text.length();
            mNoteEditorContentEt.getLastFocusEdit().setSelection(cursorPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides every bottom panel, including the recording bar while recording, without stopping
     * reading or recording.
     */
    @Override
    public void hideDeviceToolbar() {
        mNoteEditorDeviceRl.setVisibility(View.INVISIBLE);
        mNoteEditorDeviceLl.setVisibility(View.GONE);
        mNoteeditorDeviceSecondLl.setVisibility(View.GONE);
        voiceRelativeLayout.setVisibility(View.GONE);
        noteReadRelativeLayout.setVisibility(View.GONE);
        if (isRecording) {
            mNoteEditorDeviceRecordLl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showData(NoteItem data) {
        showNote(data);
    }

    /**
     * Opens an existing note; FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context.
     */
    public static void start(Context context, @NonNull NoteItem item) {
        Intent intent = new Intent(context, EditNoteActivity.class);
        intent.putExtra(NOTE_INFO_KEY, item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows an interim recognition result. The paragraph is rebuilt from the snapshot with the
     * text inserted, but savedText and cursorPosition stay put, so the next showWarning or showTip
     * overwrites it. Example: snapshot "ab", cursor 2 and "c" give "abc" with the selection at 2
     * (2 + 1 - 1) and the caret hidden.
     */
    @Override
    public void showWarning(String text) {
        if (mNoteEditorContentEt != null && mNoteEditorContentEt.getLastFocusEdit() != null) {
            mNoteEditorContentEt.getLastFocusEdit().setText(savedText);
            int length = savedText.length();
            if (cursorPosition > length) {
                mNoteEditorContentEt.getLastFocusEdit().getText().insert(length, text);
            } else {
                mNoteEditorContentEt.getLastFocusEdit().getText().insert(cursorPosition, text);
            }
            mNoteEditorContentEt.setEnabled(true);
            mNoteEditorContentEt.getLastFocusEdit().setSelection(cursorPosition + text.length() - 1);
            mNoteEditorContentEt.getLastFocusEdit().requestFocus();
            mNoteEditorContentEt.getLastFocusEdit().setCursorVisible(false);
            showVoiceInputPanel();
        }
    }

    /**
     * Inserts the newly recorded audio file, passing its path as both paths, then writes the draft
     * again so the recording is kept.
     */
    @Override
    public void setNoteTag(String audioPath) {
        mNoteEditorContentEt.insertAudio(audioPath, audioPath, true, true, System.currentTimeMillis(), "", 0, 1);
        persistNoteChanges();
    }

    /**
     * Opens a new note; with no extra, initViews resumes an unsaved draft or starts a fresh one.
     */
    public static void start(Context context) {
        TrackEvents.trackEvent(context, TrackEvents.NOTE_NEW);
        Intent intent = new Intent(context, EditNoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a tree with the title as root and each bullet under the nearest shallower node seen
     * before it. It is built twice in parallel: as MapNode and as the MapObject sent to the
     * server.
     */
    private void buildMindMap(List<UnorderedList> bullets) {
        MapNode rootNode = new MapNode(mNoteEditorTitleEt.getText().toString());
        Integer rootLevel = 0;
        mapNodesByLevel.put(rootLevel, rootNode);
        rootMapObject = new MapObject();
        rootMapObject.setId(rootNode.id);
        rootMapObject.setData(mNoteEditorTitleEt.getText().toString());
        mapObjectsByLevel.put(rootLevel, rootMapObject);
        if (bullets.size() > 0) {
            for (UnorderedList bullet : bullets) {
                // Example: bullets at levels 1 and 3. The level-3 bullet finds nothing at level 2,
                // drops to 2 and takes the level-1 node as parent. Its MapObject is then stored
                // under the adjusted level 2, while its MapNode stays under level 3.
                int level = bullet.getLevel();
                MapNode node = new MapNode(bullet.getContent());
                node.level = level;
                mapNodesByLevel.put(level, node);
                // Attach to the nearest shallower level that has a node
                MapNode parentNode = mapNodesByLevel.get(level - 1);
                while (parentNode == null && level > 1) {
                    level--;
                    parentNode = mapNodesByLevel.get(level - 1);
                }
                if (parentNode != null) {
                    parentNode.addChild(node);
                }
                node.parent = parentNode;
                mapNodes.add(node);
                MapObject mapObject = new MapObject();
                mapObject.setId(node.id);
                mapObject.setData(node.text);
                // Counts bullets that end up as direct children of the root, including deeper
                // bullets that fell back to it.
                if (level == 1) {
                    rootBranchCount++;
                }
                int side = rootBranchCount % 2;
                mapObject.setDirection("right");
                mapObjectsByLevel.put(level, mapObject);
                MapObject parentObject = mapObjectsByLevel.get(level - 1);
                while (parentObject == null && level > 1) {
                    level--;
                    parentObject = mapObjectsByLevel.get(level - 1);
                }
                if (parentObject != null) {
                    parentObject.addChild(mapObject);
                }
                mapObjects.add(mapObject);
            }
        }
        // The tree is sent only after every bullet is attached.
        createMindMap(rootMapObject);
    }

    /**
     * Downloads a remote audio file before the box upload. audioDownloadIdle goes false at once so
     * exit waits for the download. URLs containing the source host are rewritten to the target
     * host first, and each call builds its own OkHttpClient and runs asynchronously with
     * AudioDownloadResponseCallback.
     */
    private void downloadAudioForBox(String url, AudioComponent component) {
        audioDownloadIdle = false;
        String downloadUrl = url.contains(Constants.AUDIO_URL_SOURCE_HOST)
                ? url.replace(Constants.AUDIO_URL_SOURCE_HOST, Constants.AUDIO_URL_TARGET_HOST) : url;
        FreshLoadingDialogUtil.getInstance().show(this, "\u5f55\u97f3\u8d44\u6e90\u51c6\u5907\u4e2d...");
        new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).enqueue(new AudioDownloadResponseCallback(this, component));
    }

    /**
     * Counts one image upload as done without a result; it is used on failure and when storage
     * permission is missing. When the counts meet, both reset to 0.
     */
    @Override
    public void finishEdit() {
        uploadedImageCount++;
        if (pendingImageUploads == uploadedImageCount) {
            pendingImageUploads = 0;
            uploadedImageCount = 0;
        }
    }

    /**
     * Same download steps as downloadAudioForBox, but the file goes to
     * EditNoteAudioShareDownloadCallback for sharing.
     */
    final void downloadAudioForShare(String url, AudioComponent component) {
        audioDownloadIdle = false;
        String downloadUrl = url.contains(Constants.AUDIO_URL_SOURCE_HOST)
                ? url.replace(Constants.AUDIO_URL_SOURCE_HOST, Constants.AUDIO_URL_TARGET_HOST) : url;
        FreshLoadingDialogUtil.getInstance().show(this, "\u5f55\u97f3\u8d44\u6e90\u51c6\u5907\u4e2d...");
        new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).enqueue(new EditNoteAudioShareDownloadCallback(this, component));
    }

    /**
     * Takes the note loaded by the presenter. Only when it has content is the editor filled and a
     * NoteEditListDraw event posted; auto-save and the translate refresh start either way.
     */
    public void showNote(NoteItem item) {
        this.noteItem = item;
        if (item.getContent() != null) {
            mNoteEditorTitleEt.setText(item.getTitle());
            mNoteEditorContentEt.setHtml(item.getContent());
            restoreTempAudio(this.noteItem.getId());
            labelScrollView.setLabels(item.getLabelList());
            EventBus.getDefault().post(new NoteEditListDraw());
        }
        mNoteEditorTitleEt.requestFocus();
        mNoteEditorTitleEt.clearFocus();
        startAutoSave();
        refreshTranslateStates();
    }

    /**
     * An OCRError only shows a toast. Any other error sets saveFailed, which turns later exits
     * into a plain close.
     */
    @Override
    public void showError(Throwable throwable) {
        if (throwable instanceof OCRError) {
            ToastUtil.showToastRes(this, R.string.note_ocr_error, 1);
        } else {
            saveFailed = true;
        }
    }

    /**
     * Sends the tree wrapped in NewMindMapObject with a loading dialog; MindMapLoadObserver
     * handles the reply. A null root sends nothing.
     */
    private void createMindMap(MapObject mapObject) {
        if (mapObject == null) {
            return;
        }
        NewMindMapObject mindMapObject = new NewMindMapObject(mapObject);
        FreshLoadingDialogUtil.getInstance().show(this, "\u52a0\u8f7d\u4e2d...");
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).createMindMap(mindMapObject).compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false)).subscribe(new MindMapLoadObserver(this, this));
    }

    /**
     * Starts dictation into the focused paragraph. A recording is stopped first; both fields are
     * disabled and the keyboard hidden, so typing cannot change the text under the snapshot.
     * savedText and cursorPosition are taken before recognition starts, then the wave refresh
     * runnable is posted.
     */
    private void startVoiceInput(View view) {
        if (isRecording) {
            stopRecording();
        }
        if (PermissionDialogFragment.hasRecordAudioPermission(this)) {
            // When the title had focus, the caret moves to the end of the last focused paragraph,
            // so dictation appends there.
            if (mNoteEditorTitleEt.isFocused()) {
                mNoteEditorContentEt.getLastFocusEdit().setSelection(mNoteEditorContentEt.getLastFocusEdit().length());
            }
            mNoteEditorContentEt.setEnabled(false);
            mNoteEditorTitleEt.setEnabled(false);
            mNoteEditorTitleEt.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            savedText = mNoteEditorContentEt.getLastFocusEdit().getText();
            cursorPosition = mNoteEditorContentEt.getLastFocusEdit().getSelectionStart();
            notePresenter.startRecognition();
            showVoiceInputPanel();
            mainHandler.post(runnable);
            isVoiceInputting = true;
        } else {
            PermissionDialogFragment.requestRecordAudioPerm(this);
        }
    }

    /**
     * Adds the number of picked paths to the pending uploads, then loads each path after resolving
     * it from its Uri; a null or empty list changes nothing.
     */
    @Override
    protected void onImagesSelected(ArrayList<String> paths) {
        if (paths != null && paths.size() > 0) {
            if (pendingImageUploads == 0) {
                pendingImageUploads = paths.size();
            } else {
                pendingImageUploads = pendingImageUploads + paths.size();
            }
            for (String path : paths) {
                Uri uri = Uri.parse(path);
                if (uri != null) {
                    notePresenter.loadImage(FileUtils.getRealPathFromUri(this, uri));
                }
            }
        }
    }

    @Override
    public void onVolumeChanged(float progressFraction) {
        this.progressFraction = progressFraction;
    }

    /**
     * Replaces the selected image view if one is set, otherwise inserts a new one. It then uploads
     * through notePresenter.uploadAudio with type 0, the value insertMedia handles as an image.
     */
    @Override
    public void saveImage(Bitmap bitmap, String path) {
        if (mNoteEditorContentEt.getSelectImageView() != null) {
            mNoteEditorContentEt.replaceImage(bitmap, path);
        } else {
            mNoteEditorContentEt.setSelectImageView(null);
            mNoteEditorContentEt.insertImage(bitmap, path, false);
        }
        if (PermissionDialogFragment.hasStoragePermission(this)) {
            notePresenter.uploadAudio(path, 0);
        } else {
            // An image that is not uploaded counts as finished so it does not block exit.
            finishEdit();
            PermissionDialogFragment.requestStoragePerm(this);
        }
    }

    /**
     * Drives playback of one audio block. restart builds a new MediaPlayer for it; otherwise the
     * existing player follows the component state, where 5 starts or resumes and 1 pauses. The
     * completion listener is attached again at the end of every call.
     */
    @Override
    public void onAudioStateChanged(AudioComponent component, boolean restart) {
        ImageView normalIcon = (ImageView) component.findViewById(R.id.audio_normal_icon_iv);
        RelativeLayout playToggle = (RelativeLayout) component.findViewById(R.id.audio_play_toggle_iv);
        ImageView animationIcon = (ImageView) component.findViewById(R.id.audio_animation_icon_iv);
        AnimationDrawable animation = (AnimationDrawable) animationIcon.getBackground();
        if (restart) {
            if (audioMediaViewRl.getVisibility() != View.VISIBLE) {
                showAudioMediaView();
            }
            if (playbackTimerDisposable != null) {
                playbackTimerDisposable.dispose();
                playbackTimerDisposable = null;
            }
            mNoteEditorTitleEt.setFocusableInTouchMode(false);
            mNoteEditorTitleEt.setFocusable(false);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = MediaPlayerUtil.create(this);
            try {
                // A local file is played only if it is non-empty; otherwise the local path is
                // cleared and the remote path is used, so later calls skip the empty file.
                if (StringUtil.isNotEmpty(component.getLocalPath())) {
                    if (FileUtils.getFileLength(new File(component.getLocalPath())) > 0L) {
                        mediaPlayer.setDataSource(component.getLocalPath());
                    } else {
                        component.setLocalPath("");
                        mediaPlayer.setDataSource(component.getPath());
                    }
                } else {
                    mediaPlayer.setDataSource(component.getPath());
                }
                // Preparation is asynchronous; the spinning loading icon stays until
                // EditNoteAudioPreparedListener runs.
                mediaPlayer.prepareAsync();
                if (rotateAnimation == null) {
                    rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                            Animation.RELATIVE_TO_SELF, 0.5F);
                    rotateAnimation.setDuration(1000L);
                    rotateAnimation.setRepeatCount(-1);
                }
                audioPlayBtnIv.setImageResource(R.mipmap.loading);
                if (rotateAnimation != null) {
                    audioPlayBtnIv.setAnimation(rotateAnimation);
                    rotateAnimation.start();
                }
                audioPlayBtnRl.setOnClickListener(new EditNoteAudioPlayToggleListener(this, component, normalIcon, animation, animationIcon));
                finishAudioPlayTv.setOnClickListener(new AudioStopClickListener(this, component, normalIcon, animation, animationIcon));
                mediaPlayer.setOnPreparedListener(new EditNoteAudioPreparedListener(this, component, playToggle));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mediaPlayer != null) {
            if (component.getPlayState() == 5) {
                // If the seekbar still shows the paused position, playback restarts from 0;
                // otherwise it continues from the player's current position.
                if (noteAudioPlayerSeekbar.getProgress() == pausedProgress) {
                    mediaPlayer.seekTo(0);
                    noteAudioPlayerSeekbar.setProgress(0);
                }
                audioPlayBtnIv.setImageResource(R.mipmap.mp_pause_icon);
                mediaPlayer.start();
                playbackTimerDisposable = startPlaybackTimer();
            } else if (component.getPlayState() == 1) {
                mediaPlayer.pause();
                if (playbackTimerDisposable != null) {
                    playbackTimerDisposable.dispose();
                }
                audioPlayBtnIv.setImageResource(R.mipmap.mp_play_icon);
            }
        }
        mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this, normalIcon, animation, animationIcon, component));
    }

    /**
     * Fetches the transcript of this audio for the note. The loading dialog shows only for state
     * 2, the state set when a transcription is reported finished.
     */
    @Override
    public void onAudioSelected(AudioComponent component) {
        if (component.getTranslateState() == 2) {
            FreshLoadingDialogUtil.getInstance().show(this, "\u6570\u636e\u51c6\u5907\u4e2d...");
        }
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).getVoiceNoteTranscript(component.getAudioId(), noteItem.getId())
                .compose(bindToLifecycle()).compose(new LoadingTransformer(this, false)).subscribe(new VoiceTranslateObserver(this, this, component));
    }

    /**
     * Builds the long-press menu for an audio block. Transcription is offered only in translate
     * state 0; share, copy link, add to task, save to box and delete are always wired.
     */
    @Override
    public void onAudioProgress(AudioComponent component, boolean uploaded, long duration) {
        if (longClickDialog != null) {
            longClickDialog.dismiss();
        }
        longClickDialog = new CustomLongClickDialog(this);
        longClickDialog.show();
        if (component.getTranslateState() == 0) {
            longClickDialog.setAudioTranslateListener(new AudioTranscribeClickListener(this, uploaded, component, duration));
        }
        longClickDialog.setAudioShareToWeixinListener(new EditNoteAudioShareClickListener(this, component));
        longClickDialog.setAudioCopyLinkListener(new AudioUrlCopyClickListener(this, component));
        longClickDialog.setFileAddToTaskListener(new EditNoteAudioAddTaskClickListener(this, component));
        longClickDialog.setAudioSaveToBoxListener(new AudioDeleteDialogClickListener(this, component));
        longClickDialog.setDeleteListener(new AudioRemoveClickListener(this, component));
    }

    private void downloadAudioForTask(String url, AudioComponent component) {
        audioDownloadIdle = false;
        String downloadUrl = url.contains(Constants.AUDIO_URL_SOURCE_HOST)
                ? url.replace(Constants.AUDIO_URL_SOURCE_HOST, Constants.AUDIO_URL_TARGET_HOST) : url;
        FreshLoadingDialogUtil.getInstance().show(this, "\u5f55\u97f3\u8d44\u6e90\u51c6\u5907\u4e2d...");
        new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).enqueue(new EditNoteTaskAudioDownloadCallback(this, component));
    }

    /**
     * Requests a transcription. A path that is not http is still local: a toast shows and, if no
     * upload is running, the upload starts. Otherwise a NoteAudioItem is built from the title, URL
     * and duration with one empty content entry. A note with a server id goes straight to
     * createVoiceNoteFromAudio; a new note is first created with createNote. Each network step
     * runs on io and the UI steps on main.
     */
    final void translateAudio(AudioComponent component, long duration) {
        if (!component.getPath().startsWith("http")) {
            ToastUtil.showShortToast(this,
                    "\u5f55\u97f3\u4e0a\u4f20\u4e2d\uff0c\u65e0\u6cd5\u8f6c\u5199\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            if (audioUploadIdle) {
                AudioUtil.uploadAudio(this, component, component.getPath());
            }
            return;
        }
        NoteAudioItem item = new NoteAudioItem();
        String title = mNoteEditorTitleEt.getText().toString();
        String audioTitle = StringUtil.isEmpty(title) ? "\u7b14\u8bb0" : title;
        item.setDigest("digest");
        item.setTitle(audioTitle);
        item.setVoiceUrl(component.getPath());
        item.setVoiceDuration(duration);
        NoteAudioItem.ContentBean bean = new NoteAudioItem.ContentBean();
        bean.setText("");
        bean.setCellHeight(0);
        bean.setMarked(false);
        bean.setDateStr("");
        List<NoteAudioItem.ContentBean> contents = new ArrayList<>();
        contents.add(bean);
        item.setContent(contents);
        if (StringUtil.isNotEmpty(noteItem.getId())) {
            item.setNoteId(noteItem.getId());
            RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).createVoiceNoteFromAudio(item).compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false)).doOnNext(new AudioSaveConsumer(this, component))
                    .doOnError(new EditNoteErrorHandler(this)).doOnComplete(new EditNoteCompleteAction(this))
                    .observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(new VoiceNoteRequestFunction(this)).compose(bindToLifecycle())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new VoiceNoteTranslateCallback(this, component));
        } else {
            FreshLoadingDialogUtil.getInstance().show(this, "\u6570\u636e\u51c6\u5907\u4e2d");
            fillNoteItemFromEditor();
            if (!isNetworkAvailable() || saveFailed) {
                FreshLoadingDialogUtil.dismiss();
                return;
            }
            RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).createNote(noteItem).compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false)).doOnNext(new EditNoteSaveThenTranslateMapper(this, item))
                    .doOnError(new NoteLoadErrorConsumer(this)).observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(new NoteAudioUploadFunction(this, item)).compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(new EditNoteAudioConsumer(this, component))
                    .doOnError(new NetworkErrorConsumer(this)).observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(new VoiceNoteSaveFunction(this)).compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new VoiceTranslateCallback(this, component));
        }
    }

    /**
     * An upload finished. Type 1 is audio: the upload is idle again, and the component list goes
     * to AudioUploadStateUpdater with both paths. Type 0 is an image: it is counted like
     * finishEdit, and the views go to NetPathUpdater. Other types do nothing.
     */
    @Override
    public void insertMedia(String netPath, String localPath, int type) {
        if (type != 0) {
            if (type == 1) {
                audioUploadIdle = true;
                io.reactivex.Flowable.fromArray(mNoteEditorContentEt.getAudioComponents())
                        .subscribe(new AudioUploadStateUpdater(this, localPath, netPath));
            }
        } else {
            uploadedImageCount++;
            if (pendingImageUploads == uploadedImageCount) {
                pendingImageUploads = 0;
                uploadedImageCount = 0;
            }
            io.reactivex.Flowable.fromArray(mNoteEditorContentEt.getDataImageViews())
                    .subscribe(new NetPathUpdater(this, localPath, netPath));
        }
    }

    /**
     * Passes the image view list as one item, with the local and net paths, to
     * ImageNetPathConsumer.
     */
    @Override
    public void updateTitle(String netPath, String localPath) {
        io.reactivex.Flowable.fromArray(mNoteEditorContentEt.getDataImageViews())
                .subscribe(new ImageNetPathConsumer(this, localPath, netPath));
        mNoteEditorContentEt.getDataImageViews();
    }

    @Override
    public void showLoading(String message) {
        FreshLoadingDialogUtil.getInstance().show(this, message);
    }

    @Override
    public void hideLoading() {
        FreshLoadingDialogUtil.dismiss();
    }

    /**
     * Upserts the draft in Realm, rolling back an open transaction on failure. On the first call
     * only, it also creates the note on the server, with NoteSaveCallback handling the reply.
     */
    void saveNoteContent(NoteContent content) {
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(content);
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            e.printStackTrace();
        }
        if (!hasUploadedNote) {
            hasUploadedNote = true;
            if (noteApi == null) {
                noteApi = RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class);
            }
            noteApi.createNote(noteItem).compose(bindToLifecycle()).compose(new LoadingTransformer(this, false))
                    .subscribe(new NoteSaveCallback(this, this));
        }
    }

    @Override
    public void showMessage(String message) {}

    @Override
    public void showLoading() {}

    @Override
    public void showImageUrl(String path) {}

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {}

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {}

    @Override
    public void onSpeakPaused() {}

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {}

    @Override
    public void onSpeakResumed() {}

    public void onRecognizeEnd() {}

    /**
     * Marks one audio block done when its transcription finishes while the note is open, and
     * removes the matching preference entry so refreshTranslateStates does not handle it again.
     */
    private class TranslateSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String audioId = intent.getStringExtra(Constants.EXTRA_AUDIO_ID);
            List<AudioComponent> audioComponents = EditNoteActivity.this.mNoteEditorContentEt.getAudioComponents();
            if (StringUtil.isNotEmpty(audioId) && audioComponents != null) {
                for (AudioComponent component : audioComponents) {
                    if (!audioId.equals(component.getAudioId())) {
                        continue;
                    }
                    component.setTranslateState(2);
                    TextView translateTv = (TextView) component.findViewById(R.id.audio_translate_tv);
                    translateTv.setBackgroundResource(R.color.audio_translate_state_success);
                    translateTv.setTextColor(EditNoteActivity.this.getResources().getColor(R.color.orange_normal));
                    translateTv.setText("\u8f6c\u5199\u5b8c\u6210 \u70b9\u51fb\u67e5\u770b");
                    List<String> translatingList = Arrays.asList(
                            StringUtils.split(PreferenceHelper.getNoteAudioTranslate(EditNoteActivity.this), ","));
                    List<String> remaining = new ArrayList<>();
                    remaining.addAll(translatingList);
                    for (int i = 0; i < remaining.size(); i++) {
                        String entry = remaining.get(i);
                        // Only the first entry containing both ids is removed; the loop stops
                        // after it.
                        if (entry.contains(EditNoteActivity.this.noteItem.getId()) && entry.contains(audioId)) {
                            remaining.remove(i);
                            break;
                        }
                    }
                    String[] remainingArray = new String[remaining.size()];
                    remaining.toArray(remainingArray);
                    String joined = StringUtils.join((Object[]) remainingArray, ",");
                    PreferenceHelper.setNoteAudioTranslate(EditNoteActivity.this, joined);
                    // Only the first component with this audio id is updated.
                    return;
                }
            }
        }
    }

    /**
     * Relays the request as the note list broadcast. With a note attached, it also tries to leave
     * through exitEditor, which may still refuse.
     */
    private class LaunchTranslateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NoteItem launchNote = (NoteItem) intent.getSerializableExtra("launch_audio_translate_note");
            Intent launchIntent = new Intent("com.alphanote.note.fragment.launch.note");
            if (launchNote != null) {
                launchIntent.putExtra("launch_audio_translate_note", launchNote);
                EditNoteActivity.this.sendBroadcast(launchIntent);
                EditNoteActivity.this.exitEditor();
            } else {
                EditNoteActivity.this.sendBroadcast(launchIntent);
            }
        }
    }

    /**
     * Relays community share success to the main screen, then tries to leave through exitEditor.
     */
    private class ShareSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent publishIntent = new Intent("com.alphanote.mainactivity.note.publish.to.community.success");
            EditNoteActivity.this.sendBroadcast(publishIntent);
            EditNoteActivity.this.exitEditor();
        }
    }
}
