/*
 * Extension that shares a file through the system chooser, using a content URI from FileProvider.
 */
package app.share

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

//================================================================================
//Methods
//================================================================================
fun File.shareFile(context: Context, fileType: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = fileType
    shareIntent.putExtra(
        Intent.EXTRA_STREAM,
        FileProvider.getUriForFile(context, context.packageName, this)
    )
    // The chooser gets an empty title, and no options bundle is passed.
    ContextCompat.startActivity(
        context,
        Intent.createChooser(shareIntent, ""),
        null
    )
}
