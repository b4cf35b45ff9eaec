/*
 * Empty final class with no members, usable only as a marker type.
 */
package com.philips.cdp.ohc.utility.datamodel.model.brushheads;

public final class EmptyElviVikMarker {
}
