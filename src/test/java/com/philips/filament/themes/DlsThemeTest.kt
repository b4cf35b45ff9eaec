/*
 * Checks the DLS Compose theme in two ways. Components are composed inside DlsTheme on Robolectric
 * ComponentActivities and found through the empty compose rule. Token factories are also called
 * directly with a Blue Light scheme from SchemeFactory to see which scheme colour or size each
 * token takes. Values read from composition locals during setContent are copied into test
 * variables so they can be asserted after composition.
 */
package com.philips.filament.themes

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.Dp
import app.dimensions.DimensionTokens
import app.dimensions.DlsSizeTokens
import app.dls.color.SchemeFactory
import app.resources3.R
import app.typography.TypographyScale
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.checkbox.DlsCheckbox
import com.philips.filament.components.textfield.LocalTextFieldTokens
import com.philips.filament.components.toggleswitch.DlsToggleSwitch
import com.philips.filament.components.topnavigation.LocalTopNavigationTokens
import com.philips.filament.themes.color.DlsThemeColor
import com.philips.filament.themes.color.ThemeVariant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DlsThemeTest {
    /**
     * An empty compose rule sets no content itself. Each test builds its own activity and calls
     * setContent, and the rule finds that composition.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun themedComponentsShowTheirStates() {
        var textFieldHeight = Dp.Unspecified
        var topNavigationPadding = Dp.Unspecified
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            DlsTheme(themeVariant = ThemeVariant.Light) {
                textFieldHeight = LocalTextFieldTokens.current.size.height
                topNavigationPadding = LocalTopNavigationTokens.current.size.padding
                // remember keeps both states across recomposition, so a click shows on the next
                // frame. The checkbox starts unchecked and the switch starts on.
                var checked by remember { mutableStateOf(false) }
                var on by remember { mutableStateOf(true) }
                Column {
                    DlsButton(onClick = {}, label = "Save")
                    DlsButton(onClick = {}, label = "Delete", enabled = false)
                    DlsCheckbox(checked = checked, onClick = { checked = !checked }, modifier = Modifier.testTag("checkbox"))
                    DlsToggleSwitch(isOn = on, onClick = { on = !on }, modifier = Modifier.testTag("switch"))
                }
            }
        }

        rule.onNodeWithText("Save").assertIsEnabled()
        rule.onNodeWithText("Delete").assertIsNotEnabled()

        val checkbox = rule.onNodeWithTag("checkbox")
        // The checkbox state is read as its stateDescription, compared with the
        // dls_checkbox_unselected and dls_checkbox_selected strings, while the switch state is
        // read as selected.
        checkbox.assert(stateDescription(activity.getString(R.string.dls_checkbox_unselected)))
        checkbox.performClick()
        checkbox.assert(stateDescription(activity.getString(R.string.dls_checkbox_selected)))

        val switch = rule.onNodeWithTag("switch")
        switch.assertIsSelected()
        switch.performClick()
        switch.assertIsNotSelected()

        // The theme hands the text field and the top navigation bar their scaled tokens.
        assertNotEquals(Dp.Unspecified, textFieldHeight)
        assertNotEquals(Dp.Unspecified, topNavigationPadding)
    }

    @Test
    fun theYellowMagentaAndPurpleThemesTakeTheirOwnHue() {
        val primary = mutableMapOf<DlsThemeColor, Color>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // Each colour gets its own DlsTheme, so LocalColorTokens inside reads that
                // colour's tokens. The buttons are labelled with the enum names, so finding
                // "Purple" shows the last theme was composed.
                for (color in listOf(DlsThemeColor.Yellow, DlsThemeColor.Magenta, DlsThemeColor.Purple)) {
                    DlsTheme(baseColor = color, themeVariant = ThemeVariant.Light) {
                        primary[color] = LocalColorTokens.current.defaultTokens.primaryOn.default
                        DlsButton(onClick = {}, label = color.name)
                    }
                }
            }
        }

        rule.onNodeWithText("Purple").assertIsEnabled()
        // the primary colour is level 50 of the hue's own ramp: olive (yellow), magenta, purple
        assertEquals(Color(0xFF6D7A15), primary[DlsThemeColor.Yellow])
        assertEquals(Color.hsl(326f, 0.96f, 0.45f), primary[DlsThemeColor.Magenta])
        assertEquals(Color.hsl(272f, 0.45f, 0.56f), primary[DlsThemeColor.Purple])
    }

    @Test
    fun filledRatingItemsTakeTheSuccessColourAndUnfilledOnesTheTrack() {
        // Builds sizes from DimensionTokens(1.0) and asks createRatingsTokens for its colour
        // tokens directly, with no composition.
        val scheme = SchemeFactory.schemeFor(DlsThemeColor.Blue, ThemeVariant.Light)
        val ratings = createRatingsTokens(scheme, DlsSizeTokens(DimensionTokens(1.0))).ratingsColorTokens
        assertEquals(scheme.defaultTokens.signal.background.success, ratings.activeColor)
        // Filled items use the success signal background and unfilled ones use the support
        // container background.
        assertEquals(scheme.defaultTokens.container.background.support.default, ratings.inactiveColor)
    }

    @Test
    fun textFieldBorderTakesTheHoverColourOnHoverAndTheActiveOneWhenPressed() {
        val scheme = SchemeFactory.schemeFor(DlsThemeColor.Blue, ThemeVariant.Light)
        val input = scheme.defaultTokens.container.border.input
        val colors = createTextFieldTokens(scheme, DlsSizeTokens(DimensionTokens(1.0)), TypographyScale(1.0)).color
        // The hover state's border comes from the input border's hover colour and the active
        // state's from its active colour.
        assertEquals(input.hover, colors.hover.border)
        assertEquals(input.active, colors.active.border)
    }

    @Test
    fun successBadgesTakeTheSuccessColourNotTheErrorOne() {
        val scheme = SchemeFactory.schemeFor(DlsThemeColor.Blue, ThemeVariant.Light)
        val background = createBadgeTokens(scheme, DlsSizeTokens(DimensionTokens(1.0)), TypographyScale(1.0)).color.background
        // Both the default badge and the dot take the success signal background for success.
        assertEquals(scheme.defaultTokens.signal.background.success, background.default.success)
        assertEquals(scheme.defaultTokens.signal.background.success, background.dot.success)
    }

    @Test
    fun toggleSwitchBorderIsTheThinBorderWidthNotTheUnboundedRadius() {
        val scheme = SchemeFactory.schemeFor(DlsThemeColor.Blue, ThemeVariant.Light)
        val sizes = DlsSizeTokens(DimensionTokens(1.0))
        // The toggle switch border width is smallSizes.compact of the sizes it is given.
        assertEquals(sizes.smallSizes.compact, createToggleSwitchTokens(scheme, sizes).size.border)
    }

    /**
     * Matches a node whose StateDescription semantics equals value exactly.
     */
    private fun stateDescription(value: String) =
        SemanticsMatcher.expectValue(SemanticsProperties.StateDescription, value)
}
