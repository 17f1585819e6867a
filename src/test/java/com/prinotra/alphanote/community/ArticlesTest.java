/*
 * Drives the article features end to end under Robolectric. Screens are opened and tapped through
 * the Ui helpers, while the server is read and written directly through a ShareNoteApi that
 * RetrofitFactory builds. A test usually signs one user in, publishes with publish(), and then
 * calls SignIn.signIn again, so the next screen or API call acts for a different user. Assertions
 * check both what a screen shows and what the server stored, so every step relies on the server
 * state that earlier steps of the same test created. Screens started for a result are opened on
 * the captured intent, and their result is handed back by hand with receiveResult.
 */
package com.prinotra.alphanote.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.ArticleWebViewActivity;
import com.prinotra.alphanote.activity.CommentActivity;
import com.prinotra.alphanote.activity.EditArticleActivity;
import com.prinotra.alphanote.activity.EditArticlePhotoPreviewActivity;
import com.prinotra.alphanote.activity.EditContentActivity;
import com.prinotra.alphanote.activity.LikeActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.MessageActivity;
import com.prinotra.alphanote.activity.NewArtWebViewActivity;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.ArticleContent;
import com.prinotra.alphanote.entity.CommentRequest;
import com.prinotra.alphanote.entity.Content;
import com.prinotra.alphanote.fragment.ArticleFragment;
import com.prinotra.alphanote.util.RetrofitFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Articles: write and publish one, read it from the list, comment and like it, see who did, edit
 * and delete one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    @Before
    public void setUp() {
        // Runs before every test, since the editors and pickers in these tests read pictures from
        // storage.
        Ui.allowStorage();
    }

    @Test
    public void writeAndPublishArticle() throws Exception {
        MainActivity main = Ui.signInToMainScreen("writer");
        Ui.click(main, R.id.create_article_iv);
        EditArticleActivity editor = Ui.open(EditArticleActivity.class);

        // A new article opens the image picker first: its first image becomes the cover.
        Ui.pickImages(editor, Ui.picture("cover.png"));
        ((EditText) editor.findViewById(R.id.edit_article_title_et)).setText("On contracts");

        // A paragraph of text, written in the text editor.
        Ui.click(editor, R.id.toolbar_text_iv);
        // The text editor is started for a result, so its intent is taken from the editor's shadow
        // and the screen is opened on it directly.
        ShadowActivity.IntentForResult text = shadowOf(editor).getNextStartedActivityForResult();
        EditContentActivity content = Ui.open(EditContentActivity.class, text.intent);
        ((EditText) content.findViewById(R.id.edit_content_et)).setText("Read them twice.");
        Ui.click(content, R.id.top_bar_save_tv);
        // Without this hand-back the editor would never receive the paragraph; the code and intent
        // are whatever the content screen set when Save was pressed.
        shadowOf(editor).receiveResult(text.intent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());

        // The picture, now below the paragraph, previews as the first of the article's pictures.
        Ui.click(Ui.item(editor.findViewById(R.id.edit_article_content_rv), 1).findViewById(R.id.content_type_iv));
        EditArticlePhotoPreviewActivity photos = Ui.open(EditArticlePhotoPreviewActivity.class);
        // "1/1" reads as the first of one picture: the cover is the article's only picture so far.
        assertEquals("1/1", Ui.text(photos, R.id.photo_num_tv));

        // Background music, picked by name from the server's list after "no music".
        Ui.click(editor, R.id.edit_article_cover_music_rl);
        assertTrue(Ui.await(() -> Ui.dialogTexts().contains("Morning")));
        // Walks the dialog's views by position: the first child of the content frame, then that
        // child's second child, which must be the ListView of tracks.
        ListView wheel = (ListView) ((ViewGroup) ((ViewGroup) Ui.dialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Three rows in total, of which position 0 is the "no music" entry, so the server offered
        // two tracks.
        assertEquals(3, wheel.getAdapter().getCount());
        // Position 1 is the first track after "no music", and the label check below shows it is
        // "Morning".
        wheel.performItemClick(null, 1, 1);
        // The picked track plays while the picker is open: the server's tone lasts eight seconds.
        Ui.settle(300);
        // Reads the editor's private "mediaPlayer" field through reflection, because no public
        // accessor is used here.
        MediaPlayer music = ReflectionHelpers.getField(editor, "mediaPlayer");
        assertTrue(music.isPlaying());
        // A duration of 8000 ms matches the eight-second tone mentioned above.
        assertEquals(8000, music.getDuration());
        Ui.tapInDialog(editor.getString(android.R.string.ok));
        assertEquals("Morning", Ui.text(editor, R.id.edit_article_cover_music_tv));

        // Preview uploads the pictures, saves the article and shows it; release publishes it.
        Ui.click(editor, R.id.top_bar_save_tv);
        NewArtWebViewActivity preview = Ui.open(NewArtWebViewActivity.class);
        // The style button offers the server's templates; a second tap closes them.
        Ui.click(preview, R.id.top_bar_right_icon);
        View styles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(Ui.await(() -> Ui.find(styles, "Paper") != null));
        // The second tap closes the template popup before Release is pressed.
        Ui.click(preview, R.id.top_bar_right_icon);
        Ui.click(preview, R.id.release);
        ArticleWebViewActivity article = Ui.open(ArticleWebViewActivity.class);

        assertTrue(Ui.shows(article, "On contracts"));
        // Reads page 1, up to 20 items, with an empty search string; this article is expected at
        // index 0.
        List<Article> everyone = notes().findSharedNotes(1, 20, "").blockingFirst().data;
        assertEquals("On contracts", everyone.get(0).getTitle());
        // An OSS prefix on the cover URL shows the picked cover was uploaded and not stored as a
        // local path.
        assertTrue(everyone.get(0).getCoverImgUrl().startsWith(Constants.alphanoteOssBaseUrl));
        // The page plays the music, and shows the paragraph as the HTML the text editor wrote.
        String page = Ui.page(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
        // The page must reference the track file and contain the paragraph followed by a closing
        // tag. No "&lt;" may appear, which shows the editor's HTML was inserted as markup and not
        // escaped.
        assertTrue(page, page.contains("music/1.wav") && page.contains("Read them twice.</") && !page.contains("&lt;"));
    }

    @Test
    public void readArticleFromTheList() throws Exception {
        // The author publishes through the API; signing in afterwards as the reader makes every
        // later step act for the reader.
        SignIn.signIn("author");
        String id = publish("Notes on evidence");
        MainActivity main = Ui.signInToMainScreen("reader");
        Fragment list = fragment(main, ArticleFragment.class);
        // The third segment, "精选", lists everyone's public articles.
        Ui.touch(list.getView().findViewById(R.id.article_tab), 5 / 6f);

        assertTrue(Ui.await(() -> Ui.find(list.getView(), "Notes on evidence") != null));
        // Someone else's article shows its author.
        assertTrue(Ui.find(list.getView(), "author") != null);
        Ui.tap(list.getView(), "Notes on evidence");
        ArticleWebViewActivity article = Ui.open(ArticleWebViewActivity.class);

        WebView page = article.findViewById(R.id.webview);
        // The WebView must load noteBaseUrl + "h5/article/" + the id that publish() returned.
        assertEquals(Constants.noteBaseUrl + "h5/article/" + id, shadowOf(page).getLastLoadedUrl());
        assertTrue(Ui.shows(article, "Notes on evidence"));
    }

    @Test
    public void commentOnArticle() throws Exception {
        SignIn.signIn("author");
        String id = publish("Notes on hearsay");
        SignIn.signIn("reader");
        // read() only returns once the like count has arrived, so the toolbar is filled in before
        // it is clicked.
        ArticleWebViewActivity article = read(id, "Notes on hearsay", ArticleContent.VISIT_TYPE_PUBLIC);

        Ui.click(article, R.id.toolbar_comment_layout);
        // The comment screen is started for a result, so it is opened on the captured intent.
        ShadowActivity.IntentForResult start = shadowOf(article).getNextStartedActivityForResult();
        CommentActivity comments = Ui.open(CommentActivity.class, start.intent);
        Ui.click(comments, R.id.top_bar_plus_iv);
        ((EditText) Ui.dialog().findViewById(R.id.dialog_comment_content_et)).setText("Very clear, thanks");
        Ui.click(Ui.dialog().findViewById(R.id.dialog_send_rl));

        assertTrue(Ui.shows(comments, "Very clear, thanks"));
        Ui.click(comments, R.id.top_bar_back_btn);
        // Handing the comment screen's result back is what lets the article update its comment
        // count.
        shadowOf(article).receiveResult(start.intent, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        // One comment sent makes the count "1".
        assertEquals("1", Ui.text(article, R.id.toolbar_comment_tv));
    }

    @Test
    public void likeArticleAndAuthorSeesWho() throws Exception {
        SignIn.signIn("author");
        String id = publish("Notes on juries");
        SignIn.signIn("fan");
        ArticleWebViewActivity article = read(id, "Notes on juries", ArticleContent.VISIT_TYPE_PUBLIC);

        Ui.click(article, R.id.toolbar_like_img);
        TextView likes = article.findViewById(R.id.toolbar_like_tv);
        // The like goes to the server and returns asynchronously, so the count is polled until it
        // reads "1".
        assertTrue(Ui.await(() -> "1".equals(likes.getText().toString())));

        // The author's own like button lists who liked the article.
        SignIn.signIn("author");
        ArticleWebViewActivity own = read(id, "Notes on juries", ArticleContent.VISIT_TYPE_PUBLIC);
        // For the author, the same button opens LikeActivity, the list of likers, instead of
        // adding a like.
        Ui.click(own, R.id.toolbar_like_img);
        LikeActivity who = Ui.open(LikeActivity.class);
        assertTrue(Ui.shows(who, "fan"));
    }

    @Test
    public void messagesShowLikesAndComments() throws Exception {
        SignIn.signIn("author");
        String id = publish("Notes on appeals");
        SignIn.signIn("critic");
        // The critic's like and comment are made straight through the API, so only the author's
        // message screen is exercised through the UI.
        notes().likeNote(id).blockingFirst();
        CommentRequest comment = new CommentRequest();
        comment.setShareNoteId(id);
        comment.setContent("Too short");
        notes().addComment(comment).blockingFirst();

        // The author's message screen: who liked, and who commented.
        MainActivity main = Ui.signInToMainScreen("author");
        // The messages entry sits in the article fragment's user info area.
        Ui.click(fragment(main, ArticleFragment.class).getView().findViewById(R.id.user_info_comment));
        MessageActivity messages = Ui.open(MessageActivity.class);
        assertTrue(Ui.shows(messages, "喜欢了你的美律 《Notes on appeals》"));
        assertTrue(Ui.shows(messages, "Too short"));
    }

    @Test
    public void editPublishedArticle() throws Exception {
        // signIn returns the intent MainActivity is opened with. The article is published before
        // the screen opens, so the first load of "my" list should already contain it.
        Intent signedIn = SignIn.signIn("editor");
        publish("Frist draft");
        MainActivity main = Ui.open(MainActivity.class, signedIn);
        Fragment mine = fragment(main, ArticleFragment.class);
        assertTrue(Ui.await(() -> Ui.find(mine.getView(), "Frist draft") != null));

        // A long press opens the item menu, and "编辑" is its edit entry.
        Ui.longTap(mine.getView(), "Frist draft");
        Ui.tapInDialog("编辑");
        EditArticleActivity editor = Ui.open(EditArticleActivity.class);
        EditText title = editor.findViewById(R.id.edit_article_title_et);
        // The editor is filled from the stored article, so it shows the old title before it is
        // changed.
        assertEquals("Frist draft", title.getText().toString());
        title.setText("First draft");
        Ui.click(editor, R.id.top_bar_save_tv);
        NewArtWebViewActivity preview = Ui.open(NewArtWebViewActivity.class);
        Ui.click(preview, R.id.release);
        Ui.open(ArticleWebViewActivity.class);

        // Assumes the edited article is at index 0 of the user's own list. The title must have
        // changed, and it must still be public.
        Article stored = notes().getMySharedNotes(1, 20).blockingFirst().data.get(0);
        assertEquals("First draft", stored.getTitle());
        assertEquals(ArticleContent.VISIT_TYPE_PUBLIC, stored.getVisitType());
    }

    @Test
    public void deleteOwnArticle() throws Exception {
        Intent signedIn = SignIn.signIn("tidy");
        publish("Outdated notes");
        MainActivity main = Ui.open(MainActivity.class, signedIn);
        Fragment mine = fragment(main, ArticleFragment.class);
        assertTrue(Ui.await(() -> Ui.find(mine.getView(), "Outdated notes") != null));

        Ui.longTap(mine.getView(), "Outdated notes");
        // Two taps on the same label: the first picks delete in the long-press menu, the second
        // confirms it in the dialog that follows.
        Ui.tapInDialog(main.getString(R.string.list_long_click_delete_bt));
        Ui.tapInDialog(main.getString(R.string.list_long_click_delete_bt));

        assertTrue(Ui.await(() -> Ui.find(mine.getView(), "Outdated notes") == null));
        // Zero rows on the server shows the deletion went through and was not only a change to the
        // list view.
        assertEquals(0, notes().getMySharedNotes(1, 20).blockingFirst().data.size());
    }

    /** Backing out of the cover picker keeps the pictures picked later for the content. */
    @Test
    public void picturesPickedAfterSkippingTheCoverJoinTheContent() throws Exception {
        MainActivity main = Ui.signInToMainScreen("late-cover");
        Ui.click(main, R.id.create_article_iv);
        EditArticleActivity editor = Ui.open(EditArticleActivity.class);
        // The first activity a new editor starts is the cover picker. Cancelling it skips the
        // cover, and this must not stop pictures chosen later from joining the content.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Ui.click(editor, R.id.toolbar_text_iv);
        ShadowActivity.IntentForResult text = shadowOf(editor).getNextStartedActivityForResult();
        EditContentActivity content = Ui.open(EditContentActivity.class, text.intent);
        ((EditText) content.findViewById(R.id.edit_content_et)).setText("Read them twice.");
        Ui.click(content, R.id.top_bar_save_tv);
        shadowOf(editor).receiveResult(text.intent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());

        Ui.click(editor, R.id.toolbar_image_iv);
        Ui.pickImages(editor, Ui.picture("view.png"));

        // Two rows: the paragraph, then the picture picked afterwards.
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.edit_article_content_rv)).getAdapter().getItemCount());
    }

    /** Publishing asks for a title first: without one nothing is uploaded or saved. */
    @Test
    public void articleWithoutTitleIsNotPublished() throws Exception {
        MainActivity main = Ui.signInToMainScreen("hasty");
        Ui.click(main, R.id.create_article_iv);
        EditArticleActivity editor = Ui.open(EditArticleActivity.class);
        Ui.pickImages(editor, Ui.picture("cover.png"));
        // Clears the picker launch from the record, so the later check sees only what Save
        // started.
        shadowOf(editor).clearNextStartedActivities();

        Ui.click(editor, R.id.top_bar_save_tv);
        // Lets 300 ms pass so that any upload or screen start Save might trigger would have shown
        // up.
        Ui.settle(300);

        assertEquals(editor.getString(R.string.article_comment_and_like_title), Ui.toast());
        // Nothing was started, so no preview screen opened.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
        assertEquals(0, notes().getMySharedNotes(1, 20).blockingFirst().data.size());
    }

    /** An empty comment is refused with a hint; a private article is not shared. */
    @Test
    public void emptyCommentAndSharingPrivateArticleAreRefused() throws Exception {
        SignIn.signIn("owner");
        ArticleContent draft = article("My drafts");
        draft.setVisitType(ArticleContent.VISIT_TYPE_PRIVATE);
        // Created directly as private, bypassing the editor, so the only thing under test is how
        // the article screen treats a private article.
        String id = id(notes().createShareNote(draft).blockingFirst().data);

        ArticleWebViewActivity article = read(id, "My drafts", ArticleContent.VISIT_TYPE_PRIVATE);
        Ui.click(article, R.id.toolbar_share_img);
        assertEquals(article.getString(R.string.private_article_no_share), Ui.toast());

        Ui.click(article, R.id.toolbar_comment_layout);
        CommentActivity comments = Ui.open(CommentActivity.class, shadowOf(article).getNextStartedActivityForResult().intent);
        Ui.click(comments, R.id.top_bar_plus_iv);
        // Send is pressed without any text being entered.
        Ui.click(Ui.dialog().findViewById(R.id.dialog_send_rl));
        Ui.settle(300);
        assertEquals(comments.getString(R.string.toast_enter_comment), Ui.toast());
        // No comment reached the server.
        assertEquals(0, notes().getShareNoteComments(id, 1, 20).blockingFirst().data.size());
    }

    static ShareNoteApi notes() {
        // Builds a fresh proxy on every call; calls act for whichever user SignIn last signed in.
        return RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class);
    }

    /** An article as the editor sends it: a cover, a paragraph and a title. */
    static ArticleContent article(String title) {
        ArticleContent article = new ArticleContent();
        article.setTitle(title);
        // The cover is only a URL under the OSS base; nothing is uploaded here.
        article.setCoverImgUrl(Constants.alphanoteOssBaseUrl + "android/article/cover.png");
        article.setVisitType(ArticleContent.VISIT_TYPE_PUBLIC);
        ArrayList<Content> parts = new ArrayList<>();
        // The single content part has type CONTENT_TYPE_TEXT and carries "First paragraph."; the
        // other arguments are passed as the editor would leave them.
        parts.add(new Content("", Content.CONTENT_TYPE_TEXT, "", "First paragraph.", ""));
        article.setContent(parts);
        return article;
    }

    /** Publishes an article for the signed-in user through the app's article service; its id. */
    static String publish(String title) {
        // blockingFirst waits for the creation response; its data holds the new article, from
        // which the id is read.
        return id(notes().createShareNote(article(title)).blockingFirst().data);
    }

    static String id(Object created) {
        // Treats the response data as a map and reads its "id" entry. A payload that is not a map
        // throws ClassCastException, and a missing id becomes the string "null".
        return String.valueOf(((Map<?, ?>) created).get("id"));
    }

    /** Opens an article, as its list entry or a link to it does, for the signed-in user. */
    static ArticleWebViewActivity read(String id, String title, int visitType) throws InterruptedException {
        // A plain activity that has been set up serves as the caller that start() needs, just as a
        // list entry or link would start the screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleWebViewActivity.start(host, id, title, "article_type_article", "", visitType);
        ArticleWebViewActivity article = Ui.open(ArticleWebViewActivity.class);
        TextView likes = article.findViewById(R.id.toolbar_like_tv);
        // The like count is filled in only once the article's counts load, so an empty count means
        // the screen is not ready to be clicked.
        assertTrue("the article's counts arrive", Ui.await(() -> likes.length() > 0));
        return article;
    }

    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        // Returns the first attached fragment of the requested type, or fails the test with an
        // AssertionError naming the type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
