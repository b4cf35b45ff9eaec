/*
 * Binds a home-screen card by filling the item's ComposeView with DentalDiaryComposable inside
 * DlsTheme, passing along the three view models from the constructor.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.views

import android.content.Context
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.dental_diary.ui.composables.DentalDiaryComposable
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.cdp.ohc.pririren.dental_diary.view_models.SelectRoutineViewModel
import com.philips.cdp.ohc.pririren.home.CardViewBinder
import com.philips.filament.themes.DlsTheme

class DentalDiaryCardView(private val data: Any?, private val dentalDiaryViewModel: DentalDiaryViewModel, private val bleActivityViewModel: BleActivityViewModel,
    private val selectRoutineViewModel: SelectRoutineViewModel) : CardViewBinder {

    override fun bindView(context: Context, itemView: View, position: Int) {
        // The item layout must contain a ComposeView with this id; a null result here would throw
        // on setContent.
        val composeView = itemView.findViewById<ComposeView>(R.id.compose_view_dental_diary)
        // setContent replaces any earlier composition on this view, so a reused item view shows
        // content for this binder's view models.
        composeView.setContent {
                DlsTheme  {
                    DentalDiaryComposable(dentalDiaryViewModel, bleActivityViewModel, selectRoutineViewModel)
                }
            }
    }
}
