/*
 * Shows DART result screens on a BaseInfoView: each show method binds a new DartResultConfig
 * subclass and routes close and main-button taps to the two constructor callbacks. Every screen
 * shares those callbacks, so the caller must know which screen it last showed to tell a retry from
 * a continue.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.dartresult

import android.content.Context
import android.view.ViewGroup
import datasync.BaseInfoView

class DartResultLayout(
    context: Context,
    container: ViewGroup,
    private val onCloseButtonClicked: () -> Unit,
    private val onButtonClicked: () -> Unit,
    updateStatusBarColor: (Int, Boolean) -> Unit
) : BaseInfoView(context, container, updateStatusBarColor) {

    fun showDartDeregisterErrorUI() {
        bind(
            DartResultConfig.DartRevokeError(),
            { onCloseButtonClicked() },
            { onButtonClicked() }
        )
    }

    fun showDartErrorUI() {
        bind(
            DartResultConfig.DartSkillFailure(),
            { onCloseButtonClicked() },
            { onButtonClicked() }
        )
    }

    fun showDartSuccessUI() {
        bind(
            DartResultConfig.DartSkillEnabled(),
            { onCloseButtonClicked() },
            { onButtonClicked() }
        )
    }
}
