package app.download

/**
 * # RecoveryAction
 * Provides actions when the download operation encounters an error.
 *
 */
sealed class RecoveryAction {

    /**
     * [RecoveryAction] for exiting the download flow.
     */
    data object Exit : RecoveryAction()

    /**
     * [RecoveryAction] for retrying through [retryCallback].
     */
    data class Retry(
        val retryCallback: () -> Unit
    ) : RecoveryAction()

    /**
     * [RecoveryAction] custom error handling action.
     */
    data class Custom(
        val label: String,
        val taggingLabel: String,
        val customCallback: () -> Unit,
    ) : RecoveryAction()


    /**
     * [RecoveryAction] for continuing through [continueCallback].
     */
    data class Continue(
        val continueCallback: () -> Unit
    ) : RecoveryAction()

    /**
     * [RecoveryAction] for restarting through [restartCallback].
     */
    data class Restart(
        val restartCallback: () -> Unit
    ) : RecoveryAction()

}
