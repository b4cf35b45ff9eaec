/*
 * Holds four user values for a deep link, filled by position from the varargs in the order id,
 * first name, token, email. Any other argument count logs an error and leaves all four fields
 * null.
 */
package com.philips.cdp.ohc.pririren.oral_eye.deeplink;

import com.philips.cdp.ohc.utility.log.PririrenLog;

class OePayload {
    String philips_id;
    String email;
    String token;
    String first_name;

    public OePayload(String... val) {
        if (val.length != 4) {
            PririrenLog.e("OralEye", "Something seriously wrong. OE needs 4 parameters of Philips user");
            return;
        }
        philips_id = val[0];
        first_name = val[1];
        token = val[2];
        email = val[3];
    }
}
