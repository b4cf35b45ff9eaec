// Stand-in for the maker's product data client (PRX, not served by any registry): the product
// data's sectors, catalogs and product states.
package com.philips.cdp.prxclient;

public final class PrxConstants {
    private PrxConstants() {
    }

    public enum Sector { B2C }

    public enum Catalog { CONSUMER, CARE, SHOPPUB }

    public enum Status { NORMAL, NEW }
}
