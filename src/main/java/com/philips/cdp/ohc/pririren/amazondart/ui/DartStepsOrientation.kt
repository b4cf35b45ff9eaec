/*
 * Names the two sides, left or right, that setup steps align to.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui

enum class DartStepsOrientation {
    LEFT_ORIENTED, RIGHT_ORIENTED
}
