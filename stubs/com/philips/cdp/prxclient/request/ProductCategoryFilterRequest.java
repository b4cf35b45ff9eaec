// Stand-in for the maker's product data client (PRX, not served by any registry): the summaries of a
// category's products, answered from data/categories/<category>.json, keeping the products of the
// asked catalogs and states.
package com.philips.cdp.prxclient.request;

import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.datamodels.summary.Data;
import com.philips.cdp.prxclient.datamodels.summary.PRXSummaryListResponse;
import com.philips.cdp.prxclient.response.ResponseData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryFilterRequest extends PrxRequest {
    private final List<PrxConstants.Catalog> catalogs;
    private final List<String> superCategories;
    private final List<PrxConstants.Status> statuses;

    public ProductCategoryFilterRequest(String requestTag, List<PrxConstants.Catalog> catalogs,
                                        List<String> superCategories, List<PrxConstants.Status> statuses) {
        this.catalogs = catalogs;
        this.superCategories = superCategories;
        this.statuses = statuses;
    }

    @Override
    public String getDataFile() {
        return "categories/" + fileKey(superCategories == null || superCategories.isEmpty() ? "" : superCategories.get(0)) + ".json";
    }

    @Override
    public ResponseData getResponseData(JSONObject json) {
        ArrayList<Data> products = new ArrayList<>();
        JSONArray all = json.optJSONArray("products");
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject product = all.optJSONObject(i);
            if (product != null && matches(catalogs, product.optString("catalog")) && matches(statuses, product.optString("status"))) {
                products.add(GSON.fromJson(product.toString(), Data.class));
            }
        }
        return new PRXSummaryListResponse(products);
    }

    private static boolean matches(List<? extends Enum<?>> wanted, String value) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (Enum<?> item : wanted) {
            if (item.name().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
