/*
 * Bottom-anchored dialog that hosts a date picker child fragment and passes the chosen date on to
 * a listener. newInstance puts an optional Calendar into the arguments. initViews styles the
 * window, reads that calendar back and shows the picker through switchFragment, which uses this
 * dialog's child fragment manager. When the picker reports back through onResult, the data goes to
 * the parent fragment if it implements FragmentResultCallback, otherwise to the host captured in
 * onAttach, and then the dialog closes.
 */
package com.prinotra.alphanote.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.BaseDialogFragment;
import com.prinotra.alphanote.fragment.callback.FragmentResultCallback;
import com.prinotra.alphanote.util.DensityUtil;

import java.util.Calendar;

/**
 * 日期选择弹窗
 *
 */

public class DateSelectDialogFragment extends BaseDialogFragment implements FragmentResultCallback {

    /**
     * Result code the child picker must report for onResult to forward its data; results with any
     * other code are ignored.
     */
    public static final int REQUEST_DATE_SELECT = 0x01;
    DateSelectFragment dateSelectFragment;
    /**
     * Set from the host context in onAttach, and replaced in onResult by the parent fragment
     * whenever that fragment implements the callback.
     */
    FragmentResultCallback listener;
    Calendar calendar;
    /**
     * Child currently in the content container; switchFragment compares the target against it so
     * showing the same fragment twice does nothing.
     */
    Fragment currentFragment;
    Unbinder unbinder;

    /**
     * The calendar may be null. It is stored as a Serializable under "calendar", and initViews
     * reads the same key back.
     */
    public static DateSelectDialogFragment newInstance(@Nullable Calendar calendar) {
        Bundle args = new Bundle();
        args.putSerializable("calendar", calendar);
        DateSelectDialogFragment fragment = new DateSelectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback only logs the cast failure, so listener
        // stays null unless a parent fragment supplies one later.
        try {
            listener = (FragmentResultCallback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ret = super.createView(R.layout.dialog_fragment_date_select, inflater, container, savedInstanceState);
        // The binding is released in onDestroyView.
        unbinder = ButterKnife.bind(this, ret);
        return ret;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initViews() {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.AppThemeSlideAnimation);
                window.setGravity(Gravity.BOTTOM);

                View decorView = window.getDecorView();
                if (decorView != null) {
                    // Padding worked through for a screen where 20dp converts to 40px: 20px on the
                    // left and right, 40px below, and none on top, so the sheet floats slightly
                    // above the bottom edge.
                    int padding = DensityUtil.dp2px(getContext(), 20.0F);
                    int smallPadding = padding / 2;
                    decorView.setPadding(smallPadding, 0, smallPadding, padding);
                }
            }
        }

        // Returns null when newInstance got no calendar, and that null is handed to the child as
        // is.
        calendar = (Calendar) getArguments().getSerializable("calendar");

        dateSelectFragment = DateSelectFragment.newInstance(calendar);
        showFragment(dateSelectFragment);
    }

    private void showFragment(Fragment fragment) {
        // Storing the returned fragment lets the next call detect a repeat.
        currentFragment = switchFragment(fragment, currentFragment, R.id.main_fl_content);
    }

    @Override
    protected Fragment switchFragment(@NonNull Fragment targetFragment, Fragment currentFragment, @IdRes int containerViewId) {
        // A null target keeps the current child, and the same target returns without starting a
        // transaction.
        if (targetFragment == null) {
            return currentFragment;
        }
        if (targetFragment == currentFragment) {
            return targetFragment;
        }
        // The child manager keeps the picker inside this dialog's own view hierarchy.
        FragmentManager supportFragmentManager = getChildFragmentManager();

        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        int count = supportFragmentManager.getBackStackEntryCount();
        // The slide animations are set only when the back stack already has entries, so the first
        // child appears without animation.
        if (count > 0) {
            fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_right_in,
                    R.anim.fragment_slide_left_out,
                    R.anim.fragment_slide_left_in,
                    R.anim.fragment_slide_right_out);
        }

        // The target's hash code serves as both the fragment tag and the back stack name.
        // commitAllowingStateLoss lets the commit go ahead even after the state was saved.
        fragmentTransaction
                .replace(containerViewId, targetFragment, String.valueOf(targetFragment.hashCode()))
                .commitAllowingStateLoss();
        fragmentTransaction.addToBackStack(String.valueOf(targetFragment.hashCode()));
        return targetFragment;
    }

    @Override
    public void onResult(Fragment fragment, int resultCode, Bundle data) {
        // A null bundle is ignored, and the dialog stays open.
        if (data == null) return;
        if (getParentFragment() instanceof FragmentResultCallback) {
            listener = (FragmentResultCallback) getParentFragment();
        }
        // Only the date child reporting REQUEST_DATE_SELECT is forwarded. It is re-sent with this
        // dialog as the source and code 0, and the dialog is dismissed only when a listener
        // received it.
        if (fragment instanceof DateSelectFragment && resultCode == REQUEST_DATE_SELECT) {
            if (listener != null) {
                listener.onResult(this, 0, data);
                this.dismiss();
            }
        }
    }
}
