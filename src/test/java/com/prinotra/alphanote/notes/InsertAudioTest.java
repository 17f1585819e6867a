/*
 * Checks that audio handed over by another app through a send intent becomes a stored note. The
 * share helper first asks the package manager which activities accept an audio/mpeg send and
 * requires exactly one, the insert screen. It then opens that screen with the same intent. Each
 * test signs in, shares a temporary file, taps save, and reads the stored notes back through
 * Notes.notes.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.InsertAudioToNoteActivity;
import com.prinotra.alphanote.entity.NoteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Audio shared from another app becomes a new note holding it. */
@RunWith(RobolectricTestRunner.class)
public class InsertAudioTest {

    /** Another app shares the audio: Android offers the screens whose filters take it. */
    private static InsertAudioToNoteActivity share(File audio) throws InterruptedException {
        // The file's URI goes in EXTRA_STREAM, the standard slot for shared content, and the MIME
        // type is the one the manifest filter has to match.
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/mpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(audio));
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(send, PackageManager.MATCH_DEFAULT_ONLY);
        // Exactly one match is required; a second screen claiming audio would make Android offer a
        // chooser instead of opening this screen directly.
        assertEquals(1, targets.size());
        assertEquals(InsertAudioToNoteActivity.class.getName(), targets.get(0).activityInfo.name);
        return Ui.open(InsertAudioToNoteActivity.class, send);
    }

    @Test
    public void sharedAudioIsSavedAsANote() throws Exception {
        SignIn.signIn("lecturer");
        File audio = File.createTempFile("talk", ".mp3");
        // Four bytes give the file some content. The saved note is only checked for the file's
        // path.
        Files.write(audio.toPath(), new byte[]{(byte) 0xFF, (byte) 0xFB, 0x10, (byte) 0xC4});
        InsertAudioToNoteActivity insert = share(audio);
        ((EditText) insert.findViewById(R.id.web_clipper_title_et)).setText("Lecture");
        assertEquals("还可以写73个字", Ui.text(insert, R.id.web_clipper_remaining_tv));

        Ui.click(insert, R.id.insert_save_to_note_tv);
        // Saving finishes the screen, so waiting on isFinishing marks the point after which the
        // note can be read back.
        assertTrue(Ui.await(insert::isFinishing));
        assertEquals("创建笔记成功", Ui.toast());
        List<NoteItem> notes = Notes.notes();
        assertEquals(1, notes.size());
        assertEquals("Lecture", notes.get(0).getTitle());
        assertTrue(notes.get(0).getContent(), notes.get(0).getContent().contains("<audio controls=\"controls\""));
        // The audio tag's src is the shared file's local path.
        assertTrue(notes.get(0).getContent(), notes.get(0).getContent().contains("src=\"" + audio.getPath() + "\""));
    }

    @Test
    public void anUntitledRecordingGetsTheDefaultTitle() throws Exception {
        SignIn.signIn("untitled-recorder");
        File audio = File.createTempFile("talk", ".mp3");
        // Nothing is written into the file and no title is typed, which is the case the default
        // title covers.
        InsertAudioToNoteActivity insert = share(audio);

        Ui.click(insert, R.id.insert_save_to_note_tv);
        // Unlike the first test, the wait's result is not asserted here; if the save never
        // happens, get(0) on the empty list fails instead.
        Ui.await(insert::isFinishing);

        assertEquals("录音笔记", Notes.notes().get(0).getTitle());
    }
}
