/*
 * BaseQuickAdapter for the task list. Each row shows the task name, a subtitle built from the
 * matter and the parent flow, the due date, and up to four attendee avatars or a count badge.
 * updateSearchIndex stores the full list, a null-free snapshot and matching pinyin strings.
 * TaskFilter matches the lower-cased query against the name, full pinyin and initials, and
 * publishResults replaces getData() in place before redrawing. Avatar loads go through Glide into
 * per-slot target classes and are cancelled in onViewRecycled.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.TaskListResult;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.PinyinUtil;
import com.prinotra.alphanote.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc 任务列表适配器
 */

public class TaskListAdapter extends BaseQuickAdapter<TaskListResult.TaskItem, BaseViewHolder> implements
        Filterable {
    /**
     * The same list object as the adapter's data, which publishResults rewrites through getData().
     */
    private List<TaskListResult.TaskItem> items;
    /**
     * Snapshot taken on the first filter run and replaced by updateSearchIndex; pinyin index i must
     * refer to the same item as allItems index i.
     */
    private List<TaskListResult.TaskItem> allItems;
    private TaskFilter taskFilter;

    /**
     * Pinyin strings for allItems, by index, filled only by updateSearchIndex. Until then they are
     * empty, and the size checks in performFiltering limit matching to the raw name.
     */
    private List<String> pinyinFullNames = new ArrayList<>();
    private List<String> pinyinInitials = new ArrayList<>();
    /**
     * Copy of the full list last passed to updateSearchIndex, nulls included. An empty search
     * prefix restores it.
     */
    private List<TaskListResult.TaskItem> sourceItems = new ArrayList<>();

    public TaskListAdapter(int layoutResId, @Nullable List<TaskListResult.TaskItem> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused for every request.
        if (taskFilter == null) {
            taskFilter = new TaskFilter();
        }
        return taskFilter;
    }

    private class TaskFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();
            // Without a snapshot from updateSearchIndex, items is copied here, skipping nulls, so
            // the snapshot is whatever the adapter shows at that moment.
            if (allItems == null) {
                allItems = new ArrayList<>();
                for (TaskListResult.TaskItem item : items) {
                    if (item != null) {
                        allItems.add(item);
                    }
                }
            }
            // A null or empty prefix returns sourceItems whole, not allItems. If updateSearchIndex
            // never ran, this is an empty list.
            if (prefix == null || prefix.length() == 0) {
                results.values = sourceItems;
                results.count = sourceItems.size();
            } else {
                List<TaskListResult.TaskItem> newTaskVaules = new ArrayList<>();
                // Only the query is lower-cased. For example, "Ab" becomes "ab", so the raw-name
                // test is case-sensitive against the task name.
                String prefixString = prefix.toString().toLowerCase();
                for (int i = 0; i < allItems.size(); i++) {
                    TaskListResult.TaskItem item = allItems.get(i);
                    String nameString = item.getName();

                    // Tests the raw name, then the full pinyin, then the initials, adding each
                    // item at most once. The size checks let a snapshot taken before
                    // updateSearchIndex be searched by name alone.
                    if (nameString.contains(prefixString)) {
                        newTaskVaules.add(item);
                    } else if (i < pinyinFullNames.size() && pinyinFullNames.get(i).contains(prefixString)) {
                        newTaskVaules.add(item);
                    } else if (i < pinyinInitials.size() && pinyinInitials.get(i).contains(prefixString)) {
                        newTaskVaules.add(item);
                    }
                }

                // set the Filtered result to return
                results.values = newTaskVaules;
                results.count = newTaskVaules.size();
            }
            return results;
        }

        // 过滤结果
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // getData() is the same list as items.
            getData().clear();
            // Both branches replace the data with results.values. notifyDataSetChanged then
            // redraws every row.
            if (sourceItems.size() == results.count) {
                getData().addAll((List<TaskListResult.TaskItem>) results.values);
            } else {
                List<TaskListResult.TaskItem> values = (List<TaskListResult.TaskItem>) results.values;
                getData().addAll(values);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListResult.TaskItem item) {

        helper.setText(R.id.task_name_tv, item.getName());
        View convertView = helper.itemView;
        // The subtitle joins the matter and parent-flow names: "A" and "B" give "A-B", only "B"
        // gives "-B", and only "A" gives "A". When both are missing or empty, a fixed label is
        // shown.
        String matterAndParentFlowName = "";
        TaskListResult.TaskItem.Matter matter = item.getMatter();
        TaskListResult.TaskItem.ParentFlow parentFlow = item.getParentFlow();
        if (matter != null && StringUtil.isNotEmpty(matter.getName())) {
            matterAndParentFlowName += matter.getName();
        }

        if (parentFlow != null && StringUtil.isNotEmpty(parentFlow.getName())) {
            matterAndParentFlowName += "-" + parentFlow.getName();
        }

        if (StringUtil.isNotEmpty(matterAndParentFlowName)) {
            helper.setText(R.id.matter_and_task_parent_name_tv, matterAndParentFlowName);
        } else {
            helper.setText(R.id.matter_and_task_parent_name_tv, "个人任务");
        }

        TextView endTimeTv = helper.getView(R.id.task_end_time_tv);
        // The due time is taken as epoch milliseconds. Zero or a negative value counts as unset
        // and shows a fixed label.
        if (item.getDueTime() > 0) {
            endTimeTv.setText(DateUtil.formatDate(new Date(item.getDueTime())));
        } else {
            endTimeTv.setText("未指定到期时间");
        }

        // All optional avatar slots are hidden first because rows are recycled. The branches below
        // show only the slots the attendee count needs.
        ImageView circleImage2 = helper.getView(R.id.avatar_icon_2);
        circleImage2.setVisibility(View.GONE);
        // 成员3
        ImageView circleImage3 = helper.getView(R.id.avatar_icon_3);
        circleImage3.setVisibility(View.GONE);
        // 成员4 背景
        RelativeLayout avatarIcon4Bg = helper.getView(R.id.avatar_icon_4_rl);
        avatarIcon4Bg.setVisibility(View.GONE);
        // 成员4+照片个数文字
        RelativeLayout avatarIcon4RL = helper.getView(R.id.avatar_icon_4_num_rl);
        avatarIcon4RL.setVisibility(View.GONE);
        // 成员4
        ImageView circleImage4 = helper.getView(R.id.avatar_icon_4);
        circleImage4.setVisibility(View.GONE);

        List<TaskListResult.TaskItem.AttendeeUser> attendeeUsers = item.getAttendeeUsers();

        // Nested length checks decide the slots. With 1 to 3 attendees, slots 1 to 3 are filled.
        // With exactly 4, slot 4 also shows the fourth avatar. With 5 or more, slot 4 shows the
        // count badge instead. For example, 6 attendees give three avatars and the number 6: the
        // total, not the remainder.
        if (attendeeUsers != null) {
            int length = attendeeUsers.size();

            if (length > 0) {
                ImageView circleImage1 = helper.getView(R.id.avatar_icon_1);
                // 直接加载网线图片
                com.bumptech.glide.Glide.with(convertView.getContext())
                        .load(attendeeUsers.get(0).getPic())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.default_avatar)
                        .into(new CircleAvatarTarget(this, circleImage1, convertView, circleImage1));

                if (length > 1) {
                    circleImage2.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(convertView.getContext())
                            .load(attendeeUsers.get(1).getPic())
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.mipmap.default_avatar)
                            .into(new CircleAvatarTargetTwo(this, circleImage2, convertView, circleImage2));

                    if (length > 2) {
                        circleImage3.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(convertView.getContext())
                                .load(attendeeUsers.get(2).getPic())
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.mipmap.default_avatar)
                                .into(new CircleAvatarTargetThree(this, circleImage3, convertView, circleImage3));

                        if (length > 3) {
                            avatarIcon4Bg.setVisibility(View.VISIBLE);
                            if (length > 4) {
                                avatarIcon4RL.setVisibility(View.VISIBLE);

                                // The badge background is the local gray_cycle resource, loaded
                                // through Glide without a placeholder.
                                ImageView circleImage4bg = helper.getView(R.id.avatar_icon_4_num_bg_iv);
                                // 直接加载网线图片
                                com.bumptech.glide.Glide.with(convertView.getContext())
                                        .load(Integer.valueOf(R.mipmap.gray_cycle))
                                        .asBitmap()
                                        .centerCrop()
                                        .into(new CircleAvatarTargetFour(this, circleImage4bg, convertView, circleImage4bg));


                                TextView countTv = helper.getView(R.id.avatar_icon_4_num_count_tv);
                                // length + "" turns the total count into text.
                                countTv.setText(length + "");
                            } else {
                                circleImage4.setVisibility(View.VISIBLE);
                                com.bumptech.glide.Glide.with(convertView.getContext())
                                        .load(attendeeUsers.get(3).getPic())
                                        .asBitmap()
                                        .centerCrop()
                                        .placeholder(R.mipmap.default_avatar)
                                        .into(new TaskListAvatarTarget(this, circleImage4, convertView, circleImage4));

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels pending Glide loads on the four avatar views, so that a late result cannot land on a
     * row rebound to another task. super is called last.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        View macter_and_task_parent_name_tv = holder.getView(R.id.avatar_icon_1);
        // 取消图片加载
        if (macter_and_task_parent_name_tv != null) {
            com.bumptech.glide.Glide.clear(macter_and_task_parent_name_tv);
        }

        View circleImage2 = holder.getView(R.id.avatar_icon_2);
        // 取消图片加载
        if (circleImage2 != null) {
            com.bumptech.glide.Glide.clear(circleImage2);
        }

        View circleImage3 = holder.getView(R.id.avatar_icon_3);
        // 取消图片加载
        if (circleImage3 != null) {
            com.bumptech.glide.Glide.clear(circleImage3);
        }

        View circleImage4 = holder.getView(R.id.avatar_icon_4);
        // 取消图片加载
        if (circleImage4 != null) {
            com.bumptech.glide.Glide.clear(circleImage4);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Must be called with the full list; the index and the search snapshot are built from
     * taskResults. Null items are skipped so the index lines up with the null-free
     * snapshot.
     */
    public void updateSearchIndex(List<TaskListResult.TaskItem> taskResults) {
        sourceItems.clear();
        // sourceItems keeps null items, while the snapshot and the pinyin lists below skip them.
        sourceItems.addAll(taskResults);

        pinyinFullNames.clear();
        pinyinInitials.clear();
        List<TaskListResult.TaskItem> snapshot = new ArrayList<>();
        for (int i = 0; i < taskResults.size(); i++) {
            TaskListResult.TaskItem item = taskResults.get(i);
            if (item != null) {
                snapshot.add(item);
                String text = item.getName();
                String fullNamePinyin = PinyinUtil.toPinyin(text);
                pinyinFullNames.add(fullNamePinyin);
                String initialPinyin = PinyinUtil.toInitials(text);
                pinyinInitials.add(initialPinyin);
            }
        }
        // Assigned after the loop, so allItems only ever refers to a complete list aligned with
        // the pinyin lists.
        allItems = snapshot;
    }
}
