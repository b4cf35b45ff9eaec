@file:JvmName("CacheStager")

package app.transfer

import app.download.LaunchController
import java.io.File

/** Copies this file into the "C2ME_DataAct" directory; returns the copy, or null if copying fails. */
fun File.stageFile(): File? = try {
    val cacheDir = File(
        LaunchController.cacheDirPath,
        "C2ME_DataAct"
    )
    val target = File(cacheDir, name)
    // Overwrites any existing copy; copyTo creates the missing directory itself.
    copyTo(target, true)
    target
} catch (e: Exception) {
    null
}
