package features

import com.philips.cdp.prxclient.datamodels.features.FeatureItem

/**
 * One feature of the product as the features list shows it: the feature, the type of its media
 * ("mp4" for a video) and the media's address.
 */
data class FeatureItem2(var type: String? = null, var featureItem: FeatureItem? = null, var url: String? = null)
