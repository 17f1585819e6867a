/*
 * One test starts every manifest activity not in the skip set and records each fragment they
 * attach. It then goes through the compiled classes of the fragment package and attaches each
 * remaining concrete fragment alone in a bare FragmentActivity. Failures are collected rather than
 * thrown, so one run reports every broken screen, and the single assertion at the end lists them
 * all.
 */
package com.prinotra.alphanote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every activity of the manifest starts for a signed-in user, and every fragment attaches. Screens
 * that need their callers' extras, arguments or host are opened that way by the area tests named
 * in OPENED_BY_AREA_TESTS; the rest start here from a bare intent, and a fragment counts once it
 * attached inside one of them or in a plain host (base classes of other fragments aren't shown alone).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Manifest and class names are cut to the part after this package and its dot, so set entries
     * read as activity.X or fragment.X.
     */
    private static final String PACKAGE = "com.prinotra.alphanote";

    /**
     * Names here are skipped in both passes, since their area tests open them with the extras,
     * arguments or host they need.
     */
    private static final Set<String> OPENED_BY_AREA_TESTS = new HashSet<>(Arrays.asList(
            "activity.ArticleWebViewActivity",
            "activity.BoxFolderSearchResultActivity",
            "activity.ClipImageActivity",
            "activity.CommentActivity",
            "activity.CommunityDetailActivity",
            "activity.CreateCommunityActivity",
            "activity.DocDisplayActivity",
            "activity.DocLinkWebViewActivity",
            "activity.EditArticleActivity",
            "activity.EditArticlePhotoPreviewActivity",
            "activity.EditContentActivity",
            "activity.EditNoteActivity",
            "activity.EditVoiceActivity",
            "activity.FileUploadConfirmActivity",
            "activity.FileUploadSelectFolderActivity",
            "activity.FileUploadSelectRepoActivity",
            "activity.FolderListActivity",
            "activity.ImageActivity",
            "activity.ImageCropActivity",
            "activity.ImageCropEditActivity",
            "activity.ImageCropEditSingleActivity",
            "activity.ImagePreviewActivity",
            "activity.ImageSelectorActivity",
            "activity.InsertAudioToNoteActivity",
            "activity.InviteUserToCommunityActivity",
            "activity.LikeActivity",
            "activity.MindMapWebActivity",
            "activity.NewArtWebViewActivity",
            "activity.NoteAudioTranslateActivity",
            "activity.NoteImageDisplayActivity",
            "activity.PdfViewActivity",
            "activity.PhotoBrowserActivity",
            "activity.PickUpActivity",
            "activity.PickUpSelectMoreActivity",
            "activity.PreViewImageActivity",
            "activity.PreviewActivity",
            "activity.PublishCommunityNewsActivity",
            "activity.ScanDocOrExcelDisplayActivity",
            "activity.ScanFolderAddActivity",
            "activity.ScanFolderListActivity",
            "activity.ScanFolderRescanActivity",
            "activity.ScanQuickMarkActivity",
            "activity.ScanSelectMoreImageActivity",
            "activity.SecretMomentAnswerQuestionActivity",
            "activity.SecretMomentAnswersActivity",
            "activity.SecretMomentAskMeActivity",
            "activity.SecretMomentAskQuestionActivity",
            "activity.SecretMomentDetailActivity",
            "activity.SecretMomentLikesActivity",
            "activity.SecretMomentLinkWebActivity",
            "activity.SecretMomentMyQuestionsActivity",
            "activity.SecretMomentOwnersQuestionsActivity",
            "activity.SecretMomentsActivity",
            "activity.ShareToCommunityActivity",
            "activity.SingleVideoPreviewActivity",
            "activity.TaskCreateActivity",
            "activity.TaskDetailConfirmOfFileAddActivity",
            "activity.TaskListOfFileAddActivity",
            "activity.VideoFolderListActivity",
            "activity.VideoSelectorActivity",
            "activity.VideoSelectorPreviewActivity",
            "activity.VoiceNoteTransferActivity",
            "activity.WebClipperDialogActivity",
            "fragment.CommunityFragment",
            "fragment.DateSelectDialogFragment",
            "fragment.DateSelectFragment",
            "fragment.ImageCropEditFragment",
            "fragment.ImageCropFragment",
            "fragment.ImageFragment",
            "fragment.ImagePreviewFragment",
            "fragment.ProjectListFragment",
            "fragment.ProjectSelectDialogFragment",
            "fragment.SearchContentFragment",
            "fragment.SearchTitleFragment",
            "fragment.TaskAllotSelectDialogFragment",
            "fragment.TaskGroupListFragment"));

    /** Nothing in the app shows it: NewArtWebViewActivity builds those pages itself. */
    private static final String NOT_SHOWN_BY_THE_APP = "fragment.AtriPageFragment";

    @Test
    public void everyScreenOpens() throws Exception {
        // Every screen opens for the same signed-in account, so screens that need a login see a
        // user.
        SignIn.signIn("screens");
        List<String> failed = new ArrayList<>();
        Set<String> attached = new HashSet<>();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Only activities declared in the manifest are tried.
        for (ActivityInfo info : pm.getPackageInfo(PACKAGE, PackageManager.GET_ACTIVITIES).activities) {
            // Cuts off the package and its dot: com.prinotra.alphanote.activity.MainActivity
            // becomes activity.MainActivity. This assumes every declared activity sits under this
            // package.
            String name = info.name.substring(PACKAGE.length() + 1);
            if (OPENED_BY_AREA_TESTS.contains(name)) {
                continue;
            }
            try {
                // setup takes the activity through create, start and resume with a bare intent.
                Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
                // Lets work posted at start, including fragments it adds, finish before the
                // fragments are collected.
                Ui.settle(50);
                if (activity instanceof FragmentActivity) {
                    // Only support-library fragments are gathered, and only from FragmentActivity
                    // hosts.
                    collect(((FragmentActivity) activity).getSupportFragmentManager(), attached);
                }
            } catch (Throwable e) {
                // Throwable also catches errors such as a failed class initialisation, so one
                // broken screen doesn't hide the others.
                failed.add(info.name + ": " + e);
            }
        }
        // Lists the fragment package's class files on disk, so this works only while test classes
        // load from a directory rather than a jar.
        File[] files = new File(ScreensTest.class.getClassLoader().getResource("com/prinotra/alphanote/fragment").toURI()).listFiles();
        Set<Class<?>> bases = new HashSet<>();
        for (File file : files) {
            if (file.getName().endsWith(".class")) {
                // Every class's superclass is recorded, inner classes included, so a fragment that
                // another class extends counts as a base and is not attached alone.
                bases.add(Class.forName(PACKAGE + ".fragment." + file.getName().replace(".class", "")).getSuperclass());
            }
        }
        for (File file : files) {
            String name = "fragment." + file.getName().replace(".class", "");
            // Skips non-class files, fragments already seen attached inside an activity, those
            // opened by area tests and the one the app never shows.
            if (!file.getName().endsWith(".class") || attached.contains(name) || OPENED_BY_AREA_TESTS.contains(name)
                    || NOT_SHOWN_BY_THE_APP.equals(name)) {
                continue;
            }
            Class<?> type = Class.forName(PACKAGE + "." + name);
            // Classes that aren't fragments, abstract fragments and bases of other fragments are
            // passed over.
            if (!Fragment.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers()) || bases.contains(type)) {
                continue;
            }
            try {
                // Each fragment gets its own fresh host, so an earlier fragment's state can't
                // affect it.
                FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                host.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, (Fragment) type.getDeclaredConstructor().newInstance()).commitNow();
                Ui.settle(50);
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        // The message puts every failure on its own line, so a failing run names each broken
        // screen with its exception.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /**
     * Recurses into each fragment's child manager, so fragments nested inside others count as
     * attached too.
     */
    private static void collect(FragmentManager manager, Set<String> attached) {
        for (Fragment fragment : manager.getFragments()) {
            // Names are cut the same way as activity names, giving fragment.X for classes of the
            // fragment package.
            attached.add(fragment.getClass().getName().substring(PACKAGE.length() + 1));
            collect(fragment.getChildFragmentManager(), attached);
        }
    }
}
