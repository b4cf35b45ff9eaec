/*
 * Declares the Koin definitions that build the platform service wrappers, the CoCo manager and the
 * purchase view model. Koin creates singletons lazily on first request, so their order in the
 * block does not matter, and it resolves each get() by the requested type. Several definitions
 * read the app infrastructure from AppInfraHolder, so it must be set before any of them is first
 * resolved.
 */
package com.philips.cdp.ohc.pririren.dependancy

import gartavik.AppInfraHolder
import authsatk.AuthSatkHelper
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.CoCoManagerImpl
import com.philips.cdp.ohc.pririren.coco.CocoStatus
import com.philips.cdp.ohc.pririren.coco.inapppurchase.PlfMecViewModel
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfraImpl
import com.philips.cdp.ohc.pririren.coco.plf.PlfAuthSatk
import com.philips.cdp.ohc.pririren.coco.plf.PlfAuthSatkImpl
import com.philips.cdp.ohc.pririren.coco.plf.PlfCatk
import com.philips.cdp.ohc.pririren.coco.plf.PlfCatkAuthSatkWrapper
import com.philips.cdp.ohc.pririren.coco.plf.PlfCatkImpl
import com.philips.cdp.ohc.pririren.coco.plf.PlfPim
import com.philips.cdp.ohc.pririren.coco.plf.PlfPimImpl
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.catk.CatkInputs
import com.philips.platform.pim.PIMSettings
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val platformModules = module {
    // AppInfra in PLF
    single<PlfAppInfra> {
        // The holder must return an AppInfra here, otherwise the cast throws when this singleton
        // is first built.
        PlfAppInfraImpl.getInstance(get(), AppInfraHolder.getAppInfra() as AppInfra)
    }

    // PimManager in PLF
    single<PlfPim> {
        PlfPimImpl.getInstance(
            PIMSettings(androidContext()), AppInfraHolder.getAppInfra()
        )
    }

    // AuthSatkManager in PLF
    single<PlfAuthSatk> {
        // One eventing object is built and passed to both the instance and its configuration, so
        // they share it.
        val mEventing =
            AuthSatkHelper.createEventing(AppInfraHolder.getAppInfra())
        PlfAuthSatkImpl.getInstance(
            AppInfraHolder.getAppInfra(), mEventing,
            AuthSatkHelper.createConfiguration(
                AppInfraHolder.getAppInfra(),
                mEventing
            )
        )
    }

    // CoCo in OHC - this will use the above-defined instances
    single<CoCoManager> {
        CoCoManagerImpl.getInstance(
            androidContext(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Wrapper bean
    factory {
        // Unlike the singletons around it, factory builds a new wrapper on every injection.
        PlfCatkAuthSatkWrapper(
            get(),
            get()
        )
    }

    // CA-TK instance in PLF
    single<PlfCatk> {
        PlfCatkImpl.getInstance(
            get(),
            AppInfraHolder.getAppInfra() as AppInfra,
            CatkInputs.Builder().setContext(androidContext())
        )
    }

    single { CocoStatus() }

    // Koin's viewModel definition ties this instance to the owning Android ViewModel lifecycle
    // instead of keeping one app-wide instance.
    viewModel {
        PlfMecViewModel(
            get(),
            get()
        )
    }
}
