/*
 * Drives a troubleshooting screen built on a fixed layout: views are bound in bindView and
 * released in unbindView. On view creation it shows the provider's hero drawable or hides the
 * image, italicizes the message text, and routes the update button and close icon to abstract
 * actions that subclasses supply.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot

import android.graphics.Typeface
import android.view.View

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.BaseFragment

import app.binding.TroubleshootError22Binding

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.systembar.SystemBarStyle

abstract class BaseTroubleshootError22Fragment : BaseFragment(){
    override fun getLayoutId(): Int = R.layout.troubleshoot_error_22_fragment
    override fun getPageName(): String = "Connection Help"
    override fun getSystemBarStyle(): SystemBarStyle = SystemBarStyle(R.color.white, true)

    // Back navigation is consumed on this screen
    override fun onBackPressed(): Boolean  = true

    /**
     * Non-null only between bindView and unbindView, and getBinding throws outside that window.
     */
    private var binding: TroubleshootError22Binding? = null
    private val viewModel: TroubleshootImageProvider by viewModel()

    override fun bindView(rootView: View) {
        binding = TroubleshootError22Binding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun initUiOnViewCreated() {
        setupIllustration()
        setupTitleStyle()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        getBinding().updateButton.setOnClickListener { onPrimaryAction() }
        getBinding().closeIcon.setOnClickListener { onSecondaryAction() }

    }

    abstract fun onPrimaryAction()
    abstract fun onSecondaryAction()


    private fun setupIllustration() {
        val image = viewModel.heroDrawable
        // A null drawable makes the image view GONE, so it takes no layout space instead of
        // leaving an empty gap.
        if (image != null) getBinding().handleImage.setImageDrawable(image)
        else getBinding().handleImage.setVisibility(View.GONE)
    }

    private fun setupTitleStyle() {
        getBinding().updateMessage.setTypeface(null, Typeface.ITALIC)
    }

    fun getBinding(): TroubleshootError22Binding = binding!!
}
