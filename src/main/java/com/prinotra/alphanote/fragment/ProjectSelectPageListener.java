/*
 * Updates ProjectSelectDialogFragment's title bar when its pager changes page. Page 0 shows the
 * project-selection title and hides back and OK; any other page shows the task-group title with
 * both shown.
 */
package com.prinotra.alphanote.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class ProjectSelectPageListener extends ViewPager.SimpleOnPageChangeListener {
    final ProjectSelectDialogFragment fragment;

    ProjectSelectPageListener(ProjectSelectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            fragment.titleContent.setText("选择项目");
            fragment.titleBack.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the layout space of both controls, so the title does not shift
            // between pages.
            fragment.btOk.setVisibility(View.INVISIBLE);
        } else {
            fragment.titleContent.setText("选择任务组");
            fragment.titleBack.setVisibility(View.VISIBLE);
            fragment.btOk.setVisibility(View.VISIBLE);
        }
    }
}
