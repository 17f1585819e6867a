/*
 * Holds the result codes, progress bounds, broadcast actions and extra keys used for web clipper
 * upload status; senders and receivers must use the same action strings for broadcasts to reach
 * each other.
 */
package com.prinotra.alphanote.service;

public class WebClipperConstants {

    public static final int CODE_ERROR = -1;
    public static final int CODE_OK = 0;
    public static final int CODE_SYNCED = 1;

    public static final int PROGRESS_MAX = 100;

    public static final int PROGRESS_NEAR_MAX = 99;

    public static final String ACTION_UPLOADING = "WEB_CLIPPER_UPLOADING";
    public static final String ACTION_UPLOADED_ONE = "WEB_CLIPPER_UPLOADED_ONE";
    public static final String KEY_PROGRESS = "progress";

    public static final String KEY_REMAINING = "remaining";

    public static final String ACTION_COMPLETE = "WEB_CLIPPER_COMPLETE";
}
