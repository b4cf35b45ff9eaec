/*
 * Description dialog that can show help text passed as a string. showHelp puts the text into a new
 * instance's arguments under "help_text" and hands it to DescriptionView.show; bindDescription
 * reads it back when the view is bound.
 */
package com.philips.cdp.ohc.pririren.gdpr.csw2

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.R
import com.philips.platform.csw.description.DescriptionView

class DescriptionView2 : DescriptionView() {

    companion object {
        /**
         * A null descriptionText is still stored, so bindDescription falls back to the "help" resource id.
         */
        fun showHelp(fragmentManager: FragmentManager?, descriptionText: String?, @IdRes viewId: Int) {
            val fm = DescriptionView2()
            val bundle = Bundle()
            bundle.putString("help_text", descriptionText)
            DescriptionView.show(fm, fragmentManager, viewId, bundle)
        }
    }

    override fun bindDescription(description: TextView) {
        val bundle = arguments
        // Without arguments the TextView keeps whatever text it already had.
        if (bundle != null) {
            val help = bundle.getString("help_text", null)

            if (help != null) {
                description.text = help
            } else {
                // showHelp never stores a "help" int, so a null text passed through showHelp ends
                // up showing mya_default_help_text.
                description.setText(bundle.getInt("help", R.string.mya_default_help_text))
            }
        }
    }
}
