package com.philips.cdp.ohc.pririren.regular_use.date_section_header

import java.io.Serializable
import java.util.Date

/**
 * selectDate treats start and end as inclusive; the header formats its title from them, not from
 * title. Serializable, so a screen can keep it in its arguments.
 */
data class DateHeaderModel(val title:String, val start:Date, val end:Date) : Serializable
