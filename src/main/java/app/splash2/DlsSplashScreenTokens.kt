/*
 * Groups the splash screen's colour and size tokens into one value.
 */
package app.splash2

data class DlsSplashScreenTokens(
    val color: DlsSplashScreenColorTokens,
    val size: DlsSplashScreenSizeTokens,
)
