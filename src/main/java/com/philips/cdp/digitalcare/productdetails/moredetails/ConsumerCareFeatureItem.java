/*
 * Holds a key-benefit area name together with its list of feature values, and lets the item travel
 * as an Android Parcelable. Only the name crosses a parcel: writeToParcel writes
 * keyBenefitAreaName and the Parcel constructor reads it back, so listFeatureValue stays null on
 * any instance rebuilt from a parcel.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConsumerCareFeatureItem implements Parcelable{

    private List<FeatureValue> listFeatureValue;

    public ConsumerCareFeatureItem() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; any new parcelled field needs a
     * matching write and read at the same position.
     */
    protected ConsumerCareFeatureItem(Parcel in) {
        keyBenefitAreaName = in.readString();
    }

    /**
     * Parcelable requires this public CREATOR so Parcel can rebuild single items and arrays.
     */
    public static final Creator<ConsumerCareFeatureItem> CREATOR = new Creator<ConsumerCareFeatureItem>() {
        @Override
        public ConsumerCareFeatureItem createFromParcel(Parcel in) {
            return new ConsumerCareFeatureItem(in);
        }

        @Override
        public ConsumerCareFeatureItem[] newArray(int size) {
            return new ConsumerCareFeatureItem[size];
        }
    };

    public String getKeyBenefitAreaName() {
        return keyBenefitAreaName;
    }

    private String keyBenefitAreaName;


    public List<FeatureValue> getListFeatureValue() {
        return listFeatureValue;
    }

    public void setKeyBenefitAreaName(String keyBenefitAreaName) {
        this.keyBenefitAreaName = keyBenefitAreaName;
    }

    public void setListFeatureValue(List<FeatureValue> listFeatureValue) {
        this.listFeatureValue = listFeatureValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyBenefitAreaName);
    }
}
