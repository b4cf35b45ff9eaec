/*
 * Gson-mapped pair of a type string and a value string.
 */
package com.philips.cdp.ohc.pririren.backend.communication.jsonobjects;

import com.google.gson.annotations.Expose;

public class Detail {

    @Expose
    public String type;

    @Expose
    public String value;
}
