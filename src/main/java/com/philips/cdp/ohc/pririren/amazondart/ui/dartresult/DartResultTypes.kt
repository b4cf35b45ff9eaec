/*
 * Two outcomes of a DART result: success or error.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.dartresult

enum class DartResultTypes {
    SUCCESS,
    ERROR
}
