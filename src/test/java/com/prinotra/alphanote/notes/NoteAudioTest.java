/*
 * Drives recording, playback and transcription of audio inside the note editor. With the
 * choreographer paused, frames() moves the main looper's clock on 20 ms and also sleeps 20 ms of
 * real time. Animations therefore step forward while background uploads get wall time to finish.
 * The polling loops call it at most 100 times, until the audio component has joined the editor and
 * its path has turned into an http address. The second test seeds a note whose HTML already holds
 * an audio tag, then taps through the component's menu to start transcription and open the
 * transcript.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.NoteAudioTranslateActivity;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.widget.knife.AudioComponent;
import com.prinotra.alphanote.widget.knife.RichTextEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Recording audio into a note (the recorder stand-in records silence) and transcribing it. */
@RunWith(RobolectricTestRunner.class)
public class NoteAudioTest {

    @Before
    public void setUp() throws Exception {
        // RECORD_AUDIO is granted before any test opens the editor.
        Ui.allowStorage(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        Ui.closeScreens();
    }

    /** Moves the clock a frame on, which draws a frame, and lets background work finish. */
    private static void frames() throws InterruptedException {
        // idleFor advances the paused main looper's clock and runs whatever falls due; the real
        // sleep gives other threads wall time, which the fake clock does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    @Test
    public void recordsAudioIntoTheNoteAndSavesIt() throws Exception {
        MainActivity main = Ui.signInToMainScreen("recorder");
        Ui.click(main, R.id.create_note_iv);
        EditNoteActivity editor = Ui.open(EditNoteActivity.class);
        ((EditText) editor.findViewById(R.id.note_editor_title_et)).setText("Meeting");

        // The recording light blinks without end: frames run only when the clock is moved.
        ShadowChoreographer.setPaused(true);
        Ui.click(editor, R.id.note_editor_device_record_iv);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.note_editor_device_record_ll).getVisibility());
        // The editor ignores a stop tap within a second of the start.
        Thread.sleep(1100);
        // After sleeping 1100 ms, more than the one-second guard, this tap stops the recording
        // instead of being ignored.
        Ui.click(editor, R.id.note_editor_recording_iv);
        RichTextEditor body = editor.findViewById(R.id.note_editor_view);
        List<AudioComponent> audio = body.getAudioComponents();
        // The recording's view joins the editor 200 ms after the stop; its upload runs meanwhile.
        for (int i = 0; i < 100 && (audio.isEmpty() || audio.get(0).getParent() == null || !audio.get(0).getPath().startsWith("http")); i++) {
            frames();
        }
        assertEquals(1, audio.size());
        // The recording plays with its length: the recorder's MP3 lasts as long as it recorded.
        assertEquals("Record(00:01).wav", Ui.text(audio.get(0), R.id.audio_play_time));
        Ui.click(audio.get(0).findViewById(R.id.audio_play_toggle_iv));
        frames();
        assertEquals("00:01", Ui.text(editor, R.id.audio_total_time_tv));
        // The editor's mediaPlayer field is read by reflection to confirm that the play tap
        // actually started playback.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(editor, "mediaPlayer")).isPlaying());
        editor.findViewById(R.id.note_top_bar_back_btn).performClick();
        // Leaving the editor happens only after its save work completes, so frames keep being
        // driven until the editor reports it is finishing.
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            frames();
        }

        assertTrue(editor.isFinishing());
        List<NoteItem> notes = Notes.notes();
        assertEquals(1, notes.size());
        String content = notes.get(0).getContent();
        // By now the component's path is its uploaded http address, and the saved tag's src must
        // equal it.
        assertTrue(content, content.contains("<audio") && content.contains("src=\"" + audio.get(0).getPath() + "\""));
    }

    @Test
    public void transcriptionOfASilentRecordingOpensAnEmptyTranscript() throws Exception {
        SignIn.signIn("transcriber");
        File recording = File.createTempFile("memo", ".mp3");
        Files.write(recording.toPath(), new byte[]{(byte) 0xFF, (byte) 0xFB, 0x10, (byte) 0xC4});
        String path = recording.getPath();
        // The tag carries the attributes the editor reads back for an audio component, with the
        // local file used as both src and localPath.
        NoteItem note = Notes.note("Memo", "<p><audio controls=\"controls\" createTime=\"1\" src=\"" + path
                + "\" localPath=\"" + path + "\" voiceId=\"\" voiceState=\"0\"></audio></p>");
        EditNoteActivity editor = Notes.editor(note);
        List<AudioComponent> audio = ((RichTextEditor) editor.findViewById(R.id.note_editor_view)).getAudioComponents();
        // Opening the note uploads the local file; the test waits for the http path before
        // starting transcription.
        for (int i = 0; i < 100 && !audio.get(0).getPath().startsWith("http"); i++) {
            frames();
        }

        Ui.click(audio.get(0).findViewById(R.id.audio_menu_btn_iv));
        // The transcribe action sits in a dialog that the component's menu button opens.
        Ui.click(Ui.dialog().findViewById(R.id.audio_translate_tv));
        Ui.settle(500);
        TextView state = audio.get(0).findViewById(R.id.audio_translate_tv);
        assertEquals("转写中,点击查看转写状态", state.getText().toString());

        // The server has no speech engine: the transcription is done at once, with nothing recognised.
        Ui.click(state);
        Ui.settle(500);
        assertEquals("转写完成 点击查看", state.getText().toString());
        NoteAudioTranslateActivity transcript = Ui.open(NoteAudioTranslateActivity.class);
        // Nothing was recognised, so the transcript's text view is empty.
        assertEquals("", Ui.text(transcript, R.id.transfer_content_tv));
    }
}
