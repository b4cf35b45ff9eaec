/*
 * Gson-mapped moment payload made of a type, a timestamp string and a list of type/value detail
 * entries.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MomentPostData {

    @Expose
    public List<MomentType> details;

    @Expose
    public String type;

    @Expose
    public String timestamp;
}
