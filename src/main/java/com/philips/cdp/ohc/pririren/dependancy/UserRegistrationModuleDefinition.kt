/*
 * Declares a Koin module with one shared LoginResultPresenter and a UserRegistrationViewModel
 * definition.
 */
package com.philips.cdp.ohc.pririren.dependancy

import com.philips.cdp.ohc.pririren.backend.communication.pushnotification.Firebase
import com.philips.cdp.ohc.pririren.userregistration.ErrorRetryMapper
import com.philips.cdp.ohc.pririren.userregistration.LoginResultPresenter
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val userRegistrationModule = module {
    // A new Firebase is constructed here rather than injected, and the other five arguments come
    // from Koin.
    single { LoginResultPresenter(get(), get(), get(), Firebase(), get(), get()) }
    // A fresh ErrorRetryMapper is built for each view model created.
    viewModel { UserRegistrationViewModel(get(), get(), ErrorRetryMapper(), get()) }
}
