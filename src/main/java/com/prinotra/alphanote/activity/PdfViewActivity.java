/*
 * Opens the PDF at the path given in the start intent, shows its pages in a list and offers a menu
 * of actions on the file. The file descriptor and PdfRenderer opened in showPages are shared with
 * PdfPageAdapter and stay open until onDestroy closes them. Long work runs on one single-thread
 * executor. The PDF-to-Word run resets currentPage, pageTexts and resultBuilder, then goes through
 * recognizeFile and processInBackground, driven by helper classes that call back into these
 * package-private members, and uploadOcrResult sends the text to the server.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.OcrToWordInfo;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the pages of a PDF. Its menu shares or opens the file, adds it to a task, sends it to the
 * box, turns it into Word through OCR of each page, or (for a PDF not made from scans) keeps its
 * pages as a new scan folder.
 */
public class PdfViewActivity extends LifecycleActivity {
    /**
     * Intent extra keys: startWithDialog writes all four, and onCreate and onViewClick read them
     * back.
     */
    private static final String KEY_PATH = "pdf_path";
    private static final String KEY_FROM_SCAN = "from_scan";
    private static final String KEY_CAN_OPEN = "can_open";
    private static final String KEY_HAS_PLAYER = "has_player";

    @BindView(R.id.pdf_view_title_tv)
    TextView titleTv;
    @BindView(R.id.pdf_view_pages_lv)
    ListView pagesList;

    String pdfPath;
    private ParcelFileDescriptor pdfFd;
    PdfRenderer renderer;
    CustomLongClickDialog shareDialog;
    BaseAlertDialog alertDialog;
    /**
     * State of one PDF-to-Word run, shared with the helper tasks and listeners: currentPage
     * indexes pageTexts, and the menu action clears all three before queuing a new run.
     */
    int currentPage;
    final List<String> pageTexts = new ArrayList<>();
    final StringBuilder resultBuilder = new StringBuilder();
    /**
     * One worker thread, so a PDF-to-Word run and a scan-folder export queued after it run in
     * order, never at the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void start(Context context, String pdfPath, boolean fromScan, boolean canOpenFile) {
        startWithDialog(context, pdfPath, fromScan, canOpenFile, false);
    }

    /**
     * hasPlayer: the PDF is a note with recordings, which the file cannot hold; the screen says so.
     */
    public static void startWithDialog(Context context, String pdfPath, boolean fromScan, boolean canOpenFile, boolean hasPlayer) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra(KEY_PATH, pdfPath);
        intent.putExtra(KEY_FROM_SCAN, fromScan);
        intent.putExtra(KEY_CAN_OPEN, canOpenFile);
        intent.putExtra(KEY_HAS_PLAYER, hasPlayer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        ButterKnife.bind(this);
        pdfPath = getIntent().getStringExtra(KEY_PATH);
        // pdfPath must be non-null here, because new File(null) throws a NullPointerException.
        titleTv.setText(new File(pdfPath).getName());
        showPages();
        if (getIntent().getBooleanExtra(KEY_HAS_PLAYER, false)) {
            alertDialog = new BaseAlertDialog(this);
            alertDialog.show();
            alertDialog.setTitle("笔记中的录音不会导出到PDF中")
                    .setPositiveButton("我知道了", new PdfViewDismissClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops queued tasks and interrupts the running one before the renderer and descriptor
        // below are closed.
        executor.shutdownNow();
        try {
            // Each is checked on its own: if the renderer constructor failed, the descriptor is
            // still open and must still be closed.
            if (renderer != null) {
                renderer.close();
            }
            if (pdfFd != null) {
                pdfFd.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The renderer stays open until onDestroy: the list renders each page as its row shows, so
     * only the pages on screen hold bitmaps.
     */
    private void showPages() {
        try {
            // The renderer is created before the adapter is set because getCount reads it at once.
            // If opening fails, no adapter is set and the list stays empty.
            pdfFd = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(pdfFd);
            pagesList.setAdapter(new PdfPageAdapter(this));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.pdf_view_back_iv, R.id.pdf_view_more_iv})
    public void onViewClick(View view) {
        if (view.getId() == R.id.pdf_view_back_iv) {
            finish();
        } else if (view.getId() == R.id.pdf_view_more_iv) {
            shareDialog = new CustomLongClickDialog(this);
            shareDialog.show();
            // Defaults to true when the extra is missing; startWithDialog always writes it.
            if (getIntent().getBooleanExtra(KEY_CAN_OPEN, true)) {
                shareDialog.setUseAnotherAppOpenListener(new PdfShareClickListener(this));
            }
            shareDialog.setAudioShareToWeixinListener(new PdfShareWeChatClickListener(this));
            shareDialog.setFileAddToTaskListener(new PdfToTaskClickListener(this));
            shareDialog.setAudioSaveToBoxListener(new UploadPdfClickListener(this));
            shareDialog.setPdfToWordListener(v -> {
                shareDialog.dismiss();
                FreshLoadingDialogUtil.getInstance().show(this, "解析PDF中...");
                // Clears the last run's texts and page index on the UI thread before the task is
                // queued, so a repeated run starts again from page 0.
                pageTexts.clear();
                resultBuilder.setLength(0);
                currentPage = 0;
                executor.execute(new PdfToImageTask(this));
            });
            // The create-scan-folder action is offered only when the PDF was not opened from
            // scans; a missing extra counts as not from scans.
            if (!getIntent().getBooleanExtra(KEY_FROM_SCAN, false)) {
                shareDialog.setCreateScanDirListener(v -> {
                    shareDialog.dismiss();
                    TrackEvents.trackEvent(this, TrackEvents.NOTE_PDF_SAVE_AS_SCAN_FILE);
                    FreshLoadingDialogUtil.getInstance().show(this, "正在创建扫描文件...");
                    executor.execute(new PdfPageExportTask(this));
                });
            }
        }
    }

    /**
     * Recognises the current page image; the listeners go on to the next page, and after the
     * last one to processInBackground.
     */
    final void recognizeFile(File folder) {
        // runOnUiThread lets this method be called from a worker thread, while the progress
        // runnable still runs on the UI thread.
        runOnUiThread(new WordCreateProgressRunnable(this));
        // currentPage must be a valid index into pageTexts, or get throws. The two Constants keys
        // are passed as the key pair, in the order the token call takes them.
        OCR.getInstance().initAccessTokenWithAkSk(new PdfOcrTokenResultListener(this, pageTexts.get(currentPage), folder),
                getApplicationContext(), Constants.apiSecret, Constants.apiSecretBackup);
    }

    final void processInBackground(File folder) {
        executor.execute(new PdfLoadTask(this, folder));
    }

    final void uploadOcrResult(StringBuilder result, String fileName) {
        OcrToWordInfo ocrToWordInfo = new OcrToWordInfo();
        // Each line of the result becomes one entry. String.split drops trailing empty strings, so
        // "a\n\nb\n" gives a, an empty string, and b. The copy into an ArrayList makes the list
        // resizable, since Arrays.asList returns a fixed-size list.
        ocrToWordInfo.setOcrInfo(new ArrayList<>(Arrays.asList(result.toString().split("\n"))));
        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).exportOcrWord(ocrToWordInfo)
                .subscribe(new DocConvertCallback(this, this, fileName));
    }
}
