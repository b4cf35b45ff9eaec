/*
 * Holds one how-it-works step's image, title and description resources; image and title default to
 * -1.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DartHowItWorksStep(
    @DrawableRes val imageID: Int = -1,
    @StringRes val titleID: Int = -1,
    @StringRes val descriptionID: Int,
)
