/*
 * Drives the task screen the way the note editor opens it. Project, task group, due time and
 * attorney are filled through the screen's dialog fragments, then the saved task is checked on the
 * task server through Ilaw. The static helpers are shared with TaskRulesTest. open signs in and
 * starts the screen, shown fetches a dialog fragment by its tag, and click taps a row on one page
 * of the project dialog.
 */
package com.prinotra.alphanote.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.TaskCreateActivity;
import com.prinotra.alphanote.entity.TodoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Making a task from a note: project and task group, due time, attorneys, check items. */
@RunWith(RobolectricTestRunner.class)
public class TaskCreateTest {

    @Test
    public void createsTaskWithProjectMembersAndDueDate() throws Exception {
        // Tom Wu and Ann Lee are the attorneys of "Smith v Jones" (task group "Discovery") in the server's records.
        TaskCreateActivity screen = open("Tom Wu", "Draft the brief", todo("Read the file", true), todo("Write the draft", false));

        screen.findViewById(R.id.project_layout).performClick();
        // The dialog has two pages: the project tapped on page 0 fills the group list on page 1,
        // hence the pause between the two taps.
        DialogFragment project = shown(screen, "project");
        click(project, 0, 0);
        Ui.settle(500);
        click(project, 1, 0);
        project.getDialog().findViewById(R.id.bt_ok).performClick();
        Ui.settle(200);
        assertEquals("Smith v Jones", Ui.text(screen, R.id.project_name_tv));
        assertEquals("Discovery", Ui.text(screen, R.id.task_group_name_tv));

        screen.findViewById(R.id.duetime_layout).performClick();
        DialogFragment date = shown(screen, "date");
        // OK with the picker's default date still sets a due time, so only non-empty text is
        // checked.
        date.getDialog().findViewById(R.id.bt_ok).performClick();
        Ui.settle(200);
        assertTrue(Ui.text(screen, R.id.task_duetime_tv).length() > 0);

        screen.findViewById(R.id.ower_layout).performClick();
        DialogFragment allot = shown(screen, "allot");
        RecyclerView attorneys = allot.getDialog().findViewById(R.id.task_user_recyclerview);
        // Both of the project's attorneys are listed; tapping row 1, the second, makes it the only
        // assignee.
        assertEquals(2, attorneys.getAdapter().getItemCount());
        Ui.item(attorneys, 1).performClick();
        allot.getDialog().findViewById(R.id.bt_ok).performClick();
        Ui.settle(200);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.task_ower_recyclerview)).getAdapter().getItemCount());

        screen.findViewById(R.id.saveTv).performClick();
        Ui.settle(1000);
        assertEquals("任务创建成功", Ui.toast());
        assertTrue(screen.isFinishing());
        // The newest task is read back as items[0]; its itemCount of 2 counts both to-dos, checked
        // or not.
        JsonObject task = Ilaw.tasks().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("Draft the brief", task.get("name").getAsString());
        assertEquals("Smith v Jones", task.getAsJsonObject("matter").get("name").getAsString());
        assertEquals("Discovery", task.getAsJsonObject("parentFlow").get("name").getAsString());
        assertEquals("Ann Lee", task.getAsJsonArray("attendeeUsers").get(0).getAsJsonObject().get("userName").getAsString());
        assertTrue(task.get("dueTime").getAsLong() > 0);
        assertEquals(2, task.get("itemCount").getAsInt());
    }

    /** Signs in and opens the task screen as the note editor does, with the note's title and to-dos. */
    static TaskCreateActivity open(String account, String title, TodoEntity... todos) throws Exception {
        MainActivity main = Ui.signInToMainScreen(account);
        // The varargs array is copied into the List that TaskCreateActivity.start takes; with no
        // to-dos the list is empty.
        List<TodoEntity> list = new ArrayList<>();
        for (TodoEntity t : todos) {
            list.add(t);
        }
        TaskCreateActivity.start(main, title, list);
        return Ui.open(TaskCreateActivity.class);
    }

    static TodoEntity todo(String content, boolean checked) {
        TodoEntity t = new TodoEntity();
        t.setContent(content);
        t.setChecked(checked);
        return t;
    }

    static DialogFragment shown(TaskCreateActivity screen, String tag) throws InterruptedException {
        // The fragment is looked up only after Ui.settle(500); a tag with no fragment gives null,
        // and the cast still passes.
        Ui.settle(500);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a row of the list on the dialog's page (0: projects, 1: task groups). */
    static void click(DialogFragment dialog, int page, int row) {
        // The page index picks a child fragment in the order the dialog's child fragment manager
        // holds them; each page's list has the id recyclerView.
        RecyclerView list = dialog.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.recyclerView);
        Ui.item(list, row).performClick();
    }
}
