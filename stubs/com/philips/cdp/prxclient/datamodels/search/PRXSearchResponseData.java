// Stand-in for the maker's product data client (PRX, not served by any registry): the products a
// search found, and how many of them are in the app's locale.
package com.philips.cdp.prxclient.datamodels.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.philips.cdp.prxclient.response.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class PRXSearchResponseData extends ResponseData implements Parcelable {
    private final Boolean success;
    private final List<PRXSearchProduct> products;
    private final Integer productsInCurrentLocale;

    public PRXSearchResponseData(Boolean success, List<PRXSearchProduct> products, Integer productsInCurrentLocale) {
        this.success = success;
        this.products = products;
        this.productsInCurrentLocale = productsInCurrentLocale;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<PRXSearchProduct> getProducts() {
        return products;
    }

    public Integer getProductsInCurrentLocale() {
        return productsInCurrentLocale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeList(products);
        dest.writeValue(productsInCurrentLocale);
    }

    public static final Creator<PRXSearchResponseData> CREATOR = new Creator<PRXSearchResponseData>() {
        @Override
        public PRXSearchResponseData createFromParcel(Parcel in) {
            Boolean success = (Boolean) in.readValue(Boolean.class.getClassLoader());
            List<PRXSearchProduct> products = new ArrayList<>();
            in.readList(products, PRXSearchProduct.class.getClassLoader());
            Integer inLocale = (Integer) in.readValue(Integer.class.getClassLoader());
            return new PRXSearchResponseData(success, products, inLocale);
        }

        @Override
        public PRXSearchResponseData[] newArray(int size) {
            return new PRXSearchResponseData[size];
        }
    };
}
