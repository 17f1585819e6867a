/*
 * Empty marker interface; presenters are bound to view types that extend it.
 */
package com.prinotra.alphanote.mvp;

public interface MvpView {
}
