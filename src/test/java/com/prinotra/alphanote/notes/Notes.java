/*
 * Helpers shared by the note tests: they create and list notes through the app's Retrofit note
 * API, open a note in the editor, and report which fragments a screen shows. Every server call
 * blocks on its first emission, so the helpers need a signed-in user and a reachable server.
 */
package com.prinotra.alphanote.notes;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.util.RetrofitFactory;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's notes on the server, a note opened in the editor, and the fragments a screen shows. */
final class Notes {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private Notes() {
    }

    /** Opens the note in the editor as the note list does. */
    static EditNoteActivity editor(NoteItem note) throws InterruptedException {
        // A bare activity that has been set up gives EditNoteActivity.start a real context to
        // launch from; Ui.open then builds the editor it started.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        EditNoteActivity.start(list, note);
        return Ui.open(EditNoteActivity.class);
    }

    /** A note of the signed-in user, saved through the app's note service. */
    static NoteItem note(String title, String html, String... labels) {
        NoteItem item = new NoteItem();
        item.setTitle(title);
        item.setContent(html);
        item.setNoteLabelList(labels);
        // Blocks for the server's reply and returns its data, so the note carries the id the
        // server assigned.
        return api().createNote(item).blockingFirst().data;
    }

    static List<NoteItem> notes() {
        // Page 1 with up to 100 notes and an empty filter; any notes past the hundredth are not
        // returned.
        return api().getNotes(1, 100, "").blockingFirst().data;
    }

    static NoteApi api() {
        // Builds a new Retrofit client on every call.
        return RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class);
    }

    /** The fragments of the activity that have a view, in the order they were added. */
    static List<Class<?>> shown(FragmentActivity host) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // Fragments that were added but have no created view are left out, so only displayed
            // pages are listed.
            if (f.getView() != null) {
                shown.add(f.getClass());
            }
        }
        return shown;
    }
}
