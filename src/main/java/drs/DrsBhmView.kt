package drs

/**
 * The DRS part of the brush head screen. Every call does nothing unless the screen overrides it,
 * so an empty object detaches the screen from the presenter.
 */
interface DrsBhmView {
    fun onDrsOn(count: Int, msg: String) {}

    fun onDrsPaused(count: Int, msg: String) {}

    fun onDrsOff(msg: String) {}

    fun onDrsOnUpdated(count: Int, msg: String, value: Int) {}

    fun onDrsPausedUpdated(count: Int, msg: String) {}

    fun onLastSyncUpdated() {}

    fun onSyncFinished() {}

    fun onNetworkError() {}

    fun onServerError() {}

    fun showProgress() {}

    fun dismissProgressDialog() {}

    fun showOrderConfirm() {}

    fun setReorderVisible(visible: Boolean) {}

    fun refreshDrsStatus() {}

    fun onHideDrs() {}

    fun onLoadCards() {}
}
