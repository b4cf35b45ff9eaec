package mec.features

import features.FeatureItem2

/**
 * A titled group of the product's features.
 */
data class VideoItem(var title: String? = null, var featureList: List<FeatureItem2>? = null)
