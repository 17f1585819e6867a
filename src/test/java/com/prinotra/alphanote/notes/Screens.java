package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.util.RetrofitFactory;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Opens this area's screens as the app does and reads what they show. */
final class Screens {

    private static final List<ActivityController<?>> EDITORS = new ArrayList<>();

    private Screens() {
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's last toast (CustomToast shows it in its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Signs in and opens the screen sign-in leads to: the main screen. */
    static MainActivity main(String account) throws InterruptedException {
        MainActivity main = open(MainActivity.class, SignIn.signIn(account));
        SignIn.settle(300);
        return main;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        if (controller.get() instanceof EditNoteActivity) {
            EDITORS.add(controller);
        }
        return controller.get();
    }

    /**
     * Destroys the note editors the test opened. Until then an editor's auto-save keeps running
     * on its own thread, and its first save of a changed note also creates it on the server for
     * whoever is signed in then, a later test's user.
     */
    static void closeEditors() {
        for (ActivityController<?> controller : EDITORS) {
            controller.close();
        }
        EDITORS.clear();
    }

    /** Opens the screen the activity started last, which must be of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = open(type, intent);
        SignIn.settle(300);
        return next;
    }

    /** Opens the note in the editor as the note list does. */
    static EditNoteActivity editor(NoteItem note) throws InterruptedException {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        EditNoteActivity.start(list, note);
        return next(list, EditNoteActivity.class);
    }

    /** A note of the signed-in user, saved through the app's note service. */
    static NoteItem note(String title, String html, String... labels) {
        NoteItem item = new NoteItem();
        item.setTitle(title);
        item.setContent(html);
        item.setNoteLabelList(labels);
        return api().createNote(item).blockingFirst().data;
    }

    static List<NoteItem> notes() {
        return api().getNotes(1, 100, "").blockingFirst().data;
    }

    static NoteApi api() {
        return RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns the view of one row. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The fragments of the activity that have a view, in the order they were added. */
    static List<Class<?>> shown(FragmentActivity host) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                shown.add(f.getClass());
            }
        }
        return shown;
    }

    static List<String> list(String... items) {
        return Arrays.asList(items);
    }
}
