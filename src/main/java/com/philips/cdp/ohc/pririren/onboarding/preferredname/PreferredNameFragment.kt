/*
 * Onboarding step where the user types a preferred name. Once the view exists, the name field is
 * set to italic. The Next button reads the typed text, passes it and the context to the shared
 * view model to save, and then calls updateExtraData.
 */
package com.philips.cdp.ohc.pririren.onboarding.preferredname

import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.profile.PreferredNameViewModel
import com.philips.platform.uid.view.widget.Button
import org.koin.androidx.viewmodel.ext.android.viewModel

class PreferredNameFragment : OnBoardingBaseFragment() {
    val viewModel: PreferredNameViewModel by viewModel()

    override fun getLayoutId() = R.layout.preferred_name_uid
    override fun createUiState() = ToolbarData(false, false)
    override fun getPageName(): String = "PreferredName"
    override fun initUiOnViewCreated() {
        // Reusing the field's own typeface keeps its font family and only adds the italic style.
        val hintTypeface =
            requireView().findViewById<EditText>(R.id.preferred_name).typeface
        requireView().findViewById<EditText>(R.id.preferred_name).setTypeface(
            hintTypeface,
            Typeface.ITALIC
        )
        requireView().findViewById<Button>(R.id.next_button).setOnClickListener {
            val name = requireView().findViewById<EditText>(R.id.preferred_name).text.toString()
            // When the fragment has no context, the name is not saved, but updateExtraData below
            // still runs.
            context?.let { it1 -> viewModel.savePreferredName(name, it1) }
            updateExtraData()
        }

    }

    override fun bindView(rootView: View) {}

    override fun unbindView() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
