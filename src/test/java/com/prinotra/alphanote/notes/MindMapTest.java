package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.MindMapWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A note's bullet list drawn as a mind map. */
@RunWith(RobolectricTestRunner.class)
public class MindMapTest {

    @After
    public void tearDown() {
        Screens.closeEditors();
    }

    private static String page(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void drawsTheNotesBulletsAsAMindMap() throws Exception {
        SignIn.signIn("mapper");
        EditNoteActivity editor = Screens.editor(Screens.note("Trip", "<ul><li>Tickets</li><li>Hotel</li></ul>"));
        editor.findViewById(R.id.note_top_bar_menu_iv).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.mind_map_rl).performClick();
        Intent start = SignIn.waitForStart(editor, 5000);
        assertEquals(MindMapWebActivity.class.getName(), start.getComponent().getClassName());

        ActivityController<MindMapWebActivity> controller = Robolectric.buildActivity(MindMapWebActivity.class, start).create();
        MindMapWebActivity map = controller.get();
        WebView web = map.findViewById(R.id.mind_map_webv);
        String shown = shadowOf(web).getLastLoadedUrl();
        assertTrue(shown, shown.endsWith("?layout=default"));
        String tree = page(shown);
        assertTrue(tree, tree.contains("<li>Trip<ul><li>Tickets</li><li>Hotel</li></ul></li>"));

        controller.start().resume().visible();
        View tabs = map.findViewById(R.id.mindmap_tabs);
        long now = SystemClock.uptimeMillis();
        tabs.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, tabs.getWidth() * 0.75f, 1, 0));
        SignIn.settle(100);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?layout=distribution"));
    }
}
