/*
 * Models the adaptive-intensity setting as two sealed variants, each holding an integer state that
 * defaults to 1 for on and 0 for off.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

sealed class AdaptiveIntensity2 {
    data class AdaptiveState(
        val state:Int = 1
    ) : AdaptiveIntensity2(){
        /**
         * Prints this variant under the name AdaptiveIntensityOn, not AdaptiveState.
         */
        override fun toString(): String {
            return "AdaptiveIntensityOn(state=$state)"
        }
    }

    data class AdaptiveIntensityOff(
        val state:Int = 0
    ) : AdaptiveIntensity2() {
        override fun toString(): String {
            return "AdaptiveIntensityOff(state=$state)"
        }
    }
}
