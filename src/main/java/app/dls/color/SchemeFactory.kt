package app.dls.color

import com.philips.filament.themes.color.ColorPalettes
import com.philips.filament.themes.color.ColorPalettes.colorAtLevel
import com.philips.filament.themes.color.DlsColorLevel
import com.philips.filament.themes.color.DlsInformColorLevel
import com.philips.filament.themes.color.DlsThemeColor
import com.philips.filament.themes.color.ThemeVariant

/**
 * Builds the [DlsColorTokens] of a base theme color for each [ThemeVariant].
 */
object SchemeFactory {
    /**
     * Returns the color tokens of baseColor for themeVariant. Each call runs a builder that
     * constructs a new DlsColorTokens tree, and nothing is cached. Repeated calls with the same
     * arguments build the tree again. The when is the expression body and has no else branch, so
     * the compiler requires every ThemeVariant to be covered. A new variant will not compile until
     * a branch for it is added here.
     */
    fun schemeFor(baseColor: DlsThemeColor, themeVariant: ThemeVariant): DlsColorTokens =
        when (themeVariant) {
            // For a given base color, Light and Dark produce the same primary tokens. They differ
            // in surfaces, labels, container backgrounds, signal status groups and shadows.
            ThemeVariant.Light -> lightScheme(baseColor)
            // Dark keeps Light's signal.element ramps unchanged, so within the signal group only
            // the status tokens separate the two variants.
            ThemeVariant.Dark -> darkScheme(baseColor)
            // This is the only branch whose result never depends on whether baseColor is
            // DlsThemeColor.Lime.
            ThemeVariant.Expressive -> expressiveScheme(baseColor)
        }

    /**
     * Builds the tokens for ThemeVariant.Light. surface.shadow and partShadow are the same value,
     * neutral L06 at alpha 0.6. Shadows are neutral L26 with alpha 0.16, 0.16, 0.32, 0.08 and 0.16
     * for primary regular, primary media, secondary regular, secondary media and dimmed. The dark
     * and expressive shadows are derived from these alphas. Signal positive reads level 98
     * throughout (vibrant L98 and SL98), while warning and negative read level 46. In the
     * signal.element groups, default has the highest level, hover the lowest and active sits
     * between them, e.g. positive 50/34/42.
     */
    private fun lightScheme(baseColor: DlsThemeColor): DlsColorTokens {
        // For DlsThemeColor.Lime, primary uses level numbers 36 higher than for other colors:
        // L86/L78/L70 instead of L50/L42/L34. label.secondary becomes neutral L06 instead of L100.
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
                    transparent = ColorPalettes.getTransparent(),
                    primary = DlsColorPrimaryDefaultTokens(
                        default = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L86) else baseColor.vibrant(DlsColorLevel.L50),
                        hover = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L78) else baseColor.vibrant(DlsColorLevel.L42),
                        active = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L70) else baseColor.vibrant(DlsColorLevel.L34),
                    ),
                    primaryAlt = DlsColorPrimaryDefaultTokens(
                        default = baseColor.neutral(DlsColorLevel.L82),
                        hover = baseColor.neutral(DlsColorLevel.L74),
                        active = baseColor.neutral(DlsColorLevel.L66),
                    ),
                    container =
                        DlsColorContainerDefaultTokens(
                            background =
                                DlsColorBackgroundContainerDefaultTokens(
                                    state =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.getVibrant(DlsColorLevel.L26, alpha = 0.06f),
                                            hover = baseColor.getVibrant(DlsColorLevel.L26, alpha = 0.08f),
                                            active = baseColor.getVibrant(DlsColorLevel.L26, alpha = 0.18f),
                                        ),
                                    stateAlt =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L94),
                                            hover = baseColor.neutral(DlsColorLevel.L94),
                                            active = baseColor.neutral(DlsColorLevel.L86),
                                        ),
                                    main = baseColor.neutral(DlsColorLevel.L100),
                                    support =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L94),
                                            hover = baseColor.vibrant(DlsColorLevel.L50),
                                            active = baseColor.vibrant(DlsColorLevel.L78),
                                        ),
                                    supportAlt =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L100),
                                            hover = baseColor.getNeutral(DlsColorLevel.L100, alpha = 0.84f),
                                            active = baseColor.getNeutral(DlsColorLevel.L100, alpha = 0.68f),
                                        ),
                                    stateBorder =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.getNeutral(DlsColorLevel.L100, alpha = 0.16f),
                                            hover = baseColor.getNeutral(DlsColorLevel.L100, alpha = 0.16f),
                                            active = baseColor.getNeutral(DlsColorLevel.L100, alpha = 0.32f),
                                        ),
                                    supportThird =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L82),
                                            hover = baseColor.neutral(DlsColorLevel.L86),
                                            active = baseColor.neutral(DlsColorLevel.L78),
                                        ),
                                ),
                            border =
                                DlsColorBorderContainerDefaultTokens(
                                    main = baseColor.neutral(DlsColorLevel.L06),
                                    input =
                                        DlsColorInputBorderContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L54),
                                            hover = baseColor.neutral(DlsColorLevel.L42),
                                            active = baseColor.neutral(DlsColorLevel.L30),
                                        ),
                                    card = baseColor.neutral(DlsColorLevel.L86),
                                    selected = baseColor.neutral(DlsColorLevel.L100),
                                    focus = baseColor.getVibrant(DlsColorLevel.L26, alpha = 0.08f),
                                    disabled = baseColor.neutral(DlsColorLevel.L90),
                                ),
                        ),
                    outline =
                        DlsColorOutlineDefaultTokens(
                            default = baseColor.vibrant(DlsColorLevel.L50),
                            outset = baseColor.neutral(DlsColorLevel.L100),
                        ),
                    surface =
                        DlsColorSurfaceDefaultTokens(
                            main = baseColor.neutral(DlsColorLevel.L100),
                            secondary = baseColor.neutral(DlsColorLevel.L100),
                            tertiary = baseColor.neutral(DlsColorLevel.L98),
                            mask = baseColor.neutral(DlsColorLevel.L94),
                            dimmed = baseColor.neutral(DlsColorLevel.L94),
                            inset = baseColor.vibrant(DlsColorLevel.L94),
                            outset = baseColor.vibrant(DlsColorLevel.L98),
                            shadow = baseColor.getNeutral(DlsColorLevel.L06, alpha = 0.6f),
                            reflex = baseColor.vibrant(DlsColorLevel.L50),
                            reflexMid = baseColor.vibrant(DlsColorLevel.L46),
                            reflexClose = baseColor.vibrant(DlsColorLevel.L42),
                            partShadow = baseColor.getNeutral(DlsColorLevel.L06, alpha = 0.6f),
                        ),
                    label =
                        DlsColorLabelDefaultTokens(
                            main = baseColor.neutral(DlsColorLevel.L06),
                            secondary = if (baseColor == DlsThemeColor.Lime) baseColor.neutral(DlsColorLevel.L06) else baseColor.neutral(DlsColorLevel.L100),
                            link = baseColor.vibrant(DlsColorLevel.L42),
                            disabled = baseColor.neutral(DlsColorLevel.L42),
                            implemented = baseColor.neutral(DlsColorLevel.L34),
                            reverse = baseColor.neutral(DlsColorLevel.L06),
                            textExpressive =
                                DlsColorTextExpressiveTokens(
                                    default = baseColor.vibrant(DlsColorLevel.L50),
                                    secondary = baseColor.vibrant(DlsColorLevel.L42),
                                    tertiary = baseColor.vibrant(DlsColorLevel.L34),
                                ),
                            accent = baseColor.neutral(DlsColorLevel.L50),
                        ),
                    inform =
                        DlsColorInformDefaultTokens(
                            main = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL86),
                            onMain = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL50),
                            border = baseColor.neutral(DlsColorLevel.L94),
                        ),
                    exception =
                        DlsColorExceptionDefaultTokens(
                            main = baseColor.neutral(DlsColorLevel.L82),
                            track =
                                DlsColorTrackExceptionDefaultTokens(
                                    main = baseColor.neutral(DlsColorLevel.L94),
                                ),
                        ),
                    maskAlpha = 0.32f,
                    signal =
                        DlsColorSignalTokens(
                            positive =
                                DlsColorSignalStatusTokens(
                                    main = baseColor.vibrant(DlsColorLevel.L98),
                                    heavy = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL98),
                                    background = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL98),
                                    on = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL98),
                                    surface = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL98),
                                    primary = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL98),
                                ),
                            warning =
                                DlsColorSignalStatusTokens(
                                    main = baseColor.vibrant(DlsColorLevel.L46),
                                    heavy = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    background = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    on = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    surface = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    primary = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL46),
                                ),
                            negative =
                                DlsColorSignalStatusTokens(
                                    main = baseColor.vibrant(DlsColorLevel.L46),
                                    heavy = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    background = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    on = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    surface = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    primary = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL46),
                                ),
                            element =
                                DlsColorSignalElementTokens(
                                    positive =
                                        DlsColorSignalElementStateTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L50),
                                            hover = baseColor.vibrant(DlsColorLevel.L34),
                                            active = baseColor.vibrant(DlsColorLevel.L42),
                                        ),
                                    warning =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL74),
                                            hover = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL58),
                                            active = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL66),
                                        ),
                                    negative =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL66),
                                            hover = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL50),
                                            active = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL58),
                                        ),
                                    positiveText =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL50),
                                            hover = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL34),
                                            active = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL42),
                                        ),
                                    warningText =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL86),
                                            hover = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL70),
                                            active = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL78),
                                        ),
                                ),
                        ),
                    shadow = DlsShadows(
                        primary =
                            DlsShadowVariants(
                                regular = baseColor.getNeutral(DlsColorLevel.L26, alpha = 0.16f),
                                media = baseColor.getNeutral(DlsColorLevel.L26, alpha = 0.16f),
                            ),
                        secondary =
                            DlsShadowVariants(
                                regular = baseColor.getNeutral(DlsColorLevel.L26, alpha = 0.32f),
                                media = baseColor.getNeutral(DlsColorLevel.L26, alpha = 0.08f),
                            ),
                        dimmed = baseColor.getNeutral(DlsColorLevel.L26, alpha = 0.16f),
                    )
                )
        )
    }

    /**
     * Builds the tokens for ThemeVariant.Dark. Shadows use level L00 with every light alpha
     * doubled: 0.16 → 0.32, 0.32 → 0.64 and 0.08 → 0.16. surface.shadow is L00 at alpha 0.76,
     * while partShadow keeps the light value of L06 at 0.6. In each signal status group, main and
     * primary follow one level and the other four fields share another. Positive uses vibrant L10
     * and SL10 alongside SL98. Warning uses L62 and SL62 alongside SL46. Negative uses vibrant
     * L100 and SL62 alongside SL46. label.main flips to L100, but label.reverse stays at L06 as in
     * light.
     */
    private fun darkScheme(baseColor: DlsThemeColor): DlsColorTokens {
        // primary, including the Lime branch, and label.secondary are written identically to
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
                    transparent = ColorPalettes.getTransparent(),
                    primary =
                        DlsColorPrimaryDefaultTokens(
                            default = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L86) else baseColor.vibrant(DlsColorLevel.L50),
                            hover = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L78) else baseColor.vibrant(DlsColorLevel.L42),
                            active = if (baseColor == DlsThemeColor.Lime) baseColor.vibrant(DlsColorLevel.L70) else baseColor.vibrant(DlsColorLevel.L34),
                        ),
                    primaryAlt =
                        DlsColorPrimaryDefaultTokens(
                            default = baseColor.neutral(DlsColorLevel.L50),
                            hover = baseColor.neutral(DlsColorLevel.L38),
                            active = baseColor.neutral(DlsColorLevel.L26),
                        ),
                    container =
                        DlsColorContainerDefaultTokens(
                            background =
                                DlsColorBackgroundContainerDefaultTokens(
                                    state =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.getNeutral(DlsColorLevel.L50, alpha = 0.18f),
                                            hover = baseColor.getNeutral(DlsColorLevel.L50, alpha = 0.24f),
                                            active = baseColor.getNeutral(DlsColorLevel.L50, alpha = 0.48f),
                                        ),
                                    stateAlt =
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
                                    supportAlt =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L100),
                                            hover = baseColor.getNeutral(DlsColorLevel.L100, alpha = 0.84f),
                                            active = baseColor.getNeutral(DlsColorLevel.L100, alpha = 0.68f),
                                        ),
                                    stateBorder =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.getNeutral(DlsColorLevel.L100, alpha = 0.16f),
                                            hover = baseColor.getNeutral(DlsColorLevel.L100, alpha = 0.16f),
                                            active = baseColor.getNeutral(DlsColorLevel.L100, alpha = 0.32f),
                                        ),
                                    supportThird =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L14),
                                            hover = baseColor.neutral(DlsColorLevel.L22),
                                            active = baseColor.neutral(DlsColorLevel.L30),
                                        ),
                                ),
                            border =
                                DlsColorBorderContainerDefaultTokens(
                                    main = baseColor.neutral(DlsColorLevel.L100),
                                    input =
                                        DlsColorInputBorderContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L50),
                                            hover = baseColor.neutral(DlsColorLevel.L38),
                                            active = baseColor.neutral(DlsColorLevel.L26),
                                        ),
                                    card = baseColor.neutral(DlsColorLevel.L14),
                                    selected = baseColor.neutral(DlsColorLevel.L100),
                                    focus = baseColor.getVibrant(DlsColorLevel.L26, alpha = 0.08f),
                                    disabled = baseColor.neutral(DlsColorLevel.L90),
                                ),
                        ),
                    outline =
                        DlsColorOutlineDefaultTokens(
                            default = baseColor.vibrant(DlsColorLevel.L58),
                            outset = baseColor.neutral(DlsColorLevel.L100),
                        ),
                    surface =
                        DlsColorSurfaceDefaultTokens(
                            main = baseColor.neutral(DlsColorLevel.L10),
                            secondary = baseColor.neutral(DlsColorLevel.L02),
                            tertiary = baseColor.neutral(DlsColorLevel.L06),
                            mask = baseColor.neutral(DlsColorLevel.L02),
                            dimmed = baseColor.neutral(DlsColorLevel.L10),
                            inset = baseColor.vibrant(DlsColorLevel.L10),
                            outset = baseColor.vibrant(DlsColorLevel.L06),
                            shadow = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.76f),
                            reflex = baseColor.vibrant(DlsColorLevel.L50),
                            reflexMid = baseColor.vibrant(DlsColorLevel.L46),
                            reflexClose = baseColor.vibrant(DlsColorLevel.L42),
                            partShadow = baseColor.getNeutral(DlsColorLevel.L06, alpha = 0.6f),
                        ),
                    label =
                        DlsColorLabelDefaultTokens(
                            main = baseColor.neutral(DlsColorLevel.L100),
                            secondary = if (baseColor == DlsThemeColor.Lime) baseColor.neutral(DlsColorLevel.L06) else baseColor.neutral(DlsColorLevel.L100),
                            link = baseColor.vibrant(DlsColorLevel.L66),
                            disabled = baseColor.neutral(DlsColorLevel.L62),
                            implemented = baseColor.neutral(DlsColorLevel.L78),
                            reverse = baseColor.neutral(DlsColorLevel.L06),
                            textExpressive =
                                DlsColorTextExpressiveTokens(
                                    default = baseColor.vibrant(DlsColorLevel.L62),
                                    secondary = baseColor.vibrant(DlsColorLevel.L54),
                                    tertiary = baseColor.vibrant(DlsColorLevel.L46),
                                ),
                            accent = baseColor.neutral(DlsColorLevel.L54),
                        ),
                    inform =
                        DlsColorInformDefaultTokens(
                            main = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL90),
                            onMain = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL62),
                            border = baseColor.neutral(DlsColorLevel.L30),
                        ),
                    exception =
                        DlsColorExceptionDefaultTokens(
                            main = baseColor.neutral(DlsColorLevel.L26),
                            track =
                                DlsColorTrackExceptionDefaultTokens(
                                    main = baseColor.neutral(DlsColorLevel.L14),
                                ),
                        ),
                    maskAlpha = 0.32f,
                    signal =
                        DlsColorSignalTokens(
                            positive =
                                DlsColorSignalStatusTokens(
                                    main = baseColor.vibrant(DlsColorLevel.L10),
                                    heavy = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL98),
                                    background = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL98),
                                    on = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL98),
                                    surface = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL98),
                                    primary = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL10),
                                ),
                            warning =
                                DlsColorSignalStatusTokens(
                                    main = baseColor.vibrant(DlsColorLevel.L62),
                                    heavy = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    background = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    on = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    surface = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    primary = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL62),
                                ),
                            negative =
                                DlsColorSignalStatusTokens(
                                    main = baseColor.vibrant(DlsColorLevel.L100),
                                    heavy = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    background = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    on = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    surface = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL46),
                                    primary = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL62),
                                ),
                            element =
                                DlsColorSignalElementTokens(
                                    positive =
                                        DlsColorSignalElementStateTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L50),
                                            hover = baseColor.vibrant(DlsColorLevel.L34),
                                            active = baseColor.vibrant(DlsColorLevel.L42),
                                        ),
                                    warning =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL74),
                                            hover = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL58),
                                            active = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL66),
                                        ),
                                    negative =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL66),
                                            hover = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL50),
                                            active = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL58),
                                        ),
                                    positiveText =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL50),
                                            hover = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL34),
                                            active = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL42),
                                        ),
                                    warningText =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL86),
                                            hover = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL70),
                                            active = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL78),
                                        ),
                                ),
                        ),
                    shadow = DlsShadows(
                        primary =
                            DlsShadowVariants(
                                regular = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.32f),
                                media = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.32f),
                            ),
                        secondary =
                            DlsShadowVariants(
                                regular = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.64f),
                                media = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.16f),
                            ),
                        dimmed = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.32f),
                    )
                )
        )
    }

    /**
     * Builds the tokens for ThemeVariant.Expressive. Several groups repeat the light scheme value
     * for value: primaryAlt, container stateAlt, inform, exception, surface tertiary, mask, inset
     * and outset, and label link, disabled and accent. They are written out separately, so an edit
     * to one of them in lightScheme has to be made here as well. Shadows use level L00 with the
     * light alphas (0.16, 0.16, 0.32, 0.08, 0.16). surface.shadow matches the dark scheme at L00
     * with alpha 0.76.
     */
    private fun expressiveScheme(baseColor: DlsThemeColor): DlsColorTokens {
        // Unlike the light and dark builders, no token here branches on DlsThemeColor.Lime.
        // primary.default is vibrant L100 and label.secondary is neutral L06 for every base color.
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
                    transparent = ColorPalettes.getTransparent(),
                    primary =
                        DlsColorPrimaryDefaultTokens(
                            default = baseColor.vibrant(DlsColorLevel.L100),
                            hover = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.84f),
                            active = baseColor.getVibrant(DlsColorLevel.L34, alpha = 0.68f),
                        ),
                    primaryAlt =
                        DlsColorPrimaryDefaultTokens(
                            default = baseColor.neutral(DlsColorLevel.L82),
                            hover = baseColor.neutral(DlsColorLevel.L74),
                            active = baseColor.neutral(DlsColorLevel.L66),
                        ),
                    container =
                        DlsColorContainerDefaultTokens(
                            background =
                                DlsColorBackgroundContainerDefaultTokens(
                                    state =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.12f),
                                            hover = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.16f),
                                            active = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.32f),
                                        ),
                                    stateAlt =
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
                                    supportAlt =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.vibrant(DlsColorLevel.L100),
                                            hover = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.84f),
                                            active = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.68f),
                                        ),
                                    stateBorder =
                                        DlsColorStateBackgroundContainerDefaultTokens(
                                            default = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.16f),
                                            hover = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.16f),
                                            active = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.32f),
                                        ),
                                    supportThird =
                                        DlsColorSupportBackgroundContainerDefaultTokens(
                                            default = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.32f),
                                            hover = baseColor.neutral(DlsColorLevel.L86),
                                            active = baseColor.neutral(DlsColorLevel.L78),
                                        ),
                                ),
                            border =
                                DlsColorBorderContainerDefaultTokens(
                                    main = baseColor.neutral(DlsColorLevel.L100),
                                    input =
                                        DlsColorInputBorderContainerDefaultTokens(
                                            default = baseColor.neutral(DlsColorLevel.L100),
                                            hover = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.84f),
                                            active = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.68f),
                                        ),
                                    card = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.68f),
                                    selected = baseColor.neutral(DlsColorLevel.L100),
                                    focus = baseColor.getVibrant(DlsColorLevel.L26, alpha = 0.08f),
                                    disabled = baseColor.neutral(DlsColorLevel.L90),
                                ),
                        ),
                    outline =
                        DlsColorOutlineDefaultTokens(
                            default = baseColor.neutral(DlsColorLevel.L100),
                            outset = baseColor.neutral(DlsColorLevel.L100),
                        ),
                    surface =
                        DlsColorSurfaceDefaultTokens(
                            main = baseColor.vibrant(DlsColorLevel.L50),
                            secondary = baseColor.vibrant(DlsColorLevel.L100),
                            tertiary = baseColor.neutral(DlsColorLevel.L98),
                            mask = baseColor.neutral(DlsColorLevel.L94),
                            dimmed = baseColor.vibrant(DlsColorLevel.L42),
                            inset = baseColor.vibrant(DlsColorLevel.L94),
                            outset = baseColor.vibrant(DlsColorLevel.L98),
                            shadow = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.76f),
                            reflex = baseColor.vibrant(DlsColorLevel.L50),
                            reflexMid = baseColor.vibrant(DlsColorLevel.L46),
                            reflexClose = baseColor.vibrant(DlsColorLevel.L42),
                            partShadow = baseColor.getNeutral(DlsColorLevel.L06, alpha = 0.6f),
                        ),
                    label =
                        DlsColorLabelDefaultTokens(
                            main = baseColor.neutral(DlsColorLevel.L100),
                            secondary = baseColor.neutral(DlsColorLevel.L06),
                            link = baseColor.vibrant(DlsColorLevel.L42),
                            disabled = baseColor.neutral(DlsColorLevel.L42),
                            implemented = baseColor.neutral(DlsColorLevel.L100),
                            reverse = baseColor.neutral(DlsColorLevel.L06),
                            textExpressive =
                                DlsColorTextExpressiveTokens(
                                    default = baseColor.vibrant(DlsColorLevel.L100),
                                    secondary = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.84f),
                                    tertiary = baseColor.getVibrant(DlsColorLevel.L100, alpha = 0.68f),
                                ),
                            accent = baseColor.neutral(DlsColorLevel.L50),
                        ),
                    inform =
                        DlsColorInformDefaultTokens(
                            main = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL86),
                            onMain = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL50),
                            border = baseColor.neutral(DlsColorLevel.L94),
                        ),
                    exception =
                        DlsColorExceptionDefaultTokens(
                            main = baseColor.neutral(DlsColorLevel.L82),
                            track =
                                DlsColorTrackExceptionDefaultTokens(
                                    main = baseColor.neutral(DlsColorLevel.L94),
                                ),
                        ),
                    maskAlpha = 0.32f,
                    signal =
                        DlsColorSignalTokens(
                            positive =
                                DlsColorSignalStatusTokens(
                                    main = baseColor.vibrant(DlsColorLevel.L50),
                                    heavy = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL26),
                                    background = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL26),
                                    on = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL26),
                                    surface = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL26),
                                    primary = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL26),
                                ),
                            warning =
                                DlsColorSignalStatusTokens(
                                    main = baseColor.vibrant(DlsColorLevel.L38),
                                    heavy = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL50),
                                    background = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL50),
                                    on = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL50),
                                    surface = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL86),
                                    primary = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL50),
                                ),
                            negative =
                                DlsColorSignalStatusTokens(
                                    main = baseColor.vibrant(DlsColorLevel.L100),
                                    heavy = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL100),
                                    background = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL100),
                                    on = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL100),
                                    surface = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL100),
                                    primary = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL100),
                                ),
                            element =
                                DlsColorSignalElementTokens(
                                    positive =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL50),
                                            hover = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL34),
                                            active = ColorPalettes.primaryColors.colorAtLevel(DlsInformColorLevel.SL42),
                                        ),
                                    warning =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL82),
                                            hover = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL66),
                                            active = ColorPalettes.errorColors.colorAtLevel(DlsInformColorLevel.SL74),
                                        ),
                                    negative =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL66),
                                            hover = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL50),
                                            active = ColorPalettes.backgroundColors.colorAtLevel(DlsInformColorLevel.SL58),
                                        ),
                                    positiveText =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL50),
                                            hover = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL34),
                                            active = ColorPalettes.onColors.colorAtLevel(DlsInformColorLevel.SL42),
                                        ),
                                    warningText =
                                        DlsColorSignalElementStateTokens(
                                            default = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL86),
                                            hover = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL70),
                                            active = ColorPalettes.surfaceColors.colorAtLevel(DlsInformColorLevel.SL78),
                                        ),
                                ),
                        ),
                    shadow = DlsShadows(
                        primary =
                            DlsShadowVariants(
                                regular = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.16f),
                                media = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.16f),
                            ),
                        secondary =
                            DlsShadowVariants(
                                regular = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.32f),
                                media = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.08f),
                            ),
                        dimmed = baseColor.getNeutral(DlsColorLevel.L00, alpha = 0.16f),
                    )
                )
        )
    }
}
