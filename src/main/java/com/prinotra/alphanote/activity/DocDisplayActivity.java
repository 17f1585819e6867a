/*
 * Shows a document file with its title, name and size, and offers actions on it. Callers start it
 * through one of two static helpers that build the same intent with a path, a title and a
 * local-audio flag. onCreate reads those extras and fills the texts from the file, and shows a
 * notice dialog first when the flag is set. The more button opens a menu dialog whose four entries
 * get listener objects built with this activity.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import java.io.File;

/**
 * Shows a document file made or fetched by the app (Word, Excel, text...) with its name and size;
 * the more button opens it in another app, shares it, adds it to a task or sends it to the box.
 */
public class DocDisplayActivity extends LifecycleActivity {
    /**
     * Extra keys shared by intent() and onCreate.
     */
    private static final String KEY_PATH = "path";
    private static final String KEY_TITLE = "title";
    private static final String KEY_LOCAL_AUDIO = "local_audio";

    @BindView(R.id.doc_display_title_tv)
    TextView titleTv;
    @BindView(R.id.doc_display_name_tv)
    TextView nameTv;
    @BindView(R.id.doc_display_icon_iv)
    ImageView iconIv;

    /**
     * Path from the intent. It must be non-null, because onCreate builds a File from it.
     */
    String localPath;
    /**
     * A new menu dialog is built on each tap of the more button; this field keeps only the latest
     * one.
     */
    CustomLongClickDialog longClickDialog;
    /**
     * Notice dialog, created only when the local-audio flag is set.
     */
    BaseAlertDialog alertDialog;

    /**
     * Always passes false for the local-audio flag, so the notice never shows when the screen is
     * started this way.
     */
    public static void startFromPath(Context context, String path, String title, boolean fromOcr) {
        context.startActivity(intent(context, path, title, false));
    }

    /**
     * For a note exported to a file: local recordings of the note are not in the file, which the
     * screen says first.
     */
    public static void startForNoteDialog(Context context, String path, String title, boolean hasLocalAudio) {
        context.startActivity(intent(context, path, title, hasLocalAudio));
    }

    /**
     * Both start helpers use this builder, so onCreate always finds the same three extras.
     */
    private static Intent intent(Context context, String path, String title, boolean hasLocalAudio) {
        Intent intent = new Intent(context, DocDisplayActivity.class);
        intent.putExtra(KEY_PATH, path);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_LOCAL_AUDIO, hasLocalAudio);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_display);
        ButterKnife.bind(this);
        // If the path extra is missing, new File(null) below throws a NullPointerException.
        localPath = getIntent().getStringExtra(KEY_PATH);
        titleTv.setText(getIntent().getStringExtra(KEY_TITLE));
        File file = new File(localPath);
        // Shows the name and size on two lines: the file name, then its formatted length.
        nameTv.setText(file.getName() + "\n" + FileUtils.formatFileSize(FileUtils.getFileLength(file)));
        // An intent without the flag reads as false, so no dialog is shown.
        if (getIntent().getBooleanExtra(KEY_LOCAL_AUDIO, false)) {
            alertDialog = new BaseAlertDialog(this);
            alertDialog.show();
            alertDialog.setTitle("笔记中未上传的录音不会导出到文件中")
                    .setPositiveButton("我知道了", new DocDisplayDismissListener(this));
        }
    }

    @OnClick({R.id.doc_display_back_btn_iv, R.id.doc_display_more_btn_iv})
    public void onViewClick(View view) {
        if (view.getId() == R.id.doc_display_back_btn_iv) {
            finish();
        } else if (view.getId() == R.id.doc_display_more_btn_iv) {
            // The menu's listeners are set after show() on the newly built dialog, and each one is
            // given this activity.
            longClickDialog = new CustomLongClickDialog(this);
            longClickDialog.show();
            longClickDialog.setUseAnotherAppOpenListener(new DocDisplayOpenClickListener(this));
            longClickDialog.setAudioShareToWeixinListener(new DocOpenClickListener(this));
            longClickDialog.setFileAddToTaskListener(new DocAddToTaskClickListener(this));
            longClickDialog.setAudioSaveToBoxListener(new DocUploadClickListener(this));
        }
    }
}
