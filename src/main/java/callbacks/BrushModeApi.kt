package callbacks

interface BrushModeApi : BaseCallback {
    fun getBrushMode(callback: ResultCallback<Int>)
    /**
     * Setting a mode returns no value, only success or an error.
     */
    fun setBrushMode(mode: Int, callback: StatusCallback)
}
