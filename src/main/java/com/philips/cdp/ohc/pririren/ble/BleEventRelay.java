/*
 * Forwards a device event to the listener set through setDispatcher; dispatch passes only the
 * device to its onHandle, so setDispatcher must be called first.
 */
package com.philips.cdp.ohc.pririren.ble;

import android.os.Handler;

import zalvoria.ble.ZalvoriaDevice;

public class BleEventRelay {

    private Handler handler;
    private ConnectionHandleListener dispatcher;
    
    public void dispatch(ZalvoriaDevice device, String msg){
        dispatcher.onHandle(device);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setDispatcher(ConnectionHandleListener dispatcher) {
        this.dispatcher = dispatcher;
    }

}
