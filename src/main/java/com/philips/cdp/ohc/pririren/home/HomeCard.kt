/*
 * Declares each home screen card with a default slot and the config name the registry matches it
 * by.
 */
package com.philips.cdp.ohc.pririren.home

/**
 * position is mutable on whatever instance is shared; data class equality uses only index, so
 * changing position never alters equals or hashCode.
 */
sealed class HomeCard(var position: Int = 0, val name: String? = null) {
    companion object

    data class Greetings(val index: Int = 0) : HomeCard(index, "greetings")
    data class DeviceStatus(val index: Int = 1) : HomeCard(index, "productCard")
    data class Notification(val index: Int = 3) : HomeCard(index, "notifications")
    data class Bucket2Tutorial(val index: Int = 4) : HomeCard(index, "tutorials")
    data class Bucket3Content(val index: Int = 5) : HomeCard(index, "bucket3")
    data class Bucket4Default(val index: Int = 6) : HomeCard(index, "bucket4Default")
    data class Bucket4NoDataSync(val index: Int = 7) : HomeCard(index, "bucket4NoDataSync")
    data class Bucket4ContentDonut(val index: Int = 8) : HomeCard(index, "bucket4ContentDonut")
    data class Bucket4PelveRix(val index: Int = 9) : HomeCard(index, "bucket4MouthMap")
    data class WhatsNew(val index: Int = 10) : HomeCard(index, "whatsNew")
    data class FirstBrushing(val index: Int = 11) : HomeCard(index, "firstBrushing")
    data class FirstPrivaNex(val index: Int = 12) : HomeCard(index, "firstPrivaNex")
    data class DentalDiary(val index: Int = 13) : HomeCard(index, "dentalDiary")
    /**
     * Default slots run from 0 to 13 across the variants, and this one fills slot 2.
     */
    data class ConsentPanel(val index: Int = 2) : HomeCard(index, "payersReconsent")
}
