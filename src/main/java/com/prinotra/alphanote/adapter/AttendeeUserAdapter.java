/*
 * RecyclerView adapter that shows attendees with an avatar, a name and a selected mark, and
 * narrows them by a search string. The list given to the constructor is the one displayed.
 * AttendeeFilter searches a separate snapshot by raw name and by the pinyin strings that
 * updateSearchIndex builds, then publishResults refills the displayed list in place.
 * updateSearchIndex has to run with the full list before any search, because the pinyin lists are
 * read at the same index as the snapshot and an empty search restores the list it stored.
 */
package com.prinotra.alphanote.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.AttendeeUserEntityMain;
import com.prinotra.alphanote.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 参与人适配器
 */

public class AttendeeUserAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Copy of the list last passed to updateSearchIndex. An empty search prefix restores exactly
     * this list, so before the first updateSearchIndex call an empty prefix empties the display.
     */
    private List<AttendeeUserEntityMain.AttendeeUserEntity> sourceAttendees =
            new ArrayList<AttendeeUserEntityMain.AttendeeUserEntity>();
    /**
     * Snapshot of attendees taken on the first filter run and refreshed by updateSearchIndex;
     * pinyin lists are matched to it by index.
     */
    private List<AttendeeUserEntityMain.AttendeeUserEntity> allAttendees;
    private AttendeeFilter attendeeFilter;
    /**
     * Pinyin forms of each name, built by updateSearchIndex in the order of its list.
     * performFiltering reads entry i for allAttendees item i, so these lists and the snapshot must
     * be rebuilt together.
     */
    private List<String> pinyinFullNames = new ArrayList<String>();
    private List<String> pinyinInitials = new ArrayList<String>();


    // 条目点击回调
    public interface OnAttendeeClickListener {
        void onItemClick(int position);
    }

    private LayoutInflater inflater;
    /**
     * The caller's list, kept by reference. getItemCount and binding read it, and publishResults
     * clears and refills it in place, so the caller's list holds the filtered contents.
     */
    List<AttendeeUserEntityMain.AttendeeUserEntity> attendees;
    OnAttendeeClickListener listener;
    private Context context;

    public AttendeeUserAdapter(Context context, List<AttendeeUserEntityMain.AttendeeUserEntity> attendees, OnAttendeeClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.attendees = attendees;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused for every later request.
        if (attendeeFilter == null) {
            attendeeFilter = new AttendeeFilter();
        }
        return attendeeFilter;
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AttendeeViewHolder attendeeViewHolder = (AttendeeViewHolder) holder;


        attendeeViewHolder.userName.setText(attendees.get(position).getName());

        // 加载头像
        ImageView target = attendeeViewHolder.userIcon;
        // The avatar is fetched as a bitmap and center-cropped, with the default avatar shown
        // until it arrives. The bitmap goes to ImageAvatarTarget together with the row's icon
        // view.
        com.bumptech.glide.Glide.with(target.getContext())
                .load(attendees.get(position).getPic())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.default_avatar)
                .into(new ImageAvatarTarget(this, target, target));
        // Set on every bind so that a recycled row never keeps the check mark of the item it
        // showed before.
        attendeeViewHolder.selectedIcon.setVisibility(attendees.get(position).isSelected() ? View.VISIBLE : View.GONE);

        // The position is fixed at bind time, so the listener gets this value and not the row's
        // position at click time.
        attendeeViewHolder.itemView.setOnClickListener(new AttendeeToggleListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View attendeeView = inflater.inflate(R.layout.adapter_item_task_ower_layout, parent, false);
        return new AttendeeViewHolder(attendeeView);
    }

    private class AttendeeViewHolder extends RecyclerView.ViewHolder {

        ImageView userIcon;
        TextView userName;
        ImageView selectedIcon;

        public AttendeeViewHolder(View itemView) {
            super(itemView);
            userIcon = (ImageView) itemView.findViewById(R.id.user_icon);
            userName = (TextView) itemView.findViewById(R.id.user_name_tv);
            selectedIcon = (ImageView) itemView.findViewById(R.id.isSelected_view);
        }
    }

    private class AttendeeFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();// Holds the results of a filtering operation in values
            // Copies the displayed list when updateSearchIndex has not supplied a snapshot. Once
            // set, the snapshot is reused, so later searches scan it rather than the already
            // narrowed list.
            if (allAttendees == null) {
                allAttendees = new ArrayList<AttendeeUserEntityMain.AttendeeUserEntity>();
                for (AttendeeUserEntityMain.AttendeeUserEntity item : attendees) {
                    allAttendees.add(item);
                }
            }


            // A null or empty prefix is not a search: the list stored by updateSearchIndex is
            // returned whole.
            if (prefix == null || prefix.length() == 0) {
                results.values = sourceAttendees;
                results.count = sourceAttendees.size();
                // must return the FilterResults object
            } else {
                List<AttendeeUserEntityMain.AttendeeUserEntity> newAttendeeVaules = new ArrayList<AttendeeUserEntityMain.AttendeeUserEntity>();
                // Only the prefix is lower-cased and the name is compared as is. For example,
                // prefix "AB" becomes "ab", so a name containing "AB" matches only if one of its
                // pinyin strings contains "ab".
                String prefixString = prefix.toString().toLowerCase();

                for (int i = 0; i < allAttendees.size(); i++) {
                    AttendeeUserEntityMain.AttendeeUserEntity item = allAttendees.get(i);
                    String nameString = item.getName();

                    // Tests the plain name, then the full pinyin, then the initials at the same
                    // index. The else-if chain adds each item at most once.
                    if (nameString.contains(prefixString)) {
                        newAttendeeVaules.add(item);
                    } else if (pinyinFullNames.get(i).contains(prefixString)) {
                        newAttendeeVaules.add(item);
                    } else if (pinyinInitials.get(i).contains(prefixString)) {
                        newAttendeeVaules.add(item);
                    }
                }

                // set the Filtered result to return
                results.values = newAttendeeVaules;
                results.count = newAttendeeVaules.size();
            }
            return results;
        }

        // 过滤结果
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering. Both branches replace the contents of
            // attendees with results.values, and then the whole list is redrawn.
            attendees.clear();
            if (sourceAttendees.size() == results.count) {
                attendees.addAll((List<AttendeeUserEntityMain.AttendeeUserEntity>) results.values);
            } else {
                List<AttendeeUserEntityMain.AttendeeUserEntity> values = (List<AttendeeUserEntityMain.AttendeeUserEntity>) results.values;
                attendees.addAll(values);
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Builds the pinyin index and the filter snapshot from the given list.
     * Null entries are skipped, which would shift indexes relative to the snapshot.
     */
    public void updateSearchIndex(List<AttendeeUserEntityMain.AttendeeUserEntity> attendeeUserEntities) {
        // sourceAttendees receives a copy of the contents, so clearing attendees in publishResults
        // does not empty it, even when the same list is passed here.
        sourceAttendees.clear();
        sourceAttendees.addAll(attendeeUserEntities);
        // Replaces any snapshot taken lazily by performFiltering, so later searches cover this
        // full list.
        allAttendees = new ArrayList<AttendeeUserEntityMain.AttendeeUserEntity>(attendeeUserEntities);

        pinyinFullNames.clear();
        pinyinInitials.clear();
        // Each non-null item adds one full-pinyin entry and one initials entry, in list order.
        for (int i = 0; i < attendeeUserEntities.size(); i++) {
            AttendeeUserEntityMain.AttendeeUserEntity item = attendeeUserEntities.get(i);
            if (item != null) {
                String text = item.getName();
                String fullNamePinyin = PinyinUtil.toPinyin(text);
                pinyinFullNames.add(fullNamePinyin);
                String initialPinyin = PinyinUtil.toInitials(text);
                pinyinInitials.add(initialPinyin);
            }
        }
    }

}
