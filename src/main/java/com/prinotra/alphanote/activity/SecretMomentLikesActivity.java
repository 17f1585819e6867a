/*
 * Shows who liked a secret moment. start() stores the caller's list in a static field and launches
 * the screen. onCreate reads that field to title the top bar and to feed a SecretMomentLikeAdapter
 * for the ListView. The list travels only through that field and not through the Intent, so
 * start() must run before the activity is created.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.SecretMomentLikeAdapter;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.SecretMomentLike;

import java.util.ArrayList;

public class SecretMomentLikesActivity extends LifecycleActivity {
    @BindView(R.id.top_bar_back_btn)
    ImageView topBarBackBtn;

    @BindView(R.id.top_bar_title_view)
    TextView topBarTitle;

    @BindView(R.id.secret_moment_likers_list_lv)
    ListView likesLv;

    /**
     * Shared by every instance. Each start() call replaces it, so the screen shows whichever list
     * was passed last.
     */
    private static ArrayList<SecretMomentLike> likes = new ArrayList<>();

    public static void start(Context context, ArrayList<SecretMomentLike> likeList) {
        likes = likeList;
        Intent intent = new Intent(context, SecretMomentLikesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_secret_moment_likes);
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which are null before this call, so all view setup below
        // must follow it.
        ButterKnife.bind(this);
        initStatusBar(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // For example, a list of 3 likes gives the title "3个赞", and an empty list gives "0个赞".
        topBarTitle.setText(likes.size() + "个赞");
        topBarBackBtn.setOnClickListener(new SecretLikesCloseListener(this));
        SecretMomentLikeAdapter adapter = new SecretMomentLikeAdapter(this, likes);
        likesLv.setAdapter(adapter);
    }
}
