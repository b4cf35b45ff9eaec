/*
 * Renders a device-model picker as a radio list with a select button below it.
 * DeviceModelSelectionLayout holds the chosen model name in one saveable state and hands that same
 * state object to every menu item. Each IndividualModelMenuItem reads it to draw its radio button
 * and reports taps back through a callback, which writes the tapped model's name. The button stays
 * disabled until a name is chosen, then passes a new DeviceModel built from that name to
 * onNextClick.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.modelselection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.views.jetpackutils.ButtonUtils
import com.philips.cdp.ohc.pririren.views.jetpackutils.FontProvider
import com.philips.cdp.ohc.utility.productconfig.DeviceModel

/**
 * Starts from selectedModel, lets the user change the choice by model name only, and calls
 * onNextClick at most once while this composition stays alive. With items named A and B and a null
 * selectedModel, the button starts disabled; tapping B makes B's radio selected and enables it;
 * pressing select calls onNextClick(DeviceModel("B", "")).
 */
@Suppress("LongMethod")
@Composable
fun DeviceModelSelectionLayout(
    menuItems: List<DeviceModelMenuItem>,
    selectedModel: DeviceModel?,
    onNextClick: (DeviceModel) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.White)
            .padding(top = dimensionResource(id = R.dimen.obvibex_pop_up_55dp)),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Holds the model name rather than the model, with "" meaning nothing is chosen.
        // rememberSaveable keeps the choice across activity recreation, but a selectedModel that
        // changes later is ignored once the state exists.
        val selectedItem = rememberSaveable { mutableStateOf(selectedModel?.modelName ?: "") }

        // The weight of 1f lets this list take all height the button does not use, which keeps the
        // button at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ModelLabel()

            // Each item is given the same state object on every recomposition, so one write shows
            // up in every radio button. Two items with the same modelName would both appear
            // selected.
            menuItems.forEach { item ->
                item.radioButtonState = selectedItem
                IndividualModelMenuItem(item) { inner ->
                    selectedItem.value = inner.deviceModel.modelName
                }
            }
        }

        // Guards against handling the select button more than once
        var hasButtonClickBeenHandled by remember { mutableStateOf(false) }
        // The button is enabled only while a name is held, so the select action cannot be reached
        // with an empty selection.
        ButtonUtils.DrawButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.onboarding_24dp),
                    top = 0.dp, end = dimensionResource(id = R.dimen.onboarding_24dp),
                    bottom = dimensionResource(id = R.dimen.onboarding_24dp)
                ),
            context = LocalContext.current,
            enabled = selectedItem.value.isNotEmpty(),
            buttonText = R.string.ALRT_BTN_SELECT) {
            // The flag is set before onNextClick runs and is remembered, so a second tap does
            // nothing.
            if (hasButtonClickBeenHandled.not()) {
                // The flag uses plain remember, so it goes back to false when the activity is
                // recreated, while the selection survives.
                hasButtonClickBeenHandled = true
                // The DeviceModel is built from the stored name alone, with "" as its second
                // argument, so it is not the instance from menuItems.
                onNextClick(DeviceModel(selectedItem.value, ""))
            }
        }
    }
}

/**
 * Draws one row showing the model name and a radio button, followed by a divider. The radio state
 * comes from item.radioButtonState, so that field must be set before this is called.
 */
@Composable
fun IndividualModelMenuItem(item: DeviceModelMenuItem, onMenuSelect: (DeviceModelMenuItem) -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Passing this source with a null indication makes the row clickable without a ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Taps on the row and on the radio button both call onMenuSelect with the same item, so
        // either one selects it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.reg_dimen_28dp),
                    top = dimensionResource(id = R.dimen.reg_dimen_18dp),
                    end = dimensionResource(id = R.dimen.onboarding_14dp),
                    bottom = dimensionResource(id = R.dimen.rag_dimen_2dp)
                )
                .semantics { testTag = "myMenuItem" }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onMenuSelect(item) }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = item.deviceModel.modelName,
                    style = FontProvider.bookStyle(context = LocalContext.current).copy(
                        color = colorResource(id = R.color.textPrimaryColor),
                        fontSize = 16.sp
                    )
                )

                // Selection is a string comparison between the shared state and this item's model
                // name.
                RadioButton(selected = item.radioButtonState.value == item.deviceModel.modelName, onClick = { onMenuSelect(item) }, colors =
                RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.radio_button_selected),
                    unselectedColor = colorResource(id = R.color.radio_button_unselected)
                ))
            }
        }
        HorizontalDivider(
            thickness = dimensionResource(id = R.dimen.tab_divider_width),
            color = colorResource(id = R.color.dividerGrey)
        )
    }
}

/**
 * Draws the fixed grey header shown above the model list.
 */
@Composable
private fun ModelLabel() {
    Text(
        text = stringResource(id = R.string.ALL_MODELS_FOR_THIS_SERIES),
        modifier = Modifier
            .fillMaxWidth()
            .height(
                dimensionResource(
                    id = R.dimen.mouth_map_39
                )
            )
            .background(color = colorResource(id = R.color.gray))
            .padding(
                start = dimensionResource(id = R.dimen.mouth_map_29),
                top = dimensionResource(id = R.dimen.reg_dimen_15dp),
                end = 0.dp, bottom = 0.dp
            ),

        style = FontProvider.headingTextStyle(context = LocalContext.current).copy(
            color = colorResource(id = R.color.black1),
            fontSize = 16.sp
        )
    )
}
