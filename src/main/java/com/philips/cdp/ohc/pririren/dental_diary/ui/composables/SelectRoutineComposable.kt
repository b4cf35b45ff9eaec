/*
 * Shows one switch row per routine option and keeps the picks in a Compose state list seeded from
 * the view model's routines for the current time. Save writes the picks back as one '|'-joined
 * string from the start of today, then pops the screen. The header's close icon leaves without
 * saving. A tap on the row and a tap on its switch run the same toggle, so both change the one
 * list.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dental_diary.view_models.SelectRoutineViewModel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.toggleswitch.DlsToggleSwitch
import com.philips.filament.themes.ThemeAccessors

/**
 * The routine keys SelectRoutineViewModel stores, '|'-joined, with the label each row shows.
 */
private val routineOptions = listOf(
    "Flossing" to R.string.FLOSSING,
    "MouthRinse" to R.string.BRUS_MOUTH_RINSE,
    "TongueCleaning" to R.string.TONGUE_CLEANING
)

/**
 * Lets the user pick which habits the diary tracks. The switches start from the routines in force
 * now; Save stores the choice from the start of today, so earlier days keep their old routines.
 */
@Composable
fun SelectRoutineComposable(homeNavigation: HomeNavigation, routineViewModel: SelectRoutineViewModel) {
    // remember keeps the list across recompositions, so the view model is read only on first
    // composition. Entries that match no option get no row and are dropped on save, since Save
    // keeps only option keys.
    val selected = remember {
        mutableStateListOf<String>().apply {
            addAll(routineViewModel.getRoutinesForTime(System.currentTimeMillis()).filter { it.isNotEmpty() })
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
    ) {
        CommonHeaderComposable().HeaderWithCloseButton(R.string.SELECT_ROUTINE_TITLE, homeNavigation)

        routineOptions.forEach { (key, labelId) ->
            val toggle: () -> Unit = { if (!selected.remove(key)) selected.add(key) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { toggle() }
                    .padding(
                        horizontal = dimensionResource(R.dimen.reg_dimen_24dp),
                        vertical = dimensionResource(R.dimen.reg_dimen_12dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(labelId),
                    style = ThemeAccessors.typography.bodyMedium,
                    modifier = Modifier.weight(1f)
                )
                DlsToggleSwitch(
                    isOn = key in selected,
                    onClick = { toggle() },
                    modifier = Modifier.semantics { testTag = "selectRoutine$key" }
                )
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reg_dimen_24dp)))

        DlsButton(
            onClick = {
                // Stored in the option order, whatever order the switches were flipped in.
                routineViewModel.saveRoutinesForTime(
                    PririrenDateUtils.getTodayStartMillis(),
                    routineOptions.map { it.first }.filter { it in selected }.joinToString("|")
                )
                homeNavigation.navigateBack()
            },
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.reg_dimen_24dp))
                .semantics { testTag = "selectRoutineButtonSave" },
            variant = DlsButtonVariant.Primary,
            label = stringResource(R.string.MENU_SAVE),
            fullWidth = true
        )
    }
}
