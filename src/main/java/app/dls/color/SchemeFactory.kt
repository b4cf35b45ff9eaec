/*
 * Builds the full set of color tokens for one base theme color and one theme variant. schemeFor
 * picks one of three private builders by variant. Each builder fills every field of
 * DlsColorDefaultTokens by hand from two sources: baseColor.vibrant or baseColor.neutral at a
 * DlsColorLevel with an optional opacity, and the shared ColorPalettes palettes read at a
 * DlsInformColorLevel through atLevel. Nothing is stored between calls, and calls need no
 * particular order. The three builders repeat the same nested structure independently, so any new
 * constructor parameter without a default must be supplied in all three.
 */
package app.dls.color

import com.philips.filament.themes.color.ColorPalettes
import com.philips.filament.themes.color.ColorPalettes.atLevel
import com.philips.filament.themes.color.DlsColorLevel
import com.philips.filament.themes.color.DlsInformColorLevel
import com.philips.filament.themes.color.DlsThemeColor
import com.philips.filament.themes.color.ThemeVariant

/**
 * Builds the [DlsColorTokens] of a base theme color for each [ThemeVariant].
 */
object SchemeFactory {
    /**
     * Sends each variant to exactly one private builder. The when is used as an expression and has
     * no else branch, so it compiles only while these three branches cover every ThemeVariant, and
     * a new variant needs a new branch here. No result is cached: every call runs the builder
     * again and constructs a new DlsColorTokens tree. Callers that reuse a scheme can keep the
     * returned value. The result's baseColor field is the argument passed in, unchanged.
     */
    fun schemeFor(baseColor: DlsThemeColor, themeVariant: ThemeVariant): DlsColorTokens =
        when (themeVariant) {
            // The light and expressive results share many exact values. These include primaryOff
            // L82/L74/L66, the navigational and support backgrounds, inform (SL86, SL50, neutral
            // L94), exception (tick L82, track disabled L94), and surface tertiary, mainRemap,
            // primaryColor and secondaryColor. They also share text informative, tertiary and
            // support. Each builder writes these values out separately, so changing one of them in
            // lightScheme does not carry over to expressiveScheme.
            ThemeVariant.Light -> lightScheme(baseColor)
            // In every builder, each signal status field reads the same palette in background,
            // border and label. Success reads getErrorColors, warning getBackgroundColors, error
            // getOnColors, caution getSurfaceColors and notice getPrimaryColors, while information
            // comes from baseColor. The element groups use their own pairing: warning reads
            // getErrorColors, error getBackgroundColors, information getOnColors and caution
            // getSurfaceColors. Success comes from baseColor except in expressiveScheme.
            // inform.yellow reads getSurfaceColors and inform.error reads getOnColors in all three
            // builders.
            ThemeVariant.Dark -> darkScheme(baseColor)
            // Some tokens are written identically in all three builders. These are none
            // (transparent), disabledOpacity 0.32, border navigational (vibrant L26 at 0.08),
            // border disabled (neutral L90), border inverted and outline.focusInverted (neutral
            // L100), and the surface expressive ramp L50/L46/L42. The list also includes dimlayer
            // (neutral L06 at 0.6), text.primaryStatic (neutral L06) and the signal.element error,
            // information and caution groups. Changing one of these for a single variant means
            // editing only that builder.
            ThemeVariant.Expressive -> expressiveScheme(baseColor)
        }

    /**
     * Within signal, border and label are identical field by field: information is vibrant L46 and
     * every palette field reads SL46. Background reads level 98 in all six fields. Each
     * signal.element group sets hover 16 levels below default and active 8 below, so active falls
     * between them, for example success L50, hover L34, active L42. For Lime, the Lime branches
     * give primaryOn L86/L78/L70. outline.focus, text.expressive and signal.element.success have
     * no such branch and start at vibrant L50 for every base color. backdrop and dimlayer are both
     * neutral L06 at 0.6.
     */
    private fun lightScheme(baseColor: DlsThemeColor): DlsColorTokens {
        // For DlsThemeColor.Lime, primary uses level numbers 36 higher than for other colors:
        // L86/L78/L70 instead of L50/L42/L34. text.invertedStatic becomes neutral L06 instead of L100.
        // Both primary ramps step down 8 levels per state, so default → hover → active keep the
        // same spacing for every base color. Tokens read from ColorPalettes do not take baseColor
        // at all, so they are identical for every base color within this variant. That covers
        // inform main and onMain, signal heavy/background/on/surface/primary, and the
        // signal.element warning, negative and text groups. Container state keeps one color,
        // vibrant L26, and only raises alpha from 0.06 to 0.08 to 0.18. border.focus reuses the
        // state hover value. stateAlt hover equals its default at neutral L94.
        return DlsColorTokens(
            baseColor = baseColor,
            defaultTokens =
                DlsColorDefaultTokens(
                    none = ColorPalettes.getTransparent(),
                    primaryOn = DlsColorPrimaryDefaultTokens(
                        default = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L86) else baseColor.vibrant(DlsColorLevel.L50),
                        hover = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L78) else baseColor.vibrant(DlsColorLevel.L42),
                        active = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L70) else baseColor.vibrant(DlsColorLevel.L34),
                    ),
                    primaryOff = DlsColorPrimaryDefaultTokens(
                        default = baseColor.neutral(DlsColorLevel.L82),
                        hover = baseColor.neutral(DlsColorLevel.L74),
                        active = baseColor.neutral(DlsColorLevel.L66),
                    ),
                    container =
                        DlsColorContainerDefaultTokens(
                            background =
                                DlsColorBackgroundContainerDefaultTokens(
                                    secondary =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L26, opacity = 0.06f),
                                            hover = baseColor.vibrant(DlsColorLevel.L26, opacity = 0.08f),
                                            active = baseColor.vibrant(DlsColorLevel.L26, opacity = 0.18f),
                                        ),
                                    navigational =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L94),
                                            hover = baseColor.neutral(DlsColorLevel.L94),
                                            active = baseColor.neutral(DlsColorLevel.L86),
                                        ),
                                    main = baseColor.neutral(DlsColorLevel.L100),
                                    support =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L94),
                                            hover = baseColor.vibrant(DlsColorLevel.L86),
                                            active = baseColor.vibrant(DlsColorLevel.L78),
                                        ),
                                    primaryInverted =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L100),
                                            hover = baseColor.neutral(DlsColorLevel.L100, opacity = 0.84f),
                                            active = baseColor.neutral(DlsColorLevel.L100, opacity = 0.68f),
                                        ),
                                    inverted =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L100, opacity = 0.16f),
                                            hover = baseColor.neutral(DlsColorLevel.L100, opacity = 0.16f),
                                            active = baseColor.neutral(DlsColorLevel.L100, opacity = 0.32f),
                                        ),
                                    informative =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L82),
                                            hover = baseColor.neutral(DlsColorLevel.L86),
                                            active = baseColor.neutral(DlsColorLevel.L78),
                                        ),
                                ),
                            border =
                                DlsColorBorderContainerDefaultTokens(
                                    secondary = baseColor.neutral(DlsColorLevel.L06),
                                    input =
                                        DlsColorInputBorderContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L54),
                                            hover = baseColor.neutral(DlsColorLevel.L42),
                                            active = baseColor.neutral(DlsColorLevel.L30),
                                        ),
                                    support = baseColor.neutral(DlsColorLevel.L86),
                                    inverted = baseColor.neutral(DlsColorLevel.L100),
                                    navigational = baseColor.vibrant(DlsColorLevel.L26, opacity = 0.08f),
                                    disabled = baseColor.neutral(DlsColorLevel.L90),
                                ),
                        ),
                    outline =
                        DlsColorOutlineDefaultTokens(
                            focus = baseColor.vibrant(DlsColorLevel.L50),
                            focusInverted = baseColor.neutral(DlsColorLevel.L100),
                        ),
                    surface =
                        DlsColorSurfaceDefaultTokens(
                            main = baseColor.neutral(DlsColorLevel.L100),
                            secondary = baseColor.neutral(DlsColorLevel.L100),
                            tertiary = baseColor.neutral(DlsColorLevel.L98),
                            mainRemap = baseColor.neutral(DlsColorLevel.L94),
                            tertiaryRemap = baseColor.neutral(DlsColorLevel.L94),
                            primaryColor = baseColor.vibrant(DlsColorLevel.L94),
                            secondaryColor = baseColor.vibrant(DlsColorLevel.L98),
                            backdrop = baseColor.neutral(DlsColorLevel.L06, opacity = 0.6f),
                            expressivePrimary = baseColor.vibrant(DlsColorLevel.L50),
                            expressiveSecondary = baseColor.vibrant(DlsColorLevel.L46),
                            expressiveTertiary = baseColor.vibrant(DlsColorLevel.L42),
                            dimlayer = baseColor.neutral(DlsColorLevel.L06, opacity = 0.6f),
                        ),
                    text =
                        DlsColorLabelDefaultTokens(
                            primary = baseColor.neutral(DlsColorLevel.L06),
                            invertedStatic = if (baseColor == DlsThemeColor.Lime) baseColor.neutral(DlsColorLevel.L06) else baseColor.neutral(DlsColorLevel.L100),
                            informative = baseColor.vibrant(DlsColorLevel.L42),
                            tertiary = baseColor.neutral(DlsColorLevel.L42),
                            secondary = baseColor.neutral(DlsColorLevel.L34),
                            primaryStatic = baseColor.neutral(DlsColorLevel.L06),
                            expressive =
                                DlsColorTextExpressiveTokens(
                                    default = baseColor.vibrant(DlsColorLevel.L50),
                                    hover = baseColor.vibrant(DlsColorLevel.L42),
                                    active = baseColor.vibrant(DlsColorLevel.L34),
                                ),
                            support = baseColor.neutral(DlsColorLevel.L50),
                        ),
                    inform =
                        DlsColorInformDefaultTokens(
                            yellow = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL86),
                            error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL50),
                            off = baseColor.neutral(DlsColorLevel.L94),
                        ),
                    exception =
                        DlsColorExceptionDefaultTokens(
                            tick = baseColor.neutral(DlsColorLevel.L82),
                            track =
                                DlsColorTrackExceptionDefaultTokens(
                                    disabled = baseColor.neutral(DlsColorLevel.L94),
                                ),
                        ),
                    disabledOpacity = 0.32f,
                    signal =
                        DlsColorSignalTokens(
                            background =
                                DlsColorSignalStatusTokens(
                                    information = baseColor.vibrant(DlsColorLevel.L98),
                                    success = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL98),
                                    warning = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL98),
                                    error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL98),
                                    caution = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL98),
                                    notice = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL98),
                                ),
                            border =
                                DlsColorSignalStatusTokens(
                                    information = baseColor.vibrant(DlsColorLevel.L46),
                                    success = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL46),
                                    warning = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL46),
                                    error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL46),
                                    caution = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL46),
                                    notice = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL46),
                                ),
                            label =
                                DlsColorSignalStatusTokens(
                                    information = baseColor.vibrant(DlsColorLevel.L46),
                                    success = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL46),
                                    warning = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL46),
                                    error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL46),
                                    caution = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL46),
                                    notice = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL46),
                                ),
                            element =
                                DlsColorSignalElementTokens(
                                    success =
                                        DlsColorSignalElementStateTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L50),
                                            hover = baseColor.vibrant(DlsColorLevel.L34),
                                            active = baseColor.vibrant(DlsColorLevel.L42),
                                        ),
                                    warning =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL74),
                                            hover = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL58),
                                            active = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL66),
                                        ),
                                    error =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL66),
                                            hover = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL50),
                                            active = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL58),
                                        ),
                                    information =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL50),
                                            hover = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL34),
                                            active = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL42),
                                        ),
                                    caution =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL86),
                                            hover = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL70),
                                            active = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL78),
                                        ),
                                ),
                        ),
                    shadows = DlsShadows(
                        borderShadowColor =
                            DlsShadowVariants(
                                surface = baseColor.neutral(DlsColorLevel.L26, opacity = 0.16f),
                                elevated = baseColor.neutral(DlsColorLevel.L26, opacity = 0.16f),
                            ),
                        directShadowColor =
                            DlsShadowVariants(
                                surface = baseColor.neutral(DlsColorLevel.L26, opacity = 0.32f),
                                elevated = baseColor.neutral(DlsColorLevel.L26, opacity = 0.08f),
                            ),
                        elevatedShadowColor = baseColor.neutral(DlsColorLevel.L26, opacity = 0.16f),
                    )
                )
        )
    }

    /**
     * In the signal status groups, only information and notice differ from the light values.
     * Success, warning, error and caution keep SL98 in background and SL46 in border and label.
     * Information becomes vibrant L10/L62/L100 and notice SL10/SL62/SL62, so border and label
     * differ only in information. The surface remaps mirror the plain levels: mainRemap L02 equals
     * secondary, and tertiaryRemap L10 equals main. backdrop is neutral L00 at 0.76, while
     * dimlayer keeps the light value. Shadows switch to neutral L00 and double every light alpha:
     * 0.16 becomes 0.32, 0.32 becomes 0.64 and 0.08 becomes 0.16.
     */
    private fun darkScheme(baseColor: DlsThemeColor): DlsColorTokens {
        // primary, including the Lime branch, and text.invertedStatic are written identically to
        // lightScheme, so the two must be edited together to stay in step. primaryAlt and the
        // input border share neutral L50/L38/L26, a step of 12 levels per state instead of light's
        // 8. support (vibrant) and supportThird (neutral) climb 8 levels per state, L14 → L22 →
        // L30, the opposite direction from primary. Container state changes from vibrant L26 to
        // neutral L50, with alpha 0.18 → 0.24 → 0.48. Several values are identical to the light
        // scheme: supportAlt, stateBorder, border selected, focus and disabled, the surface reflex
        // ramp, maskAlpha and the whole signal.element group.
        return DlsColorTokens(
            baseColor = baseColor,
            defaultTokens =
                DlsColorDefaultTokens(
                    none = ColorPalettes.getTransparent(),
                    primaryOn =
                        DlsColorPrimaryDefaultTokens(
                            default = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L86) else baseColor.vibrant(DlsColorLevel.L50),
                            hover = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L78) else baseColor.vibrant(DlsColorLevel.L42),
                            active = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L70) else baseColor.vibrant(DlsColorLevel.L34),
                        ),
                    primaryOff =
                        DlsColorPrimaryDefaultTokens(
                            default = baseColor.neutral(DlsColorLevel.L50),
                            hover = baseColor.neutral(DlsColorLevel.L38),
                            active = baseColor.neutral(DlsColorLevel.L26),
                        ),
                    container =
                        DlsColorContainerDefaultTokens(
                            background =
                                DlsColorBackgroundContainerDefaultTokens(
                                    secondary =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L50, opacity = 0.18f),
                                            hover = baseColor.neutral(DlsColorLevel.L50, opacity = 0.24f),
                                            active = baseColor.neutral(DlsColorLevel.L50, opacity = 0.48f),
                                        ),
                                    navigational =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L14),
                                            hover = baseColor.neutral(DlsColorLevel.L14),
                                            active = baseColor.neutral(DlsColorLevel.L22),
                                        ),
                                    main = baseColor.neutral(DlsColorLevel.L06),
                                    support =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L14),
                                            hover = baseColor.vibrant(DlsColorLevel.L22),
                                            active = baseColor.vibrant(DlsColorLevel.L30),
                                        ),
                                    primaryInverted =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L100),
                                            hover = baseColor.neutral(DlsColorLevel.L100, opacity = 0.84f),
                                            active = baseColor.neutral(DlsColorLevel.L100, opacity = 0.68f),
                                        ),
                                    inverted =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L100, opacity = 0.16f),
                                            hover = baseColor.neutral(DlsColorLevel.L100, opacity = 0.16f),
                                            active = baseColor.neutral(DlsColorLevel.L100, opacity = 0.32f),
                                        ),
                                    informative =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L14),
                                            hover = baseColor.neutral(DlsColorLevel.L22),
                                            active = baseColor.neutral(DlsColorLevel.L30),
                                        ),
                                ),
                            border =
                                DlsColorBorderContainerDefaultTokens(
                                    secondary = baseColor.neutral(DlsColorLevel.L100),
                                    input =
                                        DlsColorInputBorderContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L50),
                                            hover = baseColor.neutral(DlsColorLevel.L38),
                                            active = baseColor.neutral(DlsColorLevel.L26),
                                        ),
                                    support = baseColor.neutral(DlsColorLevel.L14),
                                    inverted = baseColor.neutral(DlsColorLevel.L100),
                                    navigational = baseColor.vibrant(DlsColorLevel.L26, opacity = 0.08f),
                                    disabled = baseColor.neutral(DlsColorLevel.L90),
                                ),
                        ),
                    outline =
                        DlsColorOutlineDefaultTokens(
                            focus = baseColor.vibrant(DlsColorLevel.L58),
                            focusInverted = baseColor.neutral(DlsColorLevel.L100),
                        ),
                    surface =
                        DlsColorSurfaceDefaultTokens(
                            main = baseColor.neutral(DlsColorLevel.L10),
                            secondary = baseColor.neutral(DlsColorLevel.L02),
                            tertiary = baseColor.neutral(DlsColorLevel.L06),
                            mainRemap = baseColor.neutral(DlsColorLevel.L02),
                            tertiaryRemap = baseColor.neutral(DlsColorLevel.L10),
                            primaryColor = baseColor.vibrant(DlsColorLevel.L10),
                            secondaryColor = baseColor.vibrant(DlsColorLevel.L06),
                            backdrop = baseColor.neutral(DlsColorLevel.L00, opacity = 0.76f),
                            expressivePrimary = baseColor.vibrant(DlsColorLevel.L50),
                            expressiveSecondary = baseColor.vibrant(DlsColorLevel.L46),
                            expressiveTertiary = baseColor.vibrant(DlsColorLevel.L42),
                            dimlayer = baseColor.neutral(DlsColorLevel.L06, opacity = 0.6f),
                        ),
                    text =
                        DlsColorLabelDefaultTokens(
                            primary = baseColor.neutral(DlsColorLevel.L100),
                            invertedStatic = if (baseColor == DlsThemeColor.Lime) baseColor.neutral(DlsColorLevel.L06) else baseColor.neutral(DlsColorLevel.L100),
                            informative = baseColor.vibrant(DlsColorLevel.L66),
                            tertiary = baseColor.neutral(DlsColorLevel.L62),
                            secondary = baseColor.neutral(DlsColorLevel.L78),
                            primaryStatic = baseColor.neutral(DlsColorLevel.L06),
                            expressive =
                                DlsColorTextExpressiveTokens(
                                    default = baseColor.vibrant(DlsColorLevel.L62),
                                    hover = baseColor.vibrant(DlsColorLevel.L54),
                                    active = baseColor.vibrant(DlsColorLevel.L46),
                                ),
                            support = baseColor.neutral(DlsColorLevel.L54),
                        ),
                    inform =
                        DlsColorInformDefaultTokens(
                            yellow = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL90),
                            error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL62),
                            off = baseColor.neutral(DlsColorLevel.L30),
                        ),
                    exception =
                        DlsColorExceptionDefaultTokens(
                            tick = baseColor.neutral(DlsColorLevel.L26),
                            track =
                                DlsColorTrackExceptionDefaultTokens(
                                    disabled = baseColor.neutral(DlsColorLevel.L14),
                                ),
                        ),
                    disabledOpacity = 0.32f,
                    signal =
                        DlsColorSignalTokens(
                            background =
                                DlsColorSignalStatusTokens(
                                    information = baseColor.vibrant(DlsColorLevel.L10),
                                    success = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL98),
                                    warning = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL98),
                                    error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL98),
                                    caution = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL98),
                                    notice = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL10),
                                ),
                            border =
                                DlsColorSignalStatusTokens(
                                    information = baseColor.vibrant(DlsColorLevel.L62),
                                    success = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL46),
                                    warning = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL46),
                                    error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL46),
                                    caution = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL46),
                                    notice = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL62),
                                ),
                            label =
                                DlsColorSignalStatusTokens(
                                    information = baseColor.vibrant(DlsColorLevel.L100),
                                    success = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL46),
                                    warning = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL46),
                                    error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL46),
                                    caution = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL46),
                                    notice = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL62),
                                ),
                            element =
                                DlsColorSignalElementTokens(
                                    success =
                                        DlsColorSignalElementStateTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L50),
                                            hover = baseColor.vibrant(DlsColorLevel.L34),
                                            active = baseColor.vibrant(DlsColorLevel.L42),
                                        ),
                                    warning =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL74),
                                            hover = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL58),
                                            active = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL66),
                                        ),
                                    error =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL66),
                                            hover = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL50),
                                            active = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL58),
                                        ),
                                    information =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL50),
                                            hover = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL34),
                                            active = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL42),
                                        ),
                                    caution =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL86),
                                            hover = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL70),
                                            active = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL78),
                                        ),
                                ),
                        ),
                    shadows = DlsShadows(
                        borderShadowColor =
                            DlsShadowVariants(
                                surface = baseColor.neutral(DlsColorLevel.L00, opacity = 0.32f),
                                elevated = baseColor.neutral(DlsColorLevel.L00, opacity = 0.32f),
                            ),
                        directShadowColor =
                            DlsShadowVariants(
                                surface = baseColor.neutral(DlsColorLevel.L00, opacity = 0.64f),
                                elevated = baseColor.neutral(DlsColorLevel.L00, opacity = 0.16f),
                            ),
                        elevatedShadowColor = baseColor.neutral(DlsColorLevel.L00, opacity = 0.32f),
                    )
                )
        )
    }

    /**
     * primaryInverted and inverted keep the light and dark alphas but read vibrant L100 instead of
     * neutral L100. informative changes only its default, to vibrant L100 at 0.32; its hover L86
     * and active L78 stay neutral, as in light. The input border starts at opaque neutral L100 and
     * switches to vibrant for hover and active. Several tokens reuse another token's value:
     * surface.main equals expressivePrimary (vibrant L50), tertiaryRemap equals expressiveTertiary
     * (vibrant L42), text.secondary equals text.primary (neutral L100), and outline.focus equals
     * focusInverted. Shadows keep the light alphas but use neutral L00, as dark does.
     */
    private fun expressiveScheme(baseColor: DlsThemeColor): DlsColorTokens {
        // Unlike the light and dark builders, no token here branches on DlsThemeColor.Lime.
        // primary.default is vibrant L100 and text.invertedStatic is neutral L06 for every base color.
        // Translucent tokens follow one alpha ladder that drops by 0.16 per state, 1.0 → 0.84 →
        // 0.68. That ladder is used by primary, supportAlt, the input border, card (0.68) and
        // textExpressive. primary.active is the only one that also changes level, to L34.
        // Container main and surface main are vibrant L50 here, where the other variants use
        // neutral levels. signal.element.positive reads ColorPalettes.primaryColors instead of
        // baseColor, so in this variant it is the same for every base color.
        // signal.element.warning sits 8 levels above the other variants: SL82/SL66/SL74 against
        // SL74/SL58/SL66. Each signal status group reads a single palette level: SL26 for positive
        // and SL100 for negative. Warning reads SL50 for every field except surface, which is
        // SL86.
        return DlsColorTokens(
            baseColor = baseColor,
            defaultTokens =
                DlsColorDefaultTokens(
                    none = ColorPalettes.getTransparent(),
                    primaryOn =
                        DlsColorPrimaryDefaultTokens(
                            default = baseColor.vibrant(DlsColorLevel.L100),
                            hover = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.84f),
                            active = baseColor.vibrant(DlsColorLevel.L34, opacity = 0.68f),
                        ),
                    primaryOff =
                        DlsColorPrimaryDefaultTokens(
                            default = baseColor.neutral(DlsColorLevel.L82),
                            hover = baseColor.neutral(DlsColorLevel.L74),
                            active = baseColor.neutral(DlsColorLevel.L66),
                        ),
                    container =
                        DlsColorContainerDefaultTokens(
                            background =
                                DlsColorBackgroundContainerDefaultTokens(
                                    secondary =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.12f),
                                            hover = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.16f),
                                            active = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.32f),
                                        ),
                                    navigational =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L94),
                                            hover = baseColor.neutral(DlsColorLevel.L94),
                                            active = baseColor.neutral(DlsColorLevel.L86),
                                        ),
                                    main = baseColor.vibrant(DlsColorLevel.L50),
                                    support =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L94),
                                            hover = baseColor.vibrant(DlsColorLevel.L86),
                                            active = baseColor.vibrant(DlsColorLevel.L78),
                                        ),
                                    primaryInverted =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L100),
                                            hover = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.84f),
                                            active = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.68f),
                                        ),
                                    inverted =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.16f),
                                            hover = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.16f),
                                            active = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.32f),
                                        ),
                                    informative =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.32f),
                                            hover = baseColor.neutral(DlsColorLevel.L86),
                                            active = baseColor.neutral(DlsColorLevel.L78),
                                        ),
                                ),
                            border =
                                DlsColorBorderContainerDefaultTokens(
                                    secondary = baseColor.neutral(DlsColorLevel.L100),
                                    input =
                                        DlsColorInputBorderContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L100),
                                            hover = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.84f),
                                            active = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.68f),
                                        ),
                                    support = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.68f),
                                    inverted = baseColor.neutral(DlsColorLevel.L100),
                                    navigational = baseColor.vibrant(DlsColorLevel.L26, opacity = 0.08f),
                                    disabled = baseColor.neutral(DlsColorLevel.L90),
                                ),
                        ),
                    outline =
                        DlsColorOutlineDefaultTokens(
                            focus = baseColor.neutral(DlsColorLevel.L100),
                            focusInverted = baseColor.neutral(DlsColorLevel.L100),
                        ),
                    surface =
                        DlsColorSurfaceDefaultTokens(
                            main = baseColor.vibrant(DlsColorLevel.L50),
                            secondary = baseColor.vibrant(DlsColorLevel.L100),
                            tertiary = baseColor.neutral(DlsColorLevel.L98),
                            mainRemap = baseColor.neutral(DlsColorLevel.L94),
                            tertiaryRemap = baseColor.vibrant(DlsColorLevel.L42),
                            primaryColor = baseColor.vibrant(DlsColorLevel.L94),
                            secondaryColor = baseColor.vibrant(DlsColorLevel.L98),
                            backdrop = baseColor.neutral(DlsColorLevel.L00, opacity = 0.76f),
                            expressivePrimary = baseColor.vibrant(DlsColorLevel.L50),
                            expressiveSecondary = baseColor.vibrant(DlsColorLevel.L46),
                            expressiveTertiary = baseColor.vibrant(DlsColorLevel.L42),
                            dimlayer = baseColor.neutral(DlsColorLevel.L06, opacity = 0.6f),
                        ),
                    text =
                        DlsColorLabelDefaultTokens(
                            primary = baseColor.neutral(DlsColorLevel.L100),
                            invertedStatic = baseColor.neutral(DlsColorLevel.L06),
                            informative = baseColor.vibrant(DlsColorLevel.L42),
                            tertiary = baseColor.neutral(DlsColorLevel.L42),
                            secondary = baseColor.neutral(DlsColorLevel.L100),
                            primaryStatic = baseColor.neutral(DlsColorLevel.L06),
                            expressive =
                                DlsColorTextExpressiveTokens(
                                    default = baseColor.vibrant(DlsColorLevel.L100),
                                    hover = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.84f),
                                    active = baseColor.vibrant(DlsColorLevel.L100, opacity = 0.68f),
                                ),
                            support = baseColor.neutral(DlsColorLevel.L50),
                        ),
                    inform =
                        DlsColorInformDefaultTokens(
                            yellow = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL86),
                            error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL50),
                            off = baseColor.neutral(DlsColorLevel.L94),
                        ),
                    exception =
                        DlsColorExceptionDefaultTokens(
                            tick = baseColor.neutral(DlsColorLevel.L82),
                            track =
                                DlsColorTrackExceptionDefaultTokens(
                                    disabled = baseColor.neutral(DlsColorLevel.L94),
                                ),
                        ),
                    disabledOpacity = 0.32f,
                    signal =
                        DlsColorSignalTokens(
                            background =
                                DlsColorSignalStatusTokens(
                                    information = baseColor.vibrant(DlsColorLevel.L50),
                                    success = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL26),
                                    warning = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL26),
                                    error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL26),
                                    caution = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL26),
                                    notice = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL26),
                                ),
                            border =
                                DlsColorSignalStatusTokens(
                                    information = baseColor.vibrant(DlsColorLevel.L38),
                                    success = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL50),
                                    warning = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL50),
                                    error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL50),
                                    caution = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL86),
                                    notice = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL50),
                                ),
                            label =
                                DlsColorSignalStatusTokens(
                                    information = baseColor.vibrant(DlsColorLevel.L100),
                                    success = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL100),
                                    warning = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL100),
                                    error = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL100),
                                    caution = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL100),
                                    notice = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL100),
                                ),
                            element =
                                DlsColorSignalElementTokens(
                                    success =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL50),
                                            hover = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL34),
                                            active = ColorPalettes.getPrimaryColors().atLevel(DlsInformColorLevel.SL42),
                                        ),
                                    warning =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL82),
                                            hover = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL66),
                                            active = ColorPalettes.getErrorColors().atLevel(DlsInformColorLevel.SL74),
                                        ),
                                    error =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL66),
                                            hover = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL50),
                                            active = ColorPalettes.getBackgroundColors().atLevel(DlsInformColorLevel.SL58),
                                        ),
                                    information =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL50),
                                            hover = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL34),
                                            active = ColorPalettes.getOnColors().atLevel(DlsInformColorLevel.SL42),
                                        ),
                                    caution =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL86),
                                            hover = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL70),
                                            active = ColorPalettes.getSurfaceColors().atLevel(DlsInformColorLevel.SL78),
                                        ),
                                ),
                        ),
                    shadows = DlsShadows(
                        borderShadowColor =
                            DlsShadowVariants(
                                surface = baseColor.neutral(DlsColorLevel.L00, opacity = 0.16f),
                                elevated = baseColor.neutral(DlsColorLevel.L00, opacity = 0.16f),
                            ),
                        directShadowColor =
                            DlsShadowVariants(
                                surface = baseColor.neutral(DlsColorLevel.L00, opacity = 0.32f),
                                elevated = baseColor.neutral(DlsColorLevel.L00, opacity = 0.08f),
                            ),
                        elevatedShadowColor = baseColor.neutral(DlsColorLevel.L00, opacity = 0.16f),
                    )
                )
        )
    }
}
