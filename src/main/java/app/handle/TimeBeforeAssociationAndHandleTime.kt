/*
 * Pairs a time-before-association value with a handle time, both as Long.
 */
package app.handle

data class TimeBeforeAssociationAndHandleTime(
    val timeBeforeAssociation: Long,
    val handleTime: Long
)
