/*
 * Tests voice notes through the recording screen, the voice list fragment and the transcript
 * screen, and checks the results against the server through VoiceNoteService. setUp grants
 * recording and storage permissions and makes every simulated media player report 2000 ms, the
 * length the screens are expected to show. The record helper goes through a full recording and
 * saves it under a title. It returns the intent the recorder starts so that a test can reopen the
 * saved note. One test goes from recording to playback, one lists a note and transcribes it, and
 * one sends every connection to a refusing proxy to reach the list's empty state.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditVoiceActivity;
import com.prinotra.alphanote.activity.VoiceNoteTransferActivity;
import com.prinotra.alphanote.api.VoiceNoteService;
import com.prinotra.alphanote.entity.VoiceItem;
import com.prinotra.alphanote.fragment.VoiceFragment;
import com.prinotra.alphanote.util.RetrofitFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** Voice notes: recorded with speech recognition (the stand-in recognises nothing), listed, played, transcribed. */
@RunWith(RobolectricTestRunner.class)
public class VoiceNoteTest {

    @Before
    public void setUp() throws Exception {
        // RECORD_AUDIO is passed along with the storage permissions, because the recorder needs it
        // to start.
        Ui.allowStorage(Manifest.permission.RECORD_AUDIO);
        // The recognizer stand-in records nothing: a length of two seconds shows that the screens
        // show the player's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static List<VoiceItem> voiceNotes() {
        // Reads the first page of up to 20 voice notes straight from the server, blocking until
        // the response arrives, so checks see what was stored rather than what a screen shows.
        return RetrofitFactory.buildQuaternaryRetrofit().create(VoiceNoteService.class).getVoiceNotes(1, 20).blockingFirst().data;
    }

    /** Records, marks a moment and saves under the title; returns the screen it reopens with. */
    private static Intent record(String title) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditVoiceActivity.start(caller);
        EditVoiceActivity recorder = Ui.open(EditVoiceActivity.class);
        Ui.click(recorder, R.id.audio_record_iv);
        // The state label changes to the recording text, which confirms recording started before a
        // moment is marked.
        assertEquals(recorder.getString(R.string.voice_note_record_state_recording), Ui.text(recorder, R.id.record_state_tv));
        Ui.click(recorder, R.id.audio_mark_iv);
        Ui.click(recorder, R.id.audio_done_iv);
        // The title field is found by its type inside the save dialog's content layout.
        Ui.find(Ui.dialog().findViewById(R.id.content_view_ll), EditText.class).setText(title);
        Ui.click(Ui.dialog().findViewById(R.id.dialog_positive_btn_tv));
        // Confirming the dialog saves the note, and the recorder starts a screen for it; that
        // started intent is returned for the caller to open.
        Intent reopened = Ui.waitForStart();
        assertTrue(recorder.isFinishing());
        return reopened;
    }

    @Test
    public void recordsAVoiceNoteAndReopensItForPlayback() throws Exception {
        SignIn.signIn("interviewer");

        Intent reopened = record("Interview");

        List<VoiceItem> saved = voiceNotes();
        // The user signed in just before has exactly one voice note.
        assertEquals(1, saved.size());
        assertEquals("Interview", saved.get(0).getTitle());
        // The reopening intent carries the stored note's id, which ties the player to the record
        // just saved.
        assertEquals(saved.get(0).getId(), reopened.getStringExtra(EditVoiceActivity.VOICE_INFO_EXTRA));
        EditVoiceActivity player = Ui.open(EditVoiceActivity.class, reopened);
        assertEquals("Interview", Ui.text(player, R.id.top_bar_title_view));
        // The 2000 ms reported by the media info provider appears as 00:00:02 at the end of the
        // state text.
        assertTrue(Ui.text(player, R.id.record_state_tv).endsWith("长度:00:00:02"));
    }

    @Test
    public void listsVoiceNotesAndTranscribesOne() throws Exception {
        SignIn.signIn("caller");
        record("Call");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoiceFragment list = new VoiceFragment();
        // commitNow attaches the fragment synchronously, so its views exist before they are looked
        // up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Setting the visible hint is what makes the fragment load its list; the next test relies
        // on this too, since its empty state stays hidden before the hint.
        list.setUserVisibleHint(true);
        Ui.settle(300);

        RecyclerView rows = host.findViewById(R.id.voice_list_rlcv);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Tapping a row's root view opens the player for that note.
        Ui.item(rows, 0).findViewById(R.id.note_list_root_rl).performClick();
        EditVoiceActivity player = Ui.open(EditVoiceActivity.class);

        Ui.click(player, R.id.robot_iv);
        Ui.settle(300);
        VoiceNoteTransferActivity transcript = Ui.open(VoiceNoteTransferActivity.class);
        assertEquals("Call", Ui.text(transcript, R.id.top_bar_title_view));
        // The silent recording yields no recognised words, so the transcript text is empty.
        assertEquals("", Ui.text(transcript, R.id.transfer_content_tv));
        // The transcription is done (nothing recognised in the silent recording): its player is set up.
        assertEquals("00:02", Ui.text(transcript, R.id.transfer_audioplayer_end_tv));
    }

    /** When the server can't be reached, loading the voice list ends by showing its empty state. */
    @Test
    public void showsTheEmptyStateWhenTheListFailsToLoad() throws Exception {
        SignIn.signIn("offline");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoiceFragment list = new VoiceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        View empty = host.findViewById(R.id.ll_voice_fragment_bg);
        // The empty state starts hidden, so seeing it later shows that the failed load is what
        // revealed it.
        assertEquals(View.GONE, empty.getVisibility());

        // The default selector is saved so the finally block can restore it, because the refusing
        // proxy would otherwise stay in place for later tests in the same JVM.
        ProxySelector direct = ProxySelector.getDefault();
        // Every connection goes through a proxy on a port of this machine that nothing listens on: refused.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            // Making the fragment visible starts the load through the refusing proxy.
            list.setUserVisibleHint(true);
            assertTrue(Ui.await(() -> empty.getVisibility() == View.VISIBLE));
        } finally {
            ProxySelector.setDefault(direct);
        }
    }
}
