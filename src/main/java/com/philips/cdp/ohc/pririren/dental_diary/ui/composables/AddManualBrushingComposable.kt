/*
 * Builds a scrollable form for logging a brushing session by hand: a toothbrush type, a time of
 * brushing and a duration bucket. The form composable keeps each choice as remembered state, and
 * the child selectors push new choices up to it through callbacks. Both list selectors reuse one
 * radio-list component that reports the tapped index, and each wrapper maps that index to the
 * value to store. The time row opens a platform TimePickerDialog and shows the chosen time in the
 * device's 12- or 24-hour style. Save hands everything to the view model and then navigates back.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.divider.LocalDividerTokens
import com.philips.filament.components.radiobutton.DlsRadioButton
import com.philips.filament.themes.ThemeAccessors
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Owns all form state. Save stays disabled until both a type and a positive duration are chosen,
 * while the time always has a value because it starts at the current time.
 */
@SuppressLint("ResourceAsColor")
@Composable
fun AddManualBrushingFormComposable(
    homeNavigation: HomeNavigation,
    dentalDiaryViewModel: DentalDiaryViewModel
) {

    // Read once during composition because the click lambdas run outside composition and cannot
    // read LocalContext themselves; the time picker and the view model both receive this context.
    val context = LocalContext.current
    // An empty string means no type has been picked yet, and the Save button's enabled check
    // relies on that.
    var sourceTypeSelected by remember { mutableStateOf("") }
    // Zero means no duration has been picked, since every option maps to 60, 120 or 150.
    var brushingDurationSelected by remember { mutableIntStateOf(0) }

    // Scrolls vertically so the Save and Cancel controls stay reachable when the form is taller
    // than the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(colorResource(R.color.white))
    ) {

        CommonHeaderComposable().HeaderWithCloseButton(R.string.ADD_BRUSHING_SESSION, homeNavigation)


        Column(modifier = Modifier.fillMaxWidth()) {

            Text(
                text = stringResource(R.string.TOOTHBRUSH_TYPE),
                style = ThemeAccessors.typography.titleLarge,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.reg_dimen_24dp),
                        top = dimensionResource(R.dimen.reg_36dp)
                    )
                    .semantics { testTag = "addManualBrushingToothbrushType" }
            )

            // Toothbrush type selection
            ToothbrushTypeSelection { selectedType ->
                sourceTypeSelected = selectedType
            }

            // Time of Brushing Section
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reg_dimen_24dp)))

            Text(
                text = stringResource(R.string.TIME_OF_BRUSH),
                style = ThemeAccessors.typography.titleLarge,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.reg_dimen_24dp)
                    )
                    .semantics { testTag = "addManualBrushingTime" }
            )

            // The current time is the default brushing time
            val calendar = Calendar.getInstance()
            // Calendar is read again on every recomposition, but remember keeps only the first
            // value, so a user's pick is not overwritten; opening the form at 21:07 gives hours 21
            // and minutes 7.
            var hours by remember { mutableIntStateOf(calendar.get(Calendar.HOUR_OF_DAY)) }
            var minutes by remember { mutableIntStateOf(calendar.get(Calendar.MINUTE)) }

            // The pair passed here seeds the picker dialog each time it opens, so after a pick the
            // parent recomposes and the next dialog opens at the last chosen time.
            TimeOfBrushSelection(
                context,
                Pair(hours, minutes),
                onBrushingTimeSelected = { selectedHourMinutePair ->
                    hours = selectedHourMinutePair.first
                    minutes = selectedHourMinutePair.second
                }
            )

            // Question Section
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reg_dimen_24dp)))

            Text(
                text = stringResource(R.string.HOW_LONG_DID_YOU_BRUSH),
                style = ThemeAccessors.typography.titleLarge,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.reg_dimen_24dp)
                    )
                    .semantics { testTag = "addManualBrushingToothbrushDuration" }
            )

            // Duration of brushing selection
            DurationOfBrushingSelection { duration ->
                brushingDurationSelected = duration
            }

            // Bottom Save Button
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.sol_intro_margin_42)))

            Divider(
                color = colorResource(R.color.light_gray_divider),
                thickness = LocalDividerTokens.current.size.horizontal.height
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reg_dimen_24dp)))

            // The session is saved before navigateBack so the values are handed over while this
            // screen is still active.
            DlsButton(
                onClick = {
                    saveBrushingSession(
                        context,
                        sourceTypeSelected,
                        brushingDurationSelected,
                        hours,
                        minutes,
                        dentalDiaryViewModel
                    )
                    homeNavigation.navigateBack()
                },
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.dart_teaser_47dp))
                    .semantics { testTag = "addManualBrushingButtonSave" },
                variant = DlsButtonVariant.Primary,
                label = stringResource(R.string.MENU_SAVE),
                enabled = (sourceTypeSelected.isNotEmpty() && brushingDurationSelected > 0),
                fullWidth = true,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.reg_dimen_16dp)))
            // Cancel leaves without calling saveBrushingSession, so all choices are dropped.
            Text(
                text = stringResource(id = R.string.ALRT_BTN_CANCEL),
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .clickable { homeNavigation.navigateBack() }
                    .padding(bottom = dimensionResource(id = R.dimen.reg_dimen_24dp))
                    .semantics { testTag = "addManualBrushingButtonCancel" },
                style = ThemeAccessors.typography.titleLarge,

                )


        }


    }
}

/**
 * Turns the tapped row index into the number that is stored, not the label.
 */
@Composable
private fun DurationOfBrushingSelection(onBrushingDurationSelected: (Int) -> Unit) {
    val duration = listOf(
        stringResource(R.string.LESS_THAN_TWO_MIN),
        stringResource(R.string.TWO_MIN),
        stringResource(R.string.MORE_THAN_TWO_MIN),
    )
    SelectionComponent(duration) {
        onBrushingDurationSelected.invoke(
            when (it) {
                // For example, tapping the second row (index 1) reports 120. The else branch
                // covers the third row, which reports 150.
                0 -> 60
                1 -> 120
                else -> 150
            }
        )
    }
}

/**
 * Draws a rounded box of rows, each with a label and a radio button, and reports the index of the
 * tapped row. The selection is tracked by label text, not by index.
 */
@SuppressLint("ResourceAsColor")
@Composable
private fun SelectionComponent(
    options: List<String>,
    onOptionSelected: (Int) -> Unit,
) {
    // Null means no row is selected, so no radio is checked and no callback fires until the user
    // taps a row.
    var selectedOption by remember { mutableStateOf<String?>(null) }


    Box(modifier = Modifier.commonBoxModifier()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.reg_dimen_16dp))
        ) {
            // The row and its radio button run the same update, so tapping either one selects the
            // row and reports the same index.
            options.forEachIndexed { index, option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            selectedOption = option
                            onOptionSelected.invoke(index)
                        }
                        .padding(vertical = (dimensionResource(R.dimen.reg_dimen_12dp))),
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    Text(
                        text = option,
                        modifier = Modifier
                            .weight(1f)
                            .semantics { testTag = "addManualBrushingOptionText" },
                        style = ThemeAccessors.typography.bodyMedium

                    )

                    DlsRadioButton(
                        selected = option == selectedOption,
                        onClick = {
                            selectedOption = option
                            onOptionSelected.invoke(index)
                        },
                        modifier = Modifier
                            .semantics { testTag = "addManualBrushingRadioButton" },
                    )
                }

                // Adds a divider between rows but not after the last one. The check compares label
                // text with the last label.
                if (option != options.last()) {
                    Divider(
                        color = colorResource(R.color.light_gray_divider),
                        thickness = LocalDividerTokens.current.size.horizontal.height
                    )
                }
            }
        }
    }
}

/**
 * Shows the chosen time as text in a box; tapping the box opens the picker, and the picked hour
 * and minute are passed back to the caller.
 */
@SuppressLint("ResourceAsColor")
@Composable
fun TimeOfBrushSelection(
    context: Context,
    hourMinutePair: Pair<Int, Int>,
    onBrushingTimeSelected: (Pair<Int, Int>) -> Unit
) {

    // Reads the device setting, which decides both the display pattern and the dialog's clock
    // mode.
    val is24HourFormat = android.text.format.DateFormat.is24HourFormat(context)
    // The shown text is set from the incoming pair only once; after that it changes only in the
    // dialog callback below.
    var selectedTime by remember {
        mutableStateOf(
            formatTimeValue(
                is24HourFormat,
                hourMinutePair.first,
                hourMinutePair.second
            )
        )
    }

    Box(modifier = Modifier
        .commonBoxModifier()
        .clickable {
            // The dialog is seeded from the pair passed by the parent, not from selectedTime. If
            // the dialog is dismissed without a pick, the callback does not run and nothing
            // changes.
            showTimePickerDialog(
                context,
                hourMinutePair.first,
                hourMinutePair.second,
                is24HourFormat
            ) { hours, minutes ->
                // Update the shown time when the user selects a new time
                selectedTime = formatTimeValue(is24HourFormat, hours, minutes)
                // Reports the pick to the parent, whose hours and minutes are what Save actually
                // uses.
                onBrushingTimeSelected(Pair(hours, minutes))
            }
        }
    ) {
        Text(
            text = selectedTime,
            style = ThemeAccessors.typography.bodyMedium,
            modifier = Modifier
                .padding(all = dimensionResource(R.dimen.reg_dimen_16dp))
                .semantics { testTag = "addManualBrushingTimeValue" }
        )
    }
}

/**
 * Shared full-width, padded, light-gray rounded background for the selection lists and the time
 * box. It is composable because it reads dimension and color resources.
 */
@Composable
private fun Modifier.commonBoxModifier(): Modifier {
    return fillMaxWidth()
        .padding(
            start = dimensionResource(R.dimen.reg_dimen_24dp),
            top = dimensionResource(R.dimen.reg_dimen_16dp),
            end = dimensionResource(R.dimen.reg_dimen_24dp)
        )
        .background(
            colorResource(R.color.light_gray_bg),
            RoundedCornerShape(dimensionResource(R.dimen.reg_dimen_12dp))
        )
}

/**
 * Shows localized labels but reports a fixed key, so the stored type does not depend on the
 * display language.
 */
@Composable
private fun ToothbrushTypeSelection(onToothbrushTypeSelected: (String) -> Unit) {
    val types = listOf(
        stringResource(R.string.MANUAL_TOOTHBRUSH),
        stringResource(R.string.NON_CONNECTED_ZALVORIA),
        stringResource(R.string.OTHER_ELECTRIC_TOOTHBRUSH)
    )
    // The key list must stay in the same order as the labels; tapping the third row reports
    // "otherElectricToothbrush".
    SelectionComponent(types) {
        onToothbrushTypeSelected.invoke(
            listOf(
                "manualToothbrush",
                "nonConnectedZalvoria",
                "otherElectricToothbrush"
            )[it]
        )
    }
}

/**
 * Packs the values as (type key, duration, (behaviour1, behaviour2)) for addManualBrushing. The
 * form passes the hour as behaviour1 and the minute as behaviour2.
 */
private fun saveBrushingSession(
    context: Context,
    toothbrushType: String,
    brushingTime: Int,
    behaviour1: Int,
    behaviour2: Int,
    dentalDiaryViewModel: DentalDiaryViewModel
) {


    // Save the brushing session using the model
    dentalDiaryViewModel.addManualBrushing(
        context, Triple(
            toothbrushType,
            brushingTime,
            Pair(behaviour1, behaviour2)
        )
    )

}


/**
 * Only the hour and minute on today's calendar are changed; the pattern prints nothing else. The
 * default locale decides the AM/PM text.
 */
@SuppressLint("DefaultLocale")
private fun formatTimeValue(is24HourFormat: Boolean, hours: Int, minutes: Int): String {
    // For hours 14 and minutes 5, "HH:mm" gives "14:05" and "h:mm a" gives "2:05 PM" in an English
    // locale.
    val sdf = SimpleDateFormat(
        if (is24HourFormat) "HH:mm" else "h:mm a", Locale.getDefault()
    )
    val calendar = Calendar.getInstance()
    // HOUR_OF_DAY takes 0–23, which matches the hour the time picker reports.
    calendar.set(Calendar.HOUR_OF_DAY, hours)
    calendar.set(Calendar.MINUTE, minutes)

    return sdf.format(calendar.time)
}

/**
 * Opens the platform time picker with the given start time and clock mode, and passes the picked
 * hour (0–23) and minute to onTimeSelected.
 */
private fun showTimePickerDialog(
    context: Context,
    hours: Int,
    minutes: Int,
    is24HourFormat: Boolean,
    onTimeSelected: (Int, Int) -> Unit
) {
    // The listener ignores the picker view argument and forwards only the hour and minute.
    TimePickerDialog(
        context,
        R.style.TimePickerDialogTheme,
        { _, hour, minute ->
            onTimeSelected.invoke(hour, minute)
        },
        hours,
        minutes,
        is24HourFormat
    ).show()
}
