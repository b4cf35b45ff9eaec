package lifecycle.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.factory.ViewModelFactories

/**
 * Returns a factory built from the current composition local value and the default factory of
 * [viewModelStoreOwner] when it is a [HasDefaultViewModelProviderFactory], or null otherwise.
 */
@Composable
public fun defaultViewModelFactory(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    // Only owners that expose a default factory get a combined factory. Any other owner yields
    // null.
    return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        // Reads the composition local at this call, so the result follows the current composition.
        ViewModelFactories.create(
            AndroidCompositionLocals_androidKt.g().current,
            viewModelStoreOwner.defaultViewModelProviderFactory
        )
    } else {
        null
    }
}
