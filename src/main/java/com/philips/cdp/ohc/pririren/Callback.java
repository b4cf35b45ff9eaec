/*
 * A single action with no arguments and no result, run through execute().
 */
package com.philips.cdp.ohc.pririren;

public interface Callback {
    void execute();
}
