/*
 * Lets a registered class choose the fragment class name from context and bundle.
 */
package deeplink

import android.content.Context
import android.os.Bundle

interface FragmentClassResolver {
    fun resolveClassName(context: Context, bundle: Bundle): String
}
