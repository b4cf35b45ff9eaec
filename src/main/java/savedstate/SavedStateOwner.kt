/*
 * Lifecycle owner that also exposes a saved-state registry to callers.
 */
package savedstate

import androidx.lifecycle.LifecycleOwner

interface SavedStateOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
