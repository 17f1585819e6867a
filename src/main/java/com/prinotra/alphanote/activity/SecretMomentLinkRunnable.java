/*
 * Points the activity's webView at the URL of the static link field; both are read only when run,
 * so they must be set before.
 */
package com.prinotra.alphanote.activity;

/**
 * Loads the shared link into the web view.
 */
class SecretMomentLinkRunnable implements Runnable {
    final SecretMomentLinkWebActivity activity;

    SecretMomentLinkRunnable(SecretMomentLinkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(SecretMomentLinkWebActivity.link.getLink());
    }
}
