package com.philips.cdp.ohc.tuscany;

/**
 * View ids read by the onboarding screens.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class ViewIds {
    public static final int backButton = R.id.backButton;
    public static final int backButtonImageView = R.id.backButtonImageView;
    public static final int consent_agree_continue = R.id.consent_agree_continue;
    public static final int continueButton = R.id.continueButton;
    public static final int title = R.id.title;
}
