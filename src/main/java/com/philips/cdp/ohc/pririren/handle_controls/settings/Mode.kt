/*
 * Models the brushing modes as five sealed data classes, each holding an integer state whose
 * default is that mode's number, so a when over Mode must cover all five.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

sealed class Mode  {
    data class ModeClean(
        val state:Int = 0
        ):Mode() {
        override fun toString(): String {
            return "ModeClean(state=$state)"
        }
    }

    data class ModeWhite(
        val state:Int = 1
        ):Mode() {
        override fun toString(): String {
            return "ModeWhite(state=$state)"
        }
    }

    data class ModeGumHealth(
        val state: Int = 2
    ):Mode() {
        override fun toString(): String {
        return "ModeGumHealth(state=$state)"
    }
    }
     /**
      * The defaults skip 3, with deep clean at 4 and sensitive at 5, so the states are not
      * contiguous and cannot serve as indexes 0 to 4.
      */
     data class ModeDeepClean(
        val state :Int = 4
    ):Mode() {
         override fun toString(): String {
             return "ModeDeepClean(state=$state)"
         }
     }

     data class ModeSensitive(
        val state:Int = 5
    ):Mode() {
         override fun toString(): String {
             return "ModeSensitive(state=$state)"
         }
     }
}
