package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import com.philips.filament.components.stepper.DlsStepperTokens
import steppertokens.DlsStepperSizeTokens
import steppertokens.DlsStepperTypographyTokens

/**
 * Builds stepper tokens from the shared size and type scales. The stepper has no colors of its
 * own, so colorTokens is not read.
 */
fun createStepperTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsStepperTokens = DlsStepperTokens(
    sizes = DlsStepperSizeTokens(
        indicatorSize = sizeTokens.heightTokens.medium,
        spacing = sizeTokens.layoutTokens.tier3,
        lineThickness = sizeTokens.smallSizes.compact,
    ),
    typography = DlsStepperTypographyTokens(
        heading = typographyTokens.titleLarge,
    ),
)
