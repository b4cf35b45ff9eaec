/*
 * Supplies MomentContainerHelper with the tongue-clean moment content URI and the given task
 * handler; all other behavior comes from that base class.
 */
package com.philips.cdp.ohc.utility.datamodel.model.tonguecleanmoment;

import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;

public class TongueCleanMomentContainerHelper extends MomentContainerHelper {
    public TongueCleanMomentContainerHelper(TaskHandler taskHandler) {
        super(taskHandler, DBConstants.TONGUE_CLEAN_MOMENT_CONTENT_URI);
    }
}
