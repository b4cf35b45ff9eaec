/*
 * Reuses OfflineSessionSummaryContainer unchanged except for the content URI it reports, which
 * this subclass swaps for the offline session summary cache URI.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryofflinecache;

import android.net.Uri;

import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummaryContainer;

public class OfflineSessionSummaryCacheContainer extends OfflineSessionSummaryContainer {

	@Override
	protected Uri getOfflineSessionSummaryContentUri() {
		return DBConstants.OFFLINE_SESSION_SUMMARY_CACHE_CONTENT_URI;
	}
}
