package com.philips.cdp.ohc.pririren.menu.product_details

import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards every change to [function]; equal to any observer wrapping the same function. */
internal class FunctionObserver(private val function: (Any?) -> Unit) :
    androidx.lifecycle.Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, so separate
     * wrappers of one function compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is androidx.lifecycle.Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Uses the delegate's hash to stay consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
