package listeners;

/**
 * Receives one integer read from the handle over BLE, such as its battery level or a brush
 * head's lifetime usage. It has a single method, so callers can pass a lambda.
 */
public interface BleStateListener {
    void onValueRead(int value);
}
