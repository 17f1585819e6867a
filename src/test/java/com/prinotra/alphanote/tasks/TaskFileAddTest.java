/*
 * Sets up a task on the task server through Ilaw, then walks the app's file-to-task screens: the
 * task list opened with a file path, the confirm screen for the picked task, and the upload.
 * Afterwards the server's task list is read back to find the file among the task's attachments.
 */
package com.prinotra.alphanote.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.TaskDetailConfirmOfFileAddActivity;
import com.prinotra.alphanote.activity.TaskListOfFileAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Adding a file to a task: pick the task from the list, confirm, upload. */
@RunWith(RobolectricTestRunner.class)
public class TaskFileAddTest {

    @Test
    public void addsFileToPickedTask() throws Exception {
        MainActivity main = Ui.signInToMainScreen("Ben Gray");
        // The matter and flow already exist on the server; only the task is made here, and the
        // list must show exactly that one task.
        String matterId = Ilaw.matter("Estate of Gray");
        Ilaw.task("Collect the will", matterId, Ilaw.flow(matterId, "Probate"));
        File file = new File(main.getFilesDir(), "will.pdf");
        // 2048 zero bytes, well under the 100 MB limit that TaskRulesTest checks.
        Files.write(file.toPath(), new byte[2048]);

        TaskListOfFileAddActivity.start(main, file.getPath());
        TaskListOfFileAddActivity list = Ui.open(TaskListOfFileAddActivity.class);
        RecyclerView tasks = list.findViewById(R.id.task_list_recyclerview);
        assertEquals(1, tasks.getAdapter().getItemCount());
        Ui.item(tasks, 0).performClick();

        TaskDetailConfirmOfFileAddActivity confirm = Ui.open(TaskDetailConfirmOfFileAddActivity.class);
        assertEquals("Collect the will", Ui.text(confirm, R.id.task_detail_name_tv));
        assertEquals("Estate of Gray", Ui.text(confirm, R.id.task_detail_matter_name_tv));
        assertEquals("Probate", Ui.text(confirm, R.id.task_detail_parent_flow_name_tv));
        assertEquals("will.pdf", Ui.text(confirm, R.id.task_detail_file_name_tv));

        confirm.findViewById(R.id.task_detail_add_file_confirm_btn).performClick();
        Ui.settle(1000);
        // Confirming also finishes the task list screen, not just the confirm screen.
        assertTrue(list.isFinishing());
        JsonObject task = Ilaw.tasks().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("will.pdf", task.getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString());
    }
}
