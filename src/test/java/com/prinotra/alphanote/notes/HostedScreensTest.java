/*
 * Checks that two secondary screens open from taps on the main screen and host the fragments they
 * should. Each test signs a new account into the main screen and taps one view. It then takes the
 * activity that tap started with Ui.open and lists the fragments shown in it through Notes.shown.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.MessageActivity;
import com.prinotra.alphanote.activity.ScanSearchActivity;
import com.prinotra.alphanote.fragment.CommentFragment;
import com.prinotra.alphanote.fragment.LikeFragment;
import com.prinotra.alphanote.fragment.SearchContentFragment;
import com.prinotra.alphanote.fragment.SearchTitleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Screens reached from the main screen's other tabs, with the fragments they host. */
@RunWith(RobolectricTestRunner.class)
public class HostedScreensTest {

    @Test
    public void messagesOpenFromTheArticleTabWithLikesAndComments() throws Exception {
        // Each test signs in under its own account name, so the account starts with no likes or
        // comments; that is why both empty-state texts below are expected.
        MainActivity main = Ui.signInToMainScreen("message-reader");
        Ui.click(main, R.id.user_info_comment);
        MessageActivity messages = Ui.open(MessageActivity.class);

        List<Class<?>> shown = Notes.shown(messages);
        // Both fragments must be hosted at the same time. The list's own text is the failure
        // message, so a miss prints what was hosted instead.
        assertTrue(shown.toString(), shown.contains(LikeFragment.class) && shown.contains(CommentFragment.class));
        // A new account has liked and commented on nothing, so the like page and the comment page
        // each show their no-data text.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.bg_like_no_data_tv).getVisibility());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.bg_comment_no_data_tv).getVisibility());
    }

    @Test
    public void scanSearchOpensFromTheScanTabWithItsTitleAndContentPages() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-searcher");
        Ui.click(main, R.id.searchFrameLayout);
        ScanSearchActivity search = Ui.open(ScanSearchActivity.class);

        List<Class<?>> shown = Notes.shown(search);
        // The same pattern for the scan tab: the title search page and the content search page
        // must both be hosted.
        assertTrue(shown.toString(), shown.contains(SearchTitleFragment.class) && shown.contains(SearchContentFragment.class));
    }
}
