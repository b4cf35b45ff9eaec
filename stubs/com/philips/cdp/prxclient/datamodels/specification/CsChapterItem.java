// Stand-in for the maker's product data client (PRX, not served by any registry): one chapter of a
// product's specification.
package com.philips.cdp.prxclient.datamodels.specification;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CsChapterItem implements Parcelable, Serializable {
    private String csChapterName;
    private List<CsItemItem> csItem;

    public String getCsChapterName() {
        return csChapterName;
    }

    public List<CsItemItem> getCsItem() {
        return csItem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CsChapterItem> CREATOR = new Creator<CsChapterItem>() {
        @Override
        public CsChapterItem createFromParcel(Parcel in) {
            return (CsChapterItem) in.readSerializable();
        }

        @Override
        public CsChapterItem[] newArray(int size) {
            return new CsChapterItem[size];
        }
    };
}
