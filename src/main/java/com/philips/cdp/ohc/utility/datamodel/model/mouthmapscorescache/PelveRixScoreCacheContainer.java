/*
 * Copies cached score rows from one brush session into the main scores table under another session
 * id. The class inherits its queries from PelveRixScoreContainer and overrides the base URI hook
 * so that it points at the cache table. insertMMScoresFromCacheToMainTable is the only addition:
 * it reads the cached rows, gives them the new session id, and writes them to the main table in a
 * single bulk insert.
 */
package com.philips.cdp.ohc.utility.datamodel.model.mouthmapscorescache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoreContainer;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores;
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;

public class PelveRixScoreCacheContainer extends PelveRixScoreContainer
{
    @Override
    protected Uri getPelveRixScoreContainerUri()
    {
        return DBConstants.TABLE_MOUTHMAPSCORES_CACHE_CONTENT_URI;
    }

    /**
     * Nothing is written when the lookup returns null or an empty list. The cache rows are not
     * removed here. For example, three cached rows for session 5 copied to session 9 become an
     * array of three ContentValues, each with sessionId 9.
     */
    public void insertMMScoresFromCacheToMainTable(ContentResolver putContentResolver, int fromBrushSessionId, int toBrushSessionId){
        List<PelveRixScores> mouthmapscores = getPelveRixPacketBySessionId(putContentResolver, fromBrushSessionId);
        PririrenLog.d("TRACK_OFF", "insertMMScoresFromCacheToMainTable(): mouthmapscores:"+mouthmapscores);
        if (mouthmapscores != null) {
            int size = mouthmapscores.size();
            if (size > 0) {
                int i = 0;
                ContentValues[] cvarray = new ContentValues[size];
                for (PelveRixScores mm : mouthmapscores) {
                    // This changes the fetched objects in place. It must run before
                    // getContentValues so that the new session id is in the values that get
                    // inserted.
                    mm.sessionId = toBrushSessionId;
                    cvarray[i] = mm.getContentValues();
                    i++;
                }
                // bulkInsert returns the number of rows the provider reports as created, not a row
                // id. The value is only logged.
                int insertId = putContentResolver.bulkInsert(DBConstants.MOUTHMAPSCORES_CONTENT_URI,
                        cvarray);
                PririrenLog.d("TRACK_OFF", "insertMMScoresFromCacheToMainTable(): inserted:"+insertId);
            }
        }
    }
}
