/*
 * Reacts to the server's reply when EditNoteActivity saves a note. It resets the activity's
 * hasUploadedNote flag on every outcome: success, failure, error and completion. For a note with
 * no id yet, it adopts the returned id and posts a NoteRefreshList event. While recording, it
 * moves the temporary recording to the new id, then deletes the local NoteContent row kept under
 * noteTempId. For a note that already had an id, it deletes the local NoteContent row with that id
 * instead.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.db.NoteContent;
import com.prinotra.alphanote.db.NoteTempAudio;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.eventbus.NoteRefreshList;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.StringUtil;

class NoteSaveCallback extends NoteResultCallback<NoteResult<NoteItem>> {
    final EditNoteActivity activity;

    NoteSaveCallback(EditNoteActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object result) {
        activity.hasUploadedNote = false;
        // An empty id marks the first save of a new note; the result is cast to NoteItem to read
        // the id the server assigned.
        if (StringUtil.isEmpty(activity.noteItem.getId())) {
            activity.noteItem.setId(((NoteItem) result).getId());
            org.greenrobot.eventbus.EventBus.getDefault().post(new NoteRefreshList());
            if (activity.isRecording) {
                io.realm.RealmResults audioList = activity.realm.where(NoteTempAudio.class).equalTo("noteId", activity.noteTempId).findAll();
                // Only the first NoteTempAudio row found for the temp id is moved to the new note
                // id.
                if (audioList.size() > 0) {
                    NoteTempAudio item = (NoteTempAudio) audioList.get(0);
                    // A fresh object with the same id is written with copyToRealmOrUpdate, which
                    // replaces the stored row and so changes its noteId to the server id.
                    NoteTempAudio audio = new NoteTempAudio();
                    audio.setId(item.getId());
                    audio.setAudioPath(item.getAudioPath());
                    audio.setNoteId(((NoteItem) result).getId());
                    try {
                        activity.realm.beginTransaction();
                        activity.realm.copyToRealmOrUpdate(audio);
                        activity.realm.commitTransaction();
                    } catch (Exception e) {
                        if (activity.realm.isInTransaction()) {
                            activity.realm.cancelTransaction();
                        }
                        e.printStackTrace();
                    }
                }
            }

            // The temp id is cleared only after a matching row was actually deleted; if none
            // existed it keeps its value.
            if (StringUtil.isNotEmpty(activity.noteTempId)) {
                io.realm.RealmResults dbList = activity.realm.where(NoteContent.class).equalTo("id", activity.noteTempId).findAll();
                if (dbList.size() > 0) {
                    activity.realm.beginTransaction();
                    dbList.deleteAllFromRealm();
                    activity.realm.commitTransaction();
                    activity.noteTempId = "";
                }
            }

        } else {
            // For an already saved note, the lookup uses the note's own id rather than noteTempId.
            io.realm.RealmResults dbList = activity.realm.where(NoteContent.class).equalTo("id", activity.noteItem.getId()).findAll();
            if (dbList.size() > 0) {
                activity.realm.beginTransaction();
                dbList.deleteAllFromRealm();
                activity.realm.commitTransaction();
            }
        }
    }

    /**
     * The base onError is not called here, so an error only resets the upload flag.
     */
    @Override
    public void onError(Throwable e) {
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
