/*
 * Checks what the task screens refuse, the toast each refusal shows, and that nothing reaches the
 * server. It reuses TaskCreateTest's helpers for the task screen and has its own confirm helper
 * for the file-add confirm screen.
 */
package com.prinotra.alphanote.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.TaskCreateActivity;
import com.prinotra.alphanote.activity.TaskDetailConfirmOfFileAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

/** What task making and file adding refuse, and what the user is told. */
@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {

    @Test
    public void taskNeedsNameProjectAndGroup() throws Exception {
        // An empty title opens the screen with an empty name. The checks run in order: first the
        // name, then project and group.
        TaskCreateActivity screen = TaskCreateTest.open("Ann Lee", "");
        screen.findViewById(R.id.saveTv).performClick();
        assertEquals("请输入任务名称", Ui.toast());
        ((EditText) screen.findViewById(R.id.task_name_et)).setText("File the motion");
        screen.findViewById(R.id.saveTv).performClick();
        assertEquals("请选择项目和任务组", Ui.toast());
        // The attorney picker is refused until a project has been chosen.
        screen.findViewById(R.id.ower_layout).performClick();
        assertEquals("请先选择项目", Ui.toast());

        screen.findViewById(R.id.project_layout).performClick();
        DialogFragment project = TaskCreateTest.shown(screen, "project");
        // Only a project is picked, with no task group, so OK is refused.
        TaskCreateTest.click(project, 0, 0);
        Ui.settle(300);
        project.getDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals("请选择任务组", Ui.toast());
        // None of the refused saves created a task.
        assertEquals(0, Ilaw.tasks().getAsJsonArray("items").size());
    }

    @Test
    public void fileOver100MbIsRefusedAndServerRefusalIsTold() throws Exception {
        MainActivity main = Ui.signInToMainScreen("Ann Lee");
        // The task is made while acting as another account, and as(null) then returns to the
        // signed-in user, whose upload to that task is expected to fail on the server.
        Ilaw.as("Ben Gray");
        String matterId = Ilaw.matter("Estate of Gray");
        String taskId = Ilaw.task("Not yours", matterId, Ilaw.flow(matterId, "Probate"));
        Ilaw.as(null);
        File big = new File(main.getFilesDir(), "video.mp4");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // 100 × 1024 × 1024 + 1 = 104857601 bytes, one byte over 100 MB; setLength gives the
            // file that length.
            f.setLength(100L * 1024 * 1024 + 1);
        }
        TaskDetailConfirmOfFileAddActivity screen = confirm(main, big, taskId);
        screen.findViewById(R.id.task_detail_add_file_confirm_btn).performClick();
        assertEquals("当前支持最大任务附件大小为100Mb", Ui.toast());
        // The first screen is closed before a second one is started for the small file.
        screen.finish();

        File small = new File(main.getFilesDir(), "note.txt");
        Files.write(small.toPath(), new byte[]{'a'});
        screen = confirm(main, small, taskId);
        screen.findViewById(R.id.task_detail_add_file_confirm_btn).performClick();
        Ui.settle(1000);
        // The one-byte file passes the size check, so this toast comes from the server's refusal,
        // and the screen stays open.
        assertEquals("添加附件失败，请重试", Ui.toast());
        assertFalse(screen.isFinishing());
    }

    /**
     * Starts the confirm screen directly with the file path and task id, without going through the
     * task list.
     */
    static TaskDetailConfirmOfFileAddActivity confirm(MainActivity main, File file, String taskId) throws InterruptedException {
        TaskDetailConfirmOfFileAddActivity.start(main, file.getPath(), taskId);
        TaskDetailConfirmOfFileAddActivity screen = Ui.open(TaskDetailConfirmOfFileAddActivity.class);
        return screen;
    }
}
