package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.NoteSearchActivity;
import com.prinotra.alphanote.entity.NoteItem;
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
        Screens.closeEditors();
    }

    /** Two notes of a new user, then the search screen opened from the notes tab. */
    private void openSearch(String account) throws InterruptedException {
        Intent signedIn = SignIn.signIn(account);
        Screens.note("Tax return", "<p>due in April</p>");
        Screens.note("Holiday", "<p>ask the tax office about refunds</p>");
        MainActivity main = Screens.open(MainActivity.class, signedIn);
        SignIn.settle(300);
        Screens.click(main, R.id.search_click_fl);
        search = Screens.next(main, NoteSearchActivity.class);
    }

    private void find(String words) throws InterruptedException {
        SearchEditText box = search.findViewById(R.id.note_search_search_search_et);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignIn.settle(300);
    }

    private void tapSegment(int index) throws InterruptedException {
        View segments = search.findViewById(R.id.note_search_type_tab);
        float x = segments.getWidth() * (index + 0.5f) / 2;
        long now = SystemClock.uptimeMillis();
        segments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        segments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
        SignIn.settle(300);
    }

    private String title(int position) {
        return Screens.text(Screens.row((RecyclerView) search.findViewById(R.id.note_search_result_recyclerview), position),
                R.id.note_item_title).trim();
    }

    @Test
    public void findsByTitleThenByContentAndOpensAResult() throws Exception {
        openSearch("searcher");
        find("tax");

        assertEquals("共1条搜索结果", Screens.text(search, R.id.note_search_result_count_tv));
        assertEquals("Tax return", title(0));

        tapSegment(1);

        assertEquals("共2条搜索结果", Screens.text(search, R.id.note_search_result_count_tv));
        int holiday = title(0).equals("Holiday") ? 0 : 1;
        assertEquals("Tax return", title(1 - holiday));
        assertEquals("Holiday", title(holiday));

        Screens.row((RecyclerView) search.findViewById(R.id.note_search_result_recyclerview), holiday).performClick();
        EditNoteActivity editor = Screens.next(search, EditNoteActivity.class);
        assertEquals("Holiday", Screens.text(editor, R.id.note_editor_title_et));
    }

    @Test
    public void noMatchShowsTheEmptyPage() throws Exception {
        openSearch("unlucky-searcher");
        find("nothing like this");

        assertEquals(View.VISIBLE, search.findViewById(R.id.note_search_result_bg).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.note_search_result_rl).getVisibility());
    }
}
