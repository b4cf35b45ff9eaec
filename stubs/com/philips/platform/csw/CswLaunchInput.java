// Stand-in for the maker's consent settings widget (CSW) launch input (the SDK is not served by any
// registry): the consent definitions the widget shows. The app calls the getter by the SDK's short
// name, a().
package com.philips.platform.csw;

import android.content.Context;

import com.philips.platform.pif.chi.datamodel.ConsentDefinition;

import java.util.ArrayList;
import java.util.List;

public class CswLaunchInput {
    private final Context context;
    private final List<ConsentDefinition> consentDefinitions;

    public CswLaunchInput(Context context, List<ConsentDefinition> consentDefinitions) {
        this.context = context;
        this.consentDefinitions = consentDefinitions == null ? new ArrayList<>() : consentDefinitions;
    }

    public Context getContext() {
        return context;
    }

    /** The consent definitions to show. */
    public List<ConsentDefinition> a() {
        return consentDefinitions;
    }
}
