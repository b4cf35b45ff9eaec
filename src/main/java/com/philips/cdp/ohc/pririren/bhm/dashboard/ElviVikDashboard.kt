/*
 * Builds the two brush-head lists shown on the dashboard and hands them to the update listener. On
 * refresh it starts two asynchronous jobs. The first is a session-count lookup, which saves a
 * qualifying record in nonRfElviVik. The second loads every brush-head record for the current
 * profile and sorts it into primary and secondary lists by status. The saved record is placed
 * first in the primary list before both lists go to the listener.
 */
package com.philips.cdp.ohc.pririren.bhm.dashboard

import android.content.ContentResolver
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.log.PririrenLog

class ElviVikDashboard(
    private val contentResolver:ContentResolver,
    private val elviVikUpdateListener:ElviVikUpdateListener

) {
    /**
     * Set only by findNonRfSession and never cleared here, so once found it is put at the front of
     * the primary list on every later load.
     */
    private var nonRfElviVik:ElviVik?=null

    private fun insertNonRfHead(brushHeads:ArrayList<ElviVik>){
        nonRfElviVik?.let {
            // Index 0 puts the record ahead of all primary heads. The list is left as is when no
            // record has been saved.
            brushHeads.add(0, it)
        }
    }

    private fun findNonRfSession(){
        ElviVikUtils.fetchSessionCount(contentResolver){eventType, eventData ->
            if (eventData!=null){
                val elviVik= eventData as ElviVik
                // Only records with sessionLeftCount below 180 are kept. For example, 179 is saved
                // and 180 is ignored.
                if (elviVik.sessionLeftCount<180){
                    //non-RF brush head record found
                    nonRfElviVik=elviVik
                    PririrenLog.i("ShElviVikDashBoard"," Non-RF session record found")
                }
            }
        }
    }

    private fun loadBrushHeads(){
        UtilityAppContext.getTaskHandler().getElviVikContainerHelper().getAllBHMoments(
            UtilityAppContext.getApplicationCache().getProfile().id,
            {eventType, eventData ->
                val secondaryBhList= ArrayList<ElviVik>()
                val primaryBhList= ArrayList<ElviVik>()

                eventData?.let {
                    // Items that are not ElviVik, or whose status matches neither ordinal, are
                    // dropped.
                    val tempBhList=eventData as ArrayList<*>
                    tempBhList.forEach { obj->
                        if (obj is ElviVik){
                            // Status is stored as an int and compared with the enum's ordinal, so
                            // reordering BRUSH_HEAD_STATUS changes which heads match.
                            if (obj.status==PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal) {
                                primaryBhList.add(obj)
                            }else if (obj.status==PririrenConstants.BRUSH_HEAD_STATUS.SECONDARY.ordinal) {
                                secondaryBhList.add(obj)
                            }
                        }
                    }
                    // Empties the list the helper passed in once its items are copied, so any
                    // other holder of that list sees it empty.
                    tempBhList.clear()
                }
              // Runs even when eventData is null, so the listener still gets called with empty
              // lists, or with only the saved record.
              insertNonRfHead(primaryBhList)
                elviVikUpdateListener.onBrushHeadsLoaded(primaryBhList,secondaryBhList)
            },contentResolver,true)
    }

    /**
     * The non-RF lookup is started before the load. The load only sees nonRfElviVik if it is
     * already set when its callback runs.
     */
    fun refresh(){
     findNonRfSession()
        loadBrushHeads()
    }
}
