/*
 * Lists what a host offers for blocking tasks: opening a fragment, showing messages, dialogs,
 * spinners and errors, clearing or refreshing state, and start, stop and cancel hooks.
 */
package app.blocking

import androidx.fragment.app.Fragment

interface BlockingTaskFragmentOps {
    /**
     * Opens [fragment] as a blocking task.
     */
    fun openBlockingTaskFragment(fragment: Fragment, addToBackStack: Boolean = true)

    fun showBlockingMessage(message: String)

    fun dismissBlockingMessage()

    fun showBlockingDialog(title: String, message: String)

    fun showBlockingSpinner()

    fun hideBlockingSpinner()

    fun showBlockingError()

    fun clearBlockingState()

    fun refreshBlockingState()

    fun onBlockingStart()

    fun onBlockingStop()

    fun onBlockingCancel()
}
