/*
 * Runs the article web view. It shows the activity's progress bar while a page loads. When the
 * page finishes, it hides the bar, removes the page footer with a script, and registers gallery
 * images with the page's imagelistener bridge. Link loads are routed by scheme. ".mp4" links open
 * in a video viewer, tel, sms and mms links open through ACTION_VIEW, and mailto links become a
 * send intent with address, subject, cc and body. Anything else falls back to the default
 * WebViewClient handling.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewArtWebViewClient extends WebViewClient {

    final NewArtWebViewActivity activity;

    NewArtWebViewClient(NewArtWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
        if (activity.webView != null) {
            // The script calls the page's $ function, so the footer is removed only on pages that
            // define it.
            activity.webView.loadUrl("javascript:$('footer').remove();");
        }
        injectImageListener(view);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri;
        Intent intent;
        // The check is case-sensitive and looks only at the string's end, so "clip.mp4?x=1" or
        // "CLIP.MP4" is not caught here.
        if (url.endsWith(".mp4")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.setFlags(268435456);
            view.getContext().startActivity(intent);
            // Returning true tells the WebView the URL was handled, so it does not load it.
            return true;
        }
        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
            uri = Uri.parse(url);
            final Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
            viewIntent.setFlags(268435456);
            view.getContext().startActivity(viewIntent);
            return true;
        } else {
            if (!url.startsWith("mailto:")) {
                // The default handling lets the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
            MailTo mailTo = MailTo.parse(url);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/html");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
            i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            i.putExtra(Intent.EXTRA_CC, mailTo.getCc());
            i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            activity.startActivity(i);
            return true;
        }
    }

    /**
     * Clears imageUrls and then runs a script over every .gallery-img element. The script reports
     * each element's ori attribute through addImage and sets its click to call openImage with that
     * attribute.
     */
    private void injectImageListener(WebView view) {
        activity.imageUrls.clear();
        view.loadUrl("javascript:(function(){var objs = $(\".gallery-img\"); " +
                "for(var i=0;i<objs.length;i++)  {" +
                "      window.imagelistener.addImage(objs[i].getAttribute('ori'));" +
                "    objs[i].onclick=function()" +
                "      {" +
                "          window.imagelistener.openImage(this.getAttribute('ori'));" +
                "      }  }})()");
    }
}
