/*
 * Checks note search from the notes tab. openSearch signs in a new account, seeds two notes before
 * the main screen opens, and keeps the opened search screen in a field that find and title use.
 * find types the words, fires the keyboard's search action, and waits for results. Only Tax return
 * has tax in its title, while Holiday has it only in its content, so the title search finds one
 * note and the content search finds two.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.NoteSearchActivity;
import com.prinotra.alphanote.widget.SearchEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching notes by title and by content from the notes tab. */
@RunWith(RobolectricTestRunner.class)
public class NoteSearchTest {

    private NoteSearchActivity search;

    @After
    public void tearDown() {
        Ui.closeScreens();
    }

    /** Two notes of a new user, then the search screen opened from the notes tab. */
    private void openSearch(String account) throws InterruptedException {
        Intent signedIn = SignIn.signIn(account);
        // tax appears in one title and one body, so the title search and the content search give
        // different counts.
        Notes.note("Tax return", "<p>due in April</p>");
        Notes.note("Holiday", "<p>ask the tax office about refunds</p>");
        MainActivity main = Ui.open(MainActivity.class, signedIn);
        Ui.click(main, R.id.search_click_fl);
        search = Ui.open(NoteSearchActivity.class);
    }

    private void find(String words) throws InterruptedException {
        SearchEditText box = search.findViewById(R.id.note_search_search_search_et);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results load after the search action; the pause lets the result list fill.
        Ui.settle(300);
    }

    private String title(int position) {
        // List titles carry trailing padding, so trim leaves the bare title for comparison.
        return Ui.text(Ui.item(search.findViewById(R.id.note_search_result_recyclerview), position),
                R.id.note_item_title).trim();
    }

    @Test
    public void findsByTitleThenByContentAndOpensAResult() throws Exception {
        openSearch("searcher");
        find("tax");

        // The lowercase query tax matches the title Tax return, so the title match ignores case;
        // Holiday does not match because tax is only in its body.
        assertEquals("共1条搜索结果", Ui.text(search, R.id.note_search_result_count_tv));
        assertEquals("Tax return", title(0));

        // The second segment searches the notes' content too.
        Ui.touch(search.findViewById(R.id.note_search_type_tab), 0.75f);
        Ui.settle(300);

        assertEquals("共2条搜索结果", Ui.text(search, R.id.note_search_result_count_tv));
        // The order of the two results is not fixed, so Holiday's position is found first and Tax
        // return must sit in the other slot.
        int holiday = title(0).equals("Holiday") ? 0 : 1;
        assertEquals("Tax return", title(1 - holiday));
        assertEquals("Holiday", title(holiday));

        // Holiday, which matched on content only, opens in the editor with its title.
        Ui.item(search.findViewById(R.id.note_search_result_recyclerview), holiday).performClick();
        EditNoteActivity editor = Ui.open(EditNoteActivity.class);
        assertEquals("Holiday", Ui.text(editor, R.id.note_editor_title_et));
    }

    @Test
    public void noMatchShowsTheEmptyPage() throws Exception {
        openSearch("unlucky-searcher");
        find("nothing like this");

        // No match shows the empty background and hides the result area.
        assertEquals(View.VISIBLE, search.findViewById(R.id.note_search_result_bg).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.note_search_result_rl).getVisibility());
    }
}
