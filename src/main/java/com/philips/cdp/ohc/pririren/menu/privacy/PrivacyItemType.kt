/*
 * Enumerates four fixed privacy item kinds; their ordinals follow declaration order.
 */
package com.philips.cdp.ohc.pririren.menu.privacy

enum class PrivacyItemType {
    PRIVACY_NOTICE,
    PRIVACY_POLICY_SUMMARY,
    PII_LIST,
    PII_LIST_SHARED,
}
