/*
 * Adds venture-specific hooks to the home base activity: when the handle-connected flag emits true
 * it passes the application context to its view model, it refreshes insurance validation on each
 * resume, and it disposes subscriptions on destroy.
 */
package com.philips.cdp.ohc.pririren.main

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.viewModel

open class HomeVentureActivity : HomeBaseUIActivity() {

    private val viewModel by viewModel<HomeVentureActivityViewModel>()

    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        bleViewModel.handleConnectedLiveData.observe(this) {
            if (it) {
                viewModel.onHandleConnect(applicationContext)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.disposeSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        viewModel.setInsuranceUserValidated()
    }
}
