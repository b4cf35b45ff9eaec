/*
 * Keeps each asset whose type is one of five listed codes or whose extension is mp4, and returns
 * the kept assets in a fresh Assets object.
 */
package app.ecs

import com.philips.cdp.prxclient.datamodels.assets.Asset
import com.philips.cdp.prxclient.datamodels.assets.Assets

class AssetFilter {

    companion object {}

    /**
     * Within filterAssets only -1 matters, because it marks an unlisted type.
     */
    private fun mapAssetType(asset: Asset): Int {
        return when (asset.type) {
            "APP" -> 2
            "DPP" -> 3
            "MI1" -> 4
            "PID" -> 5
            "RTP" -> 1
            else -> -1
        }
    }

    private fun isMp4(asset: Asset): Boolean {
        return asset.extension.equals("mp4", ignoreCase = true)
    }

    fun filterAssets(uiAssets: Assets?): Assets {
        val result = Assets()
        val filteredAssets = ArrayList<Asset>()
        uiAssets?.asset?.forEach { asset ->
            when {
                mapAssetType(asset) != -1 -> {
                    filteredAssets.add(asset)
                }
                // This branch is reached only for unlisted types, so an asset with type "XYZ" and
                // extension "MP4" is still kept.
                isMp4(asset) -> {
                    filteredAssets.add(asset)
                }
            }
            // Only assigned once at least one asset has been visited
            result.asset = filteredAssets
        }
        return result
    }
}
