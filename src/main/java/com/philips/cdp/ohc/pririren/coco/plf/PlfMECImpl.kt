/*
 * Wraps the MEC commerce component. Construction creates and initializes a MECInterface from
 * AppInfra, the user data interface and the context. Each launchMec call builds a new flow
 * configuration and launch input before launching.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import android.content.Context
import com.philips.cdp.ohc.pririren.coco.PlfBase
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.mec.integration.MECDependencies
import com.philips.platform.mec.integration.MECFlowConfigurator
import com.philips.platform.mec.integration.MECInterface
import com.philips.platform.mec.integration.MECLaunchInput
import com.philips.platform.mec.integration.MECSettings
import com.philips.platform.pif.DataInterface.MEC.MECException
import com.philips.platform.pif.DataInterface.MEC.listeners.MECCartUpdateListener
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.uappframework.launcher.FragmentLauncher
import java.util.ArrayList

class PlfMECImpl private constructor(private val context: Context, private val userDataInterface: UserDataInterface, private val appInfra: AppInfra)
    : PlfBase(), PlfMEC {

    private lateinit var mecInterface: MECInterface

    companion object {
        /**
         * Returns the concrete class rather than the PlfMEC interface, and builds a new instance
         * on each call.
         */
        fun getInstance(context: Context, userDataInterface: UserDataInterface, appInfra: AppInfra): PlfMECImpl {
            return PlfMECImpl(context, userDataInterface, appInfra)
        }
    }

    init {
        setupMecInterface()
    }

    /**
     * Both callbacks are empty, so cart visibility and cart count updates from MEC are ignored.
     */
    private fun getMecCartUpdateListener(): MECCartUpdateListener {
        return object : MECCartUpdateListener {
            override fun shouldShowCart(p0: Boolean?) {}
            override fun onUpdateCartCount(cartCount: Int) {}
        }
    }

    private fun getMecConfiguration(ctns: ArrayList<String>, mecLandingView: MECFlowConfigurator.MECLandingView): MECFlowConfigurator {
        return MECFlowConfigurator().apply {
            productCTNs = ctns
            landingView = mecLandingView
        }
    }

    private fun getMecLaunchInput(flowConfiguration: MECFlowConfigurator): MECLaunchInput {
        return MECLaunchInput().apply {
            flowConfigurator = flowConfiguration
            // Hybris support is disabled for every launch made through this class.
            supportsHybris = false
            mecCartUpdateListener = getMecCartUpdateListener()
        }
    }

    private fun setupMecInterface() {
        mecInterface = MECInterface().apply {
            init(MECDependencies(appInfra, userDataInterface), MECSettings(context))
        }
    }


    /**
     * The CTN list is handed to the configurator as given. An MECException from launch is caught
     * and only logged, so the caller receives no error and the method returns normally.
     */
    override fun launchMec(ctns: ArrayList<String>, fragmentLauncher: FragmentLauncher, landingView: MECFlowConfigurator.MECLandingView) {
        val mecLaunchInput = getMecLaunchInput(getMecConfiguration(ctns, landingView))
        try {
            mecInterface.launch(fragmentLauncher, mecLaunchInput)
        } catch (e: MECException) {
            logI("MEC Error: ${e.message}")
        }
    }

}
