/*
 * Decodes a one-byte handle state report into an enum constant by matching the byte against each
 * constant's code, returning null for anything it cannot match.
 */
package com.philips.cdp.ohc.libshineplugintuscany;

public enum HandleState {
    Off(0),
    Standby(1),
    Run(2),
    Charge(3),
    Shutdown(4),
    Validate(6),
    Background(7);

    private final int value;

    private HandleState(int value) {
        this.value = value;
    }

    public static HandleState fromBytes(byte[] bytes) {
        // Arrays of any other length, including empty ones, give null, as does code 5, which no
        // constant carries.
        if (bytes.length != 1) {
            return null;
        }
        for (HandleState handleState : HandleState.values()) {
            if (handleState.getValue() == (int) bytes[0]) {
                return handleState;
            }
        }
        return null;
    }

    private int getValue() {
        return value;
    }
}
