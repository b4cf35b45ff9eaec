/*
 * Moves unconsolidated sessions from the session cache into the main tables. It reuses
 * SessionContainer's logic but overrides the content URI, so inherited reads target the cache. For
 * each cached row it inserts a main Sessions row, then copies that row's PelveRix scores and
 * offline summary keyed by the new id. The session insert must come first, because the dependent
 * copies need the id it returns.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessioncache;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscorescache.PelveRixScoreCacheContainer;
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.session.SessionContainer;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import java.util.List;

public class SessionCacheContainer extends SessionContainer {

    /**
     * Narrows both ids to int for the cache container; ids beyond the int range would wrap.
     */
    private void insertPelveRixScoresFromCacheToMainTable(ContentResolver contentResolver, long cacheSessionId, long newSessionId) {
        PelveRixScoreCacheContainer pelveRixScoreCacheContainer = new PelveRixScoreCacheContainer();
        pelveRixScoreCacheContainer.insertMMScoresFromCacheToMainTable(contentResolver, (int) cacheSessionId, (int) newSessionId);
    }

    private void insertSessionsFromCacheToSessionTable(ContentResolver contentResolver, List<Session> sessions) {
        OfflineSummaryHelper offlineSummaryHelper = new OfflineSummaryHelper();
        for (Session session : sessions) {
            Uri uri = contentResolver.insert(DBConstants.SESSION_CONTENT_URI, session.getContentValues());
            // A null URI means the insert failed. That session's scores and summary are not
            // copied, yet the session stays in the returned list.
            if (null != uri) {
                // The cache id locates dependent rows in the cache tables, and the id parsed from
                // the returned URI is what they are re-keyed to. For example, cache id 4 inserted
                // as main row 57 has its scores moved from 4 to 57.
                long cacheSessionId = session.getId();
                long newSessionId = ContentUris.parseId(uri);
                PririrenLog.d("TRACK_OFF", "insertSessionsFromCacheToSessionTable(): cacheSessionId" + cacheSessionId);
                PririrenLog.d("TRACK_OFF", "insertSessionsFromCacheToSessionTable(): newSessionId" + newSessionId);
                insertPelveRixScoresFromCacheToMainTable(contentResolver, cacheSessionId, newSessionId);
                offlineSummaryHelper.insertOfflineSummaryCacheToOfflineSummary(contentResolver, session, newSessionId);
            }
        }
    }

    @Override
    protected Uri getSessionContentUri() {
        return DBConstants.SESSION_CACHE_CONTENT_URI;
    }

    /**
     * Returns every cached session read with isConsolidated = 0, whether or not its insert
     * succeeded; this method does not itself change the cache rows.
     */
    public List<Session> moveSessionPelveRixAndOfflineDataCacheToMainTable(ContentResolver contentResolver) {
        List<Session> sessionList;
        Uri uri = getSessionContentUri();
        String selection = "isConsolidated = 0";

        Cursor cursor = contentResolver.query(uri, null, selection, null, null);
        sessionList = getSessionsFromCursor(cursor);
        insertSessionsFromCacheToSessionTable(contentResolver, sessionList);
        return sessionList;
    }

}
