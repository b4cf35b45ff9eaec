/*
 * Lists the dental habits that can be logged by hand, and for each one the resource ids used to
 * draw it: title, subtitle, divider color, icon and add button.
 */
package com.philips.cdp.ohc.pririren.dental_diary

import com.philips.cdp.ohc.pririren.R

/**
 * iconManualResId falls back to -1 when a habit passes no manual icon, and only Brushing passes
 * one.
 */
enum class ManualDataType (
    val titleResId: Int,
    val subTitleResId: Int,
    val dividerLineColor: Int,
    val icon: Int,
    val addButtonResId: Int,
    val iconManualResId: Int = -1
){
    Brushing (R.string.BRUSHING, R.string.TWICE_DAILY, R.color.dental_diary_vertical_divider_brushing, R.drawable.dental_diary_icon_brushing_connected, R.drawable.dental_diary_button_add_brushing,R.drawable.dental_diary_icon_brushing_manual),
    /**
     * Flossing, TongueCleaning and MouthRinse share the once-daily subtitle, the plain divider
     * color and the generic add-habit button.
     */
    Flossing(R.string.PG_FLOSS_REMINDER_TITLE, R.string.ONCE_DAILY, R.color.dental_diary_vertical_divider, R.drawable.dental_diary_icon_flossing, R.drawable.dental_diary_button_add_habit),
    TongueCleaning(R.string.TONGUE_CLEANING, R.string.ONCE_DAILY, R.color.dental_diary_vertical_divider, R.drawable.dental_diary_icon_tongue_cleaning, R.drawable.dental_diary_button_add_habit),
    MouthRinse(R.string.BRUS_MOUTH_RINSE, R.string.ONCE_DAILY, R.color.dental_diary_vertical_divider, R.drawable.dental_diary_icon_mouth_rinse, R.drawable.dental_diary_button_add_habit)
}
