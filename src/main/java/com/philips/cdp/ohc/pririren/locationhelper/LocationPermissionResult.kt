/*
 * Three location permission outcomes, from denied through always allowed.
 */
package com.philips.cdp.ohc.pririren.locationhelper

enum class LocationPermissionResult {
    DENY,
    ALLOW_WHILE_USING_APP,
    ALLOW_ALWAYS,
}
