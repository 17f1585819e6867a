/*
 * shareFile passes the file's base name and full path to a shared helper. shareLink sends the
 * title, a newline and the url as plain text through a chooser titled with the title.
 */
package com.prinotra.alphanote.util;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Hands a file or a link to the system share sheet.
 */
public class ShareUtil {

    public static void shareFile(Context context, String path) {
        WeChatShare.getInstance().shareLocalFile(context, new File(path).getName(), path);
    }

    public static void shareLink(Context context, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
