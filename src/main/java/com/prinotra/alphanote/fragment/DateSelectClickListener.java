/*
 * A second debounced click listener for DateSelectFragment: each click the ButterKnife base class
 * lets through is handed, with its view, to the fragment's onClick.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DateSelectClickListener extends DebouncingOnClickListener {
  final DateSelectFragment_ViewBinding binding;

  final DateSelectFragment fragment;

  DateSelectClickListener(DateSelectFragment_ViewBinding inClass, DateSelectFragment target) {
    binding = inClass;

    fragment = target;
  }

  @Override
  public void doClick(View v) {
    fragment.onClick(v);
  }
}
