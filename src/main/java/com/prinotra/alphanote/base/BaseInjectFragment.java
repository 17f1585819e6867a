package com.prinotra.alphanote.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the tab and list fragments: RxLifecycle's bindToLifecycle() ties requests to the view.
 */
public abstract class BaseInjectFragment extends RxFragment {
}
