/*
 * Fills the clipper activity's title field once a web page has been parsed. With a parsed document
 * it picks the title, cuts it to length, moves the cursor to its end, updates the remaining count
 * and shows the keyboard. Without a document it shows a short toast and, after a delay, hands off
 * to FinishOnResultConsumer.
 */
package com.prinotra.alphanote.activity;

import android.text.TextUtils;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

class WebClipperParseRunnable implements Runnable {
    final WebClipperParseHolder holder;

    WebClipperParseRunnable(WebClipperParseHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        String title = "";
        if (this.holder.activity.document != null) {
            // For URLs containing this host, the title comes from the element with id
            // activity-name. Any exception from that lookup leaves the title empty, so the field
            // is left untouched.
            if (this.holder.activity.sourceUrl.toString().contains("mp.weixin.qq.com/")) {
                try {
                    title = this.holder.activity.document.getElementById("activity-name").text();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                title = this.holder.activity.document.title();
            }
            if (!(this.holder.activity.document == null || TextUtils.isEmpty(title)) && this.holder.activity.titleEt != null) {
                // A title longer than 80 characters keeps only its first 80; for example, a
                // 95-character title becomes 80 characters.
                if (title.length() > 80) {
                    String truncatedTitle = title.substring(0, 80);
                    this.holder.activity.titleEt.setText(truncatedTitle);
                } else {
                    this.holder.activity.titleEt.setText(title);
                }
                // The length is read back from the field, so the cursor position and the remaining
                // count both reflect the truncated text.
                this.holder.activity.titleEt.setSelection(this.holder.activity.titleEt.getText().length());
                this.holder.activity.updateRemainingCount(this.holder.activity.titleEt.getText().length());
                this.holder.activity.showSoftInput();
            }
            return;
        }
        Toast.makeText(this.holder.activity.getApplicationContext(), "暂不支持此内容的剪藏", 0).show();
        // After two seconds, the empty string is passed to FinishOnResultConsumer.
        io.reactivex.Observable.just("").delay(2L, TimeUnit.SECONDS).subscribe(new FinishOnResultConsumer(this));
    }
}
