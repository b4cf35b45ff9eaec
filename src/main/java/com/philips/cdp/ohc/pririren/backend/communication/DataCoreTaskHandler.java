/*
 * Supplies the TaskHandler base with the background thread name "Data Core Thread";
 * DataCoreManager builds one per instance.
 */
package com.philips.cdp.ohc.pririren.backend.communication;

import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;

public class DataCoreTaskHandler extends TaskHandler {

    @Override
    protected String getBackgroundThreadName() {
        return "Data Core Thread";
    }
}
