package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.db.NoteContent;
import com.prinotra.alphanote.db.NoteTempAudio;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.eventbus.NoteRefreshList;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.StringUtil;

/**
 * Handles a note save; a new note takes the server id and moves its temp data over, an existing
 * note drops its local copy.
 */
class NoteSaveCallback extends NoteResultCallback<NoteResult<NoteItem>> {
    final EditNoteActivity activity;

    NoteSaveCallback(EditNoteActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object result) {
        // The upload flag is cleared on every outcome, including errors and completion, so a new
        // upload can start.
        activity.hasUploadedNote = false;
        // An empty local id means this was the first save of a new note.
        if (StringUtil.isEmpty(activity.noteItem.getId())) {
            activity.noteItem.setId(((NoteItem) result).getId());
            org.greenrobot.eventbus.e_2.c().c(new NoteRefreshList());
            // A recording in progress has audio tied to the temp id; it is saved again under the
            // new server id.
            if (activity.isRecording) {
                io.realm.ka audioList = activity.realm.d(NoteTempAudio.class).d("noteId", activity.noteTempId).d();
                if (audioList.size() > 0) {
                    NoteTempAudio item = (NoteTempAudio) audioList.get(0);
                    // A fresh object copies the fields from the queried item, so the write does
                    // not change the stored row directly.
                    NoteTempAudio audio = new NoteTempAudio();
                    audio.setId(item.getId());
                    audio.setAudioPath(item.getAudioPath());
                    audio.setNoteId(((NoteItem) result).getId());
                    try {
                        activity.realm.r();
                        activity.realm.e(audio);
                        activity.realm.x();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The temp local note is deleted and noteTempId cleared, so it is not removed twice.
            if (StringUtil.isNotEmpty(activity.noteTempId)) {
                io.realm.ka dbList = activity.realm.d(NoteContent.class).d("id", activity.noteTempId).d();
                if (dbList.size() > 0) {
                    activity.realm.r();
                    dbList.f();
                    activity.realm.x();
                    activity.noteTempId = "";
                }
            }

        } else {
            // For an existing note, the locally cached copy is dropped once the server holds the
            // save.
            io.realm.ka dbList = activity.realm.d(NoteContent.class).d("id", activity.noteItem.getId()).d();
            if (dbList.size() > 0) {
                activity.realm.r();
                dbList.f();
                activity.realm.x();
            }
        }
    }

    @Override
    public void a(Throwable e) {
        activity.hasUploadedNote = false;
    }

    @Override
    public void onComplete() {
        activity.hasUploadedNote = false;
    }

    @Override
    protected void onFailure(NoteResult<NoteItem> result) {
        activity.hasUploadedNote = false;
    }
}
