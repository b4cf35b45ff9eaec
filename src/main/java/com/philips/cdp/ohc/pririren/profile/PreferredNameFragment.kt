/*
 * Screen for editing the user's preferred name. When the view is created, it wires the Next
 * button, fills the input from the cached profile nickname and applies a white status bar. On
 * resume, it hides the keyboard and switches the window to pan mode. Tapping Next passes the text
 * to PreferredNameViewModel.savePreferredName and then goes back through the activity's back
 * dispatcher. The binding exists only between bindView and unbindView, so getBinding throws
 * outside that window.
 */
package com.philips.cdp.ohc.pririren.profile

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.binding.ProfileNameBinding
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.UtilityAppContext
import org.koin.androidx.viewmodel.ext.android.viewModel

open class PreferredNameFragment : BaseCoreFragment() {
    /**
     * Color resource recorded by setStatusbarColor, so getSystemBarStyle reports the same color
     * that was applied.
     */
    private var statusBarColor = R.color.white
    private var binding: ProfileNameBinding? = null
    open val viewModel: PreferredNameViewModel by viewModel()

    /**
     * Uses a non-null assertion, so calling it before bindView or after unbindView throws.
     */
    private fun getBinding() = binding!!
    override fun initUiOnViewCreated() {
        setUpListeners()
        setupView()
        setStatusbarColor(statusBarColor)
    }

    open fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun hideKeyboard() {
        getBinding().preferredNameInput.clearFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    open fun setupView() {
        setupNickNameInput()
        val tf = getBinding().preferredNameInput.typeface
        // Applies the input's current typeface again with the italic style.
        getBinding().preferredNameInput.setTypeface(tf, Typeface.ITALIC)
        getBinding().contentLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
    }

    private fun setupNickNameInput() {
        getBinding().preferredNameInput.setText(
            UtilityAppContext.getApplicationCache().profile.nickName
        )
    }

    private fun setStatusbarColor(@ColorRes statusbarColor: Int) {
        this.statusBarColor = statusbarColor
        applySystemBarStyle(
            SystemBarStyle(
                statusbarColor,
                true
            )
        )
    }

    open fun setUpListeners() {
        // Keeps the last non-null input across clicks
        var preferredName = ""
        getBinding().nextButton.setOnClickListener {
            getBinding().preferredNameInput.text?.let { preferredName = it.toString() }
            // Without a context the save is skipped, but navigateBack still runs.
            context?.let { viewModel.savePreferredName(preferredName, it) }
            navigateBack()
        }
    }

    override fun onResume() {
        // Runs before super.onResume, so focus is cleared and pan mode is set before the base
        // class's resume logic.
        configureSoftInputMode()
        super.onResume()
    }

    private fun configureSoftInputMode() {
        hideKeyboard()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    companion object {}

    override fun bindView(view: View) {
        binding = ProfileNameBinding.bind(view)
    }

    override fun unbindView() {
        binding = null
    }

    override fun getLayoutId(): Int = R.layout.preferred_name_uid

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(
            statusBarColor,
            true
        )
    }

    /**
     * Returns the styled window, or returns null without styling when the fragment has no
     * activity.
     */
    private fun applySystemBarStyle(style: SystemBarStyle): Window? {
        return this.activity?.window?.also {
            SystemBarStyleHelper().applySystemBarStyle(
                requireContext(),
                it, style
            )
        }
    }


    override fun getPageName() = "PreferredNameMET"

}
