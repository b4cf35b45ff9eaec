/*
 * Pairs one tag with the work spec id it belongs to.
 */
package app.worktag

class WorkTag(val tag: String,
        val workSpecId: String)
