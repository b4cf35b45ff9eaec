/*
 * Debounces session database update notices into a single local session-updated broadcast, sent
 * from the main thread 500 ms after the last call in a burst.
 */
package com.philips.cdp.ohc.utility.customobserver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SessionContentObserver {


    private Context mContext;
    private Handler uiUpdateHandler;
    private Runnable uiUpdateRunnable = () -> {
        Intent intent = new Intent("com.philips.cdp.ohc.session.updated");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    };

    public SessionContentObserver(Context context) {
        mContext = context;
    }

    public void onSessionDbUpdated() {
        if (uiUpdateHandler == null)
            uiUpdateHandler = new Handler(Looper.getMainLooper());
        uiUpdateHandler.removeCallbacks(uiUpdateRunnable);
        // Cancelling first pushes the send back: calls at 0 and 450 ms broadcast once at 950 ms.
        uiUpdateHandler.postDelayed(uiUpdateRunnable, 500);
    }

}
