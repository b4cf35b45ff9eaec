package com.philips.cdp.ohc.pririren.onboarding

import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.AlertDialogPresenter

/**
 * OnBoardingPagerAdapter which extends AlertDialogPresenter
 */
open class OnBoardingPagerAdapter(fragmentManager: FragmentManager) : AlertDialogPresenter(fragmentManager)
