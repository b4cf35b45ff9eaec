/*
 * An onboarding variant of the more-info host screen. newInstance stores the info type under the
 * "info_type" argument key, and the consent launch is routed to the onboarding view model shared
 * with the host activity.
 */
package com.philips.cdp.ohc.pririren.onboarding.oraleye

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.oral_eye.ui.home.care.DCMoreInfoHostFragment

class ObDCMoreInfoHostFragment : DCMoreInfoHostFragment() {

	companion object {
		fun newInstance(infoType: Int): ObDCMoreInfoHostFragment {
			val fragmentHolder = ObDCMoreInfoHostFragment()
			val bundle = Bundle()
			bundle.putInt("info_type", infoType)
			fragmentHolder.arguments = bundle
			return fragmentHolder
		}
	}

	private val onBoardingViewModel by activityViewModels<OnBoardingViewModel>()

	/**
	 * The type argument is ignored, so every call goes to launchOralEyeConsent.
	 */
	override fun launchOralEyeConsentFragmentInstance(type: String?) {
		onBoardingViewModel.launchOralEyeConsent()
	}
}
