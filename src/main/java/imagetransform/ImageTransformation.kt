/*
 * Contract for a suspending bitmap transform identified by a cache key.
 */
package imagetransform

import android.graphics.Bitmap
import coil.size.Size

interface ImageTransformation {
    val cacheKey: String
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
