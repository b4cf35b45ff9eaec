/*
 * Models three intensity levels as sealed variants whose default states run 0, 1 and 2 from low to
 * high.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

sealed class Intensity2  {
    /**
     * State is a constructor parameter, so IntensityLow(2) can be built, and data-class equality
     * would then treat it as unequal to IntensityLow().
     */
    data class IntensityLow(
        val state:Int = 0
    ):Intensity2(){
        override fun toString(): String {
            return "IntensityLow(state=$state)"
        }
    }

    data class IntensityMedium(
        val state:Int = 1
    ):Intensity2() {
        override fun toString(): String {
            return "IntensityMedium(state=$state)"
        }
    }

     data class IntensityHigh(
        val state:Int = 2
    ):Intensity2() {
        override fun toString(): String {
            return "IntensityHigh(state=$state)"
        }
    }

}
