// Stand-in for the maker's product data client (PRX, not served by any registry): a product search,
// answered from the product list in data/search/products.json. Any search matches a bar code; an
// exact search also a CTN, any other search a part of a CTN or title. The count in the current locale is
// that of the found products in the device's locale.
package com.philips.cdp.prxclient.request;

import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.search.PRXSearchProduct;
import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PRXSearchRequest extends PrxRequest {
    private final String query;
    private final boolean exact;

    public PRXSearchRequest(PrxConstants.Sector sector, PrxConstants.Catalog catalog, String query, boolean exact) {
        this.query = query == null ? "" : query.trim();
        this.exact = exact;
    }

    @Override
    public String getDataFile() {
        return "search/products.json";
    }

    @Override
    public ResponseData getResponseData(JSONObject json) {
        List<PRXSearchProduct> found = new ArrayList<>();
        int inLocale = 0;
        String locale = Locale.getDefault().toString();
        JSONArray all = json.optJSONArray("products");
        for (int i = 0; all != null && i < all.length(); i++) {
            PRXSearchProduct product = GSON.fromJson(all.optJSONObject(i).toString(), PRXSearchProduct.class);
            if (matches(product)) {
                found.add(product);
                if (locale.equalsIgnoreCase(product.getLocale())) {
                    inLocale++;
                }
            }
        }
        return new PRXSearchResponseData(true, found, inLocale);
    }

    private boolean matches(PRXSearchProduct product) {
        String ctn = product.getCtn() == null ? "" : product.getCtn();
        if (product.getEans() != null && product.getEans().contains(query)) {
            return true;
        }
        if (exact) {
            return ctn.equalsIgnoreCase(query);
        }
        String lowered = query.toLowerCase(Locale.ROOT);
        String title = product.getProductTitle() == null ? "" : product.getProductTitle();
        return ctn.toLowerCase(Locale.ROOT).contains(lowered) || title.toLowerCase(Locale.ROOT).contains(lowered);
    }
}
