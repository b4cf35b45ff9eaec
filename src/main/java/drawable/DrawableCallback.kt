/*
 * Callback for drawable loading, with empty default handlers for placeholder, error and success.
 */
package drawable

import android.graphics.drawable.Drawable

interface DrawableCallback {

    fun showPlaceholder(placeholder: Drawable?) {
    }

    fun showError(errorDrawable: Drawable?) {
    }

    fun showSuccess(resource: Drawable?) {
    }
}
