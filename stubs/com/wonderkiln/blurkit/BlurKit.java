package com.wonderkiln.blurkit;

import android.content.Context;

/**
 * Stand-in for BlurKit, which no registry serves: the app only calls its start-up, which keeps
 * the application context.
 */
public class BlurKit {
    private static Context context;

    public static void init(Context context) {
        BlurKit.context = context.getApplicationContext();
    }
}
