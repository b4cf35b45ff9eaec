/*
 * Holds a replaceable list of items that rule classes read as inputs.
 */
package com.philips.cdp.ohc.pririren.insights.brushing.rules

abstract class ArgumentProvider<T> {
    var items: List<T> = ArrayList<T>()
}
