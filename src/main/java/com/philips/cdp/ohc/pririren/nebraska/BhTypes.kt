/*
 * Lists the three kinds of BH, split by smart support and tongue care.
 */
package com.philips.cdp.ohc.pririren.nebraska

enum class BhTypes {
    NON_SMART_BH,
    SMART_BH,
    SMART_BH_TONGUE_CARE
}
