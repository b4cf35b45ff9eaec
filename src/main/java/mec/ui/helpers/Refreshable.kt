package mec.ui.helpers

/**
 * Declares reset and refresh operations, with a Defaults2 bind helper.
 */
interface Refreshable {
    fun reset()
    fun refresh()

    object Defaults2 {

        /**
         * Does nothing.
         */
        fun bind(listener: Refreshable?) {}
    }
}
