/*
 * Models the download flow as a sealed set: Initial, InProgress wrapping a DownloadEvent,
 * Finished, and Interrupted with an error and recovery actions.
 */
package app.download

/**
 * The possible download flow states.
 */
sealed class DownloadState {

    data object Initial : DownloadState() {
        override fun toString(): String {
            return "INITIAL"
        }
    }

    /**
     * LaunchController enters this state with the Preparing source, right after resetting to
     * Initial.
     */
    data class InProgress(
        val state: DownloadEvent
    ) : DownloadState() {
        override fun toString(): String {
            return "InPROGRESS(state=$state)"
        }
    }

    data object Finished : DownloadState() {
        override fun toString(): String {
            return "FINISHED"
        }
    }

    /**
     * A primary recovery action is required; the secondary one may be null.
     */
    data class Interrupted(
        val error: ErrorDetails,
        val primaryAction: RecoveryAction,
        val secondaryAction: RecoveryAction?
    ) : DownloadState() {
        override fun toString(): String {
            return "INTERRUPTED(error=$error, primaryAction=$primaryAction, secondaryAction=$secondaryAction)"
        }
    }
}
