package com.prinotra.alphanote.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.activity.CommunityDetailActivity;
import com.prinotra.alphanote.activity.CreateCommunityActivity;
import com.prinotra.alphanote.activity.InviteUserToCommunityActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.PublishCommunityNewsActivity;
import com.prinotra.alphanote.activity.SecretMomentDetailActivity;
import com.prinotra.alphanote.activity.SecretMomentsActivity;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.api.CommunityService;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.CommunityContent;
import com.prinotra.alphanote.entity.PublishNewsContent;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.fragment.CommunityFragment;
import com.prinotra.alphanote.util.RetrofitFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** Communities: create one, invite people in, see its members. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNumericAddress.class)
public class CommunitiesTest {

    @Before
    public void setUp() throws Exception {
        Ui.freshPhone();
    }

    @Test
    public void createCommunity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.signIn("founder")).setup().get();
        CreateCommunityActivity.start(main);
        CreateCommunityActivity create = Ui.open(main, CreateCommunityActivity.class);
        ((EditText) create.findViewById(R.id.community_name_et)).setText("Trial lawyers");
        ((EditText) create.findViewById(R.id.community_des_et)).setText("Courtroom practice");
        create.findViewById(R.id.create_community_btn).performClick();

        assertTrue(Ui.await(create::isFinishing, 20000));
        assertEquals(create.getString(R.string.create_community_success), Ui.toast());
        // From the next sign-in on, the main screen has a community tab listing it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, Ui.signInAs("founder")).setup().get();
        Fragment circles = communityTab(again);
        assertTrue(Ui.await(() -> Ui.find(circles.getView(), "Trial lawyers") != null, 10000));
    }

    @Test
    public void inviteSomeoneWhoJoins() throws Exception {
        SignIn.signIn("host");
        Community circle = create("Book club");
        SecretMomentsActivity moments = open(circle);

        // The invite screen shows the code to pass on; copying it puts the message on the clipboard.
        Ui.tap(moments.getWindow().getDecorView(), moments.getString(R.string.secret_moments_invite));
        InviteUserToCommunityActivity invite = Ui.open(moments, InviteUserToCommunityActivity.class);
        invite.findViewById(R.id.copy_invite_code_btn_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("&*"));

        // The guest, on their own phone, opens the app with the message copied: they join, and the
        // community tab opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Ui.signInAs("guest")).setup().get();
        assertTrue(Ui.await(() -> Ui.dialog() != null && Ui.texts(Ui.dialog().getWindow().getDecorView())
                .contains(main.getString(R.string.join_community_success)), 10000));
        Fragment circles = communityTab(main);
        assertTrue(Ui.await(() -> Ui.find(circles.getView(), "Book club") != null, 10000));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityDetailActivity.start(host, circle.getId(), circle.getCreateUserId());
        CommunityDetailActivity detail = Ui.open(host, CommunityDetailActivity.class);
        assertTrue(Ui.shows(detail, "host"));
        assertTrue(Ui.shows(detail, "guest"));
    }

    @Test
    public void publishNewsWithPicture() throws Exception {
        SignIn.signIn("poster");
        Community circle = create("Tax club");
        SecretMomentsActivity moments = open(circle);

        moments.findViewById(R.id.top_bar_right_icon).performClick();
        PublishCommunityNewsActivity publish = Ui.open(moments, PublishCommunityNewsActivity.class);
        publish.findViewById(R.id.publish_news_image_rl).performClick();
        ArticlesTest.pickImage(publish);
        ((EditText) publish.findViewById(R.id.des_publish_news_et)).setText("New rates from May");
        publish.findViewById(R.id.publish_btn_tv).performClick();

        assertTrue(Ui.await(publish::isFinishing, 20000));
        assertTrue(Ui.shows(moments, "New rates from May"));
        SecretMomentItem posted = moments(circle).get(0);
        assertEquals(1, posted.getPicUrls().length);
        assertTrue(posted.getPicUrls()[0].startsWith(Constants.alphanoteOssBaseUrl));
    }

    @Test
    public void likeAndCommentOnMoment() throws Exception {
        SignIn.signIn("host");
        Community circle = create("Chess club");
        post(circle, "Tournament on Friday");
        join(circle, "player");

        SecretMomentsActivity moments = open(circle);
        assertTrue(Ui.shows(moments, "Tournament on Friday"));
        Ui.tap(moments.getWindow().getDecorView(), "Tournament on Friday");
        SecretMomentDetailActivity detail = Ui.open(moments, SecretMomentDetailActivity.class);
        assertTrue(Ui.shows(detail, "Tournament on Friday"));

        detail.findViewById(R.id.detail_like_btn_rl).performClick();
        assertTrue(Ui.shows(detail, "player"));
        detail.findViewById(R.id.detail_add_coment).performClick();
        ((EditText) Ui.dialog().findViewById(R.id.dialog_comment_content_et)).setText("Count me in");
        Ui.dialog().findViewById(R.id.dialog_send_rl).performClick();
        assertTrue(Ui.shows(detail, "Count me in"));

        SecretMomentItem stored = moments(circle).get(0);
        assertEquals("player", stored.getLikeList().get(0).getUserName());
        assertEquals("Count me in", stored.getCommentList().get(0).getComment());
    }

    /** Switches the main screen to its community tab ("密圈"). */
    static CommunityFragment communityTab(MainActivity main) throws InterruptedException {
        Ui.tap(main.getWindow().getDecorView(), "密圈");
        SignIn.settle(200);
        return ArticlesTest.fragment(main, CommunityFragment.class);
    }

    static CommunityApi communities() {
        return RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class);
    }

    /** Creates a community for the signed-in user through the app's community service. */
    static Community create(String name) {
        CommunityContent content = new CommunityContent();
        content.setName(name);
        content.setIntro("About " + name);
        String id = String.valueOf(((Map<?, ?>) communities().createCommunity(content).blockingFirst().data).get("id"));
        for (Community c : communities().getCommunities(1, 20).blockingFirst().data) {
            if (c.getId().equals(id)) {
                return c;
            }
        }
        throw new AssertionError("created community not listed");
    }

    /** Publishes a moment for the signed-in user through the app's community service. */
    static void post(Community community, String text) {
        PublishNewsContent news = new PublishNewsContent();
        news.setContent(text);
        communities().publishMoment(community.getId(), news).blockingFirst();
    }

    /** The community's moments as its members see them, newest first. */
    static List<SecretMomentItem> moments(Community community) {
        return RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .getMoments(community.getId(), 1, 20, "").blockingFirst().data;
    }

    /** The signed-in member makes an invite code; the user then signs in and joins with it. */
    static void join(Community community, String user) throws InterruptedException {
        String code = communities().createInviteCode(community.getId()).blockingFirst().data.getInviteCode();
        Ui.signInAs(user);
        communities().joinCommunity(code).blockingFirst();
    }

    /** The community's moments, opened as its list entry opens them. */
    static SecretMomentsActivity open(Community community) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecretMomentsActivity.start(host, community);
        return Ui.open(host, SecretMomentsActivity.class);
    }
}
