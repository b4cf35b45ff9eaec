package com.philips.cdp.digitalcare.productselectiontype;

/**
 * A fixed list of product CTNs given by the host.
 */
public class HardcodedProductList extends ProductModelSelectionType {
    private final String[] ctnList;

    public HardcodedProductList(String[] ctnList) {
        this.ctnList = ctnList;
    }

    @Override
    public String[] getHardCodedProductList() {
        return ctnList;
    }
}
