/*
 * Wires the check-in button of a home card so that a tap either reports that no device is
 * associated, raises a pending popup when the pairing check returns true, or opens a brushing
 * screen. The checks run in that order, and the first one that matches wins.
 */
package app.cards

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragmentFactory
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.cdp.ohc.pririren.main.HomeNavigation

internal class CheckInCardBinder(
    private val data: Any,
    private val homeNavigation: HomeNavigation,
    private val bleActivityViewModel: BleActivityViewModel,
    private val onDeviceNotAssociatedCallback: () -> Unit
) : CardViewBinder {

    override fun bindView(context: Context, itemView: View, position: Int) {
        itemView.findViewById<TextView>(R.id.first_brushing_check_in_button)
            .setOnClickListener {
                onCheckInClick(context)
            }
    }

    private fun onCheckInClick(context: Context) {
        val vm = bleActivityViewModel
        if (!vm.hasDevice) {
            onDeviceNotAssociatedCallback()
        } else if (vm.checkCairoPairingRemoved(context) == true) {
            vm.pendingPopup.value = true
        } else {
            val fragmentClass = BrushingFragmentFactory.getFragmentClass(
                vm.isTongueCleanMode || vm.hasTongueCleanElviVik,
                true
            )
            // Creating the fragment by reflection needs a no-argument constructor on the returned
            // class, or newInstance throws.
            homeNavigation.navigateTo(fragmentClass.getDeclaredConstructor().newInstance() as Fragment)
        }
    }
}
