/*
 * Generic single-method callback that accepts one value and returns nothing.
 */
package com.philips.cdp.ohc.pririren.mouthgl.utils;

public interface Overloaded<T> {
    void constructor(T t);
}
