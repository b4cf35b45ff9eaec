/*
 * Gives fragments a shared toolbar: when the base fragment reports view creation, it sets the
 * title from the subclass's string resource and sends back-button clicks to the activity's back
 * handling.
 */
package com.philips.cdp.ohc.pririren

import android.view.View
import android.widget.TextView
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject

abstract class BaseToolbarFragment : BaseFragment() {
    private val homeNavigationLazy: Lazy<HomeNavigation> = inject()
    val homeNavigation: HomeNavigation
        get() = homeNavigationLazy.value

    /**
     * @return the title resId
     */
    abstract fun getTitleResId(): Int?

    private fun setupToolbar() {
        // A null id leaves the title untouched; otherwise rootView must hold an mTitle view.
        getTitleResId()?.let {
            rootView.findViewById<TextView>(R.id.mTitle).text = requireContext().getString(it)
        }
       rootView.findViewById<View>(R.id.backBtn)?.setOnClickListener{
           handleBackClick(it)
        }
    }

    private fun handleBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    override fun initUiOnViewCreated() {
        setupToolbar()
    }
}
