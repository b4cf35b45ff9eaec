/*
 * Declares one callback with no arguments, so no progress value is passed.
 */
package pelverix.session

interface ProgressListener {
    fun onProgress()
}
