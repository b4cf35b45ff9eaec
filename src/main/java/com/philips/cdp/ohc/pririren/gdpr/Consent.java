/*
 * Enumerates the consents the app can request. Each constant overrides the abstract methods to
 * supply string resource IDs, a version, consent type keys from ConsentType, privacy-settings
 * visibility and a handler. getConsentDefination combines getText, getHelptext, getTypes and
 * getVersion into a ConsentDefinition for the consent framework. PERSONAL adds a revoke text, and
 * MARKETING may build a ConsentDefinition2 from resolved text. Every handler getter produces its
 * handler at call time, and in every constant changedVersion is one above getVersion.
 */
package com.philips.cdp.ohc.pririren.gdpr;

import android.content.Context;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.dependancy.Module;
import com.philips.cdp.ohc.pririren.gdpr.consenthandlers.GdprConsentInteractor;
import com.philips.cdp.ohc.pririren.gdpr.consenthandlers.GdprLaunchHelper;
import com.philips.cdp.ohc.pririren.gdpr.consenthandlers.MarketingBackendHandler;
import com.philips.cdp.ohc.pririren.gdpr.csw2.ConsentDefinition2;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.platform.catk.CatkInitializer;
import com.philips.platform.catk.ConsentsClient;
import com.philips.platform.pif.chi.ConsentHandlerInterface;
import com.philips.platform.pif.chi.datamodel.ConsentDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum Consent {
    /**
     * DEVICE covers only the device type key and is kept out of privacy settings.
     */
    DEVICE {
        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public int getHelptext() {
            return R.string.GDPR_BRUSHING_HELPTEXT;
        }

        @Override
        public int getText() {
            return R.string.GDPR_ALLOW_ACCESS_BRUSH_DATA;
        }

        @Override
        public int changedVersion() {
            return 2;
        }

        @Override
        public List<String> getTypes() {
            // singletonList gives an immutable one-element list, so adding to it throws
            // UnsupportedOperationException, unlike the ArrayList that PERSONAL builds.
            return Collections.singletonList(ConsentType.DEVICE);
        }

        @Override
        public boolean showInPrivacySettings() {
            return false;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            // Each call creates a fresh interactor wrapping whatever ConsentsClient.getInstance()
            // returns.
            return new GdprConsentInteractor(ConsentsClient.getInstance());
        }

        @Override
        public ConsentDefinition getConsentDefination() {
            return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion());
        }

    },
    PERSONAL {
        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public int getHelptext() {
            return R.string.BRUSHING_GUIDANCE_MOREINFO;
        }

        @Override
        public int getText() {
            return R.string.BRUSHING_GUIDANCE_CONSENT;
        }

        @Override
        public int changedVersion() {
            return 2;
        }

        @Override
        public List<String> getTypes() {
            // The order is fixed: personal, then coaching only when
            // GdprLaunchHelper.isPayerEnabled() is true, then moment. With payers enabled this
            // gives [personal, coaching, moment], and otherwise [personal, moment]. The check runs
            // on each call, so the list follows the current payer setting.
            List<String> consentTypes = new ArrayList<>();
            consentTypes.add(ConsentType.PERSONALDATA);

            if (GdprLaunchHelper.isPayerEnabled()) {
                consentTypes.add(ConsentType.COACHING);
            }
            consentTypes.add(ConsentType.MOMENT);
            return consentTypes;
        }

        @Override
        public boolean showInPrivacySettings() {
            return true;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            return new GdprConsentInteractor(ConsentsClient.getInstance());
        }

        @Override
        public ConsentDefinition getConsentDefination() {
            // PERSONAL is the only constant that passes a fifth argument, the revoke text
            // resource, to ConsentDefinition.
            return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion(), R.string.GDPR_PERSONAL_REVOKE_TEXT);
        }

    },
    /**
     * MOMENT covers only the moment key and shares its text and help resources with COACHING.
     */
    MOMENT {
        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public int getHelptext() {
            return R.string.GDPR_PERSONAL_HELPTEXT;
        }

        @Override
        public int getText() {
            return R.string.TOOTHBRUSH_INFO_CONSENT;
        }

        @Override
        public int changedVersion() {
            return 2;
        }

        @Override
        public List<String> getTypes() {
            return Collections.singletonList(ConsentType.MOMENT);
        }

        @Override
        public boolean showInPrivacySettings() {
            return true;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            return new GdprConsentInteractor(ConsentsClient.getInstance());
        }

        @Override
        public ConsentDefinition getConsentDefination() {
            return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion());
        }
    },
    /**
     * COACHING reuses MOMENT's text and help resources with the coaching key, and is hidden from
     * privacy settings.
     */
    COACHING {
        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public int getHelptext() {
            return R.string.GDPR_PERSONAL_HELPTEXT;
        }

        @Override
        public int getText() {
            return R.string.TOOTHBRUSH_INFO_CONSENT;
        }

        @Override
        public int changedVersion() {
            return 2;
        }

        @Override
        public List<String> getTypes() {
            return Collections.singletonList(ConsentType.COACHING);
        }

        @Override
        public boolean showInPrivacySettings() {
            return false;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            return new GdprConsentInteractor(ConsentsClient.getInstance());
        }

        @Override
        public ConsentDefinition getConsentDefination() {
            return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion());
        }
    },
    THIRDPARTY{
        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public int getHelptext() {
            return R.string.GDPR_3RD_PARTY_HELPTEXT;
        }

        @Override
        public int getText() {
            return R.string.GDPR_3RD_PARTY_TITLE;
        }

        @Override
        public int changedVersion() {
            return 2;
        }

        @Override
        public List<String> getTypes() {
            return Collections.singletonList(ConsentType.THIRD_PARTY);
        }

        @Override
        public boolean showInPrivacySettings() {
            return true;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            // THIRDPARTY alone fetches its handler from CatkInitializer instead of building a
            // GdprConsentInteractor.
            return CatkInitializer.fetchCatkConsentHandler();
        }

        @Override
        public ConsentDefinition getConsentDefination() {
            return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion());
        }

    },
    /**
     * CLICKSTREAM is the only constant at version 2, with changedVersion 3.
     */
    CLICKSTREAM {
        @Override
        public int getVersion() {
            return 2;
        }

        @Override
        public int getHelptext() {
            return R.string.ANALYTICS_NOTICE_MOREINFO;
        }

        @Override
        public int getText() {
            return R.string.ANALYTICS_CONSENT_DESCRIPTION;
        }

        @Override
        public int changedVersion() {
            return 3;
        }

        @Override
        public List<String> getTypes() {
            return Collections.singletonList(ConsentType.CLICKSTREAM);
        }

        @Override
        public boolean showInPrivacySettings() {
            return true;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            return new GdprConsentInteractor(ConsentsClient.getInstance());
        }

        @Override
        public ConsentDefinition getConsentDefination() {
            return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion());
        }
    },
    /**
     * DELTADENTAL, HENRY_SCHEIN, BCBS_CONSENT and ONVZ_CONSENT share one shape: one type key,
     * version 1, hidden from privacy settings, and a GdprConsentInteractor handler.
     */
    DELTADENTAL {
        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public int getHelptext() {
            return R.string.DELTA_DENTAL_CONSENT_HELP_TEXT;
        }

        @Override
        public int getText() {
            return R.string.DELTA_DENTAL_CONSENT_TEXT;
        }

        @Override
        public int changedVersion() {
            return 2;
        }

        @Override
        public List<String> getTypes() {
            return Collections.singletonList(ConsentType.DELTADENTAL);
        }

        @Override
        public boolean showInPrivacySettings() {
            return false;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            return new GdprConsentInteractor(ConsentsClient.getInstance());
        }

        @Override
        public ConsentDefinition getConsentDefination() {
            return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion());
        }
    },
    HENRY_SCHEIN {
        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public int getHelptext() {
            return R.string.HENRY_SCHEIN_CONSENT_HELP_TEXT;
        }

        @Override
        public int getText() {
            return R.string.HENRY_SCHEIN_CONSENT_TEXT;
        }

        @Override
        public int changedVersion() {
            return 2;
        }

        @Override
        public List<String> getTypes() {
            return Collections.singletonList(ConsentType.HENRYSCHEIN);
        }

        @Override
        public boolean showInPrivacySettings() {
            return false;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            return new GdprConsentInteractor(ConsentsClient.getInstance());
        }

        @Override
        public ConsentDefinition getConsentDefination() {
            return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion());
        }
    },
    BCBS_CONSENT {
        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public int getHelptext() {
            return R.string.BCBS_CONSENT_HELP_TEXT;
        }

        @Override
        public int getText() {
            return R.string.BCBS_CONSENT_TEXT;
        }

        @Override
        public int changedVersion() {
            return 2;
        }

        @Override
        public List<String> getTypes() {
            return Collections.singletonList(ConsentType.BCBS_CONSENT);
        }

        @Override
        public boolean showInPrivacySettings() {
            return false;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            return new GdprConsentInteractor(ConsentsClient.getInstance());
        }

        @Override
        public ConsentDefinition getConsentDefination() {
            return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion());
        }
    },
    ONVZ_CONSENT {
        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public int getHelptext() {
            // The definition for this constant is built from these returned values as they stand,
            // with no resource lookup here.
            return 0;
        }

        @Override
        public int getText() {
            return 0;
        }

        @Override
        public int changedVersion() {
            return 2;
        }

        @Override
        public List<String> getTypes() {
            return Collections.singletonList(ConsentType.ONVZ_CONSENT);
        }

        @Override
        public boolean showInPrivacySettings() {
            return false;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            return new GdprConsentInteractor(ConsentsClient.getInstance());
        }

        @Override
        public ConsentDefinition getConsentDefination() {
            return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion());
        }
    },
    /**
     * MARKETING is shown in privacy settings and is handled by MarketingBackendHandler.
     */
    MARKETING{
        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public int getHelptext() {
            return -1;
        }

        @Override
        public int getText() {
            return R.string.ONBG_MARKETING_CONSENT_DESC_1;
        }

        @Override
        public int changedVersion() {
            return 2;
        }

        @Override
        public List<String> getTypes() {
            return Collections.singletonList(ConsentType.MARKETING);
        }

        @Override
        public boolean showInPrivacySettings() {
            return true;
        }

        @Override
        public ConsentHandlerInterface getHandler() {
            // Module.instance and its dependencies are read on each call, so they must be set up
            // before this handler is requested.
            return new MarketingBackendHandler(Module.instance.getDependencies().getPlfPim(), Module.instance.getDependencies().getZalvoriaConsents());
        }

        @Override
        public ConsentDefinition getConsentDefination() {

            Context context = UtilityAppContext.getAppContext();
            // Without an app context the text cannot be resolved to a string, so the fallback
            // passes the resource IDs, including the -1 help value, to a plain ConsentDefinition.
            if (context == null) {
                return new ConsentDefinition(getText(), getHelptext(), getTypes(), getVersion());
            }
            String text = context.getString(getText());
            // With a context, the text is resolved at this call using the context's resources;
            // help text is null and the last argument is false.
            return new ConsentDefinition2(text, null, getTypes(), getVersion(), false);
        }
    };

    /**
     * Version number passed into each ConsentDefinition built here.
     */
    public abstract int getVersion();

    /**
     * String resource ID for the help text that goes with the consent.
     */
    public abstract int getHelptext();

    /**
     * String resource ID for the consent's main text.
     */
    public abstract int getText();

    /**
     * Declared for every constant but not read by the definitions built here.
     */
    public abstract int changedVersion();

    /**
     * Consent type keys from ConsentType that this consent covers.
     */
    public abstract List<String> getTypes();

    /**
     * Whether the consent is listed in privacy settings.
     */
    public abstract boolean showInPrivacySettings();

    /**
     * Handler for this consent, built or fetched on every call.
     */
    public abstract ConsentHandlerInterface getHandler();

    /**
     * Builds the definition from this constant's own getters.
     */
    public abstract ConsentDefinition getConsentDefination();

}
