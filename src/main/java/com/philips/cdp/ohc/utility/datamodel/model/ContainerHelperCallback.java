/*
 * Invoked by TaskHandler's queue with the request payload, id and resolver.
 */
package com.philips.cdp.ohc.utility.datamodel.model;

import android.content.ContentResolver;

public interface ContainerHelperCallback {

    public void onResponse(Object obj, int requestType, ContentResolver contentResolver);
}
