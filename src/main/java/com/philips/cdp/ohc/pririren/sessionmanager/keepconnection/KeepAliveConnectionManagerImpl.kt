/*
 * Runs a timed keep-alive after charging starts. onCharging cancels any running job, resets the
 * ten-minute budget and, if the onboarded feature allows it, launches a coroutine on the given
 * dispatcher. In that coroutine, tickRemainingTime and keepAliveLoop call each other, and each
 * round reads the battery level. cancelAll stops the job at any point.
 */
package com.philips.cdp.ohc.pririren.sessionmanager.keepconnection

import android.content.Context
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.log.PririrenLog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KeepAliveConnectionManagerImpl(context: Context, private val coroutineDispatcher: CoroutineDispatcher) : KeepAliveConnectionManager {

    private val sessionHandler = AppServices.getAppRepository(context)
    private var job : Job? = null

    /**
     * Milliseconds left in the window; it is lowered by CHECK_DELAY_MS on each tick.
     */
    private var remainingTime = KEEP_ALIVE_INTERVAL_MS

    override fun cancelAll() {
        PririrenLog.i("KeepAliveConnectionManagerImpl","Removing all callbacks....")
        job?.cancel()
    }

    override fun onCharging() {
        // Cancelling first means repeated charging events restart the window instead of running
        // parallel loops.
        job?.cancel()
        remainingTime = KEEP_ALIVE_INTERVAL_MS
        job = GlobalScope.launch(coroutineDispatcher) {
            if(PririrenUtils.getOnBoardedFeature().isConnectionKeepAliveWhileCharging())
                tickRemainingTime()
        }
    }

    private suspend fun tickRemainingTime() {
        // The budget is decremented before the loop runs, so from 600000 the rounds see 580000,
        // 560000 … 0, which gives thirty battery reads over about ten minutes.
        remainingTime -= CHECK_DELAY_MS
        keepAliveLoop(remainingTime)
    }

    // Pings the connector every CHECK_DELAY_MS until the remaining time has run out.
    private suspend fun keepAliveLoop(minutes : Long) {
        PririrenLog.i("KeepAliveConnectionManagerImpl","Time Left is $minutes Connected status ${sessionHandler.connector.isConnected()}")
        delay(CHECK_DELAY_MS)
        sessionHandler.pririrenConnector.readCurrentBatteryLevel(null)
        // The value is in milliseconds, and the round that reaches zero still does its read before
        // stopping.
        if(minutes<=0L){
            cancelAll()
            return
        }
        tickRemainingTime()
    }

    companion object {
        private val KEEP_ALIVE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(10)
        private val CHECK_DELAY_MS = TimeUnit.SECONDS.toMillis(20)
    }

}
