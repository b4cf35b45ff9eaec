/*
 * Shows whether the brush-head reorder skill is on or off and routes taps to the matching
 * destination, as a subclass of SmartBhmFragment. On every resume, the base viewModel's
 * isDartSkillEnabled picks one of two bindings. The off binding offers a teaser screen, and the on
 * binding offers two web pages whose URLs come from dartViewModel. Each tap first checks that the
 * user is logged in with a token and does nothing otherwise.
 */
package com.philips.cdp.ohc.pririren.bhm

import android.content.Intent
import android.net.Uri
import app.binding.BrushSessionBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSkillSetupViewModel
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_.DartTeaserFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old.DartTeaserFragment as OldDartTeaserFragment
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * BHM fragment for Amazon Dart brush head management.
 */

class DartBhmFragment : SmartBhmFragment() {

    /**
     * This is a separate view model from the inherited viewModel, and it is used here only to
     * request the inventory and settings URLs.
     */
    private val dartViewModel: DartSkillSetupViewModel by viewModel()

    /**
     * Hides the subscribed panel before showing the not-subscribed one, so only one panel is
     * visible. The click listener is set again on each resume and replaces the previous one.
     */
    private fun bindOffState(): BrushSessionBinding {
        ViewUtils.hide(binding.subscribed.root)
        binding.txtIndicator.text = getString(R.string.off_text)
        binding.circleIndicator.setImageResource(R.drawable.bhm_dart_blue_circle_indicator)
        binding.notSubscribed.dartOrderContainer.setOnClickListener {
            navigateToTeaser()
        }
        ViewUtils.show(binding.notSubscribed.dartOrderContainer)
        ViewUtils.show(binding.notSubscribed.root)
        return binding
    }

    /**
     * Mirror of bindOffState: the not-subscribed panel is hidden first, and both subscribed
     * containers get fresh listeners.
     */
    private fun bindOnState(): BrushSessionBinding {
        ViewUtils.hide(binding.notSubscribed.root)
        binding.txtIndicator.text = getString(R.string.on_text)
        binding.circleIndicator.setImageResource(R.drawable.bhm_dart_green_circle_indicator)
        binding.subscribed.elviVikContainer.setOnClickListener {
            launchInventoryManagementPage()
        }
        binding.subscribed.manageOrderContainer.setOnClickListener {
            launchSettingsPage()
        }
        ViewUtils.show(binding.subscribed.root)
        return binding
    }

    /**
     * When the user is not logged in, the tap returns silently. Otherwise DartUtils.isDartEnabled
     * chooses between the new and old teaser screens.
     */
    private fun navigateToTeaser() {
        if (!PririrenUtils.isUserLoggedInWithToken()) return
        navigator.navigateTo(
            if (DartUtils.isDartEnabled()) DartTeaserFragment()
            else OldDartTeaserFragment()
        )
    }

    /**
     * Opens the inventory management page in the default app.
     */
    private fun launchInventoryManagementPage() {
        // A detached fragment has a null context, so the tap does nothing. The URL reaches the
        // callback as a string and is wrapped in an ACTION_VIEW intent.
        context?.let { ctx ->
            if (PririrenUtils.isUserLoggedInWithToken()) {
                dartViewModel.requestInventoryUrl(ctx) { urlString ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    openInDefaultApp(intent, { resolvedIntent -> startActivity(resolvedIntent) }) {}
                }
            }
        }
    }

    /**
     * Opens the Dart skill settings page in the default app.
     */
    private fun launchSettingsPage() {
        context?.let { ctx ->
            if (PririrenUtils.isUserLoggedInWithToken()) {
                dartViewModel.requestSettingsUrl(ctx) { urlString ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    openInDefaultApp(intent, { resolvedIntent -> startActivity(resolvedIntent) }) {}
                }
            }
        }
    }

    override fun setupClickListeners() {
        super.setupClickListeners()
        ViewUtils.show(binding.drsBrushSync)
    }

    override fun onResume() {
        super.onResume()
        // Running this on every resume lets the panel reflect a change in the skill preference
        // after returning from the teaser or a browser.
        if (viewModel.isDartSkillEnabled()) bindOnState() else bindOffState()
    }
}
