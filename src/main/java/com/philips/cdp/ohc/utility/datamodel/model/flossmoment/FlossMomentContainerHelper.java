/*
 * Reuses MomentContainerHelper unchanged, giving it DBConstants.FLOSSMOMENT_CONTENT_URI so the
 * shared moment logic targets floss moments.
 */
package com.philips.cdp.ohc.utility.datamodel.model.flossmoment;

import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;

public class FlossMomentContainerHelper extends MomentContainerHelper {

    public FlossMomentContainerHelper(TaskHandler taskHandler) {
        super(taskHandler, DBConstants.FLOSSMOMENT_CONTENT_URI);
    }
}
