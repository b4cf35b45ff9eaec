/*
 * Renders one habit-tracker card of a dental diary: a coloured vertical strip beside a title,
 * subtitle, remove/add counter and a row of icons. ManualCommonComposable reads counts from
 * DentalDiaryViewModel flows and reduces them to a pair (first, second), which it hands to
 * CounterWidget and to the icon-row builders. Brushing gets its own row, in which first and second
 * slots look different and the last slot can animate, plus a sync-age line driven by
 * BleActivityViewModel. Other types get a plain row of identical icons. Button taps call back into
 * the view model, and its flows then recompose the card.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.dental_diary.ManualDataType
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.filament.components.button.DlsButtonVariant
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.icon.DlsIcon
import com.philips.filament.themes.ThemeAccessors
import app.dimensions.DlsFixedSize
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.min

@Composable
fun ManualCommonComposable(
    manualDataType: ManualDataType,
    dentalDiaryViewModel: DentalDiaryViewModel,
    bleActivityViewModel: BleActivityViewModel? = null
) {
    // Remembered so the same lambda instance reaches AnimateIcon across recompositions;
    // AnimateIcon calls it once its sequence ends, which asks the view model to hide loading.
    val onAnimationComplete = remember {
        {
            dentalDiaryViewModel.hideLoading()
        }
    }

    // The trailing lambda emits one Column, which ContentWithDividerLayout treats as its second
    // child, placed right of the divider.
    ContentWithDivider(
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.reg_dimen_8dp),
            top = dimensionResource(id = R.dimen.reg_dimen_16dp),
            end = dimensionResource(id = R.dimen.reg_dimen_8dp),
            bottom = dimensionResource(id = R.dimen.reg_dimen_8dp)
        ),
        dividerColor = manualDataType.dividerLineColor,
        dividerWidthDP = 3
    ) {
        // Written during composition below; for types other than Brushing and TongueCleaning
        // nothing writes it, so it stays at its remembered value, initially 0, and only
        // connectedCount contributes.
        val counter = remember { mutableIntStateOf(0) }
        // Declared var so the TongueCleaning branch can clamp it before it is passed on.
        var connectedCount =
            dentalDiaryViewModel.getManualCountFlow(manualDataType).collectAsState().value
        if (manualDataType == ManualDataType.Brushing) {
            counter.intValue = dentalDiaryViewModel.totalCount.collectAsState().value
        } else if (manualDataType == ManualDataType.TongueCleaning) {
            // A score above four is cut to four before the sum check.
            counter.intValue =
                min(4, dentalDiaryViewModel.score.collectAsState().value)
            // Connected and manual entries together never exceed four
            if (counter.intValue + connectedCount > 4) {
                // Example: score 3 and connectedCount 2 give a sum of 5, so connectedCount becomes
                // 4 - 3 = 1 and the row shows four icons.
                connectedCount = 4 - counter.intValue
            }
        }

        Column(modifier = Modifier.padding(start = dimensionResource(id = R.dimen.rag_dimen_4dp))) {
            val context = LocalContext.current
            Row(modifier = Modifier.padding(start = dimensionResource(id = R.dimen.rag_dimen_4dp))) {
                Column(modifier = Modifier.weight(1f)) {
                    val text = stringResource(id = manualDataType.titleResId)
                    Text(
                        text = text,
                        modifier = Modifier.semantics { testTag = manualDataType.name + "Title" },
                        color = colorResource(id = R.color.dart_teaser_text2),
                        style = ThemeAccessors.typography.titleLarge
                    )
                    Text(
                        text = stringResource(id = manualDataType.subTitleResId),
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { testTag = manualDataType.name + "SubTitle" },
                        color = colorResource(id = R.color.dart_teaser_link),
                        style = ThemeAccessors.typography.bodyMedium
                    )
                }

                // The pair is (counter, connectedCount); CounterWidget removes from second and
                // adds against first + second.
                CounterWidget(context, dentalDiaryViewModel, manualDataType, Pair(counter.intValue, connectedCount))
            }

            if (manualDataType == ManualDataType.Brushing) {
                // loadingState.value decides whether the last checked slot plays AnimateIcon
                // instead of a static check mark.
                DrawBrushingIconsConditionally(
                    Pair(counter.intValue, connectedCount),
                    manualDataType,
                    dentalDiaryViewModel.loadingState.value,
                    onAnimationComplete
                )
                // For Brushing the caller must pass bleActivityViewModel, because !! throws a
                // NullPointerException on null.
                DisplaySyncMessageIfApplicable(context, dentalDiaryViewModel, bleActivityViewModel!!)
            } else {
                // Non-Brushing types draw one icon per counted entry, using the sum of both pair
                // halves.
                DrawIconsBasedOnType(counter.intValue + connectedCount, manualDataType)
            }
        }
    }
}

/**
 * Lays out an optional remove button with a count, then an add button. Remove works on the pair's
 * second value and is disabled at zero; add is enabled while first + second is below four. The
 * count shows second for Brushing and the sum otherwise: Brushing (2, 1) shows "1", and Flossing
 * (0, 3) shows "3".
 */
@Composable
fun CounterWidget(
    context: Context,
    dentalDiaryViewModel: DentalDiaryViewModel,
    manualDataType: ManualDataType,
    connectedManualCountPair: Pair<Int, Int>
) {
    Row(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.dart_teaser_6dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.reg_dimen_20dp)))
        // Hides the remove button and the count text together, so a Brushing card can show only
        // the add button.
        if (shouldShowDeleteButton(manualDataType, connectedManualCountPair.second, dentalDiaryViewModel)) {
            DlsButton(
                onClick = {
                    applyManualAction(connectedManualCountPair.second, dentalDiaryViewModel, manualDataType)
                },
                modifier = Modifier
                    .size(dimensionResource(R.dimen.sol_intro_margin_42))
                    .semantics { testTag = manualDataType.name + "HabitTrackerDeleteButton" },
                variant = DlsButtonVariant.Quiet,
                enabled = connectedManualCountPair.second > 0
            ) {
                DlsIcon(
                    DlsFixedSize.Regular(dimensionResource(R.dimen.reg_dimen_36dp)),
                    id = R.drawable.dental_diary_button_remove_habit,
                    color = Color.Unspecified
                )
            }
            Text(
                text = if (manualDataType == ManualDataType.Brushing) connectedManualCountPair.second.toString() else (connectedManualCountPair.first + connectedManualCountPair.second).toString(),
                modifier = Modifier
                    .height(dimensionResource(R.dimen.reg_dimen_40dp))
                    .padding(start = dimensionResource(R.dimen.onboarding_14dp), top = dimensionResource(R.dimen.reg_dimen_8dp))
                    .align(Alignment.CenterVertically)
                    .semantics { testTag = manualDataType.name + "HabitTrackerCount" },
                style = ThemeAccessors.typography.headlineSmall
            )
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.onboarding_14dp)))
        // The enabled flag and the guard inside performManualAction both stop adding at a total of
        // four.
        DlsButton(
            onClick = {
                performManualAction(context, connectedManualCountPair.first + connectedManualCountPair.second, dentalDiaryViewModel, manualDataType)
            },
            modifier = Modifier
                .size(dimensionResource(R.dimen.sol_intro_margin_42))
                .semantics { testTag = manualDataType.name + "HabitTrackerAddButton" },
            variant = DlsButtonVariant.Quiet,
            enabled = connectedManualCountPair.first + connectedManualCountPair.second < 4
        ) {
            DlsIcon(
                DlsFixedSize.Regular(dimensionResource(R.dimen.reg_dimen_36dp)),
                id = manualDataType.addButtonResId,
                color = Color.Unspecified
            )
        }
    }
}

/**
 * Brushing adds through a separate flow opened by openAddManualBrushing, while other types
 * increment directly and need the Context; at a count of four or more nothing happens.
 */
private fun performManualAction(context: Context, count: Int, model: DentalDiaryViewModel, type: ManualDataType) {
    if (count < 4) {
        when (type) {
            ManualDataType.Brushing -> model.openAddManualBrushing()
            else -> model.incrementManualDataOfType(context, type)
        }
    }
}

/**
 * Takes no action at zero or below, so a tap cannot drive the count under zero even if the button
 * were enabled.
 */
private fun applyManualAction(count: Int, model: DentalDiaryViewModel, type: ManualDataType) {
    if (count > 0) {
        model.decrementManualDataOfType(type)
    }
}

/**
 * Every non-Brushing type shows the button. For Brushing it shows when second is above one, or
 * exactly one while loadingState is false; so second 0 hides it, and second 1 hides it only while
 * loading.
 */
private fun shouldShowDeleteButton(
    type: ManualDataType,
    manualDataCount: Int,
    model: DentalDiaryViewModel
): Boolean {
    return (type == ManualDataType.Brushing && (manualDataCount > 1 || (manualDataCount == 1 && !model.loadingState.value))) || (type != ManualDataType.Brushing)
}

/**
 * Sync-age line shown under the Brushing row. It may trigger a recalculation of hours on the view
 * model, then reads the result from routineCount2 and turns it into text with getSyncMessage; no
 * row is drawn when that yields null.
 */
@Composable
private fun DisplaySyncMessageIfApplicable(
    context: Context,
    model: DentalDiaryViewModel,
    bleActivityViewModel: BleActivityViewModel
) {
    // Null until the LiveData has a value; the safe call then skips recalculation.
    val connectionState by bleActivityViewModel.offlineSyncData.observeAsState()
    if (connectionState?.syncStatus == 2) {
        // Runs during composition, so it is called again on every recomposition while syncStatus
        // stays 2.
        model.calculateHoursSinceLastSync()
    }
    val hours by model.routineCount2.collectAsState()
    val syncMessage = getSyncMessage(context, hours)

    syncMessage?.let {
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.reg_dimen_8dp),
                top = dimensionResource(id = R.dimen.reg_dimen_8dp)
            )
        ) {
            DlsIcon(DlsFixedSize.Regular(ThemeAccessors.sizes.iconSizes.regular), id = R.drawable.dental_diary_icon_sync_not, color = Color.Unspecified, modifier = Modifier.semantics {
            })
            Text(
                text = it,
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.reg_dimen_8dp))
                    .semantics {
                    },
                style = ThemeAccessors.typography.bodySmall
            )
        }
    }
}

/**
 * Maps an hour count to a message. Example: 5 gives SYNCED_HOURS_AGO formatted with 5, 24 gives
 * SYNC_TO_LOG_BRUSHING, and 0 or a negative value gives null, so no message row appears.
 */
private fun getSyncMessage(context: Context, hoursSinceLastSync: Int): String? {
    return when {
        hoursSinceLastSync in 1..23 -> context.getString(R.string.SYNCED_HOURS_AGO, hoursSinceLastSync)
        hoursSinceLastSync > 23 -> context.getString(R.string.SYNC_TO_LOG_BRUSHING)
        else -> null
    }
}

/**
 * Draws the given icon at the box's start with a check mark in its bottom-end corner; the box's
 * test tag comes from the icon's resource id.
 */
@Composable
fun DrawIconWithCheckMark(item: Int) {
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.smart_brush_37dp), dimensionResource(R.dimen.reg_dimen_24dp))
            .semantics { testTag = getManualIconTag(item) }
    ) {
        DlsIcon(
            DlsFixedSize.Regular(ThemeAccessors.sizes.iconSizes.regular),
            id = item,
            color = Color.Unspecified,
            modifier = Modifier.align(Alignment.CenterStart)
        )
        DlsIcon(
            DlsFixedSize.Regular(ThemeAccessors.sizes.iconSizes.regular),
            id = R.drawable.dental_diary_icon_checkmark,
            color = Color.Unspecified,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .semantics { testTag = "checkmark" }
        )
    }
}

/**
 * The first branch matching the id wins, so if two types shared an id the earlier tag would be
 * used. Any id not listed, including every non-matching one, gets the mouth-rinse tag.
 */
private fun getManualIconTag(iconResId: Int): String {
    return when (iconResId) {
        ManualDataType.Brushing.icon -> "BrushingHabitTrackerConnectedIcon"
        ManualDataType.Brushing.iconManualResId -> "BrushingHabitTrackerManualIcon"
        ManualDataType.Flossing.icon -> "FlossingHabitTrackerIcon"
        ManualDataType.TongueCleaning.icon -> "TongueCleaningHabitTrackerIcon"
        else -> "MouthRinseHabitTrackerIcon"
    }
}

/**
 * Checked slots show the icon with a check mark, and unchecked slots a plain icon. When
 * shouldAnimate is set and the last item is checked, that slot plays AnimateIcon instead.
 */
@Composable
private fun DrawBrushingIcons(
    items: List<Pair<Int, Boolean>>,
    shouldAnimate: Boolean,
    onAnimationComplete: () -> Unit
) {
    LazyRow(
        modifier = Modifier
            .heightIn(min = dimensionResource(id = R.dimen.reg_dimen_38dp))
            .padding(start = dimensionResource(id = R.dimen.rag_dimen_4dp)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.reg_dimen_12dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        itemsIndexed(items) { index, item ->
            if (item.second) {
                // Only the last slot can animate; if the last slot is unchecked, no animation runs
                // even while loading.
                if (shouldAnimate && index == items.lastIndex) {
                    AnimateIcon(onAnimationComplete)
                } else {
                    DrawIconWithCheckMark(item.first)
                }
            } else {
                DlsIcon(DlsFixedSize.Regular(ThemeAccessors.sizes.iconSizes.regular), id = item.first, color = Color.Unspecified)
            }
        }
    }
}

/**
 * Builds the brushing slot list from the pair. With first at most one, the list is padded so at
 * least two slots show. Traces: (0,0) gives two unchecked icons; (0,1) gives an unchecked icon
 * then a checked manual icon; (0,3) gives three checked manual icons; (1,0) gives a checked icon
 * then an unchecked one; (1,2) gives one checked icon and two checked manual icons; (2,1) gives
 * two checked icons and one checked manual icon.
 */
@Composable
private fun DrawBrushingIconsConditionally(
    brushingCountPair: Pair<Int, Int>,
    manualDataType: ManualDataType,
    shouldAnimateManualBrushingInstance: Boolean,
    onAnimationComplete: () -> Unit
) {
    // first: connected sessions, second: manual entries; true marks a completed slot
    val items = mutableListOf<Pair<Int, Boolean>>()
    // The first value picks the layout, and the second only adds manual slots after it.
    when (brushingCountPair.first) {
        0 -> {
            when (brushingCountPair.second) {
                0 -> {
                    repeat(2) {
                        items.add(Pair(manualDataType.icon, false))
                    }
                }

                1 -> {
                    items.add(Pair(manualDataType.icon, false))
                    items.add(Pair(manualDataType.iconManualResId, true))
                }

                else -> {
                    addIconEntries(brushingCountPair.second, items, manualDataType.iconManualResId)
                }
            }
        }

        1 -> {
            items.add(Pair(manualDataType.icon, true))
            if (brushingCountPair.second == 0) {
                items.add(Pair(manualDataType.icon, false))
            } else {
                addIconEntries(brushingCountPair.second, items, manualDataType.iconManualResId)
            }
        }

        else -> {
            // Every slot added here is checked, so no unchecked placeholder appears once first
            // reaches two.
            addIconEntries(brushingCountPair.first, items, manualDataType.icon)
            addIconEntries(brushingCountPair.second, items, manualDataType.iconManualResId)
        }
    }
    DrawBrushingIcons(items, shouldAnimateManualBrushingInstance, onAnimationComplete)
}

/**
 * A positive count draws that many copies of the type's icon. Zero or less draws a single copy
 * tagged as disabled; it uses the same icon resource and an unspecified colour.
 */
@Composable
private fun DrawIconsBasedOnType(aggregatedDataCount: Int, manualDataType: ManualDataType) {
    if (aggregatedDataCount > 0) {
        DrawLazyRowWithIcons(List(aggregatedDataCount) { manualDataType.icon })
    } else {
        DlsIcon(
            DlsFixedSize.Regular(ThemeAccessors.sizes.iconSizes.regular),
            id = manualDataType.icon,
            color = Color.Unspecified,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.rag_dimen_4dp))
                .semantics { testTag = manualDataType.name + "HabitTrackerDisabledIcon" }
        )
    }
}

/**
 * Appends count checked entries for the icon; a count of zero or less appends nothing, because
 * repeat then runs no iterations.
 */
private fun addIconEntries(
    count: Int,
    collection: MutableList<Pair<Int, Boolean>>,
    icon: Int
) {
    repeat(count) { collection.add(Pair(icon, true)) }
}

@Composable
private fun DrawLazyRowWithIcons(items: List<Int>) {
    LazyRow(
        modifier = Modifier.padding(start = dimensionResource(id = R.dimen.rag_dimen_4dp)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.reg_dimen_12dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each icon's test tag comes from its resource id through getManualIconTag.
        items(items) { item ->
            val tag = getManualIconTag(item)
            DlsIcon(
                DlsFixedSize.Regular(ThemeAccessors.sizes.iconSizes.regular),
                id = item,
                color = Color.Unspecified,
                modifier = Modifier.semantics { testTag = tag }
            )
        }
    }
}

/**
 * Emits a Box that fills its measured area with dividerColor as the first child and the caller's
 * content as the second. The order matters, because ContentWithDividerLayout measures children by
 * index.
 */
@Composable
fun ContentWithDivider(
    modifier: Modifier,
    dividerColor: Int,
    dividerWidthDP: Int = 3,
    content: @Composable () -> Unit
) {
    // dividerColor is a colour resource id, resolved just below with colorResource.
    ContentWithDividerLayout(modifier, dividerWidthDP) {
        val color = colorResource(id = dividerColor)
        Box(modifier = Modifier.drawBehind {
            drawRect(color = color)
        })
        content()
    }
}

/**
 * Needs at least two children; any beyond the second are never measured or placed. The total width
 * is the divider plus the content, and the height is the content's, which the divider matches.
 */
@Composable
fun ContentWithDividerLayout(
    modifier: Modifier,
    dividerWidthDP: Int,
    content: @Composable () -> Unit
) {
    // The first child is the divider, the second the content; the divider gets a fixed width and the content's height
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val contentPlaceable = measurables[1].measure(constraints.offset(horizontal = -dividerWidthDP.dp.roundToPx()))
        val dividerMeasurable = measurables[0]
        // Fixed to exactly the divider width and exactly the content's measured height, so the
        // strip spans the full card height.
        val dividerPlaceable = dividerMeasurable.measure(
            constraints.copy(
                minWidth = dividerWidthDP.dp.roundToPx(),
                maxWidth = dividerWidthDP.dp.roundToPx(),
                minHeight = contentPlaceable.height,
                maxHeight = contentPlaceable.height
            )
        )
        // The height uses max, but the divider was forced to the content height, so the two are
        // equal.
        layout(
            dividerPlaceable.width + contentPlaceable.width,
            max(dividerPlaceable.height, contentPlaceable.height)
        ) {
            dividerPlaceable.placeRelative(0, 0)
            // placeRelative mirrors both positions in right-to-left layouts, which keeps the
            // divider on the leading edge.
            contentPlaceable.placeRelative(dividerPlaceable.width, 0)
        }
    }
}

/**
 * Plays a fixed sequence: the ring fades in, the check mark follows 800 ms later, and 800 ms after
 * that the ring fades out and onAnimationComplete runs. The check mark stays visible, and the
 * callback fires as the 100 ms ring fade-out starts, not after it.
 */
@Composable
fun AnimateIcon(onAnimationComplete: () -> Unit) {
    var ringVisibility by remember { mutableStateOf(false) }
    var iconVisibility by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.size(
            dimensionResource(id = R.dimen.reg_dimen_44dp),
            dimensionResource(id = R.dimen.reg_dimen_38dp)
        )
    ) {
        AnimatedVisibility(
            visible = ringVisibility,
            modifier = Modifier.align(Alignment.CenterStart),
            enter = fadeIn(animationSpec = tween(durationMillis = 100)),
            exit = fadeOut(animationSpec = tween(durationMillis = 100))
        ) {
            DlsIcon(
                DlsFixedSize.Regular(ThemeAccessors.sizes.iconSizes.regular),
                id = R.drawable.ic_rm_ring_anim,
                color = Color.Unspecified,
                modifier = Modifier.semantics { testTag = "ring" })
        }

        AnimatedVisibility(
            visible = iconVisibility,
            modifier = Modifier.align(Alignment.CenterStart),
            enter = fadeIn(animationSpec = tween(durationMillis = 100)),
            exit = fadeOut(animationSpec = tween(durationMillis = 100))

        ) {
            DlsIcon(
                DlsFixedSize.Regular(ThemeAccessors.sizes.iconSizes.regular),
                id = R.drawable.dental_diary_icon_checkmark,
                color = Color.Unspecified,
                modifier = Modifier.semantics { testTag = "checkmark" })
        }
    }

    // Keyed on Unit, so the sequence runs once each time this composable enters composition. If
    // the slot leaves composition first, the coroutine is cancelled and onAnimationComplete is
    // never called.
    LaunchedEffect(Unit) {
        ringVisibility = true
        delay(800)
        iconVisibility = true
        delay(800)
        ringVisibility = false
        onAnimationComplete()
    }
}
