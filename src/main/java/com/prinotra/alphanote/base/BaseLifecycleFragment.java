package com.prinotra.alphanote.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment whose streams end with it through RxLifecycle's bindToLifecycle().
 */
public abstract class BaseLifecycleFragment extends RxFragment {
}
