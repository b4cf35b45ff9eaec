/*
 * Receives a container's result object together with its integer request type.
 */
package com.philips.cdp.ohc.utility.datamodel.model;

public interface CallerDataCallback {

  public void onContainerResponse(int requestType, Object obj);
}
