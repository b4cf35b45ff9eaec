/*
 * Gson model for a JSON object keyed by device family, with each entry deserialized into its own
 * per-family type. The keys "Cairo3Mode" and "Cairo4Mode" both map to Cairo and are read back
 * through the Cairo1 and Cairo2 getters. A family missing from the JSON leaves its field null, so
 * any getter can return null.
 */
package com.philips.cdp.ohc.utility.productconfig;

import com.google.gson.annotations.SerializedName;

public class ProductCTN {

    @SerializedName("Cairo3Mode")
    private Cairo cairo1;

    @SerializedName("Cairo4Mode")
    private Cairo cairo2;

    @SerializedName("Osaka")
    private Osaka osaka;

    @SerializedName("Shanghai")
    private Shanghai shanghai;

    @SerializedName("Pririren")
    private Pririren pririren;

    @SerializedName("Viking")
    private Viking viking;

    @SerializedName("Xian")
    private Xian xian;

    /**
     * Getters add a ProductCtn suffix while setters use the bare family name; each pair reads and
     * writes the same field.
     */
    public Cairo getCairo1ProductCtn() {
        return cairo1;
    }

    public Cairo getCairo2ProductCtn() {
        return cairo2;
    }

    public Osaka getOsakaProductCtn() {
        return osaka;
    }

    public Shanghai getShanghaiProductCtn() {
        return shanghai;
    }

    public Pririren getPririrenProductCtn() {
        return pririren;
    }

    public Viking getVikingProductCtn() {
        return viking;
    }

    public Xian getXianProductCtn() {
        return xian;
    }

    public void setCairo1(Cairo cairo) {
        this.cairo1 = cairo;
    }

    public void setCairo2(Cairo cairo) {
        this.cairo2 = cairo;
    }

    public void setOsaka(Osaka osaka) {
        this.osaka = osaka;
    }

    public void setShanghai(Shanghai shanghai) {
        this.shanghai = shanghai;
    }

    public void setPririren(Pririren pririren) {
        this.pririren = pririren;
    }

    public void setViking(Viking viking) {
        this.viking = viking;
    }

    public void setXian(Xian xian) {
        this.xian = xian;
    }

}
