/*
 * Listens to the editor's layout transitions, and neither callback does any work.
 */
package com.prinotra.alphanote.widget.knife;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

class EditorTransitionListener implements LayoutTransition.TransitionListener {

    final RichTextEditor editor;

    EditorTransitionListener(RichTextEditor editor) {
        this.editor = editor;
    }
    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container,
                                View view, int transitionType) {

    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container,
                              View view, int transitionType) {
        // isRunning() reports whether any of the transition's animations are still running, and
        // this branch has an empty body.
        if (!transition.isRunning()) {
            // transition has finished
        }
    }
}
