/*
 * Reacts to a click on a child item in the article screen by clearing the trs flag on every child
 * in every parent group. It then refreshes the child list of the group where a flagged child was
 * found and reloads the web view with the article URL. The child list is found through the
 * matching entry in childViews. The reload works the article URL into the base URL plus page
 * format and adds a token header.
 */
package com.prinotra.alphanote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.AtriChildAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.AtriChildEntity;
import com.prinotra.alphanote.util.PreferenceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ArtChildClickListener implements AtriChildAdapter.AtriChildClickListener {
    final NewArtWebViewActivity activity;
    final List childViews;

    ArtChildClickListener(NewArtWebViewActivity activity, List childViews) {
        this.activity = activity;
        this.childViews = childViews;
    }

    @Override
    public void onChildClick(AtriChildEntity atriChildEntity, int childPosition) {
        // Starts at 0, so when no child is flagged the first group's list is refreshed. When
        // several groups hold a flagged child, the last group scanned wins: flags in groups 1 and
        // 3 give 3.
        int selectedIndex = 0;
        for (int i = 0; i < activity.parents.size(); i++) {
            List<AtriChildEntity> children = activity.parents.get(i).getList();
            for (AtriChildEntity entity : children) {
                if (entity.isTrs()) {
                    entity.setTrs(false);
                    selectedIndex = i;
                }
            }
        }
        // childViews is indexed in step with parents, so an index past the end of the view list
        // skips the refresh instead of throwing.
        if (selectedIndex < childViews.size()) {
            View itemView = (View) childViews.get(selectedIndex);
            RecyclerView atriChildRecycler = itemView.findViewById(R.id.rcv_child);
            atriChildRecycler.getAdapter().notifyDataSetChanged();
        }
        Map<String, String> headerMap = new HashMap<>();
        // The page request carries the value from PreferenceHelper.getUserInfoToken as its "token"
        // header.
        headerMap.put("token", PreferenceHelper.getUserInfoToken(activity));
        // articleUrl replaces the placeholder in the joined base URL and page format.
        activity.webView.loadUrl(String.format(Constants.noteBaseUrl + Constants.bestLawyerPageFormat, activity.articleUrl), headerMap);
    }
}
