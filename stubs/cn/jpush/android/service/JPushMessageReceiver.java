package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the JPush SDK, which no registry serves: the receiver of tag and alias results
 * (JPush's broadcast cn.jpush.android.intent.RECEIVE_MESSAGE), whose defaults do nothing with them.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
