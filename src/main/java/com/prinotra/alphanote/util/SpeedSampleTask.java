/*
 * Timer task whose every run makes its NetSpeedMonitor take and publish one speed sample.
 */
package com.prinotra.alphanote.util;

import java.util.TimerTask;

class SpeedSampleTask extends TimerTask {
    final NetSpeedMonitor monitor;

    SpeedSampleTask(NetSpeedMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        this.monitor.publishSpeed();
    }
}
