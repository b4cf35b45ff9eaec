/*
 * Describes an error dialog: the error to show, a required primary recovery action, an optional
 * secondary one, and a callback that opens the next dialog for a DownloadState. Proposition and
 * Component carry identical fields, so only their type tells them apart.
 */
package com.philips.c2me.dataact.util

import app.download.DownloadState
import app.download.ErrorDetails
import app.download.RecoveryAction

internal sealed class DialogContent(
    open val error: ErrorDetails,
    open val primaryAction: RecoveryAction,
    open val secondaryAction: RecoveryAction?,
    open val openNextDialog: (downloadError: DownloadState) -> Unit
) {

    /**
     * Data-class equality also compares openNextDialog, and lambdas compare by reference, so
     * separately created callbacks make otherwise equal contents unequal.
     */
    data class Proposition(
        override val error: ErrorDetails,
        override val primaryAction: RecoveryAction,
        override val secondaryAction: RecoveryAction?,
        override val openNextDialog: (downloadError: DownloadState) -> Unit
    ) : DialogContent(
        error = error,
        primaryAction = primaryAction,
        secondaryAction = secondaryAction,
        openNextDialog = openNextDialog
    )

    data class Component(
        override val error: ErrorDetails,
        override val primaryAction: RecoveryAction,
        override val secondaryAction: RecoveryAction?,
        override val openNextDialog: (downloadError: DownloadState) -> Unit
    ) : DialogContent(
        error = error,
        primaryAction = primaryAction,
        secondaryAction = secondaryAction,
        openNextDialog = openNextDialog
    )
}
