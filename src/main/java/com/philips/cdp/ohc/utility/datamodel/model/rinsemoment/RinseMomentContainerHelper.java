/*
 * Wires the rinse-moment content URI into the shared moment container logic, passing the given
 * TaskHandler straight through to MomentContainerHelper.
 */
package com.philips.cdp.ohc.utility.datamodel.model.rinsemoment;

import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper;
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants;

public class RinseMomentContainerHelper extends MomentContainerHelper {

    public RinseMomentContainerHelper(TaskHandler handler) {
        super(handler, DBConstants.RINSE_MOMENT_CONTENT_URI);
    }

}
