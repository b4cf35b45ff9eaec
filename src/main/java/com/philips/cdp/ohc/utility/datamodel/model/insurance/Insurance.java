/*
 * Model for one insurance row, built on DataSync. It adds consent times, program and subgroup
 * codes, onboarding time, user state and appointment state. Several ContentValues builders each
 * return a different subset of columns, so each update writes only what it changes. The full set
 * is used for insert, with narrower sets for consent edits, onboarding time, state changes and a
 * data core variant built on DataSync's base values. It is also Parcelable, but only the five
 * identifying strings survive a Parcel round trip.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insurance;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.philips.cdp.ohc.utility.datamodel.model.DataSync;

public class Insurance extends DataSync implements Parcelable{

    /**
     * Starts at 0 in a new object and is written as 0 by getContentValues unless set.
     */
    private int consent = 0;
    private long consentStart;
    private long consentEnd;
    private long consentEdited;
    private long onboardedTimeStamp = 0;
    private String insuranceId;
    private String insuranceName;
    private String programCode;
    private String subGroup1;
    private String subGroup2;
    /**
     * Row _id, filled only by InsuranceContainer.cursorToInsurance and used as the match key by
     * three of its four update methods.
     */
    private long id;
    private String userState;
    private String dpAppointmentStatus;
    private String dpAppointmentResponse;
    private String profileId;

    public Insurance() {

    }


    /**
     * State-change columns plus synced written as 1 or 0. updateBcbsUserstate clears synced before
     * calling this, so the row is stored as 0.
     */
    public ContentValues getBehaviourContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("synced", isSynced() ? 1 : 0);
        contentValues.put("BcbsUserState", getUserState());
        contentValues.put("DpAppointmentStatus", getDpAppointmentStatus());
        contentValues.put("BcbsUserResponse", getDpAppointmentResponse());

        return contentValues;
    }

    public int getConsent() {
        return this.consent;
    }
        public long getConsentEdited() {
               return this.consentEdited;
    }
        public long getConsentEnd() {
               return this.consentEnd;
    }
        public long getConsentStart() {
               return this.consentStart;
    }


    /**
     * Only consent, edit time and synced; the start and end times are not part of an update built
     * from these values.
     */
    public ContentValues getConsentUpdateContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Consent", getConsent());
        contentValues.put("ConsentEditTime", getConsentEdited());
        contentValues.put("synced", isSynced() ? 1 : 0);
        return contentValues;
    }

    @Override
    public ContentValues getContentValues() {
        // Builds on DataSync's base values and adds every insurance column; id is never written,
        // so an insert cannot set the row key from this object.
        ContentValues contentValues = super.getContentValues();

        contentValues.put("Consent", getConsent());
        contentValues.put("InsuranceId", getInsuranceId());
        contentValues.put("InsuranceName", getInsuranceName());
        contentValues.put("ProgramCode", getProgramCode());
        contentValues.put("ConsentStartTime", getConsentStart());
        contentValues.put("SubGroup1", getSubGroup1());
        contentValues.put("SubGroup2", getSubGroup2());
        contentValues.put("ConsentEndTime", getConsentEnd());
        contentValues.put("ConsentEditTime", getConsentEdited());
        contentValues.put("profileID", getProfileId());
        contentValues.put("BcbsUserState",getUserState());
        // The appointment response is stored in the BcbsUserResponse column, the same column
        // InsuranceContainer reads it back from.
        contentValues.put("BcbsUserResponse",getDpAppointmentResponse());
        contentValues.put("DpAppointmentStatus",getDpAppointmentStatus());
        contentValues.put("onboardTimeStamp", getOnboardedTimeStamp());

        return contentValues;
    }

    /**
     * Same three state columns as getBehaviourContentValues, but starting from DataSync's base
     * values instead of an explicit synced flag; updateInsuranceDataCore uses it without clearing
     * synced.
     */
    public ContentValues getDataCoreContentValues() {
        ContentValues contentValues = super.getContentValues();
        contentValues.put("DpAppointmentStatus", getDpAppointmentStatus());
        contentValues.put("BcbsUserResponse", getDpAppointmentResponse());
        contentValues.put("BcbsUserState", getUserState());
        return contentValues;
    }


    public String getDpAppointmentResponse() {
        return this.dpAppointmentResponse;
    }

    public String getDpAppointmentStatus() {
        return this.dpAppointmentStatus;
    }

    public long getId() {
        return this.id;
    }

    public String getInsuranceId() {
        return this.insuranceId;
    }

    public String getInsuranceName() {
        return this.insuranceName;
    }

    /**
     * Used by updateOnboardTime, which matches on ProgramCode, so every row with that code
     * receives this timestamp.
     */
    public ContentValues getOnboardedContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("synced", isSynced() ? 1 : 0);
        contentValues.put("onboardTimeStamp", getOnboardedTimeStamp());
        return contentValues;
    }

    public long getOnboardedTimeStamp() {
        return onboardedTimeStamp;
    }

    public String getProfileId() {

        return profileId;
    }

    public String getProgramCode() {
        return this.programCode;
    }

    public String getSubGroup1() {
        return this.subGroup1;
    }

    public String getSubGroup2() {
        return this.subGroup2;
    }

    public String getUserState() {
        return this.userState;
    }

    public void setConsent(int consent) {
        this.consent = consent;
    }

    public void setConsentEdited(long mConsentEdited) {
        this.consentEdited = mConsentEdited;
    }

    public void setConsentEnd(long consentEnd) {
        this.consentEnd = consentEnd;
    }

    public void setConsentStart(long consentStart) {
        this.consentStart = consentStart;
    }

    public void setDpAppointmentResponse(String dpAppointmentResponse) {
        this.dpAppointmentResponse = dpAppointmentResponse;
    }

    public void setDpAppointmentStatus(String dpAppointmentStatus) {
        this.dpAppointmentStatus = dpAppointmentStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setOnboardedTimeStamp(long onboardedTimeStamp) {
        this.onboardedTimeStamp = onboardedTimeStamp;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public void setSubGroup1(String subGroup1) {
        this.subGroup1 = subGroup1;
    }

    public void setSubGroup2(String subGroup2) {
        this.subGroup2 = subGroup2;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    /**
     * Reads the strings in the exact order writeToParcel writes them. Every other field, including
     * id, consent, the timestamps and profileId, keeps its default, so consent is 0 after
     * unparcelling.
     */
    private Insurance(Parcel in) {
        this.insuranceId=in.readString();
        this.insuranceName=in.readString();
        this.programCode=in.readString();
        this.subGroup1=in.readString();
        this.subGroup2=in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(insuranceId);
        parcel.writeString(insuranceName);
        parcel.writeString(programCode);
        parcel.writeString(subGroup1);
        parcel.writeString(subGroup2);
    }

    /**
     * Parcelable requires this creator, which rebuilds an Insurance through the private Parcel
     * constructor and creates typed arrays.
     */
    public static final Parcelable.Creator<Insurance> CREATOR = new Parcelable.Creator<Insurance>() {
        @Override
        public Insurance createFromParcel(Parcel in) {
            return new Insurance(in);
        }

        @Override
        public Insurance[] newArray(int size) {
            return new Insurance[size];
        }
    };
}
