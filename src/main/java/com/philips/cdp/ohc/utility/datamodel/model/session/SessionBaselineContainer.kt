/*
 * Gives ContentResolver access to the baseline session table. The getSessionContentUri override
 * points sessionContentUri at the baseline URI, and the query, update and insert below all go
 * through that URI.
 */
package com.philips.cdp.ohc.utility.datamodel.model.session

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants

class SessionBaselineContainer : SessionContainer() {

    /**
     * Returns the first row whose profileID matches. It returns null when the query yields no
     * cursor or no rows, and it closes the cursor in both cases.
     */
    fun getBaselineSession(resolver: ContentResolver, profileId: String): Session? {

        val selectionArgs: Array<String> = arrayOf(profileId)
        val cursor: Cursor? = resolver.query(
            sessionContentUri,
            null,
            "profileID = ? ",
            selectionArgs,
            null
        )

        var session: Session? = null

        cursor?.run {
            if (count > 0) {
                moveToFirst()
                session = cursorToSession(this)
            }

            close()
        }

        return session
    }

    /**
     * Matches on the row _id and returns the number of rows changed.
     */
    fun markBaselineSessionForUpdate(resolver: ContentResolver, session: Session): Int {
        return resolver.update(
            sessionContentUri,
            session.getContentValueForUpdate(),
            "_id = ? ",
            arrayOf(session.id.toString())
        )
    }

    override fun getSessionContentUri(): Uri = DBConstants.SESSION_BASELINE_CONTENT_URI

    /**
     * The row _id is sent only when the id is positive, so an id of 0 leaves the key to
     * AUTOINCREMENT.
     */
    public override fun storeSession(resolver: ContentResolver, session: Session): Uri? {
        val contentUri = sessionContentUri
        val values: ContentValues = session.contentValues
        if (session.id > 0L) values.put("_id", session.id)
        return resolver.insert(contentUri, values)
    }
}
