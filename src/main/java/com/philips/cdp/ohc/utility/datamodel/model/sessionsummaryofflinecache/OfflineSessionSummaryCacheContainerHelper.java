/*
 * Makes the offline session summary helper produce cache containers: the override of the protected
 * factory method returns an OfflineSessionSummaryCacheContainer where the parent type would be
 * built, and the TaskHandler is passed unchanged to the parent constructor.
 */
package com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryofflinecache;

import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummaryContainer;
import com.philips.cdp.ohc.utility.datamodel.model.sessionsummaryoffline.OfflineSessionSummaryContainerHelper;

public class OfflineSessionSummaryCacheContainerHelper extends OfflineSessionSummaryContainerHelper
{
    public OfflineSessionSummaryCacheContainerHelper(TaskHandler taskHandler)
    {
        super(taskHandler);
    }

    @Override
    protected OfflineSessionSummaryContainer createNewOfflineSessionSummaryContainer()
    {
        return new OfflineSessionSummaryCacheContainer();
    }
}
