/*
 * Sectioned list of repositories that can be filtered by a search string. updateSource snapshots
 * the full list, headers included, and builds pinyin and pinyin-initial strings for every
 * non-header entry. RepoFilter matches the query against the name and both strings, then
 * publishResults replaces the adapter data. A full result is shown as is, while a partial one is
 * regrouped by repo type under freshly made headers. updateSource must run before filtering so the
 * pinyin lists line up with nonNullSections.
 */
package com.prinotra.alphanote.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.RepoType;
import com.prinotra.alphanote.entity.BoxRepo;
import com.prinotra.alphanote.entity.BoxRepoSection;
import com.prinotra.alphanote.util.PinyinUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描仓库Adapter
 */
public class ScanRepoSectionAdapter extends BaseSectionQuickAdapter<BoxRepoSection, BaseViewHolder> implements Filterable {

    private RepoFilter filter;
    /**
     * Pinyin of each non-header entry, at the same index as that entry in nonNullSections.
     */
    private List<String> pinyinNames = new ArrayList();
    private List<String> pinyinInitials = new ArrayList();
    /**
     * Copy of the last source passed to updateSource, header sections included; returned unchanged
     * for an empty query.
     */
    private List<BoxRepoSection> allSections = new ArrayList();
    /**
     * The list given to the constructor, read only when filtering starts before any updateSource
     * call.
     */
    private List<BoxRepoSection> sections;
    /**
     * Built on the first filter from the constructor list, and rebuilt by updateSource from each
     * new source.
     */
    private List<BoxRepoSection> nonNullSections;

    public ScanRepoSectionAdapter(int layoutResId, int sectionHeadResId, List<BoxRepoSection> data) {
        super(layoutResId, sectionHeadResId, data);
        sections = data;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new RepoFilter();
        }
        return filter;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BoxRepoSection item) {
        if (item == null) return;
        helper.setText(R.id.repos_section_header_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxRepoSection item) {
        if (item == null) return;
        helper.setText(R.id.repos_item_name, item.t.getName());
    }

    /**
     * 更新sections
     *
     * @param sections
     */
    public void updateSource(List<BoxRepoSection> sections) {
        // The source is copied, and the three derived lists are rebuilt together so that index i
        // in nonNullSections, pinyinNames and pinyinInitials names the same repo.
        allSections.clear();
        allSections.addAll(sections);
        pinyinNames.clear();
        pinyinInitials.clear();
        nonNullSections = new ArrayList<>();
        for (int i = 0; i < allSections.size(); i++) {
            BoxRepo boxRepo = allSections.get(i).t;
            // Header sections carry no repo (t is null) and are left out of the searchable lists.
            if (boxRepo != null) {
                nonNullSections.add(allSections.get(i));
                String name = boxRepo.getName();
                pinyinNames.add(PinyinUtil.toPinyin(name));
                pinyinInitials.add(PinyinUtil.toInitials(name));
            }
        }
    }

    private class RepoFilter extends android.widget.Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Fallback when updateSource has not run: only nonNullSections is built here, from the
            // constructor list.
            if (nonNullSections == null) {
                nonNullSections = new ArrayList<>();
                for (BoxRepoSection section : sections) {
                    BoxRepo boxRepo = section.t;
                    if (boxRepo != null) {
                        nonNullSections.add(section);
                    }
                }
            }
            // A null or empty query returns allSections itself, so publishResults sees a count
            // equal to its size.
            if (constraint == null || constraint.length() == 0) {
                results.values = allSections;
                results.count = allSections.size();
            } else {
                List<BoxRepoSection> filteredList = new ArrayList<>();
                // Only the query is lowercased; the name is checked as stored, then its pinyin,
                // then its initials, and the first hit adds the section once.
                String cs = constraint.toString().toLowerCase();
                for (int i = 0; i < nonNullSections.size(); i++) {
                    BoxRepoSection section = nonNullSections.get(i);
                    String name = section.t.getName();
                    if (name.contains(cs)) {
                        filteredList.add(section);
                    } else if (pinyinNames.get(i).contains(cs)) {
                        filteredList.add(section);
                    } else if (pinyinInitials.get(i).contains(cs)) {
                        filteredList.add(section);
                    }
                }

                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and this method on the main thread,
            // so the lists read in performFiltering are shared across threads.
            getData().clear();
            // A count equal to allSections means the unfiltered list, which already holds its
            // headers; sending it through the switch below would call getType on a header's null
            // repo.
            if (allSections.size() == results.count) {
                getData().addAll((List<? extends BoxRepoSection>) results.values);
            } else {
                List<BoxRepoSection> addRepo = new ArrayList<>();
                // repoCache records which groups already have a header, so each group gets exactly
                // one header, placed before its first match.
                Map<String, String> repoCache = new HashMap<>();
                List<BoxRepoSection> repo = new ArrayList<>();
                List<BoxRepoSection> srepo = new ArrayList<>();
                List<BoxRepoSection> share = new ArrayList<>();
                List<BoxRepoSection> grepo = new ArrayList<>();
                // Example: matches [share A, repo B, share C] become [repo header, B, share
                // header, A, C]; types other than 0 to 3 are dropped.
                for (BoxRepoSection w : (List<BoxRepoSection>) results.values) {
                    final int repoType = w.t.getType();
                    switch (repoType) {
                        case 0:
                            if (!repoCache.containsKey("repo")) {
                                repo.add(new BoxRepoSection(true, RepoType.getNameByKey("repo")));
                                repoCache.put("repo", "repo");
                            }
                            repo.add(w);
                            break;
                        case 1:
                            if (!repoCache.containsKey("share")) {
                                share.add(new BoxRepoSection(true, RepoType.getNameByKey("share")));
                                repoCache.put("share", "share");
                            }
                            share.add(w);
                            break;
                        case 2:
                            if (!repoCache.containsKey("srepo")) {
                                srepo.add(new BoxRepoSection(true, RepoType.getNameByKey("srepo")));
                                repoCache.put("srepo", "srepo");
                            }
                            srepo.add(w);
                            break;
                        case 3:
                            if (!repoCache.containsKey("grepo")) {
                                grepo.add(new BoxRepoSection(true, RepoType.getNameByKey("grepo")));
                                repoCache.put("grepo", "grepo");
                            }
                            grepo.add(w);
                            break;
                    }
                }
                // Groups are appended in type order 0, 1, 2, 3, and an empty group adds no header.
                addRepo.addAll(repo);
                addRepo.addAll(share);
                addRepo.addAll(srepo);
                addRepo.addAll(grepo);
                getData().addAll(addRepo);
            }
            notifyDataSetChanged();
        }
    }
}
