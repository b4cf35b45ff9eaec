/*
 * Data access for insurance rows behind DBConstants.INSURANCE_CONTENT_URI. Each query method
 * builds a selection and passes it to queryInsuranceList, which maps every cursor row through
 * cursorToInsurance. Each update method picks one of Insurance's column subsets and a key to
 * match. It holds no state; the updates that mark a row unsynced do so by changing the passed
 * object before building its values.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insurance;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;

import java.util.ArrayList;
import java.util.List;

public class InsuranceContainer {

    public InsuranceContainer() {

    }

    /**
     * Copies the cursor's current row, which the caller has already positioned, including the
     * DataSync fields version, active, synced and the dc_id guid. The active and synced integers
     * become true for any non-zero value, so 2 also reads as true.
     */
    private Insurance cursorToInsurance(Cursor cursor) {
        Insurance insurance = new Insurance();
        insurance.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        insurance.setConsent(cursor.getInt(cursor.getColumnIndex("Consent")));
        insurance.setConsentStart(cursor.getLong(cursor.getColumnIndex("ConsentStartTime")));
        insurance.setConsentEnd(cursor.getLong(cursor.getColumnIndex("ConsentEndTime")));
        insurance.setConsentEdited(cursor.getLong(cursor.getColumnIndex("ConsentEditTime")));
        insurance.setInsuranceName(cursor.getString(cursor.getColumnIndex("InsuranceName")));
        insurance.setInsuranceId(cursor.getString(cursor.getColumnIndex("InsuranceId")));
        insurance.setProgramCode(cursor.getString(cursor.getColumnIndex("ProgramCode")));
        insurance.setSubGroup1(cursor.getString(cursor.getColumnIndex("SubGroup1")));
        insurance.setSubGroup2(cursor.getString(cursor.getColumnIndex("SubGroup2")));
        insurance.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
        insurance.setUserState(cursor.getString(cursor.getColumnIndex("BcbsUserState")));
        insurance.setDpAppointmentStatus(cursor.getString(cursor.getColumnIndex("DpAppointmentStatus")));
        insurance.setDpAppointmentResponse(cursor.getString(cursor.getColumnIndex("BcbsUserResponse")));
        insurance.setOnboardedTimeStamp(cursor.getLong(cursor.getColumnIndex("onboardTimeStamp")));
        insurance.setActive(cursor.getInt(cursor.getColumnIndex("active")) != 0);

        insurance.setSynced(cursor.getInt(cursor.getColumnIndex("synced")) != 0);
        insurance.setGuid(cursor.getString(cursor.getColumnIndex("dc_id")));

        return insurance;
    }

    /**
     * Returns null, not an empty list, when the cursor is null or has no rows, so callers must
     * check for null. Otherwise it returns one Insurance per row in cursor order. The cursor is
     * closed whenever one was returned.
     */
    private ArrayList<Insurance> queryInsuranceList(ContentResolver contentResolver, String sqLiteQuery, String[] selectionArgs) {
        ArrayList<Insurance> insuranceList = null;
        Insurance insurance = null;
        Cursor cursor = contentResolver.query(DBConstants.INSURANCE_CONTENT_URI, null,
                sqLiteQuery, selectionArgs, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                insuranceList = new ArrayList<>();
                cursor.moveToFirst();
                do {
                    insurance = cursorToInsurance(cursor);
                    insuranceList.add(insurance);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        return insuranceList;
    }

    public List<Insurance> getInsuranceByProgramCode(ContentResolver contentResolver, String programCode) {
        List<Insurance> insuranceList = null;
        // Exact match on ProgramCode; the result is null when no row matches.
        insuranceList = queryInsuranceList(contentResolver, "ProgramCode" + " = ? "
                , new String[]{programCode});

        return insuranceList;
    }

    public List<Insurance> getInsuranceForBackend(ContentResolver contentResolver, String insuranceId) {
        List<Insurance> insuranceList = null;
        // All rows with this InsuranceId, whatever their profile or sync state.
        insuranceList = queryInsuranceList(contentResolver, "InsuranceId" + " = ?", new String[]{insuranceId});
        return insuranceList;
    }


    public List<Insurance> getInsuranceForNameId(ContentResolver contentResolver,
                                                 String insuranceName, String insuranceId) {
        List<Insurance> insuranceList = null;
        // A row must match both name and id to be returned.
        insuranceList = queryInsuranceList(contentResolver, "InsuranceName" + " = ? AND " +
                "InsuranceId" + " = ?", new String[]{insuranceName, insuranceId});

        return insuranceList;
    }


    public List<Insurance> getInsuranceOfPrograms(ContentResolver contentResolver) {
        List<Insurance> insuranceList = null;
        // The ascending onboardTimeStamp ordering is written into the selection string itself
        // while sortOrder stays null. Selection arguments are null because the clause has no
        // placeholders, and rows with a null ProgramCode are excluded.
        insuranceList = queryInsuranceList(contentResolver, "ProgramCode"
                + " IS NOT NULL  ORDER BY onboardTimeStamp ASC ", null);
        return insuranceList;
    }

    /**
     * Finds rows still at synced = 0, the value the update methods below write before saving.
     */
    public List<Insurance> getUnsyncedInsurance(ContentResolver contentResolver, String profile) {
        List<Insurance> insuranceList = null;
        String query = "synced = 0";
        String[] selectionArgs = null;
        // When profile is null, only the synced filter applies and the arguments stay null, so
        // unsynced rows of every profile are returned.
        if (null != profile) {
            query = "profileID = ? AND synced = 0";
            selectionArgs = new String[]{profile};
        }
        insuranceList = queryInsuranceList(contentResolver, query, selectionArgs);
        return insuranceList;
    }

    /**
     * Inserts all columns from getContentValues and returns the provider's Uri for the new row.
     */
    public Uri storeInsurance(ContentResolver contentResolver, Insurance insurance) {
        return contentResolver.insert(DBConstants.INSURANCE_CONTENT_URI, insurance.getContentValues());
    }

    /**
     * Matches on _id, so the object must carry the id read by cursorToInsurance. synced is cleared
     * on the caller's own object before the values are built. Returns 0 when there is no resolver.
     */
    public int updateBcbsUserstate(ContentResolver contentResolver, Insurance insurance) {
        int updateId = 0;
        if (null != contentResolver) {
            String whereClause = "_id" + "=?";
            String[] whereArgs = new String[]{
                    insurance.getId() + ""
            };
            insurance.setSynced(false);
            updateId = contentResolver.update(DBConstants.INSURANCE_CONTENT_URI, insurance.getBehaviourContentValues(), whereClause, whereArgs);
        }
        return updateId;
    }

    /**
     * Same pattern as updateBcbsUserstate, but writes only Consent, ConsentEditTime and synced =
     * 0.
     */
    public int updateConsentEdit(ContentResolver contentResolver, Insurance insurance) {
        int updateId = 0;
        if (null != contentResolver) {
            String whereClause = "_id" + "=?";
            String[] whereArgs = new String[]{
                    insurance.getId() + ""
            };
            insurance.setSynced(false);
            updateId = contentResolver.update(DBConstants.INSURANCE_CONTENT_URI, insurance.getConsentUpdateContentValues(), whereClause, whereArgs);
        }
        return updateId;
    }


    /**
     * Unlike the other updates, it does not clear synced; the columns come from
     * getDataCoreContentValues as the object holds them.
     */
    public int updateInsuranceDataCore(ContentResolver contentResolver, Insurance insurance) {
        int updateId = 0;
        if (null != contentResolver) {
            String whereClause = "_id" + "=?";
            String[] whereArgs = new String[]{
                    insurance.getId() + ""
            };
            updateId = contentResolver.update(DBConstants.INSURANCE_CONTENT_URI, insurance.getDataCoreContentValues(), whereClause, whereArgs);
        }
        return updateId;
    }

    /**
     * Matches on ProgramCode rather than _id, so every row sharing the code gets the new timestamp
     * and synced = 0.
     */
    public int updateOnboardTime(ContentResolver contentResolver, Insurance insurance) {
        int updateId = 0;
        if (null != contentResolver) {
            String whereClause = "ProgramCode" + "=?";
            String[] whereArgs = new String[]{
                    insurance.getProgramCode() + ""
            };
            insurance.setSynced(false);
            updateId = contentResolver.update(DBConstants.INSURANCE_CONTENT_URI,
                    insurance.getOnboardedContentValues(), whereClause, whereArgs);
        }
        return updateId;
    }
}
