/*
 * Reduces the active connection reported by ConnectivityManager to a small integer code. The
 * availability check simply compares that code with zero.
 */
package com.prinotra.alphanote.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 0;
    }

    /**
     * 0 without a connection, 1 on Wi-Fi, 2 on any other network.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as none and gives 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
