/*
 * Single-method callback that Mouth3DController hands to the GL view as its exception listener.
 */
package com.philips.cdp.ohc.pririren.mouthgl;

public interface ThreeDViewListener {
    void disable3DViewOnException();
}
