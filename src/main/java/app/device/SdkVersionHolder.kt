package app.device

import android.os.Build

/**
 * Read once, when the object is first accessed.
 */
object SdkVersionHolder {
    /**
     * Returns the current SDK Version used.
     * @return SDKVersion
     */
    val sdkVersion: Int = Build.VERSION.SDK_INT

}
