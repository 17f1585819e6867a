/*
 * Drives the note editor's export and share menus and checks what they produce. Each test signs
 * in, creates a note on the server through Notes.note and opens it with Notes.editor. openNote
 * keeps the note and the editor in fields that the helpers and assertions share. export walks the
 * top-bar menu popup, the export dialog and one of its rows, then waits until the editor has
 * started an activity, so each export must be taken off with getNextStartedActivity before the
 * next one is chosen. tearDown closes every opened screen so no editor is left over for the next
 * test.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.DocDisplayActivity;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.NoteImageDisplayActivity;
import com.prinotra.alphanote.activity.PdfViewActivity;
import com.prinotra.alphanote.entity.NoteItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Exporting a note as a file and sharing its link. */
@RunWith(RobolectricTestRunner.class)
public class NoteShareTest {

    /**
     * Set by openNote; the editor whose menus every helper clicks and whose started activities the
     * tests read.
     */
    private EditNoteActivity editor;
    /**
     * The note as the server returned it, so its id is the one the share link must end with.
     */
    private NoteItem note;

    @After
    public void tearDown() {
        // Runs after each test, even a failing one, so screens left open by one test never affect
        // the next.
        Ui.closeScreens();
    }

    private void openNote(String account) throws InterruptedException {
        SignIn.signIn(account);
        // The title names the Word file (Minutes.docx), and the body mixes Chinese and Latin text
        // so the PDF and image exports can be checked for the Chinese glyphs.
        note = Notes.note("Minutes", "<p>会议纪要: we agreed on the budget.</p>");
        editor = Notes.editor(note);
    }

    private static String head(String path, int length) throws Exception {
        try (InputStream in = new FileInputStream(path)) {
            byte[] bytes = new byte[length];
            assertEquals(length, in.read(bytes));
            return new String(bytes, StandardCharsets.ISO_8859_1);
        }
    }

    /** Chooses one row of the export dialog, which the editor's menu opens. */
    private void export(int row) throws InterruptedException {
        // The menu button opens a popup window, not a dialog, so the popup is found through the
        // application shadow as the latest one shown.
        editor.findViewById(R.id.note_top_bar_menu_iv).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(menu.getContentView().findViewById(R.id.note_export_rl));
        // The export row opens a dialog whose rows pick the format; row is one of the
        // note_share_*_ll ids.
        Ui.dialog().findViewById(row).performClick();
        // The test goes on only once a viewer intent is queued, and peek leaves that intent in the
        // queue for the caller to take.
        Ui.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
    }

    @Test
    public void exportsAsPdfWordAndImage() throws Exception {
        openNote("exporter");

        export(R.id.note_share_pdf_ll);
        Intent pdf = shadowOf(editor).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        // "%PDF" is the PDF file signature; the text extraction then shows that the Chinese words
        // are stored as text on page 1.
        assertEquals("%PDF", head(pdf.getStringExtra("pdf_path"), 4));
        assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getStringExtra("pdf_path")), 1).contains("会议纪要"));

        export(R.id.note_share_word_ll);
        Intent word = shadowOf(editor).getNextStartedActivity();
        assertEquals(DocDisplayActivity.class.getName(), word.getComponent().getClassName());
        assertTrue(word.getStringExtra("path").endsWith("Minutes.docx"));
        // A .docx file is a ZIP archive, and ZIP files start with PK.
        assertEquals("PK", head(word.getStringExtra("path"), 2));

        export(R.id.note_share_image_ll);
        Intent image = shadowOf(editor).getNextStartedActivity();
        assertEquals(NoteImageDisplayActivity.class.getName(), image.getComponent().getClassName());
        // PNG files begin with byte 0x89 followed by PNG, which head's one-byte-per-char decoding
        // turns into this string.
        assertEquals("\u0089PNG", head(image.getStringExtra("image_path"), 4));
        // The picture shows the Chinese text (read back by Debian's tesseract), not empty boxes.
        Process ocr = new ProcessBuilder("tesseract", image.getStringExtra("image_path"), "stdout", "-l", "chi_sim+eng").start();
        // Spaces are stripped before the check because OCR output may separate the Chinese
        // characters with spaces.
        assertTrue(new String(ocr.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replace(" ", "").contains("会议纪要"));
    }

    @Test
    public void makesTheLinkPublicAndCopiesIt() throws Exception {
        openNote("sharer");
        editor.findViewById(R.id.note_top_bar_share_iv).performClick();
        // Gives the share dialog 300 ms to load the link state before its label is read.
        Ui.settle(300);
        // A new note's link is private.
        assertEquals("笔记私有", Ui.text(Ui.dialog().findViewById(android.R.id.content), R.id.note_share_link_limit_type_tv));
        // The limit selector opens a list of visibility types; choosing public read must change
        // the link on the server.
        Ui.click(Ui.dialog().findViewById(R.id.note_link_limit_select_btn_rl));
        Ui.dialog().findViewById(R.id.note_link_limit_type_public_read_tv).performClick();
        Ui.settle(300);

        // Reads the link back from the server: visit type 1 is what choosing public read stores,
        // the same value WebClipperTest sets before it clips a page.
        assertEquals(1, Notes.api().getNoteShareLink(note.getId()).blockingFirst().data.getVisitType());
        Dialog share = Ui.dialog();
        assertEquals("笔记公开只读", Ui.text(share.findViewById(android.R.id.content), R.id.note_share_link_limit_type_tv));

        // Item 3 of the share actions row is the copy-link action, as the clipboard and toast
        // checks after it show.
        Ui.item(share.findViewById(R.id.action_share_rv), 3).performClick();
        Ui.settle(300);

        String copied = ((ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The link must end with this note's id under /note/h5/note/; the message argument prints
        // the copied text if the check fails.
        assertTrue(copied, copied.endsWith("/note/h5/note/" + note.getId()));
        assertEquals(editor.getString(R.string.toast_copy_url_successful), Ui.toast());
    }
}
