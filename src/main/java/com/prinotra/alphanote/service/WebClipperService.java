/*
 * Turns a web page's HTML into a note. The HTML is cleaned to a small tag whitelist, parsed with
 * Jsoup, then reshaped step by step on the worker thread. Headings become sized font paragraphs
 * and blockquotes are wrapped in paragraphs. Each image is downloaded, re-encoded as JPEG and
 * uploaded to OSS, waiting for each upload to finish. The paragraphs are then joined into one HTML
 * string and posted as a new note; document, clipUrl, clipTitle and content carry state between
 * these steps.
 */
package com.prinotra.alphanote.service;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.OssManager;
import com.prinotra.alphanote.util.RetrofitFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class WebClipperService extends IntentService {
    private static final String STATUS_ACTION = "WEB_CLIPPER_STATUS";
    /**
     * Set to true when an intent starts being handled and reported by isRunning. This class never
     * resets it.
     */
    static boolean running = false;
    /**
     * Added to Jsoup's simpleText whitelist in cleanHtml. Other tags are removed before parsing.
     */
    private String[] allowedTags = {"p", "span", "b", "strike", "i", "u", "em", "q", "br", "h1", "h2", "h3", "h4", "h5", "h6","ul","ol"};
    private String clipUrl;
    private String clipTitle;
    private Document document;
    /**
     * Registered for STATUS_ACTION on every onStartCommand and unregistered in onDestroy.
     */
    private final BroadcastReceiver statusReceiver = new WebClipperStatusReceiver(WebClipperService.this);

    int remaining = 0;
    String content = "";

    public WebClipperService() {
        super("Web Clipper Service");
    }

    /**
     * Rewrites every heading as a paragraph holding one font element sized by level, e.g.
     * <h2>Intro</h2> becomes <p><font size="21">Intro</font></p>. Only the text is kept, so inner
     * markup is lost. On Weixin articles the first heading is removed from the document first.
     */
    private void fixHeadings() {
        ArrayList<Element> headings = document.select("h1, h2, h3, h4, h5, h6");
        if (isWeixinArticle() && !headings.isEmpty()) {
            headings.get(0).remove();
        }

        for (Element heading : headings) {
            int size;
            if (heading.tagName().equalsIgnoreCase("h1") || heading.tagName().equalsIgnoreCase("h2")) {
                size = 21;
            } else if (heading.tagName().equalsIgnoreCase("h3") || heading.tagName().equalsIgnoreCase("h4")) {
                size = 17;
            } else if (heading.tagName().equalsIgnoreCase("h5") || heading.tagName().equalsIgnoreCase("h6")) {
                size = 13;
            } else {
                size = 17;
            }
            String headingText = heading.text();
            heading.tagName("p");
            heading.text("");
            Element font = heading.appendElement("font");
            font.attr("size", Integer.toString(size));
            font.text(headingText);
        }
    }

    /**
     * Each q is moved inside a new p, so buildNoteContent, which reads only p elements, picks it
     * up. Each p child gets a trailing br and, because Jsoup's select includes the element itself,
     * is unwrapped along with its spans: e.g. <q><p>a</p><p>b</p></q> becomes
     * <p><q>a<br>b<br></q></p>.
     */
    private void wrapBlockquotes() {
        Elements blockquotes = document.select("q");
        for (Element blockquote : blockquotes) {
            if (blockquote.children().size() > 0) {
                for (Element child : blockquote.children()) {
                    if (child.tagName().equalsIgnoreCase("p")) {
                        child.appendChild(document.createElement("br"));
                        child.select("span").unwrap();
                        child.select("p").unwrap();
                    }
                }
            }
            Element paragraph = document.createElement("p");
            blockquote.replaceWith(paragraph);
            paragraph.appendChild(blockquote);

        }
    }

    private boolean isWeixinArticle() {
        if (clipUrl.contains("mp.weixin.qq.com/")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Joins the outer HTML of every p inside one outer p. A paragraph containing an image keeps
     * only its first img, moved into a new p, so text beside it is dropped. The replacements then
     * strip empty paragraphs, spans, empty styles, bare img tags and &nbsp;. The note is saved
     * only when clipTitle is not empty.
     */
    private void buildNoteContent() {
        Elements paragraphs = document.getElementsByTag("p");
        content = "<p>";
        for (Element p : paragraphs) {
            if (p.toString().contains("<img")) {
                Element img = p.select("img").first();
                Element div = document.createElement("p");
                div.appendChild(img);
                content = content + div.toString();
            } else {
                content = content + p.toString().trim();
            }
        }
        content = content + "</p>";
        content = content.replace("<img>", "");
        content = content.replace(" style=\"\"", "");
        content = content.replace("<p></p>", "");
        content = content.replace("<p> </p>", "");
        content = content.replace("<span>", "");
        content = content.replace("</span>", "");
        content = content.replace("<b><br></b>", "");
        content = content.replace("&nbsp;", "");
        if (!clipTitle.isEmpty()) {
            NoteItem note = new NoteItem();
            note.setTitle(clipTitle);
            note.setContent(content);
            note.setDeviceType(2);
            saveNote(note);
        }
    }


    /**
     * Images with neither data-src nor src are skipped. An IOException on one image is logged, and
     * the loop moves on to the rest.
     */
    private void uploadImages() {
        Elements imgList = document.select("img");
        for (Element img : imgList) {
            if (!img.hasAttr("data-src") && !img.hasAttr("src")) {
                continue;
            }
            try {
                processImage(img);
            } catch (IOException e) {
                AppLogUtil.log("ERROR", e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onStartCommand.
        unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The HTML is read from AlphaNoteApplication.channelName; the intent supplies only the URL
        // and title.
        String htmlString = AlphaNoteApplication.channelName;
        clipUrl = intent.getStringExtra("web-clipper-url");
        clipTitle = intent.getStringExtra("web-clipper-title");
        Intent intent1 = new Intent("WEB_CLIPPER_UPLOADING");
        // Reports how many start commands have been received so far.
        intent1.putExtra("REMAINING", remaining);
        sendBroadcast(intent1);
        running = true;
        // Tags are renamed before cleaning, so content in section, del, em, strong and blockquote
        // is kept as the whitelisted p, strike, i, b and q.
        htmlString = cleanHtml(htmlString
                .replace("<section", "<p")
                .replace("</section", "</p")
                .replace("<del", "<strike")
                .replace("</del>", "</strike>")
                .replace("<em", "<i")
                .replace("</em>", "</i>")
                .replace("<strong", "<b")
                .replace("</strong>", "</b>")
                .replace("<blockquote", "<q")
                .replace("</blockquote>", "</q>"));
        document = Jsoup.parse(htmlString);
        // Headings and blockquotes must become p elements before buildNoteContent reads them, and
        // images are uploaded before the content string is built.
        normalizeTextAlign();
        fixHeadings();
        wrapBlockquotes();
        uploadImages();
        buildNoteContent();

    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Runs before super queues the intent, so each start adds one to remaining and one more
        // receiver registration.
        remaining++;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(STATUS_ACTION);
        registerReceiver(statusReceiver, intentFilter);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Keeps only the text-align declarations in each style attribute, removes the space after the
     * colon and turns justify into left. A style with no text-align is left with an empty value.
     */
    private void normalizeTextAlign() {
        for (Element element : document.body().getAllElements()) {
            for (Attribute attr : element.attributes()) {
                if (attr.getKey().equals("style")) {
                    String[] properties = attr.getValue().trim().split(";");
                    String styleString = "";
                    for (String property : properties) {
                        if (property.contains("text-align:")) {
                            String newProperty = property.replace("text-align: ", "text-align:");
                            if (newProperty.contains("justify")) {
                                newProperty = newProperty.replace("justify", "left");
                            }
                            styleString = styleString + styleString.concat(newProperty).concat(";");
                        }
                    }
                    attr.setValue(styleString);
                }
            }
        }
    }

    /**
     * Starts from simpleText and adds allowedTags. It then allows style on the text, heading and
     * list tags, and data-src and src on img.
     */
    private String cleanHtml(String html) {
        Whitelist w = Whitelist.simpleText();
        w.addTags(allowedTags);
        w.addAttributes("img", "data-src", "src");
        w.addAttributes("p", "style");
        w.addAttributes("span", "style");
        w.addAttributes("b", "style");
        w.addAttributes("strike", "style");
        w.addAttributes("i", "style");
        w.addAttributes("u", "style");
        w.addAttributes("em", "style");
        w.addAttributes("q", "style");
        w.addAttributes("h1", "style");
        w.addAttributes("h2", "style");
        w.addAttributes("h3", "style");
        w.addAttributes("h4", "style");
        w.addAttributes("h5", "style");
        w.addAttributes("h6", "style");
        w.addAttributes("ul", "style");
        w.addAttributes("ol", "style");
        return Jsoup.clean(html, w);
    }

    /**
     * Uses GET with 10-second connect and read timeouts, decodes the response to a Bitmap and
     * re-encodes it as JPEG at quality 65. If decoding yields null, an empty array is returned.
     * The connection is closed in either case.
     */
    private byte[] downloadImage(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 65, os);
            }
        } finally {
            conn.disconnect();
        }
        return os.toByteArray();

    }

    private void processImage(Element image) throws IOException {
        String imgSrc = "";
        if (image.hasAttr("data-src")) {
            imgSrc = image.attr("data-src");
        } else if (image.hasAttr("src")) {
            imgSrc = image.attr("src");
        }
        // data-src wins over src. An empty array means nothing decoded, so nothing is uploaded.
        // The extension is always .jpg because downloadImage re-encodes as JPEG.
        byte[] result = downloadImage(imgSrc);
        String imgFormat = ".jpg";
        if (result.length > 0) {
            uploadImageBytes(result, "note/", imgFormat, imgSrc, image);
        }
    }

    private void uploadImageBytes(byte[] imgResult, String bucketName, String imgFormat, String orgImgSrc, Element image) {
        uploadToOss(imgResult, orgImgSrc, bucketName, new OssUploadCallback(this, image), imgFormat, null);
    }

    private void uploadToOss(byte[] img, String orgImgSrc, String folder, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback, String imgFormat, OSSProgressCallback callback) {
        // Keys take the form folder + random UUID + extension, e.g. "note/<uuid>.jpg", so each
        // image gets its own key.
        final PutObjectRequest putObjectRequest = new PutObjectRequest(Constants.bucketName, folder + UUID.randomUUID() + imgFormat, img);
        putObjectRequest.setProgressCallback(callback);
        // The original image URL is passed in the callback vars alongside the upload. The service
        // thread waits for the upload, so its callback has pointed the image at the copy before
        // the content is serialized.
        putObjectRequest.setCallbackVars(new OrgImageParams(this, orgImgSrc));
        OssManager.getInstance().getOssClient().asyncPutObject(putObjectRequest, completedCallback).waitUntilFinished();
    }

    private void saveNote(NoteItem note) {
        // Posts the note through NoteApi.createNote wrapped in LoadingTransformer, and
        // WebClipperUploadCallback receives the outcome.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(NoteApi.class)
                .createNote(note)
                .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                .subscribe(new WebClipperUploadCallback(this, AlphaNoteApplication.appContext));
    }

    public static boolean isRunning() {
        return running;
    }
}
