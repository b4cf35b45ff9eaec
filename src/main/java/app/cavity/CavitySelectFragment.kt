/*
 * Reuses the focus area screen, only relabelling its select-cavity text view with the cavity
 * string once the base setup has run.
 */
package app.cavity

import android.widget.TextView
import app.ui.focusarea.FocusAreaFragment
import com.philips.cdp.ohc.pririren.R

class CavitySelectFragment : FocusAreaFragment() {
    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        val selectCavityTv = rootView.findViewById<TextView>(R.id.fa_select_cavity)
        selectCavityTv.text = getString(R.string.BCBS_FCAR_CAVITY)
    }

}
