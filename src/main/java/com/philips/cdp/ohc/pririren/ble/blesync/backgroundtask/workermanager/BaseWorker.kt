/*
 * Runs a WorkManager worker whose doWork blocks on a one-count latch while the real work runs on a
 * private background HandlerThread. A subclass calls startHandlerThread, gives
 * handlerInWorkerThread to its helpers and then calls waitForLatch. release, reached from
 * onStopped or from subclass code, quits the looper and counts the latch down, so the blocked
 * doWork returns.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.util.concurrent.CountDownLatch

abstract class BaseWorker protected constructor(
    context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var latch: CountDownLatch? = CountDownLatch(1)

    /**
     * WorkManager calls this when the work is cancelled or stopped, and the release here lets a
     * doWork parked in waitForLatch return.
     */
    override fun onStopped() {
        super.onStopped()
        SyncLogger.logNothing(
            "doWork: Work stopped in thread: " + Thread.currentThread()
                .id
        )
        release()
    }

    fun startHandlerThread(name: String?) {
        handlerThread = HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread?.start()
        // getLooper waits until the new thread has prepared its looper, so the handler is usable
        // once this returns.
        handler = Handler(handlerThread!!.looper)
    }

    val handlerInWorkerThread: Handler?
        get() = handler

    open fun release() {
        if (handler != null && handler!!.looper != null) {
            handler!!.looper.quit()
        }
        if (handlerThread != null) {
            handlerThread!!.quit()
        }

        if (latch != null) {
            SyncLogger.logNothing("doWork: CountdownLatch down by one")
            latch!!.countDown()
        }
    }

    open fun waitForLatch() {
        try {
            // One latch of one per worker, so a single release() ends it, even one that came first.
            if (latch == null) latch = CountDownLatch(1)
            latch!!.await()
            SyncLogger.logNothing("doWork: CountdownLatch released")
        } catch (e: InterruptedException) {
            SyncLogger.logNothing("doWork: CountdownLatch interrupted")
            PririrenLog.printStackTrace(e)
            // Restores the interrupt flag that await cleared, so code further up still sees the
            // interruption.
            Thread.currentThread().interrupt()
        }
    }
}
