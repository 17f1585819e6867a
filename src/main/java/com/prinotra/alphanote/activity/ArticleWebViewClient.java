package com.prinotra.alphanote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Drives the progress bar, changes the loaded article page and routes special links to other apps.
 */
class ArticleWebViewClient extends WebViewClient {
    final ArticleWebViewActivity activity;

    ArticleWebViewClient(ArticleWebViewActivity articleWebViewActivity) {
        this.activity = articleWebViewActivity;
    }

    /**
     * Registers every gallery image with the page's imagelistener bridge and makes a tap open that
     * image; it depends on jQuery being present on the page.
     */
    private void injectGalleryScript(WebView webView) {
        webView.loadUrl("javascript:(function(){var objs = $(\".gallery-img\"); for(var i=0;i<objs.length;i++)  {      window.imagelistener.addImage(objs[i].getAttribute('ori'));    objs[i].onclick=function()      {          window.imagelistener.openImage(this.getAttribute('ori'));      }  }})()");
    }

    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        ProgressBar progressBar = this.activity.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        WebView webView2 = this.activity.webView;
        if (webView2 != null) {
            // Strips the page footer after load; this only works if the page defines jQuery's $.
            webView2.loadUrl("javascript:$('footer').remove();");
        }
        // Runs after each finished load, because the script binds only elements that exist at that
        // moment.
        injectGalleryScript(webView);
    }

    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        ProgressBar progressBar = this.activity.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Video links open in an external player rather than inside the WebView.
        if (str.endsWith(".mp4")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(str), "video/*");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the WebView's context may not be
            // an Activity.
            intent.setFlags(268435456);
            webView.getContext().startActivity(intent);
            return true;
        } else if (str.startsWith("tel:") || str.startsWith("sms:") || str.startsWith("smsto:") || str.startsWith("mms:") || str.startsWith("mmsto:")) {
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent2.setFlags(268435456);
            webView.getContext().startActivity(intent2);
            return true;
        } else {
            // Mail links become a SEND intent built from the parsed recipient, subject, cc and
            // body.
            if (str.startsWith("mailto:")) {
                MailTo parse = MailTo.parse(str);
                Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("text/html");
                intent3.putExtra("android.intent.extra.EMAIL", new String[]{parse.getTo()});
                intent3.putExtra("android.intent.extra.SUBJECT", parse.getSubject());
                intent3.putExtra("android.intent.extra.CC", parse.getCc());
                intent3.putExtra("android.intent.extra.TEXT", parse.getBody());
                this.activity.startActivity(intent3);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, str);
        }
    }
}
