/*
 * Fills the task-detail confirmation screen from the server's task item and the local file being
 * added. onNext acts only when the result succeeded and holds an item. It then sets the task,
 * matter and flow names with fallback labels, formats the due date and derives the shown file name
 * and suffix from filePath. It also refills the attendee list, chooses a file-type icon by suffix
 * and shows the local file size before dismissing the loading dialog. An error also dismisses the
 * dialog.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.TaskListResult;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.io.File;
import java.util.Date;
import java.util.List;

class TaskDetailLoadCallback extends WebObserver<AlphaResult<TaskListResult.TaskItem>> {
    final TaskDetailConfirmOfFileAddActivity activity;

    TaskDetailLoadCallback(TaskDetailConfirmOfFileAddActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(AlphaResult<TaskListResult.TaskItem> alphaResult) {
        if(alphaResult.isSucceed()){
            TaskListResult.TaskItem result = alphaResult.getResult();
            if(result != null) {
                // An empty task name leaves the text view unchanged.
                if (StringUtil.isNotEmpty(result.getName())) {
                    activity.taskDetailNameTv.setText(result.getName());
                }
                TaskListResult.TaskItem.Matter matter = result.getMatter();
                // A missing matter shows the "personal task" label; a matter whose name is empty
                // leaves the view unchanged.
                if (matter != null) {
                    if (StringUtil.isNotEmpty(matter.getName())) {
                        activity.taskDetailMatterNameTv.setText(matter.getName());
                    }
                } else {
                    activity.taskDetailMatterNameTv.setText("个人任务");
                }
                TaskListResult.TaskItem.ParentFlow parentFlow = result.getParentFlow();
                // A missing parent flow shows the "no task group yet" label; an empty flow name
                // leaves the view unchanged.
                if (parentFlow != null) {
                    if (StringUtil.isNotEmpty(parentFlow.getName())) {
                        activity.taskDetailParentFlowNameTv.setText(parentFlow.getName());
                    }
                } else {
                    activity.taskDetailParentFlowNameTv.setText("暂无任务组");
                }
                long dueTime = result.getDueTime();
                // A due time of zero or less counts as unset and shows "no due time set"; a
                // positive value is read by Date as milliseconds since the epoch.
                if (dueTime > 0) {
                    activity.taskDetailEndTimeTv.setText(DateUtil.formatDate(new Date(dueTime)));
                } else {
                    activity.taskDetailEndTimeTv.setText("未指定到期时间");
                }

                // Keeps what follows the last slash, so "/sdcard/a/report.xlsx" gives
                // "report.xlsx"; with no slash, lastIndexOf returns -1 and the whole path is kept.
                int filedIndex = activity.filePath.lastIndexOf("/");
                activity.fileName = activity.filePath.substring(filedIndex + 1, activity.filePath.length());
                int name = activity.fileName.lastIndexOf(".");

                // The suffix is taken before any audio rename, so the icon follows the real
                // extension. "report.xlsx" gives "xlsx", and a name with no dot becomes its own
                // suffix.
                String suffix = activity.fileName.substring(name + 1, activity.fileName.length());
                if(StringUtil.isNotEmpty(activity.audioName)) {
                    // When an audio name is set, only the displayed name changes: "memo" is shown
                    // as "memo.mp3".
                    activity.fileName = activity.audioName + ".mp3";
                }
                activity.taskDetailFileNameTv.setText(activity.fileName);

                // The attendee list is cleared before it is refilled; when the new list is null or
                // empty, the adapter is not notified.
                activity.attendees.clear();
                List<TaskListResult.TaskItem.AttendeeUser> attendeeUsers = result.getAttendeeUsers();
                if (attendeeUsers != null && attendeeUsers.size() > 0) {
                    activity.attendees.addAll(attendeeUsers);
                    activity.memberAdapter.notifyDataSetChanged();
                }
                // Suffixes are compared ignoring case, so "XLSX" and "xlsx" give the same icon,
                // and any suffix not listed falls back to the default icon.
                if (suffix.equalsIgnoreCase("xls") || suffix.equalsIgnoreCase("xlsx")) {
                    com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.mipmap.filetypeexcel)).into(activity.taskDetailFileTypeIv);
                } else if (suffix.equalsIgnoreCase("ppt") ||
                        suffix.equalsIgnoreCase("pptx") ||
                        suffix.equalsIgnoreCase("key") ||
                        suffix.equalsIgnoreCase("pages")) {
                    com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.mipmap.filetypeppt)).into(activity.taskDetailFileTypeIv);
                } else if (suffix.equalsIgnoreCase("doc") || suffix.equalsIgnoreCase("docx")) {
                    com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.mipmap.filetypedoc)).into(activity.taskDetailFileTypeIv);
                } else if (suffix.equalsIgnoreCase("zip")) {
                    com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.mipmap.filetypezip)).into(activity.taskDetailFileTypeIv);
                } else if (suffix.equalsIgnoreCase("mp3") ||
                        suffix.equalsIgnoreCase("acc") ||
                        suffix.equalsIgnoreCase("wav") ||
                        suffix.equalsIgnoreCase("m4a")) {
                    com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.mipmap.filetypemusic)).into(activity.taskDetailFileTypeIv);
                } else if (suffix.equalsIgnoreCase("mp4") ||
                        suffix.equalsIgnoreCase("avi") ||
                        suffix.equalsIgnoreCase("wmv") ||
                        suffix.equalsIgnoreCase("mpg")) {
                    com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.mipmap.filetypevideo)).into(activity.taskDetailFileTypeIv);
                } else if (suffix.equalsIgnoreCase("pdf")) {
                    com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.mipmap.filetypepdf)).into(activity.taskDetailFileTypeIv);
                } else {
                    com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.mipmap.filetypedefault)).into(activity.taskDetailFileTypeIv);
                }
                // The size comes from the local file at filePath, not from the server result.
                activity.taskDetailFileSizeTv.setText(FileUtils.formatFileSize(FileUtils.getFileLength(new File(activity.filePath))));
                FreshLoadingDialogUtil.dismiss();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        FreshLoadingDialogUtil.dismiss();
    }
}
