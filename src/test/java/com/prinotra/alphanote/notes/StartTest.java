/*
 * Covers the launch flow: the splash form's refusals and links, skipping the form when a user is
 * already signed in, and the main screen's tabs after sign-in. Tests that need an account open
 * MainActivity with the Intent that SignIn.signIn returns. Splash tests build SplashActivity
 * directly and read toasts or started activities. Notes.shown reports which fragments have views,
 * and the tab checks rely on it to see what is displayed.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.AboutNoteActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.SplashActivity;
import com.prinotra.alphanote.activity.UserAgreementActivity;
import com.prinotra.alphanote.fragment.ArticleFragment;
import com.prinotra.alphanote.fragment.CommunityFragment;
import com.prinotra.alphanote.fragment.NoteFragment;
import com.prinotra.alphanote.fragment.ScanFragment;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** The launcher: signing in, the main screen with its tabs, and the splash's own links. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void signInOpensTheMainScreenWithTheNotesTab() throws Exception {
        // The returned intent is the one the main screen is opened with after signing in.
        Intent signedIn = SignIn.signIn("starter");
        Notes.note("Groceries", "<p>milk</p>");
        MainActivity main = Ui.open(MainActivity.class, signedIn);

        // Only the first three tabs have views at start; the community fragment gets a view only
        // after paging to it, as the next test does.
        assertEquals(Arrays.asList(NoteFragment.class, ScanFragment.class, ArticleFragment.class), Notes.shown(main));
        View row = Ui.item(main.findViewById(R.id.note_list_rlcv), 0);
        // Titles are shown with a trailing full-width space, which is part of the expected text.
        assertEquals("Groceries　", Ui.text(row, R.id.note_item_title));
        // The app runs the newest version: it is noted, and no update is offered.
        assertEquals("1.0", PreferenceHelper.getCurrentVersionCode(main));
        assertFalse(Ui.dialog() instanceof BaseAlertDialog);
    }

    /** Every user may create communities, so the community tab is there, with its create button, before any. */
    @Test
    public void theCommunityTabOffersToCreateAFirstCommunity() throws Exception {
        // Opened straight from the sign-in intent for an account that has no communities yet.
        MainActivity main = Ui.open(MainActivity.class, SignIn.signIn("first-founder"));
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3);
        // Paging to index 3 builds the fourth page, and 500 ms gives it time to create its view.
        Ui.settle(500);

        assertTrue(Notes.shown(main).contains(CommunityFragment.class));
        // Four pages in all: the three shown at start plus the community tab.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void emptyFormIsRefused() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((EditText) splash.findViewById(R.id.splash_account_et)).setText("no-password");
        // Only the account is filled in, so login must be refused before any screen starts.
        Ui.click(splash, R.id.splash_login_btn);

        assertEquals(splash.getString(R.string.splash_login_empty), Ui.toast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void wechatLoginNeedsWechat() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No other apps are installed in the test environment, so the login reports that the
        // required app is missing.
        Ui.click(splash, R.id.splash_wechat_login_iv);

        assertEquals(splash.getString(R.string.splash_wechat_not_installed), Ui.toast());
    }

    @Test
    public void aSignedInUserSkipsTheForm() throws Exception {
        SignIn.signIn("returning");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(View.GONE, splash.findViewById(R.id.splash_login_ll).getVisibility());
        // The splash waits before moving on, so the main looper is run forward one second of
        // virtual time to reach the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementAndAboutOpenFromTheSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each link starts its screen from the splash; Ui.open builds the screen that was started.
        Ui.click(splash, R.id.splash_agreement_tv);
        UserAgreementActivity agreement = Ui.open(UserAgreementActivity.class);
        // The back icon finishes the agreement screen, leaving the splash to start the About
        // screen next.
        Ui.click(agreement, R.id.user_agreement_back_iv);
        assertTrue(agreement.isFinishing());

        Ui.click(splash, R.id.splash_about_tv);
        AboutNoteActivity about = Ui.open(AboutNoteActivity.class);
        // The About screen puts a prefix before the version name "1.0", the same value the main
        // screen records.
        assertEquals("版本 1.0", Ui.text(about, R.id.about_note_version_tv));
    }
}
