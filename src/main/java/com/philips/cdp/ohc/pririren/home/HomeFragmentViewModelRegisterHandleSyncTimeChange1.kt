/*
 * Routes each GreetingViewDataModel it receives to the view model's postGreetingsFor.
 */
package com.philips.cdp.ohc.pririren.home

import app.models.GreetingViewDataModel

internal class HomeFragmentViewModelRegisterHandleSyncTimeChange1(
    private val model: HomeFragmentViewModel
) : (GreetingViewDataModel) -> Unit {
    override fun invoke(value: GreetingViewDataModel) {
        model.postGreetingsFor(value)
    }
}
