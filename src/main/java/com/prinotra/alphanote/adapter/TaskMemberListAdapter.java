/*
 * Adapter for task members. Each row shows the user name and the attendee's avatar, which Glide
 * loads as a center-cropped bitmap with a default placeholder and passes to
 * TaskMemberAvatarTarget. When a row is recycled, its pending avatar load is cancelled so that it
 * cannot finish into a reused view.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.TaskListResult;

import java.util.List;

/**
 * @desc 任务成员列表适配器
 */

public class TaskMemberListAdapter extends BaseQuickAdapter<TaskListResult.TaskItem.AttendeeUser, BaseViewHolder> {

    public TaskMemberListAdapter(int layoutResId, @Nullable List<TaskListResult.TaskItem.AttendeeUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListResult.TaskItem.AttendeeUser item) {

        // 加载头像
        View convertView = helper.itemView;
        ImageView taskMemberIcon = helper.getView(R.id.task_member_icon_iv);
        // The target receives the icon view twice, as the Glide view and as the view to draw into.
        com.bumptech.glide.Glide.with(convertView.getContext())
                .load(item.getPic())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.default_avatar)
                .into(new TaskMemberAvatarTarget(this, taskMemberIcon, convertView, taskMemberIcon));
        helper.setText(R.id.task_member_name_tv, item.getUserName());
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // The null check skips clearing when the recycled row's layout has no such view.
        View taskMemberIconIv = holder.getView(R.id.task_member_icon_iv);
        // 取消图片加载
        if (taskMemberIconIv != null) {
            com.bumptech.glide.Glide.clear(taskMemberIconIv);
        }
        super.onViewRecycled(holder);
    }
}
