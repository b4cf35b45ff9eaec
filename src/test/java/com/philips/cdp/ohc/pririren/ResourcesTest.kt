/*
 * These checks run under a plain Application. They confirm that the DLS blue ultra-light theme
 * builds a Material widget and resolves its colour and action-bar attributes. They also confirm
 * that id constants declared in code name the resource type and entry expected.
 */
package com.philips.cdp.ohc.pririren

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.view.ContextThemeWrapper
import app.error.ErrorIds
import app.error.StringResources
import app.ids.ThemeStyleIds
import app.ids.ViewIds
import app.resources2.Dimens
import app.resources2.StringIds
import app.resources3.DrawableIds
import app.resources4.DimenResources
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application replaces the manifest's application class, so the app's own start-up does
 * not run here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun appThemeInflatesMaterialWidgetsAndResolvesTheDesignSystemColours() {
        val themed = ContextThemeWrapper(app, R.style.Theme_DLS_Blue_UltraLight)
        // Material components check their theme when they are constructed, so this throws if the
        // theme does not carry Material's attributes.
        MaterialButton(themed)
        // The TypedArray follows the order of this int array: index 0 is the content background
        // colour and index 1 is windowActionBar.
        val a = themed.obtainStyledAttributes(
            intArrayOf(R.attr.uidContentPrimaryBackgroundColor, androidx.appcompat.R.attr.windowActionBar)
        )
        // The default of 0 makes an unresolved attribute fail rather than pass as white.
        assertEquals(Color.WHITE, a.getColor(0, 0))
        // screens set their own Toolbar as the action bar, so the window brings none
        assertFalse(a.getBoolean(1, true))
        // recycle() returns the TypedArray to the framework's pool; it must not be read
        // afterwards.
        a.recycle()
    }

    @Test
    fun numericIdsInTheCodeNameTheirResources() {
        val res = app.resources
        // Each constant maps to its expected "type/entry". A stale value reports the name it
        // actually points to, and an id with no resource throws.
        mapOf(
            ErrorIds.went_wrong to "drawable/went_wrong",
            DrawableIds.icon_cross_bold to "drawable/icon_cross_bold",
            StringResources.positive_action_btn to "string/positive_action_btn",
            StringIds.app_name_aurora to "string/app_name_aurora",
            ViewIds.uid_notification_title to "id/uid_notification_title",
            Dimens.dialog_button_textsize to "dimen/dialog_button_textsize",
            DimenResources.iap_product_detail_image_height to "dimen/iap_product_detail_image_height",
            ThemeStyleIds.UIDNotificationBarContainerStyle to "style/UIDNotificationBarContainerStyle",
        ).forEach { (id, name) ->
            assertEquals(name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id))
        }
    }
}
