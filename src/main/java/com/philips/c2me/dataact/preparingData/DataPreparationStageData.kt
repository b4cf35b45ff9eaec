/*
 * Holds the nullable title, subtitle and description text for one data preparation stage, gives it
 * value-based equals and hashCode, and carries it across Android parcels.
 */
package com.philips.c2me.dataact.preparingData

import android.os.Parcel
import android.os.Parcelable

class DataPreparationStageData(
	val title: String? = "",
	val subTitle: String? = "",
	val description: String? = ""

):Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DataPreparationStageData) return false
		if (title != other.title) return false
		if (subTitle != other.subTitle) return false
		if (description != other.description) return false

		return true
	}

	override fun hashCode(): Int {
		var result = title?.hashCode() ?: 0
		result = 31 * result + (subTitle?.hashCode() ?: 0)
		result = 31 * result + (description?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "DataPreparationStageData(title=$title, subTitle=$subTitle, description=$description)"
	}

	/**
	 * The three strings are written in a fixed order, and createFromParcel reads them back in that
	 * same order, so reordering either side would swap fields.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
		dest.writeString(subTitle)
		dest.writeString(description)
	}

	companion object CREATOR : Parcelable.Creator<DataPreparationStageData> {
		override fun createFromParcel(parcel: Parcel): DataPreparationStageData {
			// readString can return null, which the nullable constructor parameters accept, so a
			// null title comes back as null rather than as the empty-string default.
			return DataPreparationStageData(
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<DataPreparationStageData?> {
			return arrayOfNulls(size)
		}
	}
}
