/*
 * Lists repositories with name, formatted size and time, and narrows them through a Filter driven
 * by a search string. setSourceRepos must run first: it stores a full copy of the list and
 * precomputes a pinyin key and an initials key for each name. The filter matches the lowercased
 * query against the raw name, then the pinyin, then the initials, and publishResults replaces the
 * displayed data with the matches. listType decides how the time is read: 3 uses epoch-second
 * mtime, and any other value parses a timestamp string.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.BoxRepo;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.PinyinUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectRepoAdapter extends BaseQuickAdapter<BoxRepo, BaseViewHolder> implements Filterable {
    /**
     * Created on first getFilter call and reused afterwards.
     */
    private RepoFilter repoFilter;
    /**
     * Null until the first filtering after setSourceRepos; then holds originalRepos without null
     * entries.
     */
    private List<BoxRepo> filterSource;
    private List<BoxRepo> repos;
    /**
     * Index i belongs to filterSource index i, because both this list and filterSource skip the
     * null entries of originalRepos.
     */
    private List<String> pinyinNames = new ArrayList<>();
    private List<String> pinyinInitials = new ArrayList<>();
    private List<BoxRepo> originalRepos = new ArrayList<>();
    /**
     * Only the value 3 is tested; every other value takes the timestamp-string path.
     */
    private int listType = 0;

    public SelectRepoAdapter(int layoutResId, @Nullable List<BoxRepo> data, int listType) {
        super(layoutResId, data);
        this.repos = data;
        this.listType = listType;
    }

    @Override
    public Filter getFilter() {
        if (repoFilter == null) {
            repoFilter = new RepoFilter();
        }
        return repoFilter;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxRepo item) {
        final int pos = helper.getPosition();
        View lineBottom = helper.getView(R.id.last_line);
        lineBottom.setVisibility(View.GONE);
        // The divider is hidden only on the row at the last index of repos.
        if (pos == repos.size() - 1) {
            lineBottom.setVisibility(View.GONE);
        } else {
            lineBottom.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.repo_name_tv, item.getName());
        String size = FileUtils.formatFileSize(item.getSize());

        String timeString = "";
        // E.g. an mtime of 60 becomes a Date 60,000 ms after the epoch.
        if (listType == 3) {
            Date time = new Date(item.getMtime() * 1000L);
            timeString = DateUtil.formatDate(time);
        } else {
            // The string must end in exactly "+08:00" to parse; on a parse failure the trace is
            // printed and timeString stays empty, so the row shows the size followed by ", ".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+08:00");
            try {
                Date d = format.parse(item.getLast_modified());
                timeString = DateUtil.formatDate(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        helper.setText(R.id.repo_size_and_time_tv, size + ", " + timeString);
    }

    /**
     * Keeps a copy of the full list for clearing the filter and builds pinyin keys from
     * that copy.
     */
    public void setSourceRepos(List<BoxRepo> repos) {
        originalRepos.clear();
        originalRepos.addAll(repos);
        pinyinNames.clear();
        pinyinInitials.clear();
        filterSource = null;
        // Null entries are kept in the copy but get no pinyin keys.
        for (int i = 0; i < originalRepos.size(); i++) {
            BoxRepo item = originalRepos.get(i);
            if (item == null) continue;
            String title = item.getName();
            pinyinNames.add(PinyinUtil.toPinyin(title));
            pinyinInitials.add(PinyinUtil.toInitials(title));
        }
    }

    private class RepoFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // The search source is built on the first filter after each setSourceRepos call.
            if (filterSource == null) {
                filterSource = new ArrayList<>();
                for (BoxRepo item : originalRepos) {
                    if (item == null) continue;
                    filterSource.add(item);
                }
            }
            // An empty or null query restores the full original list.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = originalRepos;
                filterResults.count = originalRepos.size();
            } else {
                List<BoxRepo> chatUsers = new ArrayList<>();
                // Only the query is lowercased; the raw name is compared as stored, so an
                // uppercase name is found through the raw check only by an exact uppercase query.
                String filterString = constraint.toString().toLowerCase();
                // Checks run in order and stop at the first match, so each repository is added at
                // most once.
                for (int i = 0; i < filterSource.size(); i++) {
                    BoxRepo item = filterSource.get(i);
                    String firstPinyin = item.getName();
                    if (firstPinyin.contains(filterString)) {
                        chatUsers.add(item);
                        continue;
                    }
                    String nameString = pinyinNames.get(i);
                    if (nameString.contains(filterString)) {
                        chatUsers.add(item);
                        continue;
                    }
                    String nameInitialString = pinyinInitials.get(i);
                    if (nameInitialString.contains(filterString)) {
                        chatUsers.add(item);
                    }
                }
                filterResults.values = chatUsers;
                filterResults.count = chatUsers.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // getData() is the list shown. The pinyin keys come from originalRepos, so clearing it
            // here does not affect them.
            getData().clear();
            // Both branches copy the result list into the displayed data.
            if (originalRepos.size() == results.count) {
                getData().addAll((List<BoxRepo>) results.values);
            } else {
                List<BoxRepo> searchs = (List<BoxRepo>) results.values;
                getData().addAll(searchs);
            }
            notifyDataSetChanged();
        }
    }

}
