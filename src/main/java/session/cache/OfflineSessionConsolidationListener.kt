/*
 * Callback contract for offline consolidation, reporting a first merge result and an update
 * against a stored session.
 */
package session.cache

import com.philips.cdp.ohc.utility.datamodel.model.session.Session

interface OfflineSessionConsolidationListener {
    fun onConsolidated(currentSession: Session, storedSession: Session?)
    fun onStoredSessionUpdated(currentSession: Session, storedSession: Session)
}
