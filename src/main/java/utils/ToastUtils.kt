package utils

import android.content.Context
import android.widget.Toast

/**
 * Short toasts; a missing context shows nothing.
 */
object ToastUtils {
    fun show(context: Context?, text: String) {
        context ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
