package com.philips.c2me.dataact.util

import android.os.Build
import androidx.annotation.RequiresApi
import dalvik.system.ZipPathValidator
import java.io.File
import java.util.zip.ZipException

/**
 * Rejects zip entry names that would lead out of the DataAct folder of [fileDirPath] when the
 * archive of [epochTime] is read back.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
internal class ValidatorCallback(
    private val fileDirPath: String,
    private val epochTime: Long,
) : ZipPathValidator.Callback {

    override fun onZipEntryAccess(path: String) {
        val base = File(fileDirPath + File.separator + "DataAct").canonicalFile
        val target = File(base, path).canonicalFile
        if (!target.toPath().startsWith(base.toPath())) {
            throw ZipException("Entry $path of the archive of $epochTime leaves the DataAct folder")
        }
    }
}
