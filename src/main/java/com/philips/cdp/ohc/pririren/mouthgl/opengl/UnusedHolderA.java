/*
 * Declares an empty final class in the opengl package, with no members.
 */
package com.philips.cdp.ohc.pririren.mouthgl.opengl;

public final class UnusedHolderA {}
