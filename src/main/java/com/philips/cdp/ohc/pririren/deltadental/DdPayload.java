/*
 * Mutable holder for five strings: an access token, a DeltaDental ID, a uuid and two subgroups,
 * each with a getter and a setter. Fields start null and setters store values unchecked. No method
 * ties fields together, so any subset may be set independently.
 */
package com.philips.cdp.ohc.pririren.deltadental;

public class DdPayload
{
    private String subgroup2;

    public String getSubgroup2()
    {
        return subgroup2;
    }

    public String getUuid()
    {
        return uuid;
    }

    private String uuid;

    public String getAccessToken()
    {
        return accessToken;
    }

    private String subgroup1;

    public String getDeltaDentalID()
    {
        return deltaDentalID;
    }

    private String deltaDentalID;

    public String getSubgroup1()
    {
        return subgroup1;
    }

    private String accessToken;

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public void setDeltaDentalID(String deltaDentalID)
    {
        this.deltaDentalID = deltaDentalID;
    }

    public void setSubgroup1(String subgroup1)
    {
        this.subgroup1 = subgroup1;
    }

    public void setSubgroup2(String subgroup2)
    {
        this.subgroup2 = subgroup2;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }
}
