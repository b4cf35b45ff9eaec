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
    data object ExitAction : RecoveryAction()

    /**
     * [RecoveryAction] for retrying through [retryCallback].
     */
    data class RetryAction(
        val retryCallback: () -> Unit
    ) : RecoveryAction()

    /**
     * [RecoveryAction] custom error handling action.
     */
    data class CustomAction(
        val label: String,
        val taggingLabel: String,
        val customCallback: () -> Unit,
    ) : RecoveryAction()


    /**
     * [RecoveryAction] for continuing through [continueCallback].
     */
    data class ContinueAction(
        val continueCallback: () -> Unit
    ) : RecoveryAction()

    /**
     * [RecoveryAction] for restarting through [restartCallback].
     */
    data class RestartAction(
        val restartCallback: () -> Unit
    ) : RecoveryAction()

}
