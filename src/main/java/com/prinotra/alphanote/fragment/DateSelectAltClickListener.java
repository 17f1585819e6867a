/*
 * Receives clicks through ButterKnife's DebouncingOnClickListener, which drops rapid repeat taps,
 * and passes each accepted click's view to DateSelectFragment.onClick.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DateSelectAltClickListener extends DebouncingOnClickListener {
  final DateSelectFragment_ViewBinding binding;

  final DateSelectFragment fragment;

  DateSelectAltClickListener(DateSelectFragment_ViewBinding inClass, DateSelectFragment target) {
    binding = inClass;

    fragment = target;
  }

  @Override
  public void doClick(View v) {
    fragment.onClick(v);
  }
}
