/*
 * Declares an empty final class with no fields or methods.
 */
package com.philips.cdp.ohc.utility.datamodel.model.insurance;

public final class InsuranceHolder {
}
