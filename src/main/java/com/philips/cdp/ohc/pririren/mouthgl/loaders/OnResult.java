/*
 * Generic callback carrying either a result object or a Throwable, used by BinaryLoad and by
 * Mouth3DController's animateOut.
 */
package com.philips.cdp.ohc.pririren.mouthgl.loaders;

public interface OnResult<T> {
	void onResult(T object, Throwable throwable);
}
