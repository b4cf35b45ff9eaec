/*
 * Runs a Runnable on a new background thread, or queues it on the Android main looper.
 */
package com.philips.cdp.ohc.pririren.mouthgl.utils;

import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.utility.log.PririrenLog;

public class Dread {
    private Dread() {
        PririrenLog.i("Dread", "Dread");
    }

    public static void create(Runnable r) {
        new Thread(r).start();
    }

    /**
     * Always posts, so r runs later even when this is called on the main thread.
     */
    public static void onUiThread(Runnable r){
        new Handler(Looper.getMainLooper()).post(r);
    }
}
