package brushing.search

/**
 * The handle search dialogs as a whole: start begins searching and shows the dialogs, stop cancels
 * the search and closes them.
 */
interface BleSearchingDialog {
    fun start()
    fun stop()

    fun show() = start()

    fun dismiss() = stop()
}
