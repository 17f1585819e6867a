/*
 * Base dialog fragment whose subclasses inflate through createView and do their setup in
 * initViews, which onViewCreated calls once the view exists. Subclasses also supply switchFragment
 * for swapping child fragments.
 */
package com.prinotra.alphanote.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog fragment that inflates its layout through createView and sets itself up in initViews
 * once the view exists.
 */
public abstract class BaseDialogFragment extends DialogFragment {

	protected abstract void initViews();

	/**
	 * Shows targetFragment in containerViewId in place of currentFragment and returns the one now
	 * shown.
	 */
	protected abstract Fragment switchFragment(@NonNull Fragment targetFragment, Fragment currentFragment, @IdRes int containerViewId);

	protected View createView(@LayoutRes int layoutId, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the view itself; passing
		// container still resolves the layout's params.
		return inflater.inflate(layoutId, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// super runs first, so the framework's setup precedes initViews.
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}
}
