/*
 * Exercises note labels end to end under Robolectric. Labels are typed into the note editor and
 * committed with the Enter key, then shown in the label list screen with its search. The chosen
 * label is returned to the main screen as a filter, and empty or repeated labels are refused.
 * Notes are created through the Notes helper before the screens open, so each list loads them for
 * the account signed in at the start of the test. tearDown closes the screens a test opened so
 * they do not carry over into the next test.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.LabelListActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.widget.SearchEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Labels: added to a note in the editor, listed, and used to filter the notes tab. */
@RunWith(RobolectricTestRunner.class)
public class LabelTest {

    @After
    public void tearDown() {
        Ui.closeScreens();
    }

    private static EditText labelBox(EditNoteActivity editor) {
        return editor.findViewById(R.id.input_label_et);
    }

    /**
     * Setting the text alone adds nothing; the editor commits the box's text when it receives the
     * Enter key-down.
     */
    private static void enterLabel(EditNoteActivity editor, String label) {
        EditText box = labelBox(editor);
        box.setText(label);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void aLabelAddedInTheEditorFiltersTheNotesTab() throws Exception {
        // The intent returned by the sign-in is passed to the main screen so that it opens as this
        // user.
        Intent signedIn = SignIn.signIn("labeller");
        Notes.note("Lunch", "<p>soup</p>");
        // This note already carries "finance", so the label list shows two entries once "work" has
        // been added.
        Notes.note("Budget", "<p>numbers</p>", "finance");
        MainActivity main = Ui.open(MainActivity.class, signedIn);
        Ui.click(main, R.id.create_note_iv);
        EditNoteActivity editor = Ui.open(EditNoteActivity.class);
        ((EditText) editor.findViewById(R.id.note_editor_title_et)).setText("Contract");
        enterLabel(editor, "work");
        // Leaving the editor saves the note, and settling lets the save and the list refresh
        // finish before the checks.
        editor.findViewById(R.id.note_top_bar_back_btn).performClick();
        Ui.settle(500);

        Ui.click(main, R.id.label_list_iv);
        // The main screen opens the label list for a result, so this intent is kept both to open
        // the list and to deliver its result back.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        LabelListActivity labels = Ui.open(LabelListActivity.class, forResult.intent);
        RecyclerView list = labels.findViewById(R.id.label_list_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        SearchEditText search = labels.findViewById(R.id.label_list_search_et);
        search.setText("wor");
        // Search runs on the IME search action rather than on each keystroke; "wor" matches "work"
        // but not "finance".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, list.getAdapter().getItemCount());
        View work = Ui.item(list, 0);
        assertEquals("work", Ui.text(work, R.id.label_item_content));

        work.performClick();
        // Robolectric does not pass results between activities by itself, so the list's result
        // code and intent are handed to the main screen here.
        shadowOf(main).receiveResult(forResult.intent, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        Ui.settle(300);

        assertEquals("work", Ui.text(main, R.id.note_filter_content));
        RecyclerView notes = main.findViewById(R.id.note_list_rlcv);
        assertEquals(1, notes.getAdapter().getItemCount());
        // The row's title text ends with an ideographic space (U+3000), and the comparison
        // includes it.
        assertEquals("Contract　", Ui.text(Ui.item(notes, 0), R.id.note_item_title));

        Ui.click(main, R.id.note_filter_clear);
        Ui.settle(300);
        // With the filter cleared, all three notes (Lunch, Budget and Contract) are listed again.
        assertEquals(3, notes.getAdapter().getItemCount());
    }

    @Test
    public void listedLabelsAreSeparatedByTheDivider() throws Exception {
        SignIn.signIn("label-lister");
        // Two labels on one note give the two rows compared below.
        Notes.note("Budget", "<p>numbers</p>", "finance", "home");
        LabelListActivity labels = Ui.open(LabelListActivity.class, new Intent(RuntimeEnvironment.getApplication(), LabelListActivity.class));
        RecyclerView list = labels.findViewById(R.id.label_list_rv);
        View first = Ui.item(list, 0);
        View second = Ui.item(list, 1);

        // The theme's list divider, the bar the list draws below each row.
        Drawable divider = labels.obtainStyledAttributes(new int[]{android.R.attr.listDivider}).getDrawable(0);
        assertTrue(divider.getIntrinsicHeight() > 0);
        // The rows sit exactly one divider height apart, which holds only if the list's decoration
        // draws the theme's listDivider.
        assertEquals(divider.getIntrinsicHeight(), second.getTop() - first.getBottom());
    }

    @Test
    public void aLabelRemovedInTheEditorStaysRemoved() throws Exception {
        SignIn.signIn("unlabeller");
        // Notes.editor opens the editor on the saved note, which shows both of its labels.
        EditNoteActivity editor = Notes.editor(Notes.note("Budget", "<p>numbers</p>", "finance", "draft"));
        // The first tap marks the label, the second removes it.
        Ui.tap(editor.getWindow().getDecorView(), "draft");
        Ui.tap(editor.getWindow().getDecorView(), "draft");
        editor.findViewById(R.id.note_top_bar_back_btn).performClick();
        Ui.settle(500);

        // Only "finance" is left on the stored note, so the removal was saved and not just hidden
        // on screen.
        assertEquals(Arrays.asList("finance"), Notes.notes().get(0).getLabelList());
    }

    @Test
    public void emptyAndRepeatedLabelsAreRefused() throws Exception {
        MainActivity main = Ui.signInToMainScreen("label-checker");
        Ui.click(main, R.id.create_note_iv);
        EditNoteActivity editor = Ui.open(EditNoteActivity.class);

        // An empty label gets its own message.
        enterLabel(editor, "");
        assertEquals(editor.getString(R.string.note_label_empty), Ui.toast());
        enterLabel(editor, "home");
        // This repeats the label added just before, so it is refused as one that already exists.
        enterLabel(editor, "home");
        assertEquals(editor.getString(R.string.note_label_exist), Ui.toast());
        // The refused text is left in the box.
        assertEquals("home", labelBox(editor).getText().toString());
    }
}
