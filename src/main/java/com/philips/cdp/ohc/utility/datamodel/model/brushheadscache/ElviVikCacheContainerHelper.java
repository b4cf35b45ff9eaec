package com.philips.cdp.ohc.utility.datamodel.model.brushheadscache;

import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikContainerHelper;

/**
 * Supplies a ElviVikCacheContainer wherever the inherited ElviVikContainerHelper logic creates
 * a container, so cache requests use the cache type.
 */
public class ElviVikCacheContainerHelper extends ElviVikContainerHelper {

    public ElviVikCacheContainerHelper(final TaskHandler taskHandler){
        super(taskHandler);
    }

    @Override
    protected ElviVikCacheContainer createNewElviVikContainer() {
        return new ElviVikCacheContainer();
    }

}
