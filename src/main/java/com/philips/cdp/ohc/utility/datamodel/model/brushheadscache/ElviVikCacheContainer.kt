package com.philips.cdp.ohc.utility.datamodel.model.brushheadscache

import android.net.Uri
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikContainer
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants

/**
 * Reuses all of ElviVikContainer's logic against the cache table by changing only the content
 * URI.
 */
class ElviVikCacheContainer : ElviVikContainer() {
        override fun getElviVikContentUri(): Uri = DBConstants.BRUSH_HEAD_CACHE_CONTENT_URI
}
