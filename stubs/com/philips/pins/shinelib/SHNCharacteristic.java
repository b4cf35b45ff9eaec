// Stand-in for the maker's Bluetooth device library (ShineLib, not served by any registry), a
// plain stand-in for one GATT characteristic of a device. The device can't be had, so the
// characteristic keeps its value itself: a write stores it (and, while notifications are on, hands
// it to the change listener), a read gives it back.
package com.philips.pins.shinelib;

import java.util.UUID;

public class SHNCharacteristic {

    public interface SHNCharacteristicChangedListener {
        void onCharacteristicChanged(SHNCharacteristic characteristic, byte[] value);
    }

    private final UUID uuid;
    private byte[] value = new byte[0];
    private boolean notifying;
    private SHNCharacteristicChangedListener changedListener;

    public SHNCharacteristic(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    public synchronized void read(SHNCommandResultReporter reporter) {
        if (reporter != null) {
            reporter.reportResult(SHNResult.SHNOk, value.clone());
        }
    }

    public void write(byte[] data, SHNCommandResultReporter reporter) {
        if (data == null) {
            if (reporter != null) reporter.reportResult(SHNResult.SHNErrorInvalidParameter, null);
            return;
        }
        SHNCharacteristicChangedListener listener;
        synchronized (this) {
            value = data.clone();
            listener = notifying ? changedListener : null;
        }
        if (reporter != null) reporter.reportResult(SHNResult.SHNOk, null);
        if (listener != null) listener.onCharacteristicChanged(this, data.clone());
    }

    public synchronized void setNotification(boolean enable, SHNCommandResultReporter reporter) {
        notifying = enable;
        if (reporter != null) reporter.reportResult(SHNResult.SHNOk, null);
    }

    public synchronized void setShnCharacteristicChangedListener(SHNCharacteristicChangedListener listener) {
        changedListener = listener;
    }
}
