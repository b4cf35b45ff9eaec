/*
 * Lets a component inject a ZalvoriaApplication; SingletonComponent implements this interface.
 */
package com.philips.cdp.ohc.pririren;

public interface ApplicationInjector {
	public abstract void inject(ZalvoriaApplication application);
}
