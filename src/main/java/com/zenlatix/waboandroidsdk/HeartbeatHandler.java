/*
 * A single shared heartbeat timer. onReStartHeartBeat posts the log task on the main looper, and
 * the task reposts itself every INTERVAL_MS until onStopHeartBeat removes it.
 */
package com.zenlatix.waboandroidsdk;

import android.os.Handler;
import android.os.Looper;

import com.zenlatix.base.log.ZenlaTixUploadService;

import java.util.HashMap;

/**
 * Logs a "heartbeat" event at once and then every minute on the main looper while running.
 */
public class HeartbeatHandler {

    /**
     * 60 * 1000 = 60000 ms, so beats come one minute apart.
     */
    private static long INTERVAL_MS = 60 * 1000;
    private static HeartbeatHandler instance = new HeartbeatHandler();

    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            // Runs even while no uploader is set; the event then still reaches the third-party
            // loggers.
            ZenlaTixUploadService.log("heartbeat", new HashMap<String, String>());
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public static HeartbeatHandler getInstance() {
        return instance;
    }

    public void onReStartHeartBeat() {
        // Removing first leaves exactly one pending beat, so repeated restarts never stack timers.
        handler.removeCallbacks(heartbeat);
        handler.post(heartbeat);
    }

    public void onStopHeartBeat() {
        handler.removeCallbacks(heartbeat);
    }
}
