/*
 * Butter Knife binding for VoiceFragment. The constructor finds the recycler view, the
 * pull-to-refresh layout and the background layout in the inflated view and assigns them to the
 * fragment's fields. unbind clears those fields again.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class VoiceFragment_ViewBinding implements Unbinder {
    private VoiceFragment target;

    @UiThread
    public VoiceFragment_ViewBinding(VoiceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or has another type,
        // and the quoted field name appears in that error.
        target.mVoiceListRlcv = Utils.findRequiredViewAsType(source, R.id.voice_list_rlcv, "field 'mVoiceListRlcv'", RecyclerView.class);
        target.mVoiceListPullToRefresh = Utils.findRequiredViewAsType(source, R.id.voice_list_PullToRefresh, "field 'mVoiceListPullToRefresh'", PullToRefreshLayout.class);
        target.mVoiceFragmentbg = Utils.findRequiredViewAsType(source, R.id.ll_voice_fragment_bg, "field 'mVoiceFragmentbg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind hits the null check and throws.
        this.target = null;

        target.mVoiceListRlcv = null;
        target.mVoiceListPullToRefresh = null;
        target.mVoiceFragmentbg = null;
    }
}
