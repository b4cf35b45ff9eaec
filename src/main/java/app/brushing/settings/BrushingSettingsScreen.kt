/*
 * Supplies a cavity-selection fragment as the content shown inside the guided brushing settings
 * screen.
 */
package app.brushing.settings

import androidx.fragment.app.Fragment
import app.cavity.CavitySelectFragment
import com.philips.cdp.ohc.pririren.menu.guided_brushing_settings.GuidedSettingsFragment

class BrushingSettingsScreen : GuidedSettingsFragment() {
    override fun createContentFragment(): Fragment = CavitySelectFragment()
}
