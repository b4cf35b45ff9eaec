/*
 * Renders a scrollable privacy menu with Compose inside a fragment that shows a toolbar, and
 * routes each tap to a page. The composable content does no navigation itself: it reports a
 * PrivacyItemType through a callback, and the fragment's openPrivacyItem chooses what to open.
 * Three items go through the base class's fetchUrl with a string key and a title resource. The
 * policy summary builds a WebViewFragment directly and pushes it through HomeNavigation.
 * InitOpenUrl is called in the same composition, ahead of the menu.
 */
package com.philips.cdp.ohc.pririren.menu.privacy

import androidx.compose.runtime.Composable
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.about.WebViewFragment
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.OpenUrlBaseJetPackFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.philips.cdp.ohc.pririren.views.jetpackutils.FontProvider

class AboutPrivacyRules : OpenUrlBaseJetPackFragment() {

    val homeNavigation by inject<HomeNavigation>()

    /**
     * InitOpenUrl runs before the menu is emitted, on every composition of this page; the lambda
     * passed down ties each tap to openPrivacyItem.
     */
    @Composable
    override fun renderPageContent() {
        InitOpenUrl()
        ChinaPrivacyPolicyContent(
            onPrivacyItemClick = { itemType -> openPrivacyItem(itemType) }
        )
    }

    override fun shouldShowToolbar(): Boolean = true

    override fun getTitleResId(): Int? = R.string.ABOUT_PRIVACY_RULES

    override fun getPageName(): String? = "AboutPrivacyRules"

    /**
     * Maps a tapped item to its target, pairing each fetchUrl key with the title resource for that
     * page; any other PrivacyItemType value reaches the empty else branch and does nothing.
     */
    private fun openPrivacyItem(type: PrivacyItemType) {
        when (type) {
            PrivacyItemType.PRIVACY_NOTICE -> fetchUrl("privacy.notice", R.string.ABT_PRIVACY_NOTICE)
            PrivacyItemType.PRIVACY_POLICY_SUMMARY -> {
                // The URL normally comes from a string resource; the bundled asset path is used
                // only when the context or its resources are null.
                val url = context?.resources?.getString(R.string.URL_PRIVACY_POLICY_SUMMARY)
                    ?: "file:///android_asset/html/privacy_policy_summary.html"
                showWebPage(url, getString(R.string.PRIVACY_POLICY_SUMMARY))
            }

            PrivacyItemType.PII_LIST -> fetchUrl("privacy.pii.sdk.list", R.string.PII_LIST)
            PrivacyItemType.PII_LIST_SHARED -> fetchUrl("privacy.pii.thirdparty.sdk.data", R.string.PII_LIST_SHARED)
            else -> {}
        }
    }

    /**
     * Takes a ready URL and title and skips fetchUrl entirely.
     */
    private fun showWebPage(url: String, title: String) {
        val webViewFragment = WebViewFragment.newInstance(url, title)
        homeNavigation.navigateTo(webViewFragment)
    }

    companion object
}

@Composable
private fun ChinaPrivacyPolicyContent(onPrivacyItemClick: (PrivacyItemType) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 64.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(114.dp))

        // A null contentDescription makes accessibility services treat the logo as decorative.
        Image(
            painterResource(R.drawable.philips_sheild_new), contentDescription = null,
            modifier = Modifier.size(width = 44.dp, height = 56.dp)
        )
        Spacer(modifier = Modifier.height(52.dp))
        Text(
            text = stringResource(id = R.string.HMBG_PHILIPS_ZALVORIA),
            textAlign = TextAlign.Center,
            style = FontProvider.headingTextStyle(LocalContext.current).copy(
                color = colorResource(id = R.color.black),
                fontSize = 24.sp
            )
        )
        Spacer(modifier = Modifier.height(46.dp))
        PrivacyMenuItem(stringResource(id = R.string.ABT_PRIVACY_NOTICE)) {
            onPrivacyItemClick(PrivacyItemType.PRIVACY_NOTICE)
        }
        Divider(
            Modifier.fillMaxWidth(), thickness = 1.dp, color = colorResource(
                id = R.color.uid_gray_level_10
            )
        )

        PrivacyMenuItem(stringResource(id = R.string.PRIVACY_POLICY_SUMMARY)) {
            onPrivacyItemClick(PrivacyItemType.PRIVACY_POLICY_SUMMARY)
        }
        Divider(
            Modifier.fillMaxWidth(), thickness = 1.dp, color = colorResource(
                id = R.color.uid_gray_level_10
            )
        )

        PrivacyMenuItem(stringResource(id = R.string.PII_LIST)) {
            onPrivacyItemClick(PrivacyItemType.PII_LIST)
        }

        Divider(
            Modifier.fillMaxWidth(), thickness = 1.dp, color = colorResource(
                id = R.color.uid_gray_level_10
            )
        )

        PrivacyMenuItem(stringResource(id = R.string.PII_LIST_SHARED)) {
            onPrivacyItemClick(PrivacyItemType.PII_LIST_SHARED)
        }

    }
}

@Composable
private fun PrivacyMenuItem(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all width left after the arrow is measured, which keeps the
        // arrow at the end and makes long labels wrap.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = FontProvider.bodyTextStyle(LocalContext.current).copy(
                color = colorResource(R.color.textPrimaryColor),
                fontSize = 16.sp
            )
        )
        // This 8dp spacer plus the image's 8dp start padding make a 16dp gap between the label and
        // the arrow.
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_forward_black),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}
