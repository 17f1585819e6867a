/*
 * Binds the pull-to-refresh layout and the answer RecyclerView of SecretMomentAnswersActivity
 * after TopBarActivity_ViewBinding binds its own views. On unbind it clears both fields before
 * delegating to the superclass.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class SecretMomentAnswersActivity_ViewBinding extends TopBarActivity_ViewBinding
{
    private SecretMomentAnswersActivity target;

    @Override
    public void unbind()
    {
        // The local keeps the activity after target is nulled; a target that is already null means
        // a second unbind, which throws.
        SecretMomentAnswersActivity scanmorepdfactivity = target;
        if(scanmorepdfactivity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            scanmorepdfactivity.pullToRefreshLayout = null;
            scanmorepdfactivity.recyclerView = null;
            super.unbind();
            return;
        }
    }

    @UiThread
    public SecretMomentAnswersActivity_ViewBinding(SecretMomentAnswersActivity pSecretMomentAnswersActivity)
    {
        // Searches from the window's decor view, so ids are found anywhere in the layout.
        this(pSecretMomentAnswersActivity, pSecretMomentAnswersActivity.getWindow().getDecorView());
    }

    @UiThread
    public SecretMomentAnswersActivity_ViewBinding(SecretMomentAnswersActivity pSecretMomentAnswersActivity, View pView)
    {
        // The superclass binding runs before this class's lookups.
        super(pSecretMomentAnswersActivity, pView);

        target = pSecretMomentAnswersActivity;

        // Each lookup throws if the id is absent or the view has another class, naming the field.
        pSecretMomentAnswersActivity.pullToRefreshLayout = Utils.findRequiredViewAsType(pView, R.id.answer_pulltorefresh_layout,"field 'pullToRefreshLayout'", PullToRefreshLayout.class);

        pSecretMomentAnswersActivity.recyclerView = Utils.findRequiredViewAsType(pView, R.id.answer_list_rv,"field 'recyclerView'", RecyclerView.class);
    }
}
