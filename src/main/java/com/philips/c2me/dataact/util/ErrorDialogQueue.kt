/*
 * Queues recovery dialogs for interrupted downloads so they are shown one at a time. enqueue wraps
 * each action's callback so that pressing it also runs the queue logic, stores the dialog, and
 * shows it right away only when the queue was empty. When a wrapped Retry, Continue or Custom
 * action finishes, drain drops the shown dialog and retries every queued Component dialog at once
 * instead of showing it. It then opens the next Proposition dialog still waiting.
 */
package com.philips.c2me.dataact.util

import app.download.DownloadState
import app.download.RecoveryAction

class ErrorDialogQueue {

    private val queue = ArrayDeque<DialogContent>()

    /**
     * Set while drain runs retry callbacks, so the drain that each wrapped retry triggers returns
     * at once instead of nesting.
     */
    private var draining = false

    private fun isErrorEvent(it: DialogContent) = it is DialogContent.Component

    /**
     * Runs the action's own callback; Retry, Continue and Custom then drain the queue to move on.
     * Restart empties the queue before its callback, and Exit leaves the queue untouched.
     */
    private fun runEvent(
        action: RecoveryAction,
        owner: ErrorDialogQueue
    ) {
        when (action) {
            is RecoveryAction.RetryAction -> {
                action.retryCallback()
                owner.drain(owner.queue)
            }

            is RecoveryAction.RestartAction -> {
                owner.queue.clear()
                action.restartCallback()
            }

            is RecoveryAction.ContinueAction -> {
                action.continueCallback()
                owner.drain(owner.queue)
            }

            is RecoveryAction.CustomAction -> {
                action.customCallback()
                owner.drain(owner.queue)
            }

            RecoveryAction.ExitAction -> Unit
        }
    }

    /**
     * The lambda keeps the receiver it was made from. In prepareState it therefore calls the
     * original callback, not the wrapped copy, and cannot recurse into itself.
     */
    fun RecoveryAction.toAction(): () -> Unit = {
        runEvent(this, this@ErrorDialogQueue)
    }

    /**
     * Returns a copy of the state with wrapped primary and, if present, secondary callbacks. Each
     * wrapper runs the original callback and then runEvent's queue step.
     */
    private fun prepareState(state: DownloadState.Interrupted): DownloadState.Interrupted {
        val primaryCallback = state.primaryAction.toAction()

        var result = state

        when (val primary = state.primaryAction) {
            is RecoveryAction.RetryAction -> {
                result = result.copy(
                    primaryAction = primary.copy(retryCallback = primaryCallback)
                )
            }

            is RecoveryAction.RestartAction -> {
                result = result.copy(
                    primaryAction = primary.copy(restartCallback = primaryCallback)
                )
            }

            is RecoveryAction.ContinueAction -> {
                result = result.copy(
                    primaryAction = primary.copy(continueCallback = primaryCallback)
                )
            }
            is RecoveryAction.CustomAction -> {
                result = result.copy(
                    primaryAction = primary.copy(customCallback = primaryCallback)
                )
            }

            RecoveryAction.ExitAction -> Unit
        }

        val secondary = result.secondaryAction
        if (secondary != null) {
            val secondaryCallback = secondary.toAction()

            when (secondary) {
                is RecoveryAction.RetryAction -> {
                    result = result.copy(
                        secondaryAction = secondary.copy(retryCallback = secondaryCallback)
                    )
                }

                is RecoveryAction.RestartAction -> {
                    result = result.copy(
                        secondaryAction = secondary.copy(restartCallback = secondaryCallback)
                    )
                }

                is RecoveryAction.ContinueAction -> {
                    result = result.copy(
                        secondaryAction = secondary.copy(continueCallback = secondaryCallback)
                    )
                }

                is RecoveryAction.CustomAction -> {
                    result = result.copy(
                        secondaryAction = secondary.copy(customCallback = secondaryCallback)
                    )
                }

                RecoveryAction.ExitAction -> Unit
            }
        }

        return result
    }

    fun enqueue(
        preparationState: DownloadState.Interrupted,
        isProposition: Boolean,
        onNextDialog: (DownloadState) -> Unit
    ) {
        val prepared = prepareState(preparationState)

        val dialog = if (isProposition) {
            DialogContent.Proposition(
                error = prepared.error,
                primaryAction = prepared.primaryAction,
                secondaryAction = prepared.secondaryAction,
                openNextDialog =  onNextDialog
            )
        } else {
            DialogContent.Component(
                error = prepared.error,
                primaryAction = prepared.primaryAction,
                secondaryAction = prepared.secondaryAction,
                openNextDialog =  onNextDialog
            )
        }

        queue.add(dialog)

        // A size of 1 means no other dialog is on screen, so this one opens now; later ones wait
        // for drain.
        if (queue.size == 1) {
            onNextDialog(prepared)
        }
    }

    internal fun drain(
        errorEventQueue: ArrayDeque<DialogContent>
    ) {
        if (draining) return

        if (errorEventQueue.isNotEmpty()) {
            // Removes the head, the dialog whose action just ran.
            errorEventQueue.removeAt(0)
        }

        val components = errorEventQueue.filterIsInstance<DialogContent.Component>()

        draining = true
        try {
            // Example: with [shown A, Component C1, Proposition P, Component C2], C1 and C2 both
            // having retry primaries, acting on A removes A, runs both retries, drops C1 and C2,
            // and opens P.
            components.forEach {
                if (it.primaryAction is RecoveryAction.RetryAction) {
                    it.primaryAction.retryCallback()
                }
            }
        } finally {
            // finally resets the flag even if a retry callback throws, so later drains still run.
            draining = false
        }

        // Component dialogs are dropped without being shown, including those whose primary action
        // is not a retry and so ran nothing above.
        errorEventQueue.removeAll(::isErrorEvent)

        // The next dialog stays at the head of the queue while it is shown.
        errorEventQueue.firstOrNull()?.let { next ->
            next.openNextDialog(
                DownloadState.Interrupted(
                    next.error,
                    next.primaryAction,
                    next.secondaryAction
                )
            )
        }
    }
}
