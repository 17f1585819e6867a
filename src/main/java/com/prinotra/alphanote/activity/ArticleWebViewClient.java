/*
 * Controls navigation and page decoration for the article web view. onPageStarted shows the
 * activity's progress bar. onPageFinished hides it, removes footer elements by script and then
 * injects the gallery script, so the two callbacks bracket each load. shouldOverrideUrlLoading
 * hands mp4 links, phone and messaging schemes, and mailto links to other apps through intents,
 * and lets the WebView load everything else.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class ArticleWebViewClient extends WebViewClient {
    final ArticleWebViewActivity activity;

    ArticleWebViewClient(ArticleWebViewActivity articleWebViewActivity) {
        this.activity = articleWebViewActivity;
    }

    /**
     * Runs on the loaded page through a javascript: URL and calls the page's $ function, so it
     * only has an effect where the page defines $. Each element with class gallery-img has its ori
     * attribute registered through window.imagelistener.addImage and gets a click handler that
     * calls openImage with that attribute. An imagelistener object must already be exposed to the
     * page as a JavaScript interface.
     */
    private void injectGalleryScript(WebView webView) {
        webView.loadUrl("javascript:(function(){var objs = $(\".gallery-img\"); for(var i=0;i<objs.length;i++)  {      window.imagelistener.addImage(objs[i].getAttribute('ori'));    objs[i].onclick=function()      {          window.imagelistener.openImage(this.getAttribute('ori'));      }  }})()");
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        ProgressBar progressBar = this.activity.progressBar;
        if (progressBar != null) {
            // INVISIBLE keeps the bar's layout space, so the page does not shift when the bar
            // reappears at the next onPageStarted.
            progressBar.setVisibility(View.INVISIBLE);
        }
        WebView activityWebView = this.activity.webView;
        if (activityWebView != null) {
            // Footer removal goes to the activity's webView field, while the gallery script goes
            // to the WebView passed in; they are the same view only if this client was set on that
            // field's view.
            activityWebView.loadUrl("javascript:$('footer').remove();");
        }
        injectGalleryScript(webView);
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        ProgressBar progressBar = this.activity.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Checks run in order, so the mp4 suffix wins over any scheme: for example, tel:clip.mp4
        // opens as a video, not a dialer.
        if (url.endsWith(".mp4")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), "video/*");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the intent start from the
            // WebView's context even when that context is not an Activity.
            intent.setFlags(268435456);
            webView.getContext().startActivity(intent);
            return true;
        } else if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            viewIntent.setFlags(268435456);
            webView.getContext().startActivity(viewIntent);
            return true;
        } else {
            // MailTo.parse splits the recipient, subject, cc and body out of the URL, and they go
            // into a SEND intent. This intent starts from the activity itself, so it carries no
            // new-task flag.
            if (url.startsWith("mailto:")) {
                MailTo mailTo = MailTo.parse(url);
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/html");
                sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{mailTo.getTo()});
                sendIntent.putExtra("android.intent.extra.SUBJECT", mailTo.getSubject());
                sendIntent.putExtra("android.intent.extra.CC", mailTo.getCc());
                sendIntent.putExtra("android.intent.extra.TEXT", mailTo.getBody());
                this.activity.startActivity(sendIntent);
                return true;
            }
            // Any other URL falls through to the base WebViewClient, which lets the WebView load
            // it itself.
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
