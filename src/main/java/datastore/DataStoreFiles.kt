/*
 * Resolves a named file under the app's files/datastore folder.
 */
package datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/" + fileName)
}
