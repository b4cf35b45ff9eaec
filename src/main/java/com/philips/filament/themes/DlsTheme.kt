// RippleTheme is deprecated at error level in the ripple library the build uses; the theme keeps it.
@file:Suppress("DEPRECATION_ERROR")

package com.philips.filament.themes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dls.color.DlsColorTokens
import app.dls.color.SchemeFactory
import com.philips.filament.components.aboutpage.LocalAboutPageTokens
import com.philips.filament.components.alertdialog.LocalAlertDialogTokens
import com.philips.filament.components.avatar.LocalAvatarTokens
import com.philips.filament.components.badge.getLocalBadgeTokens
import com.philips.filament.components.bottomtabbar.LocalBottomTabBarTokens
import com.philips.filament.components.button.LocalButtonTokens
import com.philips.filament.components.carousel.getLocalCarouselTokens
import com.philips.filament.components.checkbox.getLocalCheckboxTokens
import com.philips.filament.components.coloredgradient.LocalColoredGradientTokens
import com.philips.filament.components.digittextfield.LocalDigitTextFieldTokens
import com.philips.filament.components.divider.LocalDividerTokens
import com.philips.filament.components.dropdown.LocalDropdownTokens
import com.philips.filament.components.dualcontainer.LocalCardTokens
import com.philips.filament.components.link.LocalLinkTokens
import com.philips.filament.components.list.LocalListTokens
import com.philips.filament.components.menu.LocalMenuTokens
import com.philips.filament.components.notification.LocalNotificationTokens
import com.philips.filament.components.pageindicator.LocalPageIndicatorTokens
import com.philips.filament.components.progressbar.LocalProgressBarTokens
import com.philips.filament.components.radiobutton.localRadioButtonTokens
import com.philips.filament.components.ratings.LocalRatingsTokens
import com.philips.filament.components.scaffold.LocalScaffoldTokens
import com.philips.filament.components.searchfield.LocalSearchFieldTokens
import com.philips.filament.components.slider.LocalSliderTokens
import com.philips.filament.components.splashscreen.LocalSplashScreenTokens
import com.philips.filament.components.stepper.LocalStepperTokens
import com.philips.filament.components.tabbar.LocalTabBarTokens
import com.philips.filament.components.tag.LocalTagTokens
import com.philips.filament.components.textbubble.LocalTextBubbleTokens
import com.philips.filament.components.textfield.LocalTextFieldTokens
import com.philips.filament.components.togglebutton.LocalNewButtonTokens
import com.philips.filament.components.toggleswitch.LocalToggleSwitchTokens
import com.philips.filament.components.topnavigation.LocalTopNavigationTokens
import com.philips.filament.font.ActiveFontFamily
import com.philips.filament.font.LocalFontFamily
import com.philips.filament.themes.color.DlsThemeColor
import com.philips.filament.themes.color.ThemeVariant
import app.dimensions.DimensionTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * The shared Material shape set gives small and medium components 4 dp rounded corners, while
 * extraSmall, large and extraLarge stay square at 0 dp. It is built once when the file is first
 * loaded, so every DlsTheme call passes the same instance to MaterialTheme.
 */
private val DefaultInsets =
    Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(0.dp),
        extraSmall = RoundedCornerShape(0.dp),
        extraLarge = RoundedCornerShape(0.dp),
    )

/**
 * Hands out the single shared DefaultInsets instance rather than building new Shapes. DlsTheme
 * uses it for MaterialTheme's shapes, so editing DefaultInsets changes corner rounding for every
 * Material component under the theme.
 */
internal fun getDefaultInsets(): Shapes = DefaultInsets

/**
 * Pairs each component's CompositionLocal with tokens made by that component's factory, all fed
 * from the same three inputs. Each factory takes only the inputs it needs, and the splash screen
 * factory takes none, so its tokens are identical in every theme. Badge, carousel and checkbox
 * locals come from getter functions, and the others are plain properties. The slider entry is
 * built by createComponentTokens. Every token set is created anew on each call, so the returned
 * array always reflects the colors, sizes and typography passed in.
 */
private fun createComponentProviders(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): Array<ProvidedValue<*>> =
    arrayOf(
        LocalAboutPageTokens provides
            createAboutPageTokens(colorTokens, sizeTokens, typographyTokens),
        LocalAlertDialogTokens provides
            createAlertDialogTokens(colorTokens, sizeTokens),
        LocalAlertDialogTokens provides
            createAlertDialogTokens(colorTokens, sizeTokens),
        LocalAvatarTokens provides
            createAvatarTokens(colorTokens, sizeTokens, typographyTokens),
        getLocalBadgeTokens() provides
            createBadgeTokens(colorTokens, sizeTokens, typographyTokens),
        LocalBottomTabBarTokens provides
            createBottomTabBarTokens(colorTokens, sizeTokens, typographyTokens),
        LocalButtonTokens provides
            createButtonTheme(colorTokens, sizeTokens, typographyTokens),
        LocalNewButtonTokens provides
            createNewButtonTokens(colorTokens, sizeTokens, typographyTokens),
        LocalCardTokens provides
            createCardTheme(colorTokens, sizeTokens, typographyTokens),
        // Carousel
        getLocalCarouselTokens() provides
            createCarouselTheme(sizeTokens),
        // Checkbox
        getLocalCheckboxTokens() provides
            createCheckboxTheme(colorTokens, sizeTokens, typographyTokens),
        // Tag
        LocalTagTokens provides
            createTagTokens(colorTokens, sizeTokens, typographyTokens),
        LocalTextBubbleTokens provides
            createTextBubbleTokens(colorTokens, sizeTokens, typographyTokens),
        // Colored Gradient
        LocalColoredGradientTokens provides
            createColoredGradientTheme(sizeTokens),
        LocalDigitTextFieldTokens provides
            createTextFieldTheme(colorTokens, sizeTokens, typographyTokens),
        LocalDividerTokens provides
            createDividerTheme(colorTokens, sizeTokens),
        LocalPageIndicatorTokens provides
            createPageIndicatorTokens(colorTokens, sizeTokens, typographyTokens),
        // Dropdown
        LocalDropdownTokens provides
            createDropdownTheme(colorTokens, sizeTokens, typographyTokens),
        LocalLinkTokens provides
            createHyperlinkTheme(colorTokens, sizeTokens, typographyTokens),
        // List
        LocalListTokens provides
            createListTheme(colorTokens, sizeTokens, typographyTokens),
        // Menu
        LocalMenuTokens provides
            createMenuTokens(colorTokens, sizeTokens, typographyTokens),
        // Progress Bar
        LocalProgressBarTokens provides
            createProgressIndicatorTokens(colorTokens, sizeTokens),
        // Radio Button
        localRadioButtonTokens provides
            createRadioButtonTokens(colorTokens, sizeTokens, typographyTokens),
        // Ratings
        LocalRatingsTokens provides
            createRatingsTokens(colorTokens, sizeTokens),
        // Scaffold
        LocalScaffoldTokens provides
            createScaffoldTokens(colorTokens, sizeTokens),
        // Search field
        LocalSearchFieldTokens provides
            createSearchFieldTokens(colorTokens, sizeTokens, typographyTokens),
        LocalSliderTokens provides
            createComponentTokens(colorTokens, sizeTokens, typographyTokens),
        LocalStepperTokens provides
            createStepperTokens(colorTokens, sizeTokens, typographyTokens),
        LocalSplashScreenTokens provides
            createSplashScreenTokens(),
        LocalTabBarTokens provides
            createTabBarTokens(colorTokens, sizeTokens, typographyTokens),
        LocalTextFieldTokens provides
            createTextFieldTokens(colorTokens, sizeTokens, typographyTokens),
        LocalToggleSwitchTokens provides
            createToggleSwitchTokens(colorTokens, sizeTokens),
        // Top Navigation
        LocalTopNavigationTokens provides
            createTopNavigationTheme(colorTokens, sizeTokens, typographyTokens),
        // Notification
        LocalNotificationTokens provides
            createNotificationTokens(colorTokens, sizeTokens, typographyTokens),
    )

/**
 * The DLS design system theme
 * @param baseColor The color scheme to be used
 * @param themeVariant The theme variant (light or dark)
 * @param sizeTokens The size tokens to be used in the theme
 * @param fontFamily The font family to be used in the theme
 * @param typography The typography tokens to be used in the theme
 */
@Suppress("ComposeParameterOrder")
@Composable
fun DlsTheme(
    baseColor: DlsThemeColor = DlsThemeColor.Blue,
    themeVariant: ThemeVariant = if (isSystemInDarkTheme()) ThemeVariant.Dark else ThemeVariant.Light,
    sizeTokens: DlsSizeTokens = DlsSizeTokens(DimensionTokens(1.0)),
    fontFamily: FontFamily = ActiveFontFamily,
    typography: TypographyScale = TypographyScale(1.0),
    content: @Composable () -> Unit,
) {
    // Get theme-variant-specific color tokens
    val colorTokens = SchemeFactory.schemeFor(baseColor, themeVariant)

    // The array is spread into the outer provider below, so every component token is visible to
    // the whole content tree, including Material components nested inside it.
    val componentProviders =
        createComponentProviders(
            colorTokens = colorTokens,
            sizeTokens = sizeTokens,
            typographyTokens = typography,
        )

    // This is the outer layer. It provides the base DLS color, size and typography tokens and the
    // font family, which ThemeAccessors reads back. It also sets a base LocalTextStyle with normal
    // weight, normal style and the chosen font family. The component tokens are provided in the
    // same call, so all of them share one scope.
    CompositionLocalProvider(
        LocalColorTokens provides colorTokens,
        LocalSizeTokens provides sizeTokens,
        LocalTypography provides typography,
        LocalFontFamily provides fontFamily,
        LocalTextStyle provides
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontFamily = fontFamily,
            ),
        *componentProviders,
    ) {
        // This is the middle layer. colorScheme reads MaterialTheme.colorScheme from the
        // surrounding composition, so Material components keep whatever scheme is already in scope
        // and do not take DLS colors; with no enclosing MaterialTheme, that is Material's default
        // scheme. Typography is Material's default Typography(), and shapes come from
        // DefaultInsets.
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme,
            shapes = getDefaultInsets(),
            typography = Typography(),
        ) {
            // This is the inner layer. NoRippleTheme is provided inside MaterialTheme, so content
            // reads it rather than any ripple theme that MaterialTheme itself provides.
            CompositionLocalProvider(
                LocalRippleTheme provides NoRippleTheme,
            ) {
                // Content composes inside all three layers, so it sees the DLS and component
                // tokens, the Material shapes and the ripple theme together. Composables placed
                // outside DlsTheme see none of these values.
                content()
            }
        }
    }
}
