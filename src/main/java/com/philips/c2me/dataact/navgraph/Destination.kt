/*
 * Defines a fixed set of singleton screen destinations, each pairing a route string with a display
 * name; the sealed type lets `when` checks cover every screen without an else branch.
 */
package com.philips.c2me.dataact.navgraph

sealed class Destination(
    val route: String,
) {
    data object IntroductionScreen : Destination("data_act_introduction_screen") {
        /**
         * Unlike its siblings, this name differs from the object name, adding a DataAct prefix
         * that also echoes its route.
         */
        override fun toString() = "DataActIntroductionScreen"
    }
    data object FileFoundScreen : Destination("file_found_screen") {
        override fun toString() = "FileFoundScreen"
    }
    data object DeviceFoundScreen : Destination("device_found_screen") {
        override fun toString() = "DeviceFoundScreen"
    }
    data object PreparingDataScreen : Destination("preparing_data_screen") {
        override fun toString() = "PreparingDataScreen"
    }
    data object DataReadyScreen : Destination("data_ready_screen") {
        override fun toString() = "DataReadyScreen"
    }
}
