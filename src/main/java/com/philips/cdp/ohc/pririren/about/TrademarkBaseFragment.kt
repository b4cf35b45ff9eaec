/*
 * Base trademark screen: it binds the trademark layout, titles the toolbar, and wires the back
 * button to the activity's back dispatcher. It then lets a subclass fill the content through
 * setupContent. The binding lives between bindView and unbindView, and getBinding throws outside
 * that window.
 */
package com.philips.cdp.ohc.pririren.about

import android.view.View
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import app.binding.AboutTrademarkBinding

abstract class TrademarkBaseFragment : BaseCoreFragment() {
    private var binding: AboutTrademarkBinding? = null

    fun getBinding(): AboutTrademarkBinding {
        checkNotNull(binding)
        return binding!!
    }

    override fun bindView(rootView: View) {
        binding = AboutTrademarkBinding.bind(rootView!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_trademark
    }

    /**
     * No page name is reported for this screen.
     */
    override fun getPageName(): String? {
        return null
    }

    override fun initUiOnViewCreated() {
        initToolbar()
        setupContent()
    }

    fun initToolbar() {
        val toolbar = getBinding().toolbar
        toolbar.title.setText(getText(R.string.ABOUT_SCREEN_TRADEMARK))
        toolbar.backButton.setOnClickListener { v: View -> this.navigateBack(v) }
    }

    private fun navigateBack(v: View?) {
        val activity = getActivity()
        if (activity != null) {
            val dispatcher = activity.onBackPressedDispatcher
            if (dispatcher != null) {
                dispatcher.onBackPressed()
            }
        }
    }

    /**
     * Runs after the toolbar is set, while the binding is available.
     */
    abstract fun setupContent()

    override fun unbindView() {
        binding = null
    }
}
