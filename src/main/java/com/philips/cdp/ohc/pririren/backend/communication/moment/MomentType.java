/*
 * Gson-mapped type and value pair, used as a detail entry in MomentPostData.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import com.google.gson.annotations.Expose;

public class MomentType {

    @Expose
    public String type;

    @Expose
    public String value;
}
