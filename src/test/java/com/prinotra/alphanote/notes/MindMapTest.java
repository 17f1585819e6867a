/*
 * Checks that a note's bullet list opens as a mind map page and that the layout tab switches the
 * layout. The editor's menu popup starts MindMapWebActivity. The test builds that activity from
 * the captured intent, reads the URL its WebView last loaded, fetches the page through Ui.page,
 * and looks for the note's title as the root item over its bullets. Only after that does it start
 * and show the activity, so that the tab bar can be touched.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.MindMapWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A note's bullet list drawn as a mind map. */
@RunWith(RobolectricTestRunner.class)
public class MindMapTest {

    @After
    public void tearDown() {
        Ui.closeScreens();
    }

    @Test
    public void drawsTheNotesBulletsAsAMindMap() throws Exception {
        SignIn.signIn("mapper");
        EditNoteActivity editor = Notes.editor(Notes.note("Trip", "<ul><li>Tickets</li><li>Hotel</li></ul>"));
        editor.findViewById(R.id.note_top_bar_menu_iv).performClick();
        // The menu is a PopupWindow outside the activity's view tree, so it is reached through the
        // application shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.mind_map_rl).performClick();
        Intent start = Ui.waitForStart();
        assertEquals(MindMapWebActivity.class.getName(), start.getComponent().getClassName());

        // Only create runs at first, which is enough for the WebView to load the default layout;
        // start, resume and visible follow later, before touch input.
        ActivityController<MindMapWebActivity> controller = Robolectric.buildActivity(MindMapWebActivity.class, start).create();
        MindMapWebActivity map = controller.get();
        WebView web = map.findViewById(R.id.mind_map_webv);
        String shown = shadowOf(web).getLastLoadedUrl();
        assertTrue(shown, shown.endsWith("?layout=default"));
        String tree = Ui.page(shown);
        // The note title Trip becomes the root list item, with Tickets and Hotel nested under it
        // in their original order.
        assertTrue(tree, tree.contains("<li>Trip<ul><li>Tickets</li><li>Hotel</li></ul></li>"));

        controller.start().resume().visible();
        // A touch three quarters of the way across the tab bar must switch the page to the
        // distribution layout, which reloads the URL with that parameter.
        Ui.touch(map.findViewById(R.id.mindmap_tabs), 0.75f);
        Ui.settle(100);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?layout=distribution"));
    }
}
