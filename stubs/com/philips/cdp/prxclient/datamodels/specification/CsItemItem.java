// Stand-in for the maker's product data client (PRX, not served by any registry): one specification
// item (name, values, unit).
package com.philips.cdp.prxclient.datamodels.specification;

import java.io.Serializable;
import java.util.List;

public class CsItemItem implements Serializable {
    private String csItemName;
    private List<CsValueItem> csValue;
    private UnitOfMeasure unitOfMeasure;

    public String getCsItemName() {
        return csItemName;
    }

    public List<CsValueItem> getCsValue() {
        return csValue;
    }

    public UnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public static class UnitOfMeasure implements Serializable {
        private String unitOfMeasureSymbol;

        public String getUnitOfMeasureSymbol() {
            return unitOfMeasureSymbol;
        }
    }
}
