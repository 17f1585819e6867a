/*
 * Lets the user pick a due day and time inside a parent dialog fragment. onCreateView copies the
 * given calendar, or uses now, trims it to whole minutes, and seeds the month calendar and the
 * hour and minute wheels from it. selectedDate holds the chosen day, and calendar holds the time.
 * OK merges the two and hands the result to the parent through FragmentResultCallback; clear hands
 * back null, and cancel only dismisses. The parent fragment must be both a DialogFragment and a
 * FragmentResultCallback, or the casts throw.
 */
package com.prinotra.alphanote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.BaseInjectFragment;
import com.prinotra.alphanote.fragment.callback.FragmentResultCallback;
import com.prinotra.alphanote.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The page of DateSelectDialogFragment: a month calendar for the day and two wheels for the hour
 * and minute. OK hands the combined time to the dialog under "calendar"; clear hands back none.
 */
public class DateSelectFragment extends BaseInjectFragment {

    @BindView(R.id.titleBack)
    TextView titleBack;
    @BindView(R.id.titleContent)
    TextView titleContent;
    @BindView(R.id.titleForward)
    TextView titleForward;
    @BindView(R.id.titleAction)
    TextView titleAction;
    @BindView(R.id.calendar_view)
    CompactCalendarView calendarView;
    @BindView(R.id.duetime_tv)
    TextView duetimeTv;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.hour_wheel)
    WheelView hourWheel;
    @BindView(R.id.minute_wheel)
    WheelView minuteWheel;
    @BindView(R.id.bt_cancel)
    TextView btCancel;
    @BindView(R.id.bt_clear)
    TextView btClear;
    @BindView(R.id.bt_ok)
    TextView btOk;

    /**
     * Hour and minute follow the wheels at once; the day is taken from selectedDate on OK.
     */
    Calendar calendar;
    /**
     * The day applied on OK; only its year, month and day are used. It starts at the given day and
     * is reset to today by titleAction.
     */
    Date selectedDate;
    /**
     * Formats the title as year and two-digit month, following the calendar's visible month.
     */
    final SimpleDateFormat titleDateFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Passing null opens the picker at the current time. The calendar goes into the arguments as
     * Serializable, so it survives fragment recreation.
     */
    public static DateSelectFragment newInstance(@Nullable Calendar calendar) {
        Bundle args = new Bundle();
        args.putSerializable("calendar", calendar);
        DateSelectFragment fragment = new DateSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_select, container, false);
        // Binding must come before any view access below, because the fields are null until then.
        unbinder = ButterKnife.bind(this, view);
        // A copy, so the caller's calendar stays as it was when the dialog is cancelled.
        Calendar given = (Calendar) getArguments().getSerializable("calendar");
        // Falls back to the current time when no calendar was given.
        calendar = given == null ? Calendar.getInstance() : (Calendar) given.clone();
        // Zeroing seconds and milliseconds keeps the result to whole minutes, matching the wheels;
        // 10:15:42.300 becomes 10:15:00.000.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Starts as the same instant, so pressing OK without picking a day keeps the given day.
        selectedDate = calendar.getTime();
        calendarView.setListener(new DateSelectCalendarListener(this));
        showDay(selectedDate);
        // Shows the starting date and time once, formatted by DateUtil.
        duetimeTv.setText(DateUtil.formatDateTime(calendar.getTimeInMillis()));
        // Wheel index equals the value because the range starts at 0, so index 14 means hour 14;
        // setCurrentItem relies on this.
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        hourWheel.setOnItemSelectedListener(new HourChangeListener(this));
        // Same index-equals-value rule as the hour wheel, over 0 to 59.
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
        minuteWheel.setOnItemSelectedListener(new MinuteChangeListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references. unbind throws if it is called twice.
        unbinder.unbind();
    }

    /**
     * Moves the calendar to the month of date and titles it with that month. The today action is
     * hidden when date is already today, and INVISIBLE keeps its space so the title row does not
     * shift.
     */
    private void showDay(Date date) {
        calendarView.setCurrentDate(date);
        titleContent.setText(titleDateFormat.format(date));
        titleAction.setVisibility(DateUtil.isToday(date) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The result goes to the parent fragment, not to a target fragment. A null result means the
     * due time was cleared.
     */
    private void sendResult(@Nullable Calendar result) {
        Bundle data = new Bundle();
        data.putSerializable("calendar", result);
        ((FragmentResultCallback) getParentFragment()).onResult(this, DateSelectDialogFragment.REQUEST_DATE_SELECT, data);
    }

    @OnClick({R.id.titleBack, R.id.titleForward, R.id.titleAction, R.id.duetime_tv, R.id.bt_cancel, R.id.bt_clear, R.id.bt_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBack:
                // Only the shown month changes here; selectedDate is left as it was.
                calendarView.scrollLeft();
                break;
            case R.id.titleForward:
                calendarView.scrollRight();
                break;
            case R.id.titleAction:
                // Jumps to the current day, while calendar keeps the hour and minute set by the
                // wheels.
                selectedDate = new Date();
                showDay(selectedDate);
                break;
            case R.id.duetime_tv:
                // GONE hides the wheel panel and frees its space; a second click shows it again.
                timeLayout.setVisibility(timeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.bt_cancel:
                ((DialogFragment) getParentFragment()).dismiss();
                break;
            case R.id.bt_clear:
                // Unlike cancel, clear does send a result, with null in it, so the parent can drop
                // the due time.
                sendResult(null);
                break;
            case R.id.bt_ok:
                // Only the date parts of selectedDate are copied. If selectedDate is day 12 at
                // 00:00 and the wheels are at 9:30, the result is day 12 at 9:30.
                Calendar day = Calendar.getInstance();
                day.setTime(selectedDate);
                // This three-argument set leaves hour, minute, second and millisecond unchanged,
                // so the seconds stay zero.
                calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                sendResult(calendar);
                break;
        }
    }
}
