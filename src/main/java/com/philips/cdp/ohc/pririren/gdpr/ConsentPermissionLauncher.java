/*
 * Builds the consent list for the privacy settings screen and the fragment that shows it.
 * buildPermissionFragment gathers definitions from the consent manager and wraps them in a
 * CswLaunchInput. It then sets up the CSW interface with app-infra dependencies and returns a
 * PermissionLoadFragment whose arguments hold the result of the launch input's a().
 */
package com.philips.cdp.ohc.pririren.gdpr;

import android.content.Context;
import android.os.Bundle;

import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager;
import com.philips.cdp.ohc.pririren.utils.PririrenUtils;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import com.philips.platform.csw.CswDependencies;
import com.philips.platform.csw.CswInterface;
import com.philips.platform.csw.CswLaunchInput;
import com.philips.platform.pif.chi.datamodel.ConsentDefinition;
import com.philips.platform.pif.chi.datamodel.ConsentStates;
import com.philips.platform.uappframework.uappinput.UappSettings;

import gartavik.AppInfraHolder;

import java.util.ArrayList;
import java.util.List;

public class ConsentPermissionLauncher {
	
	private PermissionLoadFragment createPermissionFragment(CswLaunchInput uappConfiguration) {
		PermissionLoadFragment pmLaunchFragment = new PermissionLoadFragment();
		try {
			Bundle args = new Bundle();
			// If building the arguments throws IllegalStateException, the fragment is still
			// returned, just without arguments.
			args.putParcelableArrayList("consentDefinitions", new ArrayList<>(uappConfiguration.a()));
			pmLaunchFragment.setArguments(args);
		} catch (IllegalStateException ignore) {
			PririrenLog.printStackTrace(ignore);
		}
		return pmLaunchFragment;
	}

	private void addConsentIfActive(List<ConsentDefinition> consentDefinitions, Consent consent) {
		// An empty list stays empty: partner consents are only appended when the privacy list
		// already has at least one entry.
		if(consentDefinitions.isEmpty()){
			return;
		}
		// Only the first of the consent's types is checked, and the definition is added for any
		// state other than inactive.
		if (ZalvoriaConsentManager.Companion.getInstance().getConsentState2(consent.getTypes().get(0)).getConsentState() != ConsentStates.inactive) {
			consentDefinitions.add(consent.getConsentDefination());
		}
	}

	public List<ConsentDefinition> getConsentDefinitions(Context context) {
		List<ConsentDefinition> consentDefinitions = ZalvoriaConsentManager.Companion.getInstance().getConsentsForPrivacySettings();
		// Marketing is dropped before the partner consents are appended, and the list returned by
		// the manager is itself modified.
		if(PririrenUtils.isChinaCountry(context)){
			consentDefinitions.remove(Consent.MARKETING.getConsentDefination());
		}
		addConsentIfActive(consentDefinitions, Consent.DELTADENTAL);
		addConsentIfActive(consentDefinitions, Consent.HENRY_SCHEIN);
		addConsentIfActive(consentDefinitions, Consent.BCBS_CONSENT);
		return consentDefinitions;
	}

	/**
	 * Protected, so a subclass can supply different dependencies to launchCsw.
	 */
	protected CswDependencies createCswDependencies() {
		return new CswDependencies(AppInfraHolder.getAppInfra());
	}

	public CswInterface createCswInterface() {
		return new CswInterface();
	}

	public void launchCsw(Context context) {
		CswDependencies cswDependencies = createCswDependencies();
		CswInterface cswInterface = createCswInterface();
		UappSettings uappSettings = new UappSettings(context);
		cswInterface.e(cswDependencies, uappSettings);
	}

	public PermissionLoadFragment buildPermissionFragment(Context context) {
		List<ConsentDefinition> consentDefinitions = getConsentDefinitions(context);
		CswLaunchInput uappConfiguration = new CswLaunchInput(context, consentDefinitions);
		launchCsw(context);
		return createPermissionFragment(uappConfiguration);
	}

}
