package com.prinotra.alphanote.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class NetSpeedMonitor {

    private Context context;
    private long lastRxBytes = 0;
    private long lastSampleTime = 0;
    private Handler handler;

    TimerTask sampleTask = new SpeedSampleTask(this);

    private Timer timer;

    public NetSpeedMonitor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * The value is in kilobytes of total device receive traffic, not this app's. The per-UID call
     * only decides whether to report 0, which it does when the count is unsupported (-1).
     */
    private long readRxKilobytes() {

        long rx = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);

        if (rx == -1) {
            return 0;
        }

        return TrafficStats.getTotalRxBytes() / 1024;
    }

    final void publishSpeed() {

        // 获取当前下载字节数
        long curRxBytes = readRxKilobytes();
        long curSampleTime = System.currentTimeMillis();

        // 差值为时间间隔内的下载字节数
        long speed = (curRxBytes - lastRxBytes) * 1000 / (curSampleTime - lastSampleTime);
        long left = ((curRxBytes - lastRxBytes) * 1000 % (curSampleTime - lastSampleTime));

        // 刷新上次采样结果
        lastSampleTime = curSampleTime;
        lastRxBytes = curRxBytes;

        Message msg = handler.obtainMessage();
        // Receivers identify speed updates by what == 100.
        msg.what = 100;
        msg.obj = String.valueOf(speed) + "." + String.valueOf(left) + " Kb/s";
        handler.sendMessage(msg);
    }

    /**
     * Sets the baseline before the first sample, so the first reading covers about one second.
     * sampleTask is one object, so calling start twice makes Timer.schedule throw
     * IllegalStateException. The Timer is kept so that stop can cancel it.
     */
    public void start() {

        lastRxBytes = readRxKilobytes();
        lastSampleTime = System.currentTimeMillis();

        timer = new Timer();
        // 每秒采样一次网络使用情况
        timer.schedule(sampleTask, 1000, 1000);
    }

    /**
     * Cancels sampling. A fresh task is prepared so that start can be called again.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            sampleTask = new SpeedSampleTask(this);
        }
    }

}
