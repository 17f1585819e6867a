/*
 * Opens NoteAudioTranslateActivity from an editor with a finished transcript and checks its two
 * uses: inserting the text into the open note, and creating a new note from the recording and the
 * transcript. openTranscript starts the screen for a result and keeps that request, so a test can
 * later hand the screen's result back to the editor with receiveResult. choose opens the more menu
 * and clicks one option in its dialog.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.NoteAudioTranslateActivity;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.widget.knife.RichTextEditor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * A finished transcription of a note's recording, opened from the note. The server replacement
 * has no speech engine, so the finished transcript here is the one the note's caller would pass.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscriptTest {

    /**
     * Recording URL passed to the transcript screen; the new note must embed it as a src
     * attribute.
     */
    private static final String REMOTE = "http://localhost/oss/alphanote/android/note/talk.mp3";

    private EditNoteActivity editor;
    /**
     * The start-for-result request; its intent both builds the screen and routes the result back
     * to the editor.
     */
    private ShadowActivity.IntentForResult forResult;
    private NoteAudioTranslateActivity transcript;

    @After
    public void tearDown() {
        Ui.closeScreens();
    }

    private void openTranscript(String account) throws InterruptedException {
        SignIn.signIn(account);
        editor = Notes.editor(Notes.note("Talk", "<p>notes on the talk</p>"));
        VoiceNoteContent content = new VoiceNoteContent();
        // Two segments from the same speaker, 0 to 700 and 700 to 1500; joining their onebest
        // texts gives "Good morning. Let us begin.", because the first text ends with a space.
        content.setContent("[{\"bg\":\"0\",\"ed\":\"700\",\"onebest\":\"Good morning. \",\"speaker\":\"1\"},"
                + "{\"bg\":\"700\",\"ed\":\"1500\",\"onebest\":\"Let us begin.\",\"speaker\":\"1\"}]");
        // Started for a result from the editor, so the request can be taken off the editor's
        // shadow on the next line.
        NoteAudioTranslateActivity.start(editor, content, REMOTE, "", "1", "voice-1");
        forResult = shadowOf(editor).getNextStartedActivityForResult();
        transcript = Ui.open(NoteAudioTranslateActivity.class, forResult.intent);
    }

    private void choose(int option) {
        Ui.click(transcript, R.id.audio_translate_more_iv);
        Ui.click(Ui.dialog().findViewById(option));
    }

    @Test
    public void insertsTheTranscriptIntoTheNote() throws Exception {
        openTranscript("listener");
        assertEquals("Good morning. Let us begin.", Ui.text(transcript, R.id.transfer_content_tv));

        choose(R.id.audio_translate_insert_rl);
        // Going back finishes the screen with the result that the insert option set.
        Ui.click(transcript, R.id.top_bar_back_btn);
        // Results are not passed between activities here on their own, so the editor is given the
        // transcript screen's result explicitly.
        shadowOf(editor).receiveResult(forResult.intent, shadowOf(transcript).getResultCode(), shadowOf(transcript).getResultIntent());

        String text = ((RichTextEditor) editor.findViewById(R.id.note_editor_view)).getText();
        assertTrue(text, text.contains("Good morning. Let us begin."));
    }

    @Test
    public void makesANewNoteOfTheRecordingAndItsTranscript() throws Exception {
        openTranscript("note-taker");

        choose(R.id.audio_translate_new_note_rl);
        Ui.settle(500);

        Dialog done = Ui.dialog();
        assertEquals("新建笔记成功", Ui.text(done.findViewById(android.R.id.content), R.id.dialog_title_tv));
        List<NoteItem> notes = Notes.notes();
        // The original note plus the one just made.
        assertEquals(2, notes.size());
        // List order is not relied on; the new note is picked out by its title.
        NoteItem made = notes.get(0).getTitle().equals("录音笔记") ? notes.get(0) : notes.get(1);
        assertTrue(made.getContent(), made.getContent().contains("src=\"" + REMOTE + "\""));
        // The recording comes first, and the transcript closes the content as a single paragraph.
        assertTrue(made.getContent(), made.getContent().endsWith("<p>Good morning. Let us begin.</p>"));
    }
}
