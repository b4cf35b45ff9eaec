// Stand-in for the maker's consent settings widget (CSW) row model (the SDK is not served by any
// registry): one consent definition as a row of the permission list, with the user's choice.
package com.philips.platform.csw.permission;

import com.philips.platform.pif.chi.datamodel.ConsentDefinition;

public class ConsentView {
    private final ConsentDefinition definition;
    private boolean checked;

    public ConsentView(ConsentDefinition definition) {
        this.definition = definition;
    }

    public ConsentDefinition getDefinition() {
        return definition;
    }

    /** String resource of the consent text; 0 when the definition carries none. */
    public int getConsentText() {
        return definition.getText();
    }

    /** String resource of the help text; 0 when the definition carries none. */
    public int getHelpText() {
        return definition.getHelpText();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
