/*
 * Base fragment that sets up a toolbar title and back button from the root view once the view is
 * created.
 */
package com.philips.cdp.ohc.pririren

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject

abstract class ToolbarFragment : BaseCoreFragment() {

    val homeNavigation: HomeNavigation by inject()

    override fun initUiOnViewCreated() {
        setupToolbar()
    }

    @StringRes
    abstract fun getTitleResId(): Int?

    private fun setupToolbar() {
        // A null resource id leaves the title untouched. A non-null id needs R.id.mTitle in the
        // layout, because that lookup is not null-checked.
        getTitleResId()?.let {
            val backTextView = rootView.findViewById<TextView>(R.id.mTitle)
            val str = requireContext().getString(it)
            backTextView.text = str
        }
        val backButton = rootView.findViewById<View>(R.id.backBtn)
        // The back button is optional, and layouts without backBtn are skipped.
        backButton?.let { back ->
            back.setOnClickListener { view -> onBackClick(view) }
        }
    }

    private fun onBackClick(context: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
