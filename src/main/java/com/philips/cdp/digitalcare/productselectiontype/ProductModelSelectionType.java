package com.philips.cdp.digitalcare.productselectiontype;

import com.philips.cdp.prxclient.PrxConstants;

import java.io.Serializable;

/**
 * Which products consumer care is about: their CTNs, and the product data sector and catalog to
 * ask them in.
 */
public abstract class ProductModelSelectionType implements Serializable {
    public PrxConstants.Sector mSector;
    public PrxConstants.Catalog mCatalog;

    public abstract String[] getHardCodedProductList();

    public void setSector(PrxConstants.Sector sector) {
        mSector = sector;
    }

    public void setCatalog(PrxConstants.Catalog catalog) {
        mCatalog = catalog;
    }
}
