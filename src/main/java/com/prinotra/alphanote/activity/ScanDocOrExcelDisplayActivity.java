/*
 * Reads the file path, name, type and marked-up pages from the intent, then shows the file's name
 * and size. The more button opens an action dialog, and each of its actions is a small listener
 * class that holds this activity. Saving to a note comes back to exportToNote, which builds HTML
 * from docs and posts it as a new note.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a Word (type 0) or Excel (type 1) file made from marked-up scan pages; its menu saves the
 * marked text as a note, opens or shares the file, adds it to a task or sends it to the box.
 */
public class ScanDocOrExcelDisplayActivity extends LifecycleActivity {
    private static final String KEY_PATH = "path";
    private static final String KEY_NAME = "name";
    private static final String KEY_DOCS = "docs";
    private static final String KEY_TYPE = "type";

    @BindView(R.id.doc_display_title_tv)
    TextView titleTv;
    @BindView(R.id.doc_display_name_tv)
    TextView nameTv;
    @BindView(R.id.doc_display_icon_iv)
    ImageView iconIv;

    String filePath;
    int fileType;
    private List<PickUpModel> docs;
    CustomLongClickDialog longClickDialog;

    /**
     * docs is copied into an ArrayList because the intent needs one for parcelables. The copy is
     * unchecked, so its items must be PickUpModel.
     */
    public static void start(Activity context, String filePath, String fileName, List docs, int fileType) {
        Intent intent = new Intent(context, ScanDocOrExcelDisplayActivity.class);
        intent.putExtra(KEY_PATH, filePath);
        intent.putExtra(KEY_NAME, fileName);
        intent.putParcelableArrayListExtra(KEY_DOCS, new ArrayList<PickUpModel>(docs));
        intent.putExtra(KEY_TYPE, fileType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_display);
        ButterKnife.bind(this);
        filePath = getIntent().getStringExtra(KEY_PATH);
        // A missing type reads as 0.
        fileType = getIntent().getIntExtra(KEY_TYPE, 0);
        docs = getIntent().getParcelableArrayListExtra(KEY_DOCS);
        // The title shows the name passed to start, while the label below shows the name and
        // formatted size of the file on disk, on two lines.
        titleTv.setText(getIntent().getStringExtra(KEY_NAME));
        File file = new File(filePath);
        nameTv.setText(file.getName() + "\n" + FileUtils.formatFileSize(FileUtils.getFileLength(file)));
    }

    @OnClick({R.id.doc_display_back_btn_iv, R.id.doc_display_more_btn_iv})
    public void onViewClick(View view) {
        if (view.getId() == R.id.doc_display_back_btn_iv) {
            finish();
        } else if (view.getId() == R.id.doc_display_more_btn_iv) {
            // A new dialog is built on every tap, and it is shown before its listeners are
            // attached.
            longClickDialog = new CustomLongClickDialog(this);
            longClickDialog.show();
            longClickDialog.setSaveToNoteListener(new DocDialogDismissListener(this));
            longClickDialog.setUseAnotherAppOpenListener(new ScanDocSaveClickListener(this));
            longClickDialog.setAudioShareToWeixinListener(new ScanDocShareClickListener(this));
            longClickDialog.setFileAddToTaskListener(new AddToTaskClickListener(this));
            longClickDialog.setAudioSaveToBoxListener(new UploadToBoxClickListener(this));
        }
    }

    /**
     * The marked text of every document becomes one note, a paragraph per marked line.
     */
    final void exportToNote() {
        StringBuilder content = new StringBuilder();
        // Each document starts with its name in bold, followed by every marked line of every page
        // in order. For example, a line a<b becomes <p>a&lt;b</p>, so it stays text.
        for (PickUpModel doc : docs) {
            content.append("<p><b>").append(doc.getDocName()).append("</b></p>");
            for (List<String> page : doc.getPageList()) {
                for (String line : page) {
                    content.append("<p>").append(line.replaceAll("<", "&lt;").replaceAll(">", "&gt;")).append("</p>");
                }
            }
        }
        NoteItem noteItem = new NoteItem();
        // The note's title is the screen title, which is the name passed to start.
        noteItem.setTitle(titleTv.getText().toString());
        noteItem.setContent(content.toString());
        noteItem.setDeviceType(2);
        // The request is tied to the activity's lifecycle and shows loading through
        // LoadingTransformer. SaveNoteCallback receives the result with the application context.
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).createNote(noteItem)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SaveNoteCallback(this, AlphaNoteApplication.appContext));
    }
}
