/*
 * Reuses the privileged-permission error screen unchanged, overriding only its page name.
 */
package com.philips.cdp.ohc.pririren.blehome

class DeadObjectErrorFragment : PrivilegedPermissionErrorFragment() {

    override fun getPageName(): String = "Dead Object Error Screen"
}
