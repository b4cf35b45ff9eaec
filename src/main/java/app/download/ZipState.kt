/*
 * Closed set of zip states, handler initialized or success, each a single shared object.
 */
package app.download

sealed class ZipState {
    data object ZipHandlerInit: ZipState()
    data object ZipSuccess: ZipState()
}
