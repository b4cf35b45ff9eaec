/*
 * Base screen for connection help after an error. It shows a device image when one matches the
 * stored device, styles the message in italics, and routes the update button and close icon to the
 * abstract onPrimaryAction and onSecondaryAction that subclasses implement. Setup in
 * initUiOnViewCreated needs the binding from bindView, since getBinding throws while the binding
 * is null.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot

import android.graphics.Typeface
import android.view.View
import app.binding.TroubleshootError22Binding
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class TroubleshootErrorFragment : BaseCoreFragment() {

    private var binding: TroubleshootError22Binding? = null

    /**
     * Resolved lazily through Koin on first access, which here happens in bindHelpImage.
     */
    private val viewModel: TroubleshootImageProvider by viewModel()

    fun getBinding(): TroubleshootError22Binding {
        return binding!!
    }

    private fun bindClickListeners() {
        getBinding().updateButton.setOnClickListener(this::onPrimaryButtonClicked)
        getBinding().closeIcon.setOnClickListener(this::onSecondaryButtonClicked)
    }

    abstract fun onPrimaryAction()

    abstract fun onSecondaryAction()

    private fun onPrimaryButtonClicked(view: View) {
        onPrimaryAction()
    }


    private fun onSecondaryButtonClicked(view: View) {
        onSecondaryAction()
    }

    private fun bindHelpImage() {
        // heroDrawable is recomputed on each read. A null result hides the image entirely, for
        // example for a device that is neither Osaka nor Oslo.
        viewModel.heroDrawable?.let {
            getBinding().handleImage.setImageDrawable(it)
        } ?: run {
            getBinding().handleImage.visibility = View.GONE
        }
    }

    private fun styleTitle() {
        getBinding().updateMessage.setTypeface(null, Typeface.ITALIC)
    }

    override fun bindView(rootView: View) {
        binding = TroubleshootError22Binding.bind(rootView)
    }

    override fun getLayoutId(): Int = R.layout.troubleshoot_error_22_fragment

    override fun getPageName(): String = "Connection Help"

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(R.color.white, true)
    }

    override fun onBackPressed(): Boolean {
        // Returns true for every back press, whatever the screen state.
        return true
    }

    override fun initUiOnViewCreated() {
        bindHelpImage()
        styleTitle()
        bindClickListeners()
    }

    override fun unbindView() {
        binding = null
    }
}
