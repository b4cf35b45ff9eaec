/*
 * Callback interface with one method for a successful data upload and one for a failed one.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

public interface DataUploadListener {
    void onDataUploaded();

    void onDataUploadFailed();
}
