/*
 * Starts the shop inside the host's fragment container. init stores the dependencies and settings
 * and must come first; otherwise launch throws MECException. launch then checks the flow. A
 * product details landing needs exactly one non-blank CTN, and a categorised list needs at least
 * one CTN. A missing landing view or activity is refused. Only after every check passes does
 * launch hand the dependencies and container id to MECDataHolder and put the landing fragment in
 * the container, on the back stack under its class name.
 */
package com.philips.platform.mec.integration

import com.philips.platform.mec.screens.catalog.MECProductCatalogFragment
import com.philips.platform.mec.screens.detail.MECProductDetailsFragment
import com.philips.platform.mec.utils.MECDataHolder
import com.philips.platform.pif.DataInterface.MEC.MECException
import com.philips.platform.uappframework.launcher.FragmentLauncher

/**
 * The shop's entry: set up once with the host's dependencies, then launched with a flow. The
 * input is checked before anything opens; a launch that can't go on throws [MECException].
 */
class MECInterface {
    private var dependencies: MECDependencies? = null
    private var settings: MECSettings? = null

    fun init(dependencies: MECDependencies, settings: MECSettings) {
        this.dependencies = dependencies
        this.settings = settings
    }

    @Throws(MECException::class)
    fun launch(fragmentLauncher: FragmentLauncher, launchInput: MECLaunchInput) {
        if (dependencies == null || settings == null) {
            throw MECException("MEC is not initialised")
        }
        val flow = launchInput.flowConfigurator ?: throw MECException("No flow configuration")
        // A null CTN list counts as empty, so both landing checks below refuse it.
        val ctns = flow.productCTNs.orEmpty()
        when (flow.landingView) {
            MECFlowConfigurator.MECLandingView.MEC_PRODUCT_DETAILS_VIEW ->
                if (ctns.size != 1 || ctns[0].isBlank()) throw MECException("Product details need one CTN")
            MECFlowConfigurator.MECLandingView.MEC_CATEGORIZED_PRODUCT_LIST_VIEW ->
                if (ctns.isEmpty()) throw MECException("The category has no products")
            null -> throw MECException("No landing view")
        }
        val activity = fragmentLauncher.fragmentActivity ?: throw MECException("No activity to show the shop in")
        // Not null here: the first check in launch has already thrown if init was never called.
        val dependencies = dependencies!!
        MECDataHolder.init(dependencies.appInfra, dependencies.userDataInterface, fragmentLauncher.parentContainerResourceID)
        val landing = if (flow.landingView == MECFlowConfigurator.MECLandingView.MEC_PRODUCT_DETAILS_VIEW) {
            MECProductDetailsFragment.newInstance(ctns[0])
        } else {
            // A new list, so later changes to the flow's CTN list don't reach the fragment's
            // arguments.
            MECProductCatalogFragment.newInstance(ArrayList(ctns))
        }
        activity.supportFragmentManager.beginTransaction()
            .replace(fragmentLauncher.parentContainerResourceID, landing, landing.javaClass.simpleName)
            .addToBackStack(landing.javaClass.simpleName)
            .commit()
    }
}
