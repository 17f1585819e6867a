package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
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
        MainActivity main = Screens.main("message-reader");
        Screens.click(main.findViewById(R.id.user_info_comment));
        MessageActivity messages = Screens.next(main, MessageActivity.class);

        List<Class<?>> shown = Screens.shown(messages);
        assertTrue(shown.toString(), shown.contains(LikeFragment.class) && shown.contains(CommentFragment.class));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.bg_like_no_data_tv).getVisibility());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.bg_comment_no_data_tv).getVisibility());
    }

    @Test
    public void scanSearchOpensFromTheScanTabWithItsTitleAndContentPages() throws Exception {
        MainActivity main = Screens.main("scan-searcher");
        Screens.click(main.findViewById(R.id.searchFrameLayout));
        ScanSearchActivity search = Screens.next(main, ScanSearchActivity.class);
        SignIn.settle(200);

        List<Class<?>> shown = Screens.shown(search);
        assertTrue(shown.toString(), shown.contains(SearchTitleFragment.class) && shown.contains(SearchContentFragment.class));
    }
}
