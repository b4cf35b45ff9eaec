/*
 * Two Compose wrappers give dental diary content a rounded, shadowed card with a background from
 * R.color.progress_tab_text_color. CardComposable is a padded card whose corner radius comes from
 * R.dimen.reg_dimen_12dp. HabitTrackerCard wraps its width, adds an outline and hides itself
 * through alpha. Both draw the caller's content inside and add nothing else.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.philips.cdp.ohc.pririren.R

/**
 * The same rounded shape goes to shadow and to Card, so the shadow follows the card's corners.
 * Because shadow comes after padding in the modifier chain, it is drawn around the inset card and
 * not around the padded outer area.
 */
@Composable
fun CardComposable(content: @Composable () -> Unit){
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .padding(
                horizontal = dimensionResource(id = R.dimen.reg_dimen_16dp),
                vertical = dimensionResource(id = R.dimen.rag_dimen_2dp)
            )
            .shadow(
                elevation = dimensionResource(id = R.dimen.dimen_4dp),
                shape = RoundedCornerShape(dimensionResource(R.dimen.reg_dimen_12dp) ),
                ambientColor = colorResource(id = R.color.dental_diary_habit_tracker_activity_card_shadow),
                spotColor = colorResource(id = R.color.dental_diary_habit_tracker_activity_card_shadow)
            ),
        shape = RoundedCornerShape(dimensionResource(R.dimen.reg_dimen_12dp)),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.progress_tab_text_color)
        )
    )
    {
        // The caller's content is placed in the card's own layout, with no extra padding around
        // it.
        content()
    }
}

/**
 * show only changes opacity: when it is false the card is fully transparent but is still measured,
 * laid out and takes its space.
 */
@Composable
fun HabitTrackerCard(show:Boolean,content : @Composable () -> Unit ) {
    // Outlined card colors plus a border in the selected-day outline color draw an outline on top
    // of the shadow.
    Card(
        modifier = Modifier
            .alpha(if (show) 1f else 0f)
            .wrapContentWidth()
            .semantics {
                // The tag is set whether show is true or false, so a test that looks up this tag
                // also finds a hidden card.
                testTag = "dentalDiaryHabitCircleSelected"
            }
            .shadow(
                elevation = dimensionResource(R.dimen.reg_dimen_16dp),
                shape = RoundedCornerShape(dimensionResource(R.dimen.reg_dimen_30dp)),
                ambientColor = colorResource(id = R.color.dental_diary_habit_tracker_selected_day_shadow),
                spotColor = colorResource(id = R.color.dental_diary_habit_tracker_selected_day_shadow)
            ),
        shape = RoundedCornerShape(dimensionResource(R.dimen.reg_dimen_30dp)),
        colors = CardDefaults.outlinedCardColors(
            containerColor = colorResource(id = R.color.progress_tab_text_color)
        ),
        border = BorderStroke(
            dimensionResource(R.dimen.rag_dimen_1dp),
            colorResource(id = R.color.dental_diary_habit_tracker_selected_day_outline)
        )
    )
    {
        content()
    }
}
