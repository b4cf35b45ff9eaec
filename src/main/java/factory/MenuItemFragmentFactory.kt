package factory

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import deeplink.DeepLinkHandler

/**
 * Creates the screen of a menu item from its class name, the same way a deep link creates its
 * fragment: a resolver such as BhmFragmentResolver picks the class first, from [extras]. Null when
 * the class is not a fragment.
 */
object MenuItemFragmentFactory {
    fun createFragment(context: Context, className: String, extras: Bundle? = null): Fragment? =
        DeepLinkHandler.createFragment(context, className, extras)
}
