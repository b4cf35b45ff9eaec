package com.philips.cdp.ohc.pririren.regular_use.date_section_header

import java.util.Date

/**
 * selectDate treats start and end as inclusive; the header formats its title from them, not from
 * title.
 */
data class DateHeaderModel(val title:String, val start:Date, val end:Date)
