/*
 * Declares one call, launchMec, which takes a list of ctns, a fragment launcher and the landing
 * view to open.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import com.philips.platform.mec.integration.MECFlowConfigurator
import com.philips.platform.uappframework.launcher.FragmentLauncher
import java.util.ArrayList

interface PlfMEC {
    fun launchMec(ctns: ArrayList<String>, fragmentLauncher: FragmentLauncher, landingView: MECFlowConfigurator.MECLandingView)
}
