package com.philips.cdp.ohc.pririren.menu.privacy

import androidx.compose.runtime.Composable
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.about.WebViewFragment
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.OpenUrlBaseJetPackFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject

class AboutPrivacyRules : OpenUrlBaseJetPackFragment() {

    val homeNavigation by inject<HomeNavigation>()

    @Composable
    override fun BodyScaffoldComposable() {
        // Called from the composable body, so it runs again on every recomposition.
        initOpenUrl()
        ShowChinaPrivacyPolicyContent(
            onItemClick = { itemType -> openPrivacyItem(itemType) }
        )
    }

    override fun shouldShowToolbar(): Boolean = true

    override fun getTitleResId(): Int? = R.string.ABOUT_PRIVACY_RULES

    override fun getPageName(): String? = "AboutPrivacyRules"

    private fun openPrivacyItem(type: PrivacyItemType) {
        // The four listed types each open a page. Any other type does nothing.
        when (type) {
            PrivacyItemType.PRIVACY_NOTICE -> fetchUrl("privacy.notice", R.string.ABT_PRIVACY_NOTICE)
            PrivacyItemType.PRIVACY_POLICY_SUMMARY -> {
                // Falls back to the bundled asset page when the fragment has no context, for
                // example after it is detached.
                val url = context?.resources?.getString(R.string.URL_PRIVACY_POLICY_SUMMARY)
                    ?: "file:///android_asset/html/privacy_policy_summary.html"
                // Unlike the fetchUrl branches, this one navigates straight to a web view with an
                // already known URL.
                showWebPage(url, getString(R.string.PRIVACY_POLICY_SUMMARY))
            }

            PrivacyItemType.PII_LIST -> fetchUrl("privacy.pii.sdk.list", R.string.PII_LIST)
            PrivacyItemType.PII_LIST_SHARED -> fetchUrl("privacy.pii.thirdparty.sdk.data", R.string.PII_LIST_SHARED)
            else -> {}
        }
    }

    private fun showWebPage(url: String, title: String) {
        val webViewFragment = WebViewFragment.newInstance(url, title)
        homeNavigation.navigateTo(webViewFragment)
    }

    companion object
}
