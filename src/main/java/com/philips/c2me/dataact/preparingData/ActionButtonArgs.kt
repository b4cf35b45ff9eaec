/*
 * Bundles what one recovery button in the interruption dialog needs: the dialog's title and
 * tagging message, the RecoveryAction it performs, and three flow callbacks. Equality, hashing and
 * toString are written out field by field, in the same form a data class would generate.
 */
package com.philips.c2me.dataact.preparingData

import app.download.RecoveryAction

class ActionButtonArgs(
    val title: String?,
    val notificationMessage: String?,
    val action: RecoveryAction,
    val dismissDialog: () -> Unit,
    val onRestart: () -> Unit,
    val exitFlow: () -> Unit
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionButtonArgs) return false

        if (title != other.title) return false
        if (notificationMessage != other.notificationMessage) return false
        if (action != other.action) return false
        // Function values compare by reference here, so two instances built with fresh lambdas are
        // unequal even when every other field matches.
        if (dismissDialog != other.dismissDialog) return false
        if (onRestart != other.onRestart) return false
        if (exitFlow != other.exitFlow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (notificationMessage?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + dismissDialog.hashCode()
        result = 31 * result + onRestart.hashCode()
        result = 31 * result + exitFlow.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionButtonArgs(title=$title, notificationMessage=$notificationMessage, action=$action, dismissDialog=$dismissDialog, onRestart=$onRestart, exitFlow=$exitFlow)"
    }
}
