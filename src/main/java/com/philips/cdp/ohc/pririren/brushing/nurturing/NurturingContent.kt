/*
 * Holds the title, body text and drawable resource for one pager page.
 */
package com.philips.cdp.ohc.pririren.brushing.nurturing

class NurturingContent(val title: String, val info: String, val imageRes: Int)
