/*
 * Builds the setup teaser page in Compose as a white, full-size scroll view. The page stacks a
 * header, a subheader, promotion text, a padded how-it-works list, a divider and a bottom section.
 * The header's action goes through navigateHome, so a subclass can change where it leads. The page
 * also calls InitOpenUrl on each composition and logs a tracking event once per visit. The base
 * toolbar and title are turned off, so the header drawn in the content is the only top bar.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartSetUpBaseFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.drawHorizontalDivider
import com.philips.cdp.ohc.pririren.views.jetpackutils.JetPackUiUtil
import com.philips.filament.components.list.DlsList

open class DartTeaserFragment : DartSetUpBaseFragment() {
    override fun getPageName() = "DART Skill Setup"
    override fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(R.color.white, true)

    @Composable
    override fun renderPageContent() {
        JetPackUiUtil.DrawScrollableView(
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(Color.White)
                        .padding(top = dimensionResource(R.dimen.dart_teaser_22dp))
                ) {
                    DrawHeader { navigateHome() }
                    drawMainBody()
                }
            },
            Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .semantics {
                    // Anything that finds the scroll container by this tag depends on the exact
                    // string.
                    testTag = "dartTeaserScrollView"
                }
        )

        InitOpenUrl()
        // Tracked in an effect, once per visit rather than on every recomposition.
        LaunchedEffect(Unit) {
            trackEvent("Dart Teaser Screen")
        }
    }

    @Composable
    private fun drawMainBody() {
        Column(
            modifier = Modifier
                .semantics {
                    // The main body Column can be found by this tag, separately from the scroll
                    // container.
                    testTag = "mainBodyUi"
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DrawSubHeader()
            // The callback fetches the URL stored under the "dart.promotion.terms.apply" key, with
            // 0 and an empty string passed unchanged.
            DrawPromotionText(viewModel) {
                fetchUrl("dart.promotion.terms.apply", 0, "")
            }
            // The 40dp start and end padding narrows the list inside the centred column.
            DlsList(
                getHowItWorksComposableList(),
                Modifier.padding(
                    start = dimensionResource(R.dimen.dart_teaser_40dp),
                    end = dimensionResource(R.dimen.dart_teaser_40dp)
                )
            )
            drawHorizontalDivider()
            DartTeaserBottomSection(true)
        }
    }

    /**
     * Open so that subclasses can send the header's action somewhere other than home.
     */
    open fun navigateHome() {
        homeNavigation.navigateToHome()
    }

    /**
     * A null title resource means the base fragment sets no title.
     */
    override fun getTitleResId(): Nothing? = null

    /**
     * The toolbar is hidden because DrawHeader draws the top bar inside the content.
     */
    override fun shouldShowToolbar(): Boolean = false
}
