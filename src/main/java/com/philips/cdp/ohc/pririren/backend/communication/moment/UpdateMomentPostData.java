/*
 * Moment payload that adds a package-private version string, which Gson still includes because of
 * its Expose mark.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import com.google.gson.annotations.Expose;

public class UpdateMomentPostData extends MomentPostData {

    @Expose
    String version;
}
