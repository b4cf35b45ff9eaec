// Stand-in for Adobe's mobile analytics SDK (not served by any registry): a feature module that the
// core registers.
package com.adobe.marketing.mobile;

public abstract class Extension {
}
