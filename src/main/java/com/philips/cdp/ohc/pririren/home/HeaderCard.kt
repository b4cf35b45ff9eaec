/*
 * Header card variant whose index becomes its position, leaving name null.
 */
package com.philips.cdp.ohc.pririren.home

sealed class HeaderCard(position: Int): HomeCard(position) {
    data class Headers(val index: Int = 0): HeaderCard(index)
}
