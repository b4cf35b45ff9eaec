/*
 * ECSPILAuthorizationData holds an access-token response: Gson fills it from JSON via the
 * snake_case @SerializedName keys, and it can be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel share one order of access token,
 * presence-flagged expiry, then token type. equals and hashCode compare the same three properties.
 */
package com.philips.platform.ecs.microService.model.pilAuth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys access_token, expires_in and token_type map onto these properties; keys missing
 * from the JSON leave the property null.
 */
data class ECSPILAuthorizationData(@SerializedName("access_token")
                                   var accessToken : String? = null,
                                   @SerializedName("expires_in")
                                   var expiresIn: Int? = null,
                                   @SerializedName("token_type")
                                   var tokenType: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equal only when all three properties match under Kotlin ==, with null matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ECSPILAuthorizationData) return false
        val that = other as ECSPILAuthorizationData?

        if (accessToken != that!!.accessToken) return false
        if (expiresIn != that.expiresIn) return false
        return tokenType == that.tokenType
    }

    /**
     * For example, with only expiresIn = 3600 set, result goes 0, then 3600, then 31 * 3600 =
     * 111600.
     */
    override fun hashCode(): Int {
        var result = accessToken?.hashCode() ?: 0
        result = 31 * result + (expiresIn?.hashCode() ?: 0)
        result = 31 * result + (tokenType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ECSPILAuthorizationData(accessToken=$accessToken, expiresIn=$expiresIn, tokenType=$tokenType)"
    }

    /**
     * expiresIn is written as a 0 flag when null, otherwise as 1 followed by the value;
     * createFromParcel must read in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        val currentExpiresIn = expiresIn
        if (currentExpiresIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentExpiresIn.toInt())
        }
        dest.writeString(tokenType)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ECSPILAuthorizationData> = object : Parcelable.Creator<ECSPILAuthorizationData> {
            override fun newArray(size: Int): Array<ECSPILAuthorizationData?> {
                return arrayOfNulls(size)
            }

            // Reads the token, the flag and optional expiry, then the type, matching the write
            // order.
            override fun createFromParcel(source: Parcel): ECSPILAuthorizationData {
                return ECSPILAuthorizationData(
                           accessToken = source.readString(),
                             expiresIn = if (source.readInt() == 0) null else source.readInt(),
                             tokenType = source.readString())
                }
        }
    }
}
