/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.philips.cdp.ohc.pririren.onboarding;

public final class OnboardingConstants {

}
