/*
 * Opens as the default consent fetch screen, adding nothing to ConsentFetchFragment.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting

import com.philips.cdp.ohc.pririren.onboarding.privacySetting.fetch.ConsentFetchFragment

open class DefaultConsentFetchFragment : ConsentFetchFragment()
