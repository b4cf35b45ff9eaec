/*
 * Builds an int from consecutive bytes with the byte at pos least significant: byte i is shifted
 * left by 8*(i-pos) bits and ORed in. For example, {0x34, 0x12} at pos 0 with len 2 gives 0x1234.
 */
package com.philips.cdp.ohc.pririren.utils;

// Little-endian readers for len bytes starting at pos
public class BytesReader {
    public static int readInt(byte[] data, int pos, int len) {
        int retval = 0;
        for (int i = pos; i < pos + len; i++) {
            retval |= (data[i] & 0xff) << (8 * (i - pos));
        }
        return retval;
    }

    public static int readSignedShort(byte[] data, int pos, int len) {
        int retval = 0;
        for (int i = pos; i < pos + len; i++) {
            retval |= (data[i] & 0xff) << (8 * (i - pos));
        }
        // Casting to short sign-extends bit 15, so the bytes 0xFF 0xFF give -1 rather than 65535.
        return (short) retval;
    }

    public static short readShort(byte[] data, int pos, int len) {
        short retval = 0;
        for (int i = pos; i < pos + len; i++) {
            retval |= (data[i] & 0xff) << (8 * (i - pos));
        }
        return retval;
    }

}
