package com.philips.cdp.ohc.pririren.amazondrs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.AmazonDrs
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsAmazonAuthorizeListenerInterface
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

/**
 * Starts the Amazon sign-in for replenishment and tells the screen whether subscribing is possible.
 */
class DrsViewModel : BaseViewModel() {

    private val subscribeEnabled = MutableLiveData<Boolean>()
    private var signInStarted = false

    fun subscribeEnabled(): LiveData<Boolean> = subscribeEnabled

    /**
     * False, and nothing started, without a network connection.
     */
    fun startSetup(): Boolean {
        if (!isInternetAvailable) return false
        AmazonDrs.getInstance().registerRequestContextListener()
        AmazonDrs.getInstance().launchAmazonLoginPage()
        signInStarted = true
        return true
    }

    fun setAuthorizeListener(listener: DrsAmazonAuthorizeListenerInterface) {
        AmazonDrs.getInstance().setDrsAmazonAuthorizeListener(listener)
    }

    /**
     * Subscribing is offered only online and while no subscription is on. Coming back from the
     * Amazon sign-in, its result is handed over first (Login with Amazon's RequestContext.onResume).
     */
    fun refresh() {
        if (signInStarted) AmazonDrs.getInstance().onActivityResume()
        subscribeEnabled.value = isInternetAvailable && !AmazonDrs.getInstance().isDrsOn
    }

    fun trackEvent(eventName: String) {
        AnalyticsTracker.trackAction(eventName)
    }
}
