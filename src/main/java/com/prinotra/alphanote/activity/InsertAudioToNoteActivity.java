/*
 * Dialog-style screen that turns an audio file shared from another app into a new note. onCreate
 * reads the audio Uri from the incoming intent and watches the title field. Tapping save shows a
 * loading dialog, runs AudioPathMapper on an io thread and hands its result to
 * InsertAudioNoteObserver on the main thread. buildNoteItem wraps a path in an audio tag, and
 * createNote posts the note through NoteApi, bound to the activity lifecycle.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.TrackEvents;

public class InsertAudioToNoteActivity extends LifecycleActivity {
    private static final String TAG = "InsertAudioToNoteActivity";
    /**
     * Title length limit used only to compute the remaining-characters text.
     */
    private static final int MAX_TITLE_LENGTH = 80;
    private Unbinder unbinder;
    @BindView(R.id.insert_cancel_tv)
    TextView cancelBtnTv;
    @BindView(R.id.insert_save_to_note_tv)
    TextView insertSaveToNoteTv;
    @BindView(R.id.web_clipper_title_et)
    EditText titleEt;
    @BindView(R.id.web_clipper_remaining_tv)
    TextView remainingTv;

    NoteItem noteItem;

    String noteContent;

    Uri audioUri;

    /**
     * Captured in doOnSubscribe so that onDestroy can dispose the mapping chain.
     */
    private Disposable insertDisposable;

    /**
     * Resolution order for the audio Uri: for ACTION_SEND, the Uri of the first ClipData item; for
     * any other action, the intent data. If that gives null, EXTRA_STREAM is parsed as a fallback.
     */
    private void parseIntent() {
        String action = getIntent().getAction();
        // Reset first, so a Uri from an earlier call cannot remain when no source matches.
        audioUri = null;
        if(TextUtils.equals(action, Intent.ACTION_SEND)){
            ClipData list = getIntent().getClipData();

            if(list != null && list.getItemCount() > 0) {
                audioUri = list.getItemAt(0).getUri();
            }
        }else {
            audioUri = getIntent().getData();
        }

        if(getIntent().getExtras() != null){
            Object extra = getIntent().getExtras().get(Intent.EXTRA_STREAM);

            // The extra is used only when the earlier sources gave nothing. A parse failure is
            // printed and leaves audioUri null.
            if (audioUri == null && extra != null) {
                try {
                    audioUri = Uri.parse(extra.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        }

    }

    private void bindTitleListener() {
        titleEt.addTextChangedListener(new CharCountWatcher(this));
    }

    /**
     * curCount comes from CharCountWatcher. For example, 30 typed characters give 80 - 30 = 50 in
     * the text.
     */
    final void updateRemainingCount(int curCount) {
        String remainingText = "还可以写" + (MAX_TITLE_LENGTH - curCount) + "个字";
        remainingTv.setText(remainingText);
    }


    @NonNull
    final NoteItem buildNoteItem(String noteContent){
        NoteItem noteItem = new NoteItem();
        String title = titleEt.getText().toString();
        noteItem.setTitle(StringUtil.isEmpty(title) ? "录音笔记" : title);
        noteItem.setContent("<p><audio controls=\"controls\" createTime=\"" + System.currentTimeMillis() + "\" src=\""+ noteContent +"\"   localPath=\""+ noteContent +"\"" +
                "   voiceId=\"\"  voiceState=\"0\"></audio></p>");
        noteItem.setDeviceType(2);
        return noteItem;
    }

    final void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        // When nothing has focus, a new View is created only to supply a window token for the
        // call.
        imm.hideSoftInputFromWindow((focusView == null ? new View(this) : focusView).getWindowToken(), 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the dialog style applies to the window.
        setTheme(R.style.web_clipper_dialog);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_audio_to_note);
        unbinder = ButterKnife.bind(this);

        parseIntent();
        // The title listener needs titleEt, which is only set after ButterKnife.bind above.
        bindTitleListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the mapping chain if the activity is destroyed before the chain finishes.
        if (insertDisposable != null) {
            insertDisposable.dispose();
        }
        // ButterKnife's unbind throws if it is called a second time.
        unbinder.unbind();
    }

    @OnClick({R.id.insert_cancel_tv, R.id.insert_save_to_note_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.insert_save_to_note_tv:
                TrackEvents.trackEvent(this, TrackEvents.NOTE_AUDIO_INSERT_TO_NOTE);
                FreshLoadingDialogUtil.getInstance().show(this, "创建笔记中...");
                // just("") only triggers the chain. AudioPathMapper produces the real value on the
                // io scheduler, and the observer receives it on the main thread.
                io.reactivex.Observable.just("").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(new AudioPathMapper(this))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable d) {
                                // The disposable is stored at subscription time, before any value
                                // is emitted.
                                insertDisposable = d;
                            }
                        })
                        .subscribe(new InsertAudioNoteObserver(this));
                break;

            case R.id.insert_cancel_tv:
                finish();
                break;
        }

    }

    /**
     * bindToLifecycle ties the request to this activity. The built note is also handed to
     * CreateNoteObserver along with the application context.
     */
    void createNote(NoteItem noteItem) {
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(NoteApi.class)
                .createNote(noteItem)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new CreateNoteObserver(this, AlphaNoteApplication.appContext, noteItem));
    }

}
