/*
 * Keeps a list of brush-head records for the current profile and runs their reads and writes on
 * one background HandlerThread. Each public write or load posts a Runnable. That runnable starts
 * an asynchronous call on the container helper, then blocks in lock.wait() until the helper's
 * callback calls lock.notifyAll(), so posted jobs run one at a time in order. Reads store their
 * result in brushHeads, and loadBrushHeads serves that list from memory when it is non-empty. A
 * local broadcast with the change action triggers a fresh database read. checkAndInsertElviVik
 * looks up a serial number, then posts either an update or an insert.
 */
package com.philips.cdp.ohc.pririren.elvivik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import elvivik.callback.ElviVikListCallback;

import com.philips.cdp.ohc.pririren.utils.ProfileHelper;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache;
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback;
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikContainerHelper;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ElviVikManager extends BroadcastReceiver {

    private static final String TAG = "ElviVikManager";
    private final Context context;
    /**
     * Monitor shared by each blocking request and its callback; wait releases it, letting the
     * callback's synchronized block take it and notify.
     */
    private final Object lock;
    /**
     * Posts to the single thread started in the constructor, so queued jobs run in order there and
     * may block without stalling the caller.
     */
    private Handler handler;
    /**
     * Last list read from the database; replaced only by a non-null read result and edited in
     * place by replaceElviVik.
     */
    private List<ElviVik> brushHeads = new ArrayList<>();

    public ElviVikManager(Context context) {
        this.context = context;
        lock = new Object();
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper);

        // Registration means onReceive rereads the list whenever this action is broadcast locally.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(this, new IntentFilter("com.philips.cdp.ohc.drs.elvivik.change.action"));

    }

    private CallerDataCallback createReadCallback() {
        return (i, o) -> brushHeadsChanged_callBack(i, o);
    }

    /**
     * The waiting lookup is released first. A found record (o non-null) hands its zone to the new
     * object, which then replaces it through an update; no record means an insert. Either write is
     * posted as a new job, so it runs after the lookup job returns.
     */
    private void elviVikFoundCallBack(ElviVik elviVik, Context context, int i, Object o) {
        synchronized (lock) {
            PririrenLog.d(TAG, "checkBHExistBySerialNumberAndInsertBH ...notifyAll");
            lock.notifyAll();
        }
        if (o != null) {
            elviVik.setElviVikZone(((ElviVik) o).getElviVikZone());
            updateElviVik(context, UtilityAppContext.getTaskHandler().getElviVikContainerHelper(), elviVik, false);
        } else {
            insertElviVik(context, UtilityAppContext.getTaskHandler().getElviVikContainerHelper(), elviVik, false);
        }

    }

    private void checkElviVikExists(ElviVik elviVik, Context context) {
        synchronized (lock) {
            try {
                // Runs on the handler thread: starts the lookup by serial number, then waits until
                // elviVikFoundCallBack notifies.
                UtilityAppContext.getTaskHandler()
                        .getElviVikContainerHelper()
                        .getBHOnlyBySerialNumber(elviVik.getSerialNumber(),
                                (i, o) -> elviVikFoundCallBack(elviVik, context, i, o),
                                context.getContentResolver());
                PririrenLog.d(TAG, "checkBHExistBySerialNumberAndInsertBH ...waiting");
                lock.wait();
            } catch (InterruptedException e) {
                PririrenLog.printStackTrace(e);
                // Restores the interrupt flag that catching InterruptedException cleared, so the
                // thread's owner can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private void getBrushHeadsListCached(ElviVikListCallback cb) {
        // A list with at least one entry is served from memory; a null or empty list falls through
        // to a blocking database read.
        if (brushHeads != null && !brushHeads.isEmpty()) {
            cb.onBrushHeadsReceived(brushHeads);
            return;
        }
        getAllBrushHeadsListFromDb(cb);
    }

    private void brushHeadsChanged_callBack(int dbOperationId, Object resultObject) {
        // A null result keeps the previous list; notifyAll still runs, so the waiting reader is
        // released and reports whatever brushHeads holds.
        if (resultObject != null) {
            brushHeads = (ArrayList<ElviVik>) resultObject;
        }

        synchronized (lock) {
            PririrenLog.d(TAG, "readAllElviVikInfoFromDb ...notifyAll");
            lock.notifyAll();
        }
    }

    private void insertElviVikSync(ElviVikContainerHelper elviVikContainerHelper, ElviVik elviVik, boolean syncUpdate, Context context) {
        synchronized (lock) {
            try {
                elviVikContainerHelper.insertElviVikRecord(elviVik, syncUpdate,
                        (i, o) -> elviVikInsertedCallBack(syncUpdate, context, i, o),
                        context.getContentResolver());

                PririrenLog.d(TAG, "insertElviVikInfo ...waiting");
                lock.wait();
            } catch (InterruptedException e) {
                PririrenLog.printStackTrace(e);
                Thread.currentThread().interrupt();
            }
        }
    }

    private void elviVikInsertedCallBack(boolean syncUpdate, Context context, int i, Object o) {
        PririrenLog.i(TAG, "insertBHRecord uri: " + o);
        synchronized (lock) {
            PririrenLog.d(TAG, "insertElviVikInfo ...notifyAll");
            lock.notifyAll();
        }

        // Writes with syncUpdate false also call ProfileHelper.refreshWear; writes with syncUpdate
        // true skip it.
        if (!syncUpdate) {
            ProfileHelper.refreshWear(context);
        }
    }

    private void elviVikUpdatedCallBack(boolean syncUpdate, Context context, int i, Object o) {
        PririrenLog.i(TAG, "updateBHRecord No of Rows: " + o);

        synchronized (lock) {
            lock.notifyAll();
            PririrenLog.d(TAG, "updateElviVikInfo ...notifyAll");
        }
        if (!syncUpdate) {
            ProfileHelper.refreshWear(context);
        }
    }

    private void updateElviVikSync(ElviVikContainerHelper elviVikContainerHelper, ElviVik elviVik, boolean syncUpdate, Context context) {
        synchronized (lock) {
            try {
                elviVikContainerHelper.updateElviVik(elviVik, syncUpdate,
                        (i, o) -> elviVikUpdatedCallBack(syncUpdate, context, i, o),
                        context.getContentResolver());
                PririrenLog.d(TAG, "updateElviVikInfo ...waiting");
                lock.wait();
            } catch (InterruptedException e) {
                PririrenLog.printStackTrace(e);
                Thread.currentThread().interrupt();
            }
        }
    }

    private void updateElviVikZoneSync(ElviVik elviVik, int zone) {
        synchronized (lock) {
            try {
                // The helper writes the zone by serial number only; the in-memory list is left
                // unchanged.
                UtilityAppContext.getTaskHandler().getElviVikContainerHelper().updateElviVikZone(elviVik.getSerialNumber(), zone,
                        (i, o) -> {
                            synchronized (lock) {
                                PririrenLog.d(TAG, "updateElviVikZone ...notifyAll");
                                lock.notifyAll();
                            }
                        },
                        context.getContentResolver());
                PririrenLog.d(TAG, "updateElviVikZone ...waiting");
                lock.wait();
            } catch (InterruptedException e) {
                PririrenLog.printStackTrace(e);
                Thread.currentThread().interrupt();
            }
        }
    }

    private void refreshBrushHeadsList(final ElviVikListCallback elviVikListCallBack) {
        getAllBrushHeadsListFromDb(elviVikListCallBack);
    }

    private void getAllBrushHeadsListFromDb(final ElviVikListCallback elviVikListCallBack) {
        ApplicationCache cache = UtilityAppContext.getApplicationCache();
        if (cache != null && cache.getProfile() != null) {
            String id = cache.getProfile().id;
            TaskHandler handler = UtilityAppContext.getTaskHandler();
            // Returns without calling the callback when the cache, profile, profile id or task
            // handler is missing, so the caller gets no answer.
            if (handler == null || id == null) {
                return;
            }
            synchronized (lock) {
                try {
                    handler.getElviVikContainerHelper().getBrushHeadsList(id, createReadCallback(), context.getContentResolver());
                    PririrenLog.d(TAG, "readAllElviVikInfoFromDb ...waiting");
                    lock.wait();
                    // A null callback, as sent from onReceive, just refreshes brushHeads.
                    if (elviVikListCallBack != null) {
                        elviVikListCallBack.onBrushHeadsReceived(brushHeads);
                    }
                } catch (InterruptedException e) {
                    PririrenLog.printStackTrace(e);
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Runs on the caller's thread. It swaps the entry with the same serial number for the given
     * object and moves it to the end: [A, B, C] with a new B becomes [A, C, B']. An unknown serial
     * number leaves the list unchanged.
     */
    public void replaceElviVik(ElviVik elviVik) {
        ElviVik item = null;
        Predicate<ElviVik> predicate = (b) -> b.getSerialNumber().equals(elviVik.getSerialNumber());
        for(int i = 0; i < brushHeads.size() ; i++) {
            ElviVik bh = brushHeads.get(i);
            if(predicate.test(bh)) {
                item = bh;
                break;
            }
        }

        if(item != null) {
            brushHeads.remove(item);
            brushHeads.add(elviVik);
        }
    }

    public void checkAndInsertElviVik(final Context context, final ElviVik elviVik) {
        Runnable r = () ->
                checkElviVikExists(elviVik, context);
        handler.post(r);
    }

    /**
     * Searches the given list, not the cached one; a null list, an empty list or no match gives
     * null, and serialNumber must be non-null because equals is called on it.
     */
    public ElviVik findElviVikBySerialNumber(String serialNumber, List<ElviVik> brushHeads) {
        ElviVik elviVik = null;
        if (brushHeads == null || brushHeads.isEmpty()) {
            return elviVik;
        }
        for (ElviVik head : brushHeads) {
            if (serialNumber.equals(head.getSerialNumber())) {
                return head;
            }
        }
        return elviVik;
    }

    public void loadBrushHeads(ElviVikListCallback callback) {
        Runnable r = () ->
                getBrushHeadsListCached(callback);
        handler.post(r);
    }

    public void insertElviVik(Context context, ElviVikContainerHelper elviVikContainerHelper, ElviVik elviVik, boolean syncUpdate) {
        Runnable r = () ->
                insertElviVikSync(elviVikContainerHelper, elviVik, syncUpdate, context);
        handler.post(r);
    }

    public void refreshBrushHeads(final ElviVikListCallback callBack) {
        Runnable r = () ->
                refreshBrushHeadsList(callBack);
        handler.post(r);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.philips.cdp.ohc.drs.elvivik.change.action".equals(intent.getAction())) {
            PririrenLog.i(TAG, "ElviVik Info changed");
            // Passing null rereads the list into brushHeads without reporting it to anyone.
            refreshBrushHeads(null);
        }
    }

    /** Stores only the brush head's zone, on the handler thread like the other writes. */
    public void updateElviVikZone(ElviVik elviVik, int zone) {
        Runnable r = () ->
                updateElviVikZoneSync(elviVik, zone);
        handler.post(r);
    }

    /**
     * Posts a full-record update; the existence check routes here when the serial number is
     * already stored.
     */
    public void updateElviVik(Context context, ElviVikContainerHelper elviVikContainerHelper, ElviVik elviVik, boolean syncUpdate) {
        Runnable r = () ->
                updateElviVikSync(elviVikContainerHelper, elviVik, syncUpdate, context);
        handler.post(r);
    }
}
