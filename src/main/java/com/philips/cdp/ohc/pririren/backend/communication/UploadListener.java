/*
 * Callbacks that chain upload stages: startUpload begins the next stage, and onUploadStopped ends
 * the sync.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

public interface UploadListener {
    void onUploadStopped();

    void startUpload();
}
