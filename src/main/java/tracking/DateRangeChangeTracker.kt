/*
 * A boolean flag gates the analytics call in trackDateRangeChange: the first call clears it, and
 * either app status callback sets it again. Each instance registers itself as a listener with the
 * Koin-provided AppStatusObserver while it is being constructed, so creating one resolves that
 * dependency right away.
 */
package tracking

import com.philips.cdp.ohc.pririren.AppStatusObserver
import org.koin.java.KoinJavaComponent

/**
 * Tracks a date range change event once until the app next goes to the background or foreground.
 */

open class DateRangeChangeTracker : AppStatusObserver.AppStatusListener {
    private var shouldTrack = true
    private val pririrenService: Lazy<AppStatusObserver> = KoinJavaComponent.inject(AppStatusObserver::class.java)

    init {
        getPririrenService().addListener(this)
    }

    private fun getPririrenService(): AppStatusObserver {
        return pririrenService.value
    }

    fun trackDateRangeChange() {
        if(shouldTrack) {
            shouldTrack = false
            RegularUseAnalytics.trackAction(
                    "sendData",
                    "specialEvents",
                    "changeDateRange"
            )
        }
    }

    override fun onAppBackground() {
        shouldTrack = true
    }

    override fun onAppForeground() {
        shouldTrack = true
    }
}
