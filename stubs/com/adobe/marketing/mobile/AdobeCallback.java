// Stand-in for Adobe's mobile analytics SDK (not served by any registry).
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
