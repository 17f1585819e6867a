/*
 * Binds SecretMomentAskMeActivity's pull-to-refresh layout and question RecyclerView on top of
 * TopBarActivity_ViewBinding, and releases them in unbind before the superclass releases its own.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class SecretMomentAskMeActivity_ViewBinding extends TopBarActivity_ViewBinding
{
    private SecretMomentAskMeActivity target;

    @Override
    public void unbind()
    {
        // A null target marks a repeated unbind, which throws; otherwise target is nulled first.
        SecretMomentAskMeActivity secretmomentaskmeactivity = target;
        if(secretmomentaskmeactivity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            secretmomentaskmeactivity.pullToRefreshLayout = null;
            secretmomentaskmeactivity.recyclerView = null;
            super.unbind();
            return;
        }
    }

    @UiThread
    public SecretMomentAskMeActivity_ViewBinding(SecretMomentAskMeActivity pSecretMomentAskMeActivity)
    {

        // Uses the decor view, so ids are found anywhere in the window.
        this(pSecretMomentAskMeActivity, pSecretMomentAskMeActivity.getWindow().getDecorView());
    }

    @UiThread
    public SecretMomentAskMeActivity_ViewBinding(SecretMomentAskMeActivity pSecretMomentAskMeActivity, View pView)
    {
        // The superclass binding runs first.
        super(pSecretMomentAskMeActivity, pView);

               target = pSecretMomentAskMeActivity;

        // Throws with the field name if the id is missing or the view is of another type.
        pSecretMomentAskMeActivity.pullToRefreshLayout = Utils.findRequiredViewAsType(pView, R.id.ask_me_pulltorefresh_layout,"field 'pullToRefreshLayout'", PullToRefreshLayout.class);

        pSecretMomentAskMeActivity.recyclerView = Utils.findRequiredViewAsType(pView, R.id.ask_me_list_rv,"field 'recyclerView'", RecyclerView.class);

    }
}
