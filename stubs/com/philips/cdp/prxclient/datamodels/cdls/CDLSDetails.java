// Stand-in for the maker's product data client (PRX, not served by any registry): the consumer care
// contact of a product category, the response to a CDLS request.
package com.philips.cdp.prxclient.datamodels.cdls;

import android.os.Parcel;
import android.os.Parcelable;

import com.philips.cdp.prxclient.response.ResponseData;

import java.io.Serializable;

public class CDLSDetails extends ResponseData implements Parcelable, Serializable {
    private String phoneNumber;
    private String openingHoursWeekdays;
    private String openingHoursSaturday;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOpeningHoursWeekdays() {
        return openingHoursWeekdays;
    }

    public String getOpeningHoursSaturday() {
        return openingHoursSaturday;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CDLSDetails> CREATOR = new Creator<CDLSDetails>() {
        @Override
        public CDLSDetails createFromParcel(Parcel in) {
            return (CDLSDetails) in.readSerializable();
        }

        @Override
        public CDLSDetails[] newArray(int size) {
            return new CDLSDetails[size];
        }
    };
}
