/*
 * Lists projects for single selection, with search by name or pinyin. updateProjects stores the
 * full list in displayProjects and builds filterSource plus two pinyin lists kept index-parallel
 * to it. The filter matches the lowercased query against each project's name and both pinyin
 * strings, then publishResults refills the displayed projects list in place; an empty query brings
 * back displayProjects. Row clicks go to ProjectClickListener, which marks one project as
 * selected.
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
import com.prinotra.alphanote.entity.ProjectEntity;
import com.prinotra.alphanote.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter implements Filterable {

    private LayoutInflater inflater;
    /**
     * The constructor's list is stored, not copied, and every filter result clears and refills it,
     * so the caller's list changes with the search.
     */
    List<ProjectEntity> projects;
    private Context context;
    private ProjectFilter filter;
    OnProjectSelectListener listener;

    /**
     * The projects the filter searches; after updateProjects, index i here matches index i of
     * pinyinNames and pinyinFullNames.
     */
    private List<ProjectEntity> filterSource;
    /**
     * The last full list passed to updateProjects, restored when the query is empty.
     */
    private List<ProjectEntity> displayProjects = new ArrayList<>();
    private List<String> pinyinNames = new ArrayList<>();
    /**
     * Holds the PinyinUtil.toInitials result for each name.
     */
    private List<String> pinyinFullNames = new ArrayList<>();

    public ProjectAdapter(Context context, List<ProjectEntity> names, OnProjectSelectListener listener) {
        inflater = LayoutInflater.from(context);
        this.projects = names;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Created lazily and then reused; filterSource is refreshed by updateProjects.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ProjectFilter();
        }
        return filter;
    }


    @Override
    public int getItemCount() {
        // Counts the projects currently shown, which may be a filtered subset.
        return projects.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProjectViewHolder holder1 = (ProjectViewHolder) holder;
        holder1.titleView.setText(projects.get(position).getName());

        // The check mark shows only on the selected project.
        holder1.checkView.setVisibility(projects.get(position).isSelected() ? View.VISIBLE : View.GONE);

        // A new listener is set on each bind, so it carries the position of the project now shown
        // in this row.
        holder1.itemView.setOnClickListener(new ProjectClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_item_projrct_title, parent, false);
        return new ProjectViewHolder(view);
    }

    private class ProjectViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView checkView;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.project_title_tv);
            checkView = (ImageView) itemView.findViewById(R.id.select_iv);

        }
    }

    final void clearSelection() {
        // Only clears the flags; the caller must refresh the list to redraw the check marks.
        for (ProjectEntity project : projects) {
            project.setSelected(false);
        }
    }

    /**
     * Pinyin lists and filterSource are built from the argument, and null entries are
     * skipped in all of them, so their indexes stay aligned.
     */
    public void updateProjects(List<ProjectEntity> projects) {
        // displayProjects keeps null entries while the other lists skip them; e.g. [A, null, B]
        // gives three display entries but filterSource [A, B], with pinyin at indexes 0 and 1.
        displayProjects.clear();
        displayProjects.addAll(projects);

        pinyinNames.clear();
        pinyinFullNames.clear();
        List<ProjectEntity> source = new ArrayList<>();
        // 预先计算拼音
        for (int i = 0; i < projects.size(); i++) {
            ProjectEntity obj = projects.get(i);
            if (obj == null) {
                continue;
            }
            source.add(obj);
            String name = obj.getName();
            // Each name is converted once here, so filtering only reads the stored strings.
            String pinyin = PinyinUtil.toPinyin(name);
            pinyinNames.add(pinyin);
            pinyin = PinyinUtil.toInitials(name);
            pinyinFullNames.add(pinyin);
        }
        filterSource = source;
    }

    private class ProjectFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // android.widget.Filter runs performFiltering on a worker thread and publishResults on
            // the UI thread.
            FilterResults results = new FilterResults();
            // filterSource is replaced on every updateProjects; this snapshot of projects is
            // only taken when it has not been set yet.
            if (filterSource == null) {
                filterSource = new ArrayList<>();
                for (ProjectEntity project : projects) {
                    filterSource.add(project);
                }
            }
            if (constraint != null && constraint.length() != 0) {
                List<ProjectEntity> values = new ArrayList<>();
                // Only the query is lowercased; names are compared as they are, and the pinyin
                // strings as PinyinUtil returned them.
                String filterString = constraint.toString().toLowerCase();
                // Each project is added at most once, on the first of its name, pinyin or initials
                // that contains the query; e.g. "xm" can fail the name check and still match the
                // initials string.
                for (int i = 0; i < filterSource.size(); i++) {
                    ProjectEntity friendInfoEntity = filterSource.get(i);
                    String matchString = friendInfoEntity.getName();
                    if (matchString.contains(filterString)) {
                        values.add(friendInfoEntity);
                    } else if (pinyinNames.get(i).contains(filterString)) {
                        values.add(friendInfoEntity);
                    } else if (pinyinFullNames.get(i).contains(filterString)) {
                        values.add(friendInfoEntity);
                    }
                }
                results.values = values;
                results.count = values.size();
            } else {
                // Hands back the displayProjects list itself, not a copy.
                results.values = displayProjects;
                results.count = displayProjects.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shared projects list is refilled in place from results.values in both branches.
            projects.clear();
            if (displayProjects.size() == results.count) {
                projects.addAll((List<ProjectEntity>) results.values);
            } else {
                List<ProjectEntity> values = (List<ProjectEntity>) results.values;
                projects.addAll(values);
            }


            // Uses a full refresh because any row and its position may have changed.
            notifyDataSetChanged();
        }
    }


    public interface OnProjectSelectListener {
        /**
         * position is an index into the list currently shown, which may be filtered.
         */
        void onProjectSelected(int position);
    }

}
