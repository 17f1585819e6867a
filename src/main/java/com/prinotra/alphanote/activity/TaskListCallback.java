/*
 * Observer for the task-list request of the file-add screen. A successful result with a non-null
 * item list is passed to showTasks. An unsuccessful result posts ShowEmptyViewRunnable to the UI
 * thread. An error runs the base handling and then posts TaskListLoadFailedRunnable. Completion
 * does nothing.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.TaskListResult;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class TaskListCallback extends WebObserver<AlphaResult<TaskListResult>> {
    final TaskListOfFileAddActivity activity;
    TaskListCallback(TaskListOfFileAddActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void onNext(AlphaResult<TaskListResult> taskListResultAlphaResult) {
        if (taskListResultAlphaResult.isSucceed()) {
            TaskListResult result = taskListResultAlphaResult.getResult();
            if (result != null) {
                List<TaskListResult.TaskItem> tasks = result.getItems();
                if (tasks != null) {
                    // A successful result whose result or item list is null shows nothing, and the
                    // empty view is not shown either.
                    activity.showTasks(tasks);
                }
            }
        } else {
            activity.runOnUiThread(new ShowEmptyViewRunnable(this));
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        activity.runOnUiThread(new TaskListLoadFailedRunnable(this));
    }
}
