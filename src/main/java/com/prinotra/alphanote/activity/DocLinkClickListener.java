/*
 * Click listener for the doc link web view's binding. Each click that ButterKnife's debouncing
 * lets through is passed to the activity's onViewClick along with the clicked view.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DocLinkClickListener extends DebouncingOnClickListener {
    /**
     * The binding is only stored here; all click handling goes through the activity.
     */
    final DocLinkWebViewActivity_ViewBinding binding;
    final DocLinkWebViewActivity activity;

    DocLinkClickListener(DocLinkWebViewActivity_ViewBinding docLinkWebViewActivity_ViewBinding, DocLinkWebViewActivity docLinkWebViewActivity) {
        super();
        this.binding = docLinkWebViewActivity_ViewBinding;
        this.activity = docLinkWebViewActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
