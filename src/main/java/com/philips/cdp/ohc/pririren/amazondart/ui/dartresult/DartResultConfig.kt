/*
 * Describes the three DART result screens (skill enabled, skill failure and revoke error) as fixed
 * sets of colour, icon, title, description, button and close-icon resources plus a tracking page
 * name. Each subclass passes only constants to the sealed base, which keeps them private and
 * exposes them through the BaseInfoUiInfo properties. A screen therefore reads nothing at runtime
 * and is fully set by which subclass is built.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.dartresult

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.product_card.screens.BottomWidgetTypes
import datasync.BaseInfoUiInfo

/**
 * sealed class for dart result
 */

sealed class DartResultConfig(
    private val backgroundColor: Int,
    override val icon: Pair<Int, Boolean>,
    private val titleText: Int,
    private val description: Int,
    override val bottomWidgetType: BottomWidgetTypes,
    override val buttonTextResId: Int = -1,
    private val isBackgroundColorLight: Boolean = false,
    private val closeButtonResID: Int,
    private val pageName: String

) : BaseInfoUiInfo {
    override val closeIconRes get() = closeButtonResID
    override val titleResId get() = titleText
    override val descriptionResId get() = description
    override val topColorRes get() = backgroundColor
    /**
     * isButtonEnabled reports isBackgroundColorLight, which defaults to false and is not passed by
     * any of the three subclasses, so all of them report false.
     */
    override val isButtonEnabled get() = isBackgroundColorLight
    override val trackingPage get() = pageName

    // Dart Skill Enabled
    class DartSkillEnabled : DartResultConfig(
        backgroundColor = R.color.dart_background,
        icon = Pair(R.drawable.success_check, false),
        titleText = R.string.DART_SETUP_SUCCESS_TITLE,
        description = R.string.DART_SETUP_SUCCESS_DESC,
        bottomWidgetType = BottomWidgetTypes.BUTTON,
        buttonTextResId = R.string.TXT_CONTINUE,
        closeButtonResID = R.drawable.btn_stop,
        pageName = "DART Skill Enabled"
    )

    class DartSkillFailure : DartResultConfig(
        backgroundColor = R.color.dart_background,
        icon = Pair(R.drawable.fail, false),
        titleText = R.string.DART_SETUP_FAILURE_TITLE,
        description = R.string.DART_SETUP_FAILURE_DESC,
        bottomWidgetType = BottomWidgetTypes.BUTTON,
        buttonTextResId = R.string.BRUS_TRY_AGAIN,
        closeButtonResID = R.drawable.btn_stop,
        pageName = "DART Skill Failure"
    )

    /**
     * Shares the failure title, icon and try-again button with DartSkillFailure; only the
     * description and tracking page name differ.
     */
    class DartRevokeError : DartResultConfig(
        backgroundColor = R.color.dart_background,
        icon = Pair(R.drawable.fail, false),
        titleText = R.string.DART_SETUP_FAILURE_TITLE,
        description = R.string.Dart_deregister_failure_description,
        bottomWidgetType = BottomWidgetTypes.BUTTON,
        buttonTextResId = R.string.BRUS_TRY_AGAIN,
        closeButtonResID = R.drawable.btn_stop,
        pageName = "Dart Revoke Error"
    )
}
