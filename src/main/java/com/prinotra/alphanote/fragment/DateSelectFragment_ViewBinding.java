/*
 * Wires DateSelectFragment's views and clicks. The constructor finds each view by id in source and
 * stores it in the fragment's field. For the seven clickable views it also keeps the view and
 * attaches a listener of its own. unbind reverses all of this, nulling the fragment's fields and
 * then detaching the listeners; the target field doubles as the bound-or-not flag.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.prinotra.alphanote.R;

/**
 * Binds the date page's title, calendar, time wheels and buttons; each clickable view gets its
 * own listener.
 */
public class DateSelectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so a second call is detected.
   */
  private DateSelectFragment target;
  /**
   * Clickable views are also kept here, so unbind can still reach them to clear their listeners
   * after the fragment's fields are nulled.
   */
  private View titleBackView;
  private View titleForwardView;
  private View titleActionView;
  private View duetimeTvView;
  private View btCancelView;
  private View btClearView;
  private View btOkView;

  /**
   * Must run on the UI thread with source already inflated. A missing id or a view of the wrong
   * type fails at once, and the description string names the field and the method involved.
   */
  @UiThread
  public DateSelectFragment_ViewBinding(DateSelectFragment target, View source) {
    this.target = target;

    View view;
    // The view serves as both field and click target, so it is found once and then cast, rather
    // than using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", TextView.class);
    titleBackView = view;
    // Each clickable view gets its own listener instance, constructed with both the binding and
    // the fragment.
    view.setOnClickListener(new DateSelectClickListener(this, target));
    // Views that take no clicks use findRequiredViewAsType, which finds and casts in one step.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleForward, "field 'titleForward' and method 'onClick'");
    target.titleForward = Utils.castView(view, R.id.titleForward, "field 'titleForward'", TextView.class);
    titleForwardView = view;
    view.setOnClickListener(new DateSelectNextMonthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.titleAction, "field 'titleAction' and method 'onClick'");
    target.titleAction = Utils.castView(view, R.id.titleAction, "field 'titleAction'", TextView.class);
    titleActionView = view;
    view.setOnClickListener(new DateSelectTodayClickListener(this, target));
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CompactCalendarView.class);
    view = Utils.findRequiredView(source, R.id.duetime_tv, "field 'duetimeTv' and method 'onClick'");
    target.duetimeTv = Utils.castView(view, R.id.duetime_tv, "field 'duetimeTv'", TextView.class);
    duetimeTvView = view;
    // The due-time label's listener leads to the branch that toggles the wheel panel.
    view.setOnClickListener(new DateSelectAltClickListener(this, target));
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.hourWheel = Utils.findRequiredViewAsType(source, R.id.hour_wheel, "field 'hourWheel'", WheelView.class);
    target.minuteWheel = Utils.findRequiredViewAsType(source, R.id.minute_wheel, "field 'minuteWheel'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", TextView.class);
    btCancelView = view;
    view.setOnClickListener(new DateSelectPrimaryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_clear, "field 'btClear' and method 'onClick'");
    target.btClear = Utils.castView(view, R.id.bt_clear, "field 'btClear'", TextView.class);
    btClearView = view;
    view.setOnClickListener(new DateSelectTertiaryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    btOkView = view;
    // Last clickable view; after this the fragment's fields are all set and onCreateView can use
    // them.
    view.setOnClickListener(new DateSelectSecondaryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSelectFragment target = this.target;
    // A second call throws instead of running on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so from here on the binding counts as unbound.
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed view tree.
    target.titleBack = null;
    target.titleContent = null;
    target.titleForward = null;
    target.titleAction = null;
    target.calendarView = null;
    target.duetimeTv = null;
    target.timeLayout = null;
    target.hourWheel = null;
    target.minuteWheel = null;
    target.btCancel = null;
    target.btClear = null;
    target.btOk = null;

    // Removing each listener breaks the link from view to listener to fragment, so a view that
    // outlives the binding does not keep the fragment reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleForwardView.setOnClickListener(null);
    titleForwardView = null;
    titleActionView.setOnClickListener(null);
    titleActionView = null;
    duetimeTvView.setOnClickListener(null);
    duetimeTvView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btClearView.setOnClickListener(null);
    btClearView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
