/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit;

public final class DpVisitMenu {
}
