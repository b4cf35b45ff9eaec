/*
 * Copies a cached session's offline summary into the main summary table, re-keyed to the session's
 * new id. The summary is read through the cache container, and its session_id is overwritten with
 * the id the main Sessions insert produced. It is then inserted; getContentValues omits _id, so
 * the row gets a fresh key.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessioncache;

import android.content.ContentResolver;

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.datamodel.model.session.Session;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummary;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryofflinecache.OfflineSessionSummaryCacheContainer;

public class OfflineSummaryHelper {

    OfflineSessionSummaryCacheContainer offlineSessionSummaryCacheContainer = new OfflineSessionSummaryCacheContainer();

    public void insertOfflineSummaryCacheToOfflineSummary(ContentResolver contentResolver, Session session, long newSessionId) {
        OfflineSessionSummary offlineSummaryCache = offlineSessionSummaryCacheContainer.getSessionsSummaryForSession(contentResolver, session);
        // A session without a cached summary is skipped and nothing is inserted.
        if (null != offlineSummaryCache) {
            offlineSummaryCache.setSessionId((int) newSessionId);
            contentResolver.insert(DBConstants.OFFLINE_SESSION_SUMMARY_CONTENT_URI, offlineSummaryCache.getContentValues());
        }
    }
}
