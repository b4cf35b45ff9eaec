/*
 * Declares a final, empty class with no fields or methods.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager;

public final class WorkerManagerHelper {
}
