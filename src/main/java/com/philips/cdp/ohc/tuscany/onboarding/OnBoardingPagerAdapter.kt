package com.philips.cdp.ohc.tuscany.onboarding

import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.tuscany.AlertDialogPresenter

/**
 * OnBoardingPagerAdapter which extends AlertDialogPresenter
 */
open class OnBoardingPagerAdapter(fragmentManager: FragmentManager) : AlertDialogPresenter(fragmentManager)
