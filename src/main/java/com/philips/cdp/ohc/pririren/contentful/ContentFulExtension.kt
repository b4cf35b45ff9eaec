/*
 * Gives Vault assets an internal getUrlByCountry that returns url() unchanged.
 */
package com.philips.cdp.ohc.pririren.contentful

import com.contentful.vault.Asset

internal fun Asset.getUrlByCountry(): String = url()
