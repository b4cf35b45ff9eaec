/*
 * Debounces brush-head database update notices into one local broadcast sent on the main thread,
 * so listeners refresh once per burst of changes rather than once per change.
 */
package com.philips.cdp.ohc.utility.customobserver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ElviVikObserver {

    private Context mContext;
    private Handler uiUpdateHandler;
    private Runnable uiUpdateRunnable = () -> {
        Intent intent = new Intent("com.philips.cdp.ohc.drs.elvivik.change.action");
        Context context = mContext;
        if(context != null)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    };

    public ElviVikObserver(Context context) {
        mContext = context;
    }

    public void onElviVikDbUpdated() {
        if (uiUpdateHandler == null)
            uiUpdateHandler = new Handler(Looper.getMainLooper());
        uiUpdateHandler.removeCallbacks(uiUpdateRunnable);
        // Removing before reposting restarts the 500 ms wait: calls at 0 ms and 300 ms yield one
        // broadcast at 800 ms.
        uiUpdateHandler.postDelayed(uiUpdateRunnable, 500);
    }

}
