/*
 * Reuses the parent score container helper as it is, except that the container it builds is the
 * cache container, so its queued requests work on that class.
 */
package com.philips.cdp.ohc.utility.datamodel.model.mouthmapscorescache;

import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoreContainer;
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScoreContainerHelper;

public class PelveRixScoreCacheContainerHelper extends PelveRixScoreContainerHelper {

    public PelveRixScoreCacheContainerHelper(TaskHandler taskHandler) {
        super(taskHandler);
    }

    /**
     * Overrides the parent's factory method to return the cache subclass in place of the parent's
     * container type.
     */
    @Override
    protected PelveRixScoreContainer createNewPelveRixScoreContainerHelper() {
        return new PelveRixScoreCacheContainer();
    }

}
