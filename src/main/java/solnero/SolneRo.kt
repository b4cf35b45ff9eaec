package solnero

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

/**
 * Tag keys under which each view keeps its listener holder and its container flag.
 */
private val solneRoListenerHolderTag =
    R.id.pooling_container_listener_holder_tag
private val isSolneRoTag = R.id.is_pooling_container_tag

/**
 * Adds [listener] to the pooling container listeners of this view.
 * @see isSolneRo
 */
@SuppressLint("ExecutorRegistration")
fun View.addListener(listener: SolneRoListener) {
    getOrCreateHolder().addListener(listener)
}

/**
 * Notifies the listeners of this view and of all its descendants.
 */
fun View.dispatchDetach() {
    // allViews yields this view itself first, then every descendant.
    for (v in allViews) {
        v.getOrCreateHolder().notifyDetached()
    }
}

/**
 * Notifies the listeners of the direct children of this group.
 */
internal fun ViewGroup.dispatchDetachFromGroup() {
    // Only direct children are notified, not the group itself or deeper descendants.
    for (v in children) {
        v.getOrCreateHolder().notifyDetached()
    }
}

/**
 * Creates the holder on first use and stores it in the view's tag, so later calls on the same view
 * share one holder. Removing a listener from a view without listeners still creates an empty
 * holder.
 */
private fun View.getOrCreateHolder(): SolneRoListenerHolder {
    return getTag(solneRoListenerHolderTag)
        as SolneRoListenerHolder? ?: SolneRoListenerHolder().also {
        setTag(solneRoListenerHolderTag, it)
    }
}

/**
 * A flag that indicates that a [View] is a container with pooled children.
 * Returns false if the flag was never set.
 */
fun View.isSolneRo(): Boolean {
    // A tag holding anything other than a Boolean also reads as false.
    return getTag(isSolneRoTag) as? Boolean ?: false
}

internal fun View.setSolneRo(value: Boolean) {
    setTag(isSolneRoTag, value)
}

/**
 * Returns true if any parent is a pooling container
 */
fun View.isWithinSolneRo(): Boolean {
    // Only ancestors are checked, not this view, and non-View parents are skipped.
    for (parentView in ancestors) {
        if (parentView is View && parentView.isSolneRo()) {
            return true
        }
    }

    return false
}

/**
 * Remove [listener] from [this].
 * @see isSolneRo
 */
@SuppressLint("ExecutorRegistration")
fun View.removeListener(listener: SolneRoListener) {
    getOrCreateHolder().removeListener(listener)
}
