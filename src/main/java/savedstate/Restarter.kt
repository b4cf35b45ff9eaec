/*
 * Wraps a SavedStateRegistry for a lifecycle owner, hooking both the registry and a
 * RestartObserver to the owner's lifecycle. register must run while the lifecycle is still
 * INITIALIZED. performRestore registers lazily if needed and refuses once the owner is STARTED or
 * later, while performSave only delegates.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

class Restarter private constructor(private val owner: SavedStateOwner) {

    private var initialized = false
    val savedStateRegistry = SavedStateRegistry()

    fun register() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }
        lifecycle.addObserver(RestartObserver(owner))
        savedStateRegistry.register(lifecycle)
        // Set last, so a failed state check leaves the flag false.
        initialized = true
    }

    fun performRestore(bundle: Bundle?) {
        if (!initialized) {
            register()
        }

        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) { "performRestore cannot be called when owner is ${lifecycle.currentState}" }
        savedStateRegistry.performRestore(bundle)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {

        @JvmStatic
        fun create(owner: SavedStateOwner): Restarter {
            return Restarter(owner)
        }
    }
}
