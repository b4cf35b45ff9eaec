/*
 * Path selector screen that reports the insurance onboarding path and inherits all other behavior
 * from PathSelectorFragment.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance

import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.pathSelector.PathSelectorFragment

class InsurancePathSelectorFragment : PathSelectorFragment()
{
    override val path: OnBoardingPath get() = OnBoardingPath.INSURANCE
}
