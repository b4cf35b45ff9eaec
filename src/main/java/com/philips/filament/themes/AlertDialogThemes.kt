/*
 * Maps the shared color and size tokens into alert dialog tokens in one expression, with no state
 * and no branching on the base color.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.components.alertdialog.DlsAlertDialogColorTokens
import com.philips.filament.components.alertdialog.DlsAlertDialogSizeTokens
import com.philips.filament.components.alertdialog.DlsAlertDialogTokens
import app.dimensions.DlsSizeTokens

/**
 * The first two size arguments both read radiusTokens.xlarge. The fourth is the literal 150, so it
 * stays fixed whatever size tokens are passed in.
 */
fun createAlertDialogTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens
): DlsAlertDialogTokens =
    DlsAlertDialogTokens(
        size = DlsAlertDialogSizeTokens(
            sizeTokens.radiusTokens.xlarge,
            sizeTokens.radiusTokens.xlarge,
            sizeTokens.spacingTokens.mediumSpacing.size,
            150
        ),
        color = DlsAlertDialogColorTokens(
            background = colorTokens.defaultTokens.surface.main
        )
    )
