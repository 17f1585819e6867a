package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.LabelListActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.widget.SearchEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Labels: added to a note in the editor, listed, and used to filter the notes tab. */
@RunWith(RobolectricTestRunner.class)
public class LabelTest {

    @After
    public void tearDown() {
        Screens.closeEditors();
    }

    private static EditText labelBox(EditNoteActivity editor) {
        return editor.findViewById(R.id.input_label_et);
    }

    private static void enterLabel(EditNoteActivity editor, String label) {
        EditText box = labelBox(editor);
        box.setText(label);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void aLabelAddedInTheEditorFiltersTheNotesTab() throws Exception {
        Intent signedIn = SignIn.signIn("labeller");
        Screens.note("Lunch", "<p>soup</p>");
        Screens.note("Budget", "<p>numbers</p>", "finance");
        MainActivity main = Screens.open(MainActivity.class, signedIn);
        SignIn.settle(300);
        Screens.click(main, R.id.create_note_iv);
        EditNoteActivity editor = Screens.next(main, EditNoteActivity.class);
        ((EditText) editor.findViewById(R.id.note_editor_title_et)).setText("Contract");
        enterLabel(editor, "work");
        editor.findViewById(R.id.note_top_bar_back_btn).performClick();
        SignIn.settle(500);

        Screens.click(main, R.id.label_list_iv);
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        LabelListActivity labels = Screens.open(LabelListActivity.class, forResult.intent);
        SignIn.settle(300);
        RecyclerView list = labels.findViewById(R.id.label_list_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        SearchEditText search = labels.findViewById(R.id.label_list_search_et);
        search.setText("wor");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, list.getAdapter().getItemCount());
        View work = Screens.row(list, 0);
        assertEquals("work", Screens.text(work, R.id.label_item_content));

        work.performClick();
        shadowOf(main).receiveResult(forResult.intent, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        SignIn.settle(300);

        assertEquals("work", Screens.text(main, R.id.note_filter_content));
        RecyclerView notes = main.findViewById(R.id.note_list_rlcv);
        assertEquals(1, notes.getAdapter().getItemCount());
        assertEquals("Contract　", Screens.text(Screens.row(notes, 0), R.id.note_item_title));

        Screens.click(main, R.id.note_filter_clear);
        SignIn.settle(300);
        assertEquals(3, notes.getAdapter().getItemCount());
    }

    @Test
    public void aLabelRemovedInTheEditorStaysRemoved() throws Exception {
        SignIn.signIn("unlabeller");
        EditNoteActivity editor = Screens.editor(Screens.note("Budget", "<p>numbers</p>", "finance", "draft"));
        ArrayList<View> found = new ArrayList<>();
        editor.findViewById(R.id.note_editor_label_lsv).findViewsWithText(found, "draft", View.FIND_VIEWS_WITH_TEXT);
        View chip = found.get(0);
        while (!chip.hasOnClickListeners()) {
            chip = (View) chip.getParent();
        }
        // The first tap marks the label, the second removes it.
        chip.performClick();
        chip.performClick();
        editor.findViewById(R.id.note_top_bar_back_btn).performClick();
        SignIn.settle(500);

        assertEquals(Screens.list("finance"), Screens.notes().get(0).getLabelList());
    }

    @Test
    public void emptyAndRepeatedLabelsAreRefused() throws Exception {
        MainActivity main = Screens.main("label-checker");
        Screens.click(main, R.id.create_note_iv);
        EditNoteActivity editor = Screens.next(main, EditNoteActivity.class);

        enterLabel(editor, "");
        assertEquals(editor.getString(R.string.note_label_empty), Screens.toast());
        enterLabel(editor, "home");
        enterLabel(editor, "home");
        assertEquals(editor.getString(R.string.note_label_exist), Screens.toast());
        assertEquals("home", labelBox(editor).getText().toString());
    }
}
