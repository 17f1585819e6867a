/*
 * Covers clipping a shared web page into a note. A plain-text ACTION_SEND must resolve only to
 * WebClipperDialogActivity, which fetches the page and fills in its title. Saving starts
 * WebClipperService, which the tests find among the started services and then build and run
 * through Robolectric. The clipped pages are the account's own notes, reached at the note base
 * URL's h5/note path after their link visit type is set to 1. The tests check the clipped note's
 * title and HTML, that a second clip in the same service run keeps its own text, that pictures
 * point at uploaded copies, and that an unreachable page is refused with a toast.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.WebClipperDialogActivity;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.service.WebClipperService;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.widget.knife.RichTextEditor;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** A web page shared from the browser is clipped into a new note while the main screen shows progress. */
@RunWith(RobolectricTestRunner.class)
public class WebClipperTest {

    @After
    public void tearDown() {
        Ui.closeScreens();
    }

    /** The browser shares the text: Android offers the screens whose filters take it. */
    private static WebClipperDialogActivity share(String text) throws InterruptedException {
        // A text/plain type with the link in EXTRA_TEXT is how the share is sent, and the link may
        // sit among other words.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(send, PackageManager.MATCH_DEFAULT_ONLY);
        // Exactly one activity in the app accepts a plain-text share.
        assertEquals(1, targets.size());
        assertEquals(WebClipperDialogActivity.class.getName(), targets.get(0).activityInfo.name);
        return Ui.open(WebClipperDialogActivity.class, send);
    }

    @Test
    public void clipsASharedPageIntoANote() throws Exception {
        MainActivity main = Ui.signInToMainScreen("clipper");
        NoteItem page = Notes.note("Soup recipe", "<p>Boil <strong>water</strong>.</p>");
        // The visit type is set on the server and blockingFirst waits for that to finish before
        // the page is shared.
        Notes.api().updateNoteLinkVisitType(page.getId(), 1).blockingFirst();

        // The URL comes after other words, so the dialog has to find it within the shared text.
        WebClipperDialogActivity clipper = share("Look at this: " + Constants.noteBaseUrl + "h5/note/" + page.getId());
        EditText title = clipper.findViewById(R.id.web_clipper_title_et);
        // The title is filled in only after the page has been fetched, so the test waits for it
        // before reading.
        Ui.await(() -> title.length() > 0);
        assertEquals("Soup recipe", title.getText().toString());
        // The remaining-characters counter is checked against the fetched 11-character title,
        // before the title is shortened.
        assertEquals("还可以写69个字", Ui.text(clipper, R.id.web_clipper_remaining_tv));
        title.setText("Soup");
        Ui.click(clipper, R.id.web_clipper_save_tv);
        assertTrue(clipper.isFinishing());
        // The saved toast appears as the dialog finishes, before any clipping has been done.
        assertEquals(clipper.getString(R.string.web_clipper_widget_saved_message), Ui.toast());

        Intent clip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Started services are queued in order, so earlier entries are skipped until the clipper's
        // intent comes up.
        while (!WebClipperService.class.getName().equals(clip.getComponent().getClassName())) {
            clip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric does not run started services on its own, so the service is created and
        // given its start command here, with startId 1.
        Robolectric.buildService(WebClipperService.class, clip).create().startCommand(0, 1);
        // The shared page and the clipped copy make two notes.
        Ui.await(() -> Notes.notes().size() >= 2);
        Ui.settle(200);

        List<NoteItem> notes = Notes.notes();
        // The list order is not fixed, so the clipped note is picked by its title.
        NoteItem clipped = notes.get(0).getTitle().equals("Soup") ? notes.get(0) : notes.get(1);
        assertEquals("Soup", clipped.getTitle());
        // The page's <strong> has been rewritten to <b> in the clipped HTML, and the rest of the
        // paragraph is kept.
        assertTrue(clipped.getContent(), clipped.getContent().contains("<p>Boil <b>water</b>.</p>"));
        // The main screen's upload banner reports that the clip has finished.
        assertEquals(main.getString(R.string.web_clipper_completed), Ui.text(main, R.id.webclipper_uploading_tv));
        // The clipped note has no labels; on the next start it opens from the list with its text.
        RecyclerView list = Ui.signInToMainScreen("clipper").findViewById(R.id.note_list_rlcv);
        // Row titles end with an ideographic space, and the clip may be the first or second row.
        int at = Ui.text(Ui.item(list, 0), R.id.note_item_title).equals("Soup　") ? 0 : 1;
        Ui.item(list, at).findViewById(R.id.note_list_root_rl).performClick();
        EditNoteActivity reopened = Ui.open(EditNoteActivity.class);
        assertEquals("Soup", ((EditText) reopened.findViewById(R.id.note_editor_title_et)).getText().toString());
        String text = ((RichTextEditor) reopened.findViewById(R.id.note_editor_view)).getText();
        // The editor returns the text without tags, so only the words are checked.
        assertTrue(text, text.contains("Boil water."));
    }

    @Test
    public void twoPagesClippedInOneServiceRunKeepTheirOwnText() throws Exception {
        Ui.signInToMainScreen("clipper-twice");
        // Two pages with different text; if the service carried content from one command into the
        // next, the second clip would show it.
        String[] texts = {"<p>Boil water.</p>", "<p>Knead dough.</p>"};
        ServiceController<WebClipperService> service = null;
        for (int i = 0; i < texts.length; i++) {
            NoteItem page = Notes.note("Page " + i, texts[i]);
            Notes.api().updateNoteLinkVisitType(page.getId(), 1).blockingFirst();
            WebClipperDialogActivity clipper = share(Constants.noteBaseUrl + "h5/note/" + page.getId());
            EditText title = clipper.findViewById(R.id.web_clipper_title_et);
            Ui.await(() -> title.length() > 0);
            title.setText("Clip " + i);
            Ui.click(clipper, R.id.web_clipper_save_tv);
            Intent clip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            while (!WebClipperService.class.getName().equals(clip.getComponent().getClassName())) {
                clip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            }
            // The first pass builds and creates the service, and later passes only swap its
            // intent. onCreate therefore runs once, and both clips run in one instance with
            // startIds 1 and 2.
            service = service == null ? Robolectric.buildService(WebClipperService.class, clip).create() : service.withIntent(clip);
            service.startCommand(0, i + 1);
        }
        // Two pages and two clips make four notes.
        Ui.await(() -> Notes.notes().size() >= 4);

        String second = Notes.notes().stream().filter(n -> n.getTitle().equals("Clip 1")).findFirst().get().getContent();
        assertTrue(second, second.contains("Knead dough."));
        // The second clip must not contain the first page's text.
        assertFalse(second, second.contains("Boil water."));
    }

    @Test
    public void aClippedPicturePointsAtItsUploadedCopy() throws Exception {
        Ui.signInToMainScreen("clipper-pictures");
        // The signed-in user's avatar URL is used as the page's picture.
        String avatar = PreferenceHelper.getUserInfo(RuntimeEnvironment.getApplication()).getPic();
        NoteItem page = Notes.note("Portrait", "<p>Me: <img src=\"" + avatar + "\"></p>");
        Notes.api().updateNoteLinkVisitType(page.getId(), 1).blockingFirst();

        WebClipperDialogActivity clipper = share(Constants.noteBaseUrl + "h5/note/" + page.getId());
        EditText title = clipper.findViewById(R.id.web_clipper_title_et);
        Ui.await(() -> title.length() > 0);
        title.setText("Clipped portrait");
        Ui.click(clipper, R.id.web_clipper_save_tv);
        Intent clip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!WebClipperService.class.getName().equals(clip.getComponent().getClassName())) {
            clip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(WebClipperService.class, clip).create().startCommand(0, 1);
        Ui.await(() -> Notes.notes().size() >= 2);

        // The saved note shows the copy the clipper uploaded to OSS, not the page's own picture.
        String content = Notes.notes().stream().filter(n -> n.getTitle().equals("Clipped portrait")).findFirst().get().getContent();
        String copy = Jsoup.parse(content).select("img").attr("src");
        // The clipped image's src starts with the upload base URL followed by "note/".
        assertTrue(content, copy.startsWith(Constants.alphanoteOssBaseUrl + "note/"));
        assertFalse(content, content.contains(avatar));
        try (InputStream in = new URL(copy).openStream()) {
            // The uploaded copy must download and decode as a bitmap 120 pixels wide.
            assertEquals(120, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void aPageThatCannotBeFetchedIsNotClipped() throws Exception {
        SignIn.signIn("unlucky-clipper");
        // Nothing answers on port 1, so the page cannot be fetched.
        WebClipperDialogActivity clipper = share("http://localhost:1/gone");
        // The test waits for any toast to appear, because the refusal comes only after the fetch
        // has failed.
        Ui.await(() -> Ui.toast() != null);

        assertEquals("暂不支持此内容的剪藏", Ui.toast());
        // Advancing the main looper by two seconds runs the work posted with a delay, after which
        // the dialog must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Ui.await(clipper::isFinishing));
    }
}
