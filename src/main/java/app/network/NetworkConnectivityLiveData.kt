/*
 * Registers with the rest client only while the LiveData has active observers and unregisters once
 * none remain. On activation it pushes the current reachability, so observers get a value before
 * any change arrives.
 */
package app.network

import androidx.lifecycle.LiveData
import gartavik.AppInfraHolder
import com.philips.platform.appinfra.rest.RestInterface

/**
 * Publishes the internet reachability reported by the AppInfra rest client while it is observed.
 */
class NetworkConnectivityLiveData :
    LiveData<Boolean?>(), RestInterface.NetworkConnectivityChangeListener {

    private fun getRestInterface(): RestInterface {
        return AppInfraHolder.getAppInfra().restClient
    }

    override fun onActive() {
        getRestInterface().registerNetworkChangeListener(this)
        onConnectivityStateChange(getRestInterface().isInternetReachable)
    }

    override fun onInactive() {
        getRestInterface().unregisterNetworkChangeListener(this)
    }

    override fun onConnectivityStateChange(isConnected: Boolean) {
        // setValue must be called on the main thread, so this callback has to arrive there.
        setValue(isConnected)
    }
}
