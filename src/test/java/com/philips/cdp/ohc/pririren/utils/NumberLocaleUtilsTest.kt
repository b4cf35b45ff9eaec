/*
 * Sets the JVM default locale per test and checks formatDecimalWithComma and isRightToLeftLayout
 * against it. Locale.setDefault changes state that every later test in the same JVM sees.
 * restoreLocale therefore puts back the locale captured when the test instance was built, after
 * each test.
 */
package com.philips.cdp.ohc.pririren.utils

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * Locale rules of number display: decimals shown with a comma whatever the device locale, and the
 * right-to-left layout of right-to-left languages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumberLocaleUtilsTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun decimalsUseACommaAndKeepThreeFractionDigits() {
        Locale.setDefault(Locale.GERMANY)
        assertEquals("0,5", NumberLocaleUtils.formatDecimalWithComma("0.5"))
        // 2.3456 becomes 2,346: the fourth fraction digit 6 rounds the third up from 5 to 6.
        assertEquals("2,346", NumberLocaleUtils.formatDecimalWithComma("2.3456"))
        // no grouping separators, so the only comma is the decimal one
        assertEquals("1234,568", NumberLocaleUtils.formatDecimalWithComma("1234.5678"))
        // A whole number gains no comma and no trailing zeros.
        assertEquals("1000", NumberLocaleUtils.formatDecimalWithComma("1000"))
    }

    @Test(expected = NumberFormatException::class)
    fun nonNumericInputIsRejected() {
        NumberLocaleUtils.formatDecimalWithComma("n/a")
    }

    @Test
    fun rightToLeftFollowsTheDefaultLanguage() {
        // Arabic and Hebrew each count as right-to-left; English in the US does not.
        Locale.setDefault(Locale("ar"))
        assertTrue(NumberLocaleUtils.isRightToLeftLayout())
        Locale.setDefault(Locale("he"))
        assertTrue(NumberLocaleUtils.isRightToLeftLayout())
        Locale.setDefault(Locale.US)
        assertFalse(NumberLocaleUtils.isRightToLeftLayout())
    }
}
