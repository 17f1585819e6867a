/*
 * Exercises the read-aloud entry of the editor's menu. A note with text fills the reading bar with
 * its title, and the bar is hidden again once speaking ends; an empty note is refused with a
 * message. read walks the top-bar menu popup to its read row, and tearDown closes the screens each
 * test opened.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading a note aloud from the editor's menu (the speech synthesis stand-in speaks at once). */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

    @After
    public void tearDown() {
        Ui.closeScreens();
    }

    private static void read(EditNoteActivity editor) {
        editor.findViewById(R.id.note_top_bar_menu_iv).performClick();
        // The menu is a popup window, found as the latest one the application showed.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(menu.getContentView().findViewById(R.id.read_rl));
    }

    @Test
    public void readsTheNoteAndClosesThePlayerAtTheEnd() throws Exception {
        SignIn.signIn("reader");
        EditNoteActivity editor = Notes.editor(Notes.note("Poem", "<p>Roses are red.</p>"));

        read(editor);

        // The bar's title comes from the note title, and the bar is already hidden because
        // speaking ends at once in this setup.
        assertEquals("Poem", Ui.text(editor, R.id.note_read_title_tv));
        assertEquals(View.GONE, editor.findViewById(R.id.note_read_rl).getVisibility());
    }

    @Test
    public void aNoteWithoutTextIsNotRead() throws Exception {
        SignIn.signIn("blank-reader");
        // An empty paragraph leaves no text to speak, so reading is refused with a toast.
        EditNoteActivity editor = Notes.editor(Notes.note("Blank", "<p></p>"));

        read(editor);

        assertEquals(editor.getString(R.string.toast_note_text_is_empty), Ui.toast());
    }
}
