package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.widget.knife.KnifeText;
import com.prinotra.alphanote.widget.knife.RichTextEditor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Writing notes: a new note from the main screen, an existing one from the list, formatting, deleting. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {

    @After
    public void tearDown() {
        Ui.closeScreens();
    }

    private static EditNoteActivity newNote(MainActivity main) throws InterruptedException {
        Ui.click(main, R.id.create_note_iv);
        return Ui.open(EditNoteActivity.class);
    }

    private static KnifeText body(EditNoteActivity editor) {
        // Typing goes into the rich editor's last focused text part, not into the container.
        return ((RichTextEditor) editor.findViewById(R.id.note_editor_view)).getLastFocusEdit();
    }

    private static void back(EditNoteActivity editor) throws InterruptedException {
        editor.findViewById(R.id.note_top_bar_back_btn).performClick();
        // The wait's result is ignored here; callers assert isFinishing themselves where it
        // matters.
        Ui.await(editor::isFinishing);
    }

    @Test
    public void writesANewNoteAndSavesItOnLeaving() throws Exception {
        MainActivity main = Ui.signInToMainScreen("writer");
        EditNoteActivity editor = newNote(main);
        ((EditText) editor.findViewById(R.id.note_editor_title_et)).setText("Shopping");
        body(editor).setText("milk and bread");

        back(editor);

        assertTrue(editor.isFinishing());
        List<NoteItem> notes = Notes.notes();
        assertEquals(1, notes.size());
        assertEquals("Shopping", notes.get(0).getTitle());
        // The plain body text is stored wrapped in a single paragraph.
        assertEquals("<p>milk and bread</p>", notes.get(0).getContent());
        // The main list refreshes after the save; the pause lets it catch up before the first item
        // is read.
        Ui.settle(300);
        RecyclerView list = main.findViewById(R.id.note_list_rlcv);
        // List titles end in an ideographic space, so the expected string carries one.
        assertEquals("Shopping　", Ui.text(Ui.item(list, 0), R.id.note_item_title));
        // The note, saved with no labels, opens again from the list with its text.
        Ui.item(list, 0).findViewById(R.id.note_list_root_rl).performClick();
        EditNoteActivity reopened = Ui.open(EditNoteActivity.class);
        assertEquals("Shopping", ((EditText) reopened.findViewById(R.id.note_editor_title_et)).getText().toString());
        // getText on the rich editor returns the body without the paragraph markup that was
        // stored.
        assertEquals("milk and bread", ((RichTextEditor) reopened.findViewById(R.id.note_editor_view)).getText());
    }

    @Test
    public void opensANoteFromTheListAndSavesTheChange() throws Exception {
        Intent signedIn = SignIn.signIn("planner");
        NoteItem plan = Notes.note("Plan", "<p>first draft</p>");
        MainActivity main = Ui.open(MainActivity.class, signedIn);
        Ui.item(main.findViewById(R.id.note_list_rlcv), 0).findViewById(R.id.note_list_root_rl).performClick();
        EditNoteActivity editor = Ui.open(EditNoteActivity.class);

        EditText title = editor.findViewById(R.id.note_editor_title_et);
        assertEquals("Plan", title.getText().toString());
        assertEquals("first draft", ((RichTextEditor) editor.findViewById(R.id.note_editor_view)).getText());
        title.setText("Plan B");
        back(editor);

        List<NoteItem> notes = Notes.notes();
        assertEquals(1, notes.size());
        // The id is unchanged, so the edit updated the existing note instead of adding a second
        // one, and the count stays at one.
        assertEquals(plan.getId(), notes.get(0).getId());
        assertEquals("Plan B", notes.get(0).getTitle());
    }

    @Test
    public void aTodoOpensWithItsOwnTextAndCheckmark() throws Exception {
        Intent signedIn = SignIn.signIn("packer");
        Notes.note("Trip", "<p><form><input type=\"checkbox\" checked>Weigh the checked bags</form></p>");
        MainActivity main = Ui.open(MainActivity.class, signedIn);
        Ui.item(main.findViewById(R.id.note_list_rlcv), 0).findViewById(R.id.note_list_root_rl).performClick();
        RichTextEditor content = Ui.open(EditNoteActivity.class).findViewById(R.id.note_editor_view);

        assertEquals("Weigh the checked bags", ((EditText) content.findViewById(R.id.todo_content_et)).getText().toString());
        assertTrue(((CheckBox) content.findViewById(R.id.todo_cb)).isChecked());
    }

    @Test
    public void anEmptyNewNoteIsNotSaved() throws Exception {
        EditNoteActivity editor = newNote(Ui.signInToMainScreen("idler"));

        back(editor);

        assertTrue(editor.isFinishing());
        // Leaving with neither a title nor a body stores nothing at all.
        assertEquals(0, Notes.notes().size());
    }

    @Test
    public void toolbarFormatsTheSelectedText() throws Exception {
        EditNoteActivity editor = newNote(Ui.signInToMainScreen("formatter"));
        KnifeText body = body(editor);
        body.setText("important");
        // The selection spans the whole word, so both styles apply to all of it.
        body.setSelection(0, body.length());

        Ui.click(editor, R.id.note_editor_device_bold_iv);
        Ui.click(editor, R.id.note_editor_device_italic_iv);

        String html = ((RichTextEditor) editor.findViewById(R.id.note_editor_view)).getHtml();
        // Either nesting order passes; only that both tags wrap the word is checked.
        assertTrue(html, html.contains("<b><i>important</i></b>") || html.contains("<i><b>important</b></i>"));
    }

    @Test
    public void deletesANoteFromTheListAfterConfirming() throws Exception {
        Intent signedIn = SignIn.signIn("tidier");
        Notes.note("Old", "<p>gone soon</p>");
        MainActivity main = Ui.open(MainActivity.class, signedIn);
        RecyclerView list = main.findViewById(R.id.note_list_rlcv);
        // A long press opens the item's action dialog; delete opens a second dialog, and its
        // positive button confirms.
        Ui.item(list, 0).findViewById(R.id.note_list_root_rl).performLongClick();
        Ui.dialog().findViewById(R.id.delete_tv).performClick();
        Dialog confirm = Ui.dialog();
        confirm.findViewById(R.id.dialog_positive_btn_tv).performClick();
        Ui.settle(500);

        // The store, the list adapter and the toast must all reflect the deletion.
        assertEquals(0, Notes.notes().size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.note_item_deleted), Ui.toast());
    }
}
