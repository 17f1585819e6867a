/*
 * Drives the community screens end to end under Robolectric, signing in as several users in turn
 * and mixing UI taps with direct calls to CommunityApi and CommunityService. The helpers at the
 * end create communities, post moments, join users and open screens the way the app starts them.
 * The tests then check both what a screen shows and what the service returns afterwards. Each test
 * relies on SignIn.signIn to set who later calls act as, so the order of sign-ins matters: join
 * leaves the joining user signed in, and several tests sign the owner back in before acting for
 * them.
 */
package com.prinotra.alphanote.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.CommunityDetailActivity;
import com.prinotra.alphanote.activity.CreateCommunityActivity;
import com.prinotra.alphanote.activity.InviteUserToCommunityActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.PublishCommunityNewsActivity;
import com.prinotra.alphanote.activity.PublishNewsFromDocActivity;
import com.prinotra.alphanote.activity.SecretMomentAnswerQuestionActivity;
import com.prinotra.alphanote.activity.SecretMomentAnswersActivity;
import com.prinotra.alphanote.activity.SecretMomentAskMeActivity;
import com.prinotra.alphanote.activity.SecretMomentAskQuestionActivity;
import com.prinotra.alphanote.activity.SecretMomentDetailActivity;
import com.prinotra.alphanote.activity.SecretMomentLikesActivity;
import com.prinotra.alphanote.activity.SecretMomentLinkWebActivity;
import com.prinotra.alphanote.activity.SecretMomentMyQuestionsActivity;
import com.prinotra.alphanote.activity.SecretMomentOwnersQuestionsActivity;
import com.prinotra.alphanote.activity.SecretMomentsActivity;
import com.prinotra.alphanote.activity.ShareToCommunityActivity;
import com.prinotra.alphanote.api.BoxApi;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.api.CommunityService;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.AnswerContent;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.CommunityContent;
import com.prinotra.alphanote.entity.PublishNewsContent;
import com.prinotra.alphanote.entity.QuestionContent;
import com.prinotra.alphanote.entity.SecretMomentAttachment;
import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.fragment.CommunityFragment;
import com.prinotra.alphanote.jpush.TagAndAliasReceiver;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Communities: create and edit one, invite people in, publish news (a picture, a shared note, a
 * web link, a Box document), like and comment, ask and answer questions, leave and dissolve; a
 * push of news marks a community unread.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunitiesTest {

    @Before
    public void setUp() {
        // Runs before every test so that screens needing storage, such as picture picking and PDF
        // export, can be opened without a permission prompt stopping them.
        Ui.allowStorage();
    }

    @Test
    public void createCommunity() throws Exception {
        // A first community, from the community tab's create button.
        MainActivity main = Ui.signInToMainScreen("founder");
        // The community tab must be showing before the floating button is clicked, since R.id.fab
        // is looked up on the main screen as it then stands.
        communityTab(main);
        Ui.click(main, R.id.fab);
        CreateCommunityActivity create = Ui.open(CreateCommunityActivity.class);
        // A community needs a name: without one the app says so (after the cover is uploaded).
        Ui.click(create, R.id.create_community_btn);
        // The empty-name check is expected only after the cover upload finishes, so the test waits
        // for the toast instead of asserting at once.
        assertTrue(Ui.await(() -> create.getString(R.string.community_name_not_empty).equals(Ui.toast())));
        // After the refusal the progress dialog must be gone; otherwise the second click below
        // would land while the screen still looks busy.
        assertFalse(Ui.dialog().isShowing());
        ((EditText) create.findViewById(R.id.community_name_et)).setText("Trial lawyers");
        ((EditText) create.findViewById(R.id.community_des_et)).setText("Courtroom practice");
        Ui.click(create, R.id.create_community_btn);

        // Waiting for the form to finish means creation came back from the service; the success
        // toast is read only after that.
        assertTrue(Ui.await(create::isFinishing));
        assertEquals(create.getString(R.string.create_community_success), Ui.toast());
        // From the next sign-in on, the main screen has a community tab listing it.
        MainActivity again = Ui.signInToMainScreen("founder");
        Fragment circles = communityTab(again);
        assertTrue(Ui.await(() -> Ui.find(circles.getView(), "Trial lawyers") != null));
    }

    @Test
    public void editCommunity() throws Exception {
        SignIn.signIn("organiser");
        create("Book clb");
        MainActivity main = Ui.signInToMainScreen("organiser");
        CommunityFragment tab = communityTab(main);
        assertTrue(Ui.await(() -> Ui.find(tab.getView(), "Book clb") != null));

        // Holding the entry opens its menu; the dialog entry tapped next is the one that leads to
        // the edit form started for a result.
        Ui.longTap(tab.getView(), "Book clb");
        Ui.tapInDialog("编辑社区");
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        // The form is built from the very intent the main screen started, so it arrives filled
        // with this community's current data.
        CreateCommunityActivity form = Ui.open(CreateCommunityActivity.class, edit.intent);
        EditText name = form.findViewById(R.id.community_name_et);
        assertTrue(Ui.await(() -> "Book clb".equals(name.getText().toString())));
        name.setText("Book club");
        Ui.click(form, R.id.create_community_btn);
        assertTrue(Ui.await(form::isFinishing));
        // Robolectric does not pass a result from one activity to another, so the form's result
        // code and intent are handed back to the main screen by hand; the tab's rename below
        // depends on it.
        shadowOf(main).receiveResult(edit.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        assertTrue(Ui.find(tab.getView(), "Book club") != null);
        // Page 1 with 20 per page holds the organiser's only community at index 0, so its stored
        // name shows that the rename reached the service.
        assertEquals("Book club", communities().getCommunities(1, 20).blockingFirst().data.get(0).getName());
    }

    @Test
    public void inviteSomeoneWhoJoins() throws Exception {
        SignIn.signIn("host");
        Community circle = create("Book club");
        SecretMomentsActivity moments = open(circle);

        // The invite screen shows the code to pass on; copying it puts the message on the clipboard.
        Ui.tap(moments.getWindow().getDecorView(), moments.getString(R.string.secret_moments_invite));
        InviteUserToCommunityActivity invite = Ui.open(InviteUserToCommunityActivity.class);
        Ui.click(invite, R.id.copy_invite_code_btn_tv);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied message must carry the "&*" marker that the invite message in
        // unknownInviteCodeIsRefused also uses around its code.
        assertTrue(clipboard.getText().toString().contains("&*"));

        // The guest, on their own phone, opens the app with the message copied: they join, and the
        // community tab opens.
        MainActivity main = Ui.signInToMainScreen("guest");
        assertTrue(Ui.await(() -> Ui.dialogTexts().contains(main.getString(R.string.join_community_success))));
        Fragment circles = communityTab(main);
        assertTrue(Ui.await(() -> Ui.find(circles.getView(), "Book club") != null));
    }

    @Test
    public void publishNewsWithPicture() throws Exception {
        SignIn.signIn("poster");
        Community circle = create("Tax club");
        SecretMomentsActivity moments = open(circle);

        Ui.click(moments, R.id.top_bar_right_icon);
        PublishCommunityNewsActivity publish = Ui.open(PublishCommunityNewsActivity.class);
        Ui.click(publish, R.id.publish_news_image_rl);
        // Picking returns the picture to the publish screen as if chosen from the gallery, and the
        // publish screen then uploads it.
        Ui.pickImages(publish, Ui.picture("cover.png"));
        ((EditText) publish.findViewById(R.id.des_publish_news_et)).setText("New rates from May");
        Ui.click(publish, R.id.publish_btn_tv);

        assertTrue(Ui.await(publish::isFinishing));
        assertTrue(Ui.shows(moments, "New rates from May"));
        SecretMomentItem posted = moments(circle).get(0);
        assertEquals(1, posted.getPicUrls().length);
        // One picture was picked, so exactly one URL is stored, and it points to the uploaded copy
        // under the OSS base URL, not to the local file.
        assertTrue(posted.getPicUrls()[0].startsWith(Constants.alphanoteOssBaseUrl));
    }

    @Test
    public void likeAndCommentOnMoment() throws Exception {
        SignIn.signIn("host");
        Community circle = create("Chess club");
        post(circle, "Tournament on Friday");
        // join ends with "player" signed in, so the screens opened below, and the like and
        // comment, act for the player and not for the host.
        join(circle, "player");

        SecretMomentsActivity moments = open(circle);
        assertTrue(Ui.shows(moments, "Tournament on Friday"));
        Ui.tap(moments.getWindow().getDecorView(), "Tournament on Friday");
        SecretMomentDetailActivity detail = Ui.open(SecretMomentDetailActivity.class);
        assertTrue(Ui.shows(detail, "Tournament on Friday"));

        Ui.click(detail, R.id.detail_like_btn_rl);
        // After the like the player's name is expected among the likers shown on the detail
        // screen.
        assertTrue(Ui.shows(detail, "player"));
        Ui.click(detail, R.id.detail_add_coment);
        ((EditText) Ui.dialog().findViewById(R.id.dialog_comment_content_et)).setText("Count me in");
        // The comment is typed into the dialog that the comment button opens, and sending from
        // that same dialog posts it.
        Ui.click(Ui.dialog().findViewById(R.id.dialog_send_rl));
        assertTrue(Ui.shows(detail, "Count me in"));

        SecretMomentItem stored = moments(circle).get(0);
        // The like list and the comment list of the newest moment each hold one entry here, so
        // index 0 is the player's.
        assertEquals("player", stored.getLikeList().get(0).getUserName());
        assertEquals("Count me in", stored.getCommentList().get(0).getComment());
    }

    @Test
    public void askAndAnswerQuestion() throws Exception {
        SignIn.signIn("expert");
        Community circle = create("Patent forum");
        // The novice stays signed in after joining, so the question below is asked as the novice.
        join(circle, "novice");

        // The novice asks the expert, from the community's list of people who answer.
        SecretMomentsActivity moments = open(circle);
        Ui.tap(moments.getWindow().getDecorView(), moments.getString(R.string.secret_moments_answers));
        SecretMomentAnswersActivity answerers = Ui.open(SecretMomentAnswersActivity.class);
        assertTrue(Ui.shows(answerers, "expert"));
        Ui.tap(answerers.getWindow().getDecorView(), answerers.getString(R.string.secret_question_edit));
        SecretMomentAskQuestionActivity ask = Ui.open(SecretMomentAskQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.ask_question_content_et)).setText("How long does a patent last?");
        Ui.click(ask, R.id.ask_question_submit_tv);
        // Submitting asks for confirmation first; without tapping confirm the screen would not
        // finish.
        Ui.tapInDialog(ask.getString(R.string.dialog_confirm));
        assertTrue(Ui.await(ask::isFinishing));

        // The expert finds it under "asked me" and answers; the answer is a moment of the community.
        SignIn.signIn("expert");
        SecretMomentsActivity own = open(circle);
        Ui.tap(own.getWindow().getDecorView(), own.getString(R.string.secret_question_ask_me));
        SecretMomentAskMeActivity askedMe = Ui.open(SecretMomentAskMeActivity.class);
        assertTrue(Ui.shows(askedMe, "How long does a patent last?"));
        Ui.tap(askedMe.getWindow().getDecorView(), "How long does a patent last?");
        SecretMomentAnswerQuestionActivity answer = Ui.open(SecretMomentAnswerQuestionActivity.class);
        ((EditText) answer.findViewById(R.id.answer_question_content_et)).setText("Twenty years from filing.");
        Ui.click(answer, R.id.answer_question_submit_tv);
        Ui.tapInDialog(answer.getString(R.string.dialog_confirm));
        assertTrue(Ui.await(answer::isFinishing));

        // A newly opened moments screen loads again from the service, so the answer showing there
        // proves it was stored as a moment.
        assertTrue(Ui.shows(open(circle), "Twenty years from filing."));
        // The newest moment is the answer, and it carries the text of the question it answers.
        assertEquals("How long does a patent last?", moments(circle).get(0).getQuestion());
    }

    @Test
    public void shareNoteToCommunity() throws Exception {
        SignIn.signIn("partner");
        // Two communities are created so that the share list can be checked to offer more than the
        // one picked.
        create("Litigation team");
        Community other = create("Alumni");
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Brief.pdf");
        // The file only needs to exist with some content; the share screen takes its path and name
        // from the start call below.
        Files.write(pdf.toPath(), "%PDF-1.4 brief".getBytes(StandardCharsets.UTF_8));

        // The note's share menu exports the PDF and lists the user's communities to pick from.
        Activity note = Robolectric.buildActivity(Activity.class).setup().get();
        ShareToCommunityActivity.start(note, pdf.getPath(), "Brief.pdf");
        ShareToCommunityActivity share = Ui.open(ShareToCommunityActivity.class);
        assertTrue(Ui.shows(share, "Litigation team"));
        Ui.tap(share.getWindow().getDecorView(), "Alumni");
        PublishCommunityNewsActivity publish = Ui.open(PublishCommunityNewsActivity.class);
        assertTrue(Ui.shows(publish, "Brief.pdf"));
        ((EditText) publish.findViewById(R.id.des_publish_news_et)).setText("Our brief, for comments");
        Ui.click(publish, R.id.publish_btn_tv);

        // Publishing closes the share screen as well, so its finishing is what marks the end of
        // the flow.
        assertTrue(Ui.await(share::isFinishing));
        SecretMomentItem shared = moments(other).get(0);
        assertEquals("Our brief, for comments", shared.getContent());
        assertEquals("Brief.pdf", shared.getAttachmentList().get(0).getText());
        assertTrue(Ui.shows(open(other), "Brief.pdf"));
    }

    @Test
    public void shareWebLinkToCommunity() throws Exception {
        SignIn.signIn("curator");
        // ArticlesTest.publish returns the new article's id, which is appended to the H5 article
        // path to make a link that resolves to a real title.
        String url = Constants.noteBaseUrl + "h5/article/" + ArticlesTest.publish("Limitation periods");
        Community circle = create("Reading list");
        SecretMomentsActivity moments = open(circle);

        // A link copied in the browser is offered when a moment is written, and read for its title.
        ((ClipboardManager) moments.getSystemService(Context.CLIPBOARD_SERVICE)).setText(url);
        Ui.click(moments, R.id.top_bar_right_icon);
        PublishCommunityNewsActivity publish = Ui.open(PublishCommunityNewsActivity.class);
        Ui.click(publish, R.id.add_link_tv);
        // The article's title, not the raw URL, is expected on the publish screen once the link
        // has been read.
        assertTrue(Ui.shows(publish, "Limitation periods"));
        ((EditText) publish.findViewById(R.id.des_publish_news_et)).setText("Worth a read");
        Ui.click(publish, R.id.publish_btn_tv);
        assertTrue(Ui.await(publish::isFinishing));

        assertTrue(Ui.shows(moments, "Limitation periods"));
        Ui.tap(moments.getWindow().getDecorView(), "Limitation periods");
        SecretMomentLinkWebActivity page = Ui.open(SecretMomentLinkWebActivity.class);
        // The web screen must load exactly the shared URL, which shows that start() handed the
        // moment's link through unchanged.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.secret_moment_webview_wv)).getLastLoadedUrl());
    }

    /** Android restores the link screen in a new process, where start() never handed it a link: it closes. */
    @Test
    public void restoredLinkScreenWithoutItsLinkCloses() throws Exception {
        // A new process holds nothing that start() handed over statically.
        Field link = SecretMomentLinkWebActivity.class.getDeclaredField("link");
        link.setAccessible(true);
        link.set(null, null);
        SignIn.signIn("curator");

        // Passing a saved-instance Bundle to setup makes onCreate run as a restore rather than a
        // fresh start.
        SecretMomentLinkWebActivity page = Robolectric.buildActivity(SecretMomentLinkWebActivity.class).setup(new Bundle()).get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void seeMyQuestionsAndSomeonesAnswers() throws Exception {
        SignIn.signIn("judge");
        Community circle = create("Bench and bar");
        // The creator's id is who questions are addressed to, since question() puts it in as the
        // answering user.
        String judge = circle.getCreateUserId();
        join(circle, "clerk");
        // The service answers a posted question with its id, which the answer call below needs.
        String question = service().postQuestion(circle.getId(), question(judge, "May I cite unpublished opinions?")).blockingFirst().data;
        QuestionContent anonymous = question(judge, "Who reviews the briefs?");
        anonymous.setAnonym(true);
        service().postQuestion(circle.getId(), anonymous).blockingFirst();
        // The clerk asked both questions; the judge has to be signed in again to answer and to
        // comment.
        SignIn.signIn("judge");
        service().postAnswer(circle.getId(), question, answer("Only where the rules allow it.")).blockingFirst();
        // After the answer is posted the newest moment is that answer; its id is kept to check
        // where the clerk's reply lands.
        String answered = moments(circle).get(0).getId();
        SecretMomentComment note = new SecretMomentComment();
        note.setComment("Local rules vary.");
        // The judge's comment goes on the answer so that the clerk has something to reply to.
        service().postComment(circle.getId(), answered, note).blockingFirst();

        // The clerk's own questions, with the answers they got, and the one asked anonymously waiting for one.
        SignIn.signIn("clerk");
        SecretMomentsActivity moments = open(circle);
        Ui.tap(moments.getWindow().getDecorView(), moments.getString(R.string.secret_question_my_questions));
        SecretMomentMyQuestionsActivity mine = Ui.open(SecretMomentMyQuestionsActivity.class);
        // The named question shows with its answer, and the anonymous one shows still waiting, so
        // both states appear on one screen.
        assertTrue(Ui.shows(mine, "Only where the rules allow it."));
        assertTrue(Ui.shows(mine, "Who reviews the briefs?"));
        // The clerk's own name shows on it, marked anonymous.
        assertTrue(Ui.shows(mine, mine.getString(R.string.community_anonymous)));
        assertTrue(Ui.shows(mine, mine.getString(R.string.secret_question_wait_to_answer)));

        // The answers the judge has given, from the list of people who answer.
        SecretMomentOwnersQuestionsActivity answers = answersOf(moments, 1);
        assertTrue(Ui.shows(answers, "Only where the rules allow it."));

        // A reply to the judge's comment, before any of the answer's buttons is tapped, goes under that answer, to the judge.
        Ui.tap(answers.getWindow().getDecorView(), "judge: Local rules vary.");
        ((EditText) Ui.dialog().findViewById(R.id.dialog_comment_content_et)).setText("Which ones apply here?");
        Ui.click(Ui.dialog().findViewById(R.id.dialog_send_rl));
        assertTrue(Ui.shows(answers, "clerk: Which ones apply here?"));
        SecretMomentComment reply = moments(circle).get(0).getCommentList().stream()
                .filter(c -> "Which ones apply here?".equals(c.getComment())).findFirst().get();
        // The reply is stored on the answered moment and addressed to the judge, whose comment was
        // tapped.
        assertEquals(answered, reply.getMomentId());
        assertEquals(judge, reply.getToUserId());
    }

    /** More than a page of answers: pulled up at its end, the answerer's list adds the next page after the first. */
    @Test
    public void someonesAnswersPageOnWhenPulledUp() throws Exception {
        SignIn.signIn("mentor");
        Community circle = create("Study group");
        String mentor = circle.getCreateUserId();
        join(circle, "pupil");
        List<String> questions = new ArrayList<>();
        // Twenty-one questions make one more than the page size of 20, so the answerer's list
        // needs a second page holding one item.
        for (int i = 1; i <= 21; i++) {
            questions.add(service().postQuestion(circle.getId(), question(mentor, "Question " + i)).blockingFirst().data);
        }
        // The pupil asked every question; the mentor is signed in again to answer them in order,
        // so "Answer 1" goes to "Question 1".
        SignIn.signIn("mentor");
        for (int i = 0; i < questions.size(); i++) {
            service().postAnswer(circle.getId(), questions.get(i), answer("Answer " + (i + 1))).blockingFirst();
        }

        SignIn.signIn("pupil");
        SecretMomentsActivity moments = open(circle);
        SecretMomentOwnersQuestionsActivity answers = answersOf(moments, 21);
        RecyclerView list = answers.findViewById(R.id.my_questions_list_rv);
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Only the first page has loaded at this point: 20 of the 21 answers.
        assertTrue(Ui.await(() -> shown.getData().size() == 20));

        // Scrolling to index 19, the last row loaded, and letting the UI settle puts the list at
        // its end, where a pull up asks for more.
        list.scrollToPosition(19);
        Ui.settle(100);
        Ui.pull(answers.findViewById(R.id.my_questions_pulltorefresh_layout), 800, 10);

        // The expected list is pages 1 and 2 fetched with the same arguments, 20 + 1 = 21 items,
        // in the order the service returns them.
        List<SecretMomentItem> pages = new ArrayList<>(service().getMoments(circle.getId(), 1, 20, "2").blockingFirst().data);
        pages.addAll(service().getMoments(circle.getId(), 2, 20, "2").blockingFirst().data);
        Ui.await(() -> shown.getData().size() == pages.size());
        // The contents are compared in order, so the second page must be appended after the first
        // and must not replace it.
        assertEquals(pages.stream().map(SecretMomentItem::getContent).collect(Collectors.toList()),
                shown.getData().stream().map(item -> ((SecretMomentItem) item).getContent()).collect(Collectors.toList()));
    }

    @Test
    public void leaveCommunity() throws Exception {
        SignIn.signIn("chair");
        Community circle = create("Moot court");
        // Joining leaves the student signed in, so it is the student who leaves below, not the
        // chair.
        join(circle, "student");

        SecretMomentsActivity moments = open(circle);
        Ui.click(moments, R.id.top_bar_right_2_icon);
        CommunityDetailActivity detail = Ui.open(CommunityDetailActivity.class);
        assertTrue(Ui.shows(detail, "chair"));
        // The detail screen's top-bar save text is the leave action here; it asks for a
        // confirmation before leaving.
        Ui.click(detail, R.id.top_bar_save_tv);
        Ui.tapInDialog(detail.getString(R.string.confirm));

        assertTrue(Ui.await(detail::isFinishing));
        assertEquals(detail.getString(R.string.quit_community_success), Ui.toast());
        // The student now belongs to no community, so the first page of their list is empty.
        assertEquals(0, communities().getCommunities(1, 20).blockingFirst().data.size());
    }

    @Test
    public void dissolvedCommunityTellsItsMembers() throws Exception {
        SignIn.signIn("owner");
        Community circle = create("Old firm");
        join(circle, "alumnus");

        // The owner dissolves it from the community tab: press and hold, dissolve, confirm twice.
        MainActivity main = Ui.signInToMainScreen("owner");
        CommunityFragment tab = communityTab(main);
        assertTrue(Ui.await(() -> Ui.find(tab.getView(), "Old firm") != null));
        Ui.longTap(tab.getView(), "Old firm");
        // This tap selects the dissolve entry in the entry's dialog; the two confirmations that
        // follow carry the same text.
        Ui.tapInDialog("解散社区");
        Ui.tapInDialog(main.getString(R.string.dialog_community_confirm_dissolve));
        Ui.tapInDialog(main.getString(R.string.dialog_community_confirm_dissolve));
        // The entry disappears from the tab once the dissolve has gone through.
        assertTrue(Ui.await(() -> Ui.find(tab.getView(), "Old firm") == null));

        // A member who opens it is taken back to the main screen and told.
        SignIn.signIn("alumnus");
        SecretMomentsActivity moments = open(circle);
        // Opening a dissolved community sends the member to a new main screen; the notice is a
        // toast and the community screen finishes.
        MainActivity back = Ui.open(MainActivity.class);
        assertEquals(back.getString(R.string.this_community_dissolve), Ui.toast());
        assertTrue(moments.isFinishing());
    }

    /** JPush hands its broadcasts to the app's receivers, with the app's package as category. */
    @Test
    public void pushOfANewMomentMarksItsCommunityUnread() throws Exception {
        SignIn.signIn("reader");
        Community circle = create("Debate club");
        MainActivity main = Ui.signInToMainScreen("reader");
        CommunityFragment tab = communityTab(main);
        assertTrue(Ui.await(() -> Ui.find(tab.getView(), "Debate club") != null));
        // The unread marker sits in the same row as the name, so it is looked up from the name
        // view's parent; before any push it is hidden.
        assertFalse(((View) Ui.find(tab.getView(), "Debate club").getParent()).findViewById(R.id.community_need_read_iv).isShown());

        // The payload is JSON naming the new-moment service type and this community's id, sent
        // under the app's package as category.
        main.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(main.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"serviceType\":\"COMMUNITY_MOMENT_NEW\",\"communityId\":\"" + circle.getId() + "\"}"));

        // The push refreshes the list, which is empty until the communities come back.
        assertTrue(Ui.await(() -> Ui.find(tab.getView(), "Debate club") != null
                && ((View) Ui.find(tab.getView(), "Debate club").getParent()).findViewById(R.id.community_need_read_iv).isShown()));
        // The alias and tag results arrive under the same category; the check confirms
        // TagAndAliasReceiver is the first receiver resolved for that action.
        Intent aliasResult = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(main.getPackageName());
        assertEquals(TagAndAliasReceiver.class.getName(),
                main.getPackageManager().queryBroadcastReceivers(aliasResult, 0).get(0).activityInfo.name);
    }

    @Test
    public void publishDocumentFromBox() throws Exception {
        MainActivity main = Ui.signInToMainScreen("associate");
        // putInBox sends the document token, so the test waits until the sign-in has stored a
        // non-empty one.
        assertTrue(Ui.await(() -> StringUtil.isNotEmpty(PreferenceHelper.getDocumentToken(main))));
        putInBox("Contract.docx", "terms".getBytes(StandardCharsets.UTF_8));
        Community circle = create("Deals");
        SecretMomentsActivity moments = open(circle);
        Ui.click(moments, R.id.top_bar_right_icon);
        PublishCommunityNewsActivity publish = Ui.open(PublishCommunityNewsActivity.class);

        // The document picker searches the user's Box and downloads the chosen file.
        Ui.click(publish, R.id.publish_news_doc_rl);
        // The document picker is started for a result, and its chosen file comes back to the
        // publish screen only through the result passed back below.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        PublishNewsFromDocActivity docs = Ui.open(PublishNewsFromDocActivity.class, pick.intent);
        assertTrue(Ui.shows(docs, "Contract.docx"));
        Ui.tap(docs.getWindow().getDecorView(), "Contract.docx");
        assertTrue(Ui.await(docs::isFinishing));
        shadowOf(publish).receiveResult(pick.intent, shadowOf(docs).getResultCode(), shadowOf(docs).getResultIntent());

        assertTrue(Ui.shows(publish, "Contract.docx"));
        ((EditText) publish.findViewById(R.id.des_publish_news_et)).setText("Signed version");
        Ui.click(publish, R.id.publish_btn_tv);
        assertTrue(Ui.await(publish::isFinishing));
        SecretMomentAttachment attached = moments(circle).get(0).getAttachmentList().get(0);
        assertEquals("Contract.docx", attached.getText());
        // The chosen file is uploaded again when the moment is published, so the stored link
        // starts with the OSS base URL.
        assertTrue(attached.getLink().startsWith(Constants.alphanoteOssBaseUrl));
    }

    @Test
    public void seeWhoLikedMoment() throws Exception {
        SignIn.signIn("speaker");
        Community circle = create("Debate club");
        post(circle, "Motion for Thursday");
        join(circle, "listener");
        // Joining left the listener signed in, so the like is made by the listener.
        service().likeMoment(circle.getId(), moments(circle).get(0).getId()).blockingFirst();

        // The speaker is signed in again to look at who liked the moment.
        SignIn.signIn("speaker");
        SecretMomentsActivity moments = open(circle);
        assertTrue(Ui.shows(moments, "listener"));
        Ui.tap(moments.getWindow().getDecorView(), "listener");
        SecretMomentLikesActivity likes = Ui.open(SecretMomentLikesActivity.class);
        assertTrue(Ui.shows(likes, "listener"));
    }

    /** An invite code that is unknown or has run out is answered with a notice, and nothing joined. */
    @Test
    public void unknownInviteCodeIsRefused() throws Exception {
        // The main screen starts from the intent that SignIn.signIn returns, with the controller
        // kept so that it can be paused and resumed.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, SignIn.signIn("stranger")).setup();
        MainActivity main = app.get();
        // The user copies an invite message elsewhere and comes back to the app.
        app.pause();
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setText("加入密圈 &*AB12CD34EF*& 后打开AlphaNote");
        app.resume();

        assertTrue(Ui.await(() -> Ui.dialogTexts().contains(main.getString(R.string.invite_code_time_out_or_illegality))));
        // The refusal leaves the stranger with no communities at all.
        assertEquals(0, communities().getCommunities(1, 20).blockingFirst().data.size());
    }

    /** A moment needs words: publishing without is refused with a hint, and nothing is posted. */
    @Test
    public void emptyMomentIsRefused() throws Exception {
        SignIn.signIn("quiet");
        Community circle = create("Quiet room");
        SecretMomentsActivity moments = open(circle);
        Ui.click(moments, R.id.top_bar_right_icon);
        PublishCommunityNewsActivity publish = Ui.open(PublishCommunityNewsActivity.class);
        Ui.click(publish, R.id.publish_btn_tv);
        // With no text and no attachment, only the hint toast appears and the screen stays open.
        assertEquals(publish.getString(R.string.publish_news_des_no_content), Ui.toast());
        assertEquals(0, moments(circle).size());
    }

    /** Switches the main screen to its community tab ("密圈"). */
    static CommunityFragment communityTab(MainActivity main) throws InterruptedException {
        // The tab is reached by tapping its label; the wait ensures the fragment exists before
        // ArticlesTest.fragment looks it up.
        Ui.tap(main.getWindow().getDecorView(), "密圈");
        Ui.await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommunityFragment));
        return ArticlesTest.fragment(main, CommunityFragment.class);
    }

    static CommunityApi communities() {
        // Builds a new Retrofit instance on each call; calls made through it act for whoever
        // SignIn last signed in.
        return RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class);
    }

    /** Creates a community for the signed-in user through the app's community service. */
    static Community create(String name) {
        CommunityContent content = new CommunityContent();
        content.setName(name);
        content.setIntro("About " + name);
        // The create call's data is read as a map and its "id" turned into text; if the key were
        // missing it would become "null", match no listed id and end in the AssertionError below.
        String id = String.valueOf(((Map<?, ?>) communities().createCommunity(content).blockingFirst().data).get("id"));
        // Only the first page of 20 is searched, so the new community must appear among the user's
        // first 20.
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
        // Posts text only, with no pictures or attachments, and blocks until the service has
        // answered.
        communities().publishMoment(community.getId(), news).blockingFirst();
    }

    /** The community's moments as its members see them, newest first. */
    static List<SecretMomentItem> moments(Community community) {
        // Reads only the first page of 20; tests index 0 to reach the newest moment.
        return service().getMoments(community.getId(), 1, 20, "").blockingFirst().data;
    }

    /** The signed-in member makes an invite code; the user then signs in and joins with it. */
    static void join(Community community, String user) throws InterruptedException {
        // The code is made while the owner or another member is signed in; afterwards the given
        // user stays signed in for the caller.
        String code = communities().createInviteCode(community.getId()).blockingFirst().data.getInviteCode();
        SignIn.signIn(user);
        communities().joinCommunity(code).blockingFirst();
    }

    static CommunityService service() {
        // Built fresh on each call like communities(), but exposes the moment, question and answer
        // calls.
        return RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class);
    }

    static QuestionContent question(String to, String text) {
        QuestionContent question = new QuestionContent();
        // The addressee is a user id, as from getCreateUserId, not a display name.
        question.setAnswerUserId(to);
        question.setQuestion(text);
        return question;
    }

    static AnswerContent answer(String text) {
        AnswerContent answer = new AnswerContent();
        answer.setContent(text);
        return answer;
    }

    /** Stores a file in the signed-in user's Box library, as the app's Box upload does. */
    static void putInBox(String name, byte[] data) {
        // The document token stored at sign-in is sent with a "Token " prefix on both Box calls.
        String token = "Token " + PreferenceHelper.getDocumentToken(RuntimeEnvironment.getApplication());
        String repo = RetrofitFactory.buildPrimaryRetrofitWithAuth().create(BoxApi.class)
                .getEncryptedBoxRepos(token, 1, 100, false).blockingFirst().get(0).getId();
        ScanApi box = RetrofitFactory.buildPrimaryRetrofitWithAuth().create(ScanApi.class);
        // An upload link is fetched first; the multipart body then puts the file in the library's
        // root folder.
        String link = box.getUploadLink(token, repo).blockingFirst();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("parent_dir", "/")
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), data)).build();
        box.uploadFileToBox(token, link, body, "1").blockingFirst();
    }


    /** The community's moments, opened as its list entry opens them. */
    static SecretMomentsActivity open(Community community) throws InterruptedException {
        // A bare activity only serves as the context for start(); Ui.open then takes up the
        // moments screen it launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecretMomentsActivity.start(host, community);
        return Ui.open(SecretMomentsActivity.class);
    }

    /** Opens, from the list of people who answer, the answers of the one who has given this many. */
    static SecretMomentOwnersQuestionsActivity answersOf(SecretMomentsActivity moments, int count) throws InterruptedException {
        Ui.tap(moments.getWindow().getDecorView(), moments.getString(R.string.secret_moments_answers));
        SecretMomentAnswersActivity answerers = Ui.open(SecretMomentAnswersActivity.class);
        // The label is the answers string formatted with the count, e.g. a count of 21 in
        // someonesAnswersPageOnWhenPulledUp; the row is found by that exact text.
        String answered = String.format(answerers.getString(R.string.secret_question_answers), count);
        assertTrue(Ui.shows(answerers, answered));
        Ui.tap(answerers.getWindow().getDecorView(), answered);
        return Ui.open(SecretMomentOwnersQuestionsActivity.class);
    }
}
