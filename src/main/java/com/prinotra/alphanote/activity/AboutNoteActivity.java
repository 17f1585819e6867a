/*
 * Fills the about screen with the installed version name. onCreate inflates the layout, binds the
 * views with ButterKnife and then reads the version from the package manager. onDestroy releases
 * the binding, and a tap on the back icon finishes the activity.
 */
package com.prinotra.alphanote.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;

/**
 * 关于云笔记：显示应用名称和版本
 */
public class AboutNoteActivity extends LifecycleActivity {

    @BindView(R.id.about_note_version_tv)
    TextView versionTv;

    /**
     * Set in onCreate and released in onDestroy; the binding throws if it is unbound a second
     * time.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_note);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        initStatusBar(true);
        try {
            // Looks up this app's own package. If the lookup fails, the trace is printed and the
            // text keeps what the layout gave it.
            versionTv.setText(getString(R.string.about_note_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.about_note_back_iv)
    public void onViewClick(View view) {
        finish();
    }
}
