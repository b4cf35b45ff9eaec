package features

import mec.features.VideoItem

/**
 * The product's features, in titled groups.
 */
class ProductFeaturesModel(var videoItems: List<VideoItem> = emptyList())
