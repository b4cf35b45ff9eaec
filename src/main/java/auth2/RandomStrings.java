/*
 * Makes a token from 16 SecureRandom bytes, Base64-encoded URL-safe, unpadded and unwrapped,
 * giving 22 characters.
 */
package auth2;

import android.util.Base64;

import java.security.SecureRandom;

public class RandomStrings {

    public static String generateRandomToken() {
        SecureRandom sr = new SecureRandom();
        byte[] randBytes = new byte[16];
        sr.nextBytes(randBytes);
        return Base64.encodeToString(randBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
