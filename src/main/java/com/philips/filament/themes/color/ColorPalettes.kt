/*
 * Holds the theme's fixed colour tables in one singleton. There are two kinds: single-tone maps
 * keyed by DlsInformColorLevel, and paired base/neutral palettes keyed by DlsColorLevel and
 * wrapped in DlsBaseColorLevels. All tables are built once, when the object is first touched, in
 * declaration order. After that nothing changes except three private vars that choose which
 * palette the info, disabled and error getters hand out. Callers fetch a map or palette through a
 * get… function and then resolve one colour with atLevel, baseColorAt or neutralColorAt. Each of
 * these sets alpha to the requested opacity and falls back to the transparent colour when the
 * level has no entry.
 */
package com.philips.filament.themes.color

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object this has exactly one instance, created on first access. Every property
 * initializer below runs at that moment, top to bottom, so a property may only read fields
 * declared above it. Each getter returns the stored reference rather than building a new map, so
 * repeated calls are cheap and give the identical instance.
 */
object ColorPalettes {

    // Colour pair of one palette level: the base tone and its neutral counterpart.
    data class ColorLevelValues(
        val base: Color,
        val neutral: Color
    )

    /**
     * Color(0) packs alpha, red, green and blue all as zero, so this is a fully transparent
     * colour. atLevel, baseColorAt and neutralColorAt return it unchanged for a missing level, and
     * getTransparent exposes it directly. A missing level therefore stays invisible even when the
     * caller asked for opacity 1f, because the fallback is not passed through copy(alpha = …).
     */
    private val transparent = Color(0)
    /**
     * Opaque ARGB literal: in a Color(Long) constant the leading FF byte is alpha and the next
     * three bytes are red, green and blue. It holds the same value as defaultColor further down.
     */
    private val default = Color(0xFF0B5ED7)

    /**
     * Single-tone scale of 27 entries keyed SL00, SL02, then every fourth level up to SL98, and
     * finally SL100. It runs from opaque black at SL00 to opaque white at SL100. mapOf keeps
     * insertion order, so iterating walks dark to light. If a key is repeated, the later pair
     * silently replaces the earlier one, leaving the map with one entry fewer.
     */
    private val secondaryColorLevels = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF000A0F),
        DlsInformColorLevel.SL06 to Color(0xFF001B29),
        DlsInformColorLevel.SL10 to Color(0xFF002538),
        DlsInformColorLevel.SL14 to Color(0xFF003047),
        DlsInformColorLevel.SL18 to Color(0xFF003652),
        DlsInformColorLevel.SL22 to Color(0xFF004161),
        DlsInformColorLevel.SL26 to Color(0xFF00476B),
        DlsInformColorLevel.SL30 to Color(0xFF00527A),
        DlsInformColorLevel.SL34 to Color(0xFF005885),
        DlsInformColorLevel.SL38 to Color(0xFF005F8F),
        DlsInformColorLevel.SL42 to Color(0xFF00699E),
        DlsInformColorLevel.SL46 to Color(0xFF0070A8),
        DlsInformColorLevel.SL50 to Color(0xFF007AB8),
        DlsInformColorLevel.SL54 to Color(0xFF0085C7),
        DlsInformColorLevel.SL58 to Color(0xFF008BD1),
        DlsInformColorLevel.SL62 to Color(0xFF0096E0),
        DlsInformColorLevel.SL66 to Color(0xFF00A0F0),
        DlsInformColorLevel.SL70 to Color(0xFF05ACFF),
        DlsInformColorLevel.SL74 to Color(0xFF29B8FF),
        DlsInformColorLevel.SL78 to Color(0xFF4DC3FF),
        DlsInformColorLevel.SL82 to Color(0xFF70CFFF),
        DlsInformColorLevel.SL86 to Color(0xFF8FDAFF),
        DlsInformColorLevel.SL90 to Color(0xFFADE4FF),
        DlsInformColorLevel.SL94 to Color(0xFFCCEEFF),
        DlsInformColorLevel.SL98 to Color(0xFFF1FAFE),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Scale returned by getSurfaceColors, with the same 27 keys as the other single-tone maps.
     * Callers usually resolve it through atLevel. For example, atLevel(DlsInformColorLevel.SL50)
     * yields Color(0xFF188F00) at alpha 1f, and a level absent from this map yields the
     * transparent fallback rather than an exception.
     */
    private val surfaceColorLevels = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF020A00),
        DlsInformColorLevel.SL06 to Color(0xFF051F00),
        DlsInformColorLevel.SL10 to Color(0xFF072900),
        DlsInformColorLevel.SL14 to Color(0xFF093300),
        DlsInformColorLevel.SL18 to Color(0xFF0C4700),
        DlsInformColorLevel.SL22 to Color(0xFF0D4D00),
        DlsInformColorLevel.SL26 to Color(0xFF0E5700),
        DlsInformColorLevel.SL30 to Color(0xFF106100),
        DlsInformColorLevel.SL34 to Color(0xFF126B00),
        DlsInformColorLevel.SL38 to Color(0xFF147500),
        DlsInformColorLevel.SL42 to Color(0xFF147A00),
        DlsInformColorLevel.SL46 to Color(0xFF178A00),
        DlsInformColorLevel.SL50 to Color(0xFF188F00),
        DlsInformColorLevel.SL54 to Color(0xFF1A9900),
        DlsInformColorLevel.SL58 to Color(0xFF1BA300),
        DlsInformColorLevel.SL62 to Color(0xFF1DAD00),
        DlsInformColorLevel.SL66 to Color(0xFF1FBD00),
        DlsInformColorLevel.SL70 to Color(0xFF21C700),
        DlsInformColorLevel.SL74 to Color(0xFF23D100),
        DlsInformColorLevel.SL78 to Color(0xFF25E000),
        DlsInformColorLevel.SL82 to Color(0xFF28F000),
        DlsInformColorLevel.SL86 to Color(0xFF3CFF14),
        DlsInformColorLevel.SL90 to Color(0xFFA6FF94),
        DlsInformColorLevel.SL94 to Color(0xFFE5FFE0),
        DlsInformColorLevel.SL98 to Color(0xFFE5FFE0),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Scale returned by getBackgroundColors. For example, getBackgroundColors().atLevel(SL50,
     * 0.5f) keeps the red, green and blue of 0xFF8A7300 and replaces its alpha with 0.5. The alpha
     * is replaced, not multiplied, so passing 1f gives back the stored colour exactly.
     */
    private val backgroundColorLevels = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF0A0900),
        DlsInformColorLevel.SL06 to Color(0xFF1F1A00),
        DlsInformColorLevel.SL10 to Color(0xFF292200),
        DlsInformColorLevel.SL14 to Color(0xFF332B00),
        DlsInformColorLevel.SL18 to Color(0xFF3D3300),
        DlsInformColorLevel.SL22 to Color(0xFF473C00),
        DlsInformColorLevel.SL26 to Color(0xFF524400),
        DlsInformColorLevel.SL30 to Color(0xFF574800),
        DlsInformColorLevel.SL34 to Color(0xFF615100),
        DlsInformColorLevel.SL38 to Color(0xFF6B5900),
        DlsInformColorLevel.SL42 to Color(0xFF756200),
        DlsInformColorLevel.SL46 to Color(0xFF806A00),
        DlsInformColorLevel.SL50 to Color(0xFF8A7300),
        DlsInformColorLevel.SL54 to Color(0xFF947B00),
        DlsInformColorLevel.SL58 to Color(0xFF9E8400),
        DlsInformColorLevel.SL62 to Color(0xFFA88C00),
        DlsInformColorLevel.SL66 to Color(0xFFB39500),
        DlsInformColorLevel.SL70 to Color(0xFFBD9D00),
        DlsInformColorLevel.SL74 to Color(0xFFCCAA00),
        DlsInformColorLevel.SL78 to Color(0xFFDBB700),
        DlsInformColorLevel.SL82 to Color(0xFFE6BF00),
        DlsInformColorLevel.SL86 to Color(0xFFF5CC00),
        DlsInformColorLevel.SL90 to Color(0xFFFFDC2E),
        DlsInformColorLevel.SL94 to Color(0xFFFFEB85),
        DlsInformColorLevel.SL98 to Color(0xFFFFF7D1),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Scale returned by getOnColors. Like every single-tone map here, each entry is opaque (alpha
     * byte FF), so the opacity passed to atLevel is the only source of translucency.
     */
    private val onColorLevels = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF0F0500),
        DlsInformColorLevel.SL06 to Color(0xFF2E0F00),
        DlsInformColorLevel.SL10 to Color(0xFF421600),
        DlsInformColorLevel.SL14 to Color(0xFF521B00),
        DlsInformColorLevel.SL18 to Color(0xFF612000),
        DlsInformColorLevel.SL22 to Color(0xFF6B2400),
        DlsInformColorLevel.SL26 to Color(0xFF7A2900),
        DlsInformColorLevel.SL30 to Color(0xFF8A2E00),
        DlsInformColorLevel.SL34 to Color(0xFF943100),
        DlsInformColorLevel.SL38 to Color(0xFFA33600),
        DlsInformColorLevel.SL42 to Color(0xFFB33B00),
        DlsInformColorLevel.SL46 to Color(0xFFC24100),
        DlsInformColorLevel.SL50 to Color(0xFFD14600),
        DlsInformColorLevel.SL54 to Color(0xFFE04B00),
        DlsInformColorLevel.SL58 to Color(0xFFEB4E00),
        DlsInformColorLevel.SL62 to Color(0xFFFF5500),
        DlsInformColorLevel.SL66 to Color(0xFFFF6D24),
        DlsInformColorLevel.SL70 to Color(0xFFFF7E3D),
        DlsInformColorLevel.SL74 to Color(0xFFFF925C),
        DlsInformColorLevel.SL78 to Color(0xFFFFA375),
        DlsInformColorLevel.SL82 to Color(0xFFFFB18A),
        DlsInformColorLevel.SL86 to Color(0xFFFFC2A3),
        DlsInformColorLevel.SL90 to Color(0xFFFFD3BD),
        DlsInformColorLevel.SL94 to Color(0xFFFFE4D6),
        DlsInformColorLevel.SL98 to Color(0xFFFFF5F0),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Single-tone scale with the usual SL00 to SL100 keys, black at the bottom and white at the
     * top. The values in between rise in lightness level by level. Adding or removing a key
     * changes which levels resolve to transparent in atLevel.
     */
    private val outlineColorLevels = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF140003),
        DlsInformColorLevel.SL06 to Color(0xFF380009),
        DlsInformColorLevel.SL10 to Color(0xFF4D000D),
        DlsInformColorLevel.SL14 to Color(0xFF610010),
        DlsInformColorLevel.SL18 to Color(0xFF700013),
        DlsInformColorLevel.SL22 to Color(0xFF800015),
        DlsInformColorLevel.SL26 to Color(0xFF8F0018),
        DlsInformColorLevel.SL30 to Color(0xFF99001A),
        DlsInformColorLevel.SL34 to Color(0xFFA8001C),
        DlsInformColorLevel.SL38 to Color(0xFFB8001F),
        DlsInformColorLevel.SL42 to Color(0xFFC70021),
        DlsInformColorLevel.SL46 to Color(0xFFDB0025),
        DlsInformColorLevel.SL50 to Color(0xFFEB0027),
        DlsInformColorLevel.SL54 to Color(0xFFFA002A),
        DlsInformColorLevel.SL58 to Color(0xFFFF2E51),
        DlsInformColorLevel.SL62 to Color(0xFFFF4D6A),
        DlsInformColorLevel.SL66 to Color(0xFFFF617B),
        DlsInformColorLevel.SL70 to Color(0xFFFF758C),
        DlsInformColorLevel.SL74 to Color(0xFFFF8A9D),
        DlsInformColorLevel.SL78 to Color(0xFFFF99AA),
        DlsInformColorLevel.SL82 to Color(0xFFFFADBB),
        DlsInformColorLevel.SL86 to Color(0xFFFFBDC8),
        DlsInformColorLevel.SL90 to Color(0xFFFFD1D9),
        DlsInformColorLevel.SL94 to Color(0xFFFFE0E5),
        DlsInformColorLevel.SL98 to Color(0xFFFFF5F7),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Scale returned by getErrorColors. It is distinct from the errorLevels palette, which is a
     * paired base/neutral DlsBaseColorLevels keyed by DlsColorLevel and read through
     * getErrorLevels.
     */
    private val errorColorLevels = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF070A00),
        DlsInformColorLevel.SL06 to Color(0xFF111A00),
        DlsInformColorLevel.SL10 to Color(0xFF1B2900),
        DlsInformColorLevel.SL14 to Color(0xFF1F2E00),
        DlsInformColorLevel.SL18 to Color(0xFF253800),
        DlsInformColorLevel.SL22 to Color(0xFF2C4200),
        DlsInformColorLevel.SL26 to Color(0xFF334D00),
        DlsInformColorLevel.SL30 to Color(0xFF365200),
        DlsInformColorLevel.SL34 to Color(0xFF3D5C00),
        DlsInformColorLevel.SL38 to Color(0xFF446600),
        DlsInformColorLevel.SL42 to Color(0xFF476B00),
        DlsInformColorLevel.SL46 to Color(0xFF4E7500),
        DlsInformColorLevel.SL50 to Color(0xFF558000),
        DlsInformColorLevel.SL54 to Color(0xFF5C8A00),
        DlsInformColorLevel.SL58 to Color(0xFF639400),
        DlsInformColorLevel.SL62 to Color(0xFF699E00),
        DlsInformColorLevel.SL66 to Color(0xFF70A800),
        DlsInformColorLevel.SL70 to Color(0xFF77B300),
        DlsInformColorLevel.SL74 to Color(0xFF7EBD00),
        DlsInformColorLevel.SL78 to Color(0xFF88CC00),
        DlsInformColorLevel.SL82 to Color(0xFF8FD600),
        DlsInformColorLevel.SL86 to Color(0xFF99E600),
        DlsInformColorLevel.SL90 to Color(0xFFA0F000),
        DlsInformColorLevel.SL94 to Color(0xFFBEFF3D),
        DlsInformColorLevel.SL98 to Color(0xFFECFFC7),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Single-tone scale over the 27 DlsInformColorLevel keys. It ends in 0xFF000000 at SL00 and
     * 0xFFFFFFFF at SL100, as the other maps in this object do.
     */
    private val containerColorLevels = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF000A03),
        DlsInformColorLevel.SL06 to Color(0xFF001F0A),
        DlsInformColorLevel.SL10 to Color(0xFF00290E),
        DlsInformColorLevel.SL14 to Color(0xFF003311),
        DlsInformColorLevel.SL18 to Color(0xFF003D14),
        DlsInformColorLevel.SL22 to Color(0xFF004718),
        DlsInformColorLevel.SL26 to Color(0xFF004D1A),
        DlsInformColorLevel.SL30 to Color(0xFF00571D),
        DlsInformColorLevel.SL34 to Color(0xFF006120),
        DlsInformColorLevel.SL38 to Color(0xFF006B24),
        DlsInformColorLevel.SL42 to Color(0xFF007025),
        DlsInformColorLevel.SL46 to Color(0xFF007A29),
        DlsInformColorLevel.SL50 to Color(0xFF008A2E),
        DlsInformColorLevel.SL54 to Color(0xFF008F30),
        DlsInformColorLevel.SL58 to Color(0xFF009933),
        DlsInformColorLevel.SL62 to Color(0xFF00A336),
        DlsInformColorLevel.SL66 to Color(0xFF00AD3A),
        DlsInformColorLevel.SL70 to Color(0xFF00BD3F),
        DlsInformColorLevel.SL74 to Color(0xFF00C742),
        DlsInformColorLevel.SL78 to Color(0xFF00D146),
        DlsInformColorLevel.SL82 to Color(0xFF00E04B),
        DlsInformColorLevel.SL86 to Color(0xFF00F050),
        DlsInformColorLevel.SL90 to Color(0xFF0FFF5F),
        DlsInformColorLevel.SL94 to Color(0xFF9EFFBE),
        DlsInformColorLevel.SL98 to Color(0xFFE0FFEB),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Single-tone scale over the DlsInformColorLevel keys. It is a plain Map, unlike infoLevels
     * below, which is a DlsBaseColorLevels palette with base and neutral tones.
     */
    private val infoLevelColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF000A09),
        DlsInformColorLevel.SL06 to Color(0xFF001A15),
        DlsInformColorLevel.SL10 to Color(0xFF002922),
        DlsInformColorLevel.SL14 to Color(0xFF00332B),
        DlsInformColorLevel.SL18 to Color(0xFF003D33),
        DlsInformColorLevel.SL22 to Color(0xFF004237),
        DlsInformColorLevel.SL26 to Color(0xFF004D40),
        DlsInformColorLevel.SL30 to Color(0xFF005748),
        DlsInformColorLevel.SL34 to Color(0xFF006151),
        DlsInformColorLevel.SL38 to Color(0xFF006655),
        DlsInformColorLevel.SL42 to Color(0xFF00705E),
        DlsInformColorLevel.SL46 to Color(0xFF007A66),
        DlsInformColorLevel.SL50 to Color(0xFF00856F),
        DlsInformColorLevel.SL54 to Color(0xFF008F77),
        DlsInformColorLevel.SL58 to Color(0xFF009980),
        DlsInformColorLevel.SL62 to Color(0xFF009E84),
        DlsInformColorLevel.SL66 to Color(0xFF00AD91),
        DlsInformColorLevel.SL70 to Color(0xFF00B899),
        DlsInformColorLevel.SL74 to Color(0xFF00C2A2),
        DlsInformColorLevel.SL78 to Color(0xFF00CCAA),
        DlsInformColorLevel.SL82 to Color(0xFF00DBB7),
        DlsInformColorLevel.SL86 to Color(0xFF00F5CC),
        DlsInformColorLevel.SL90 to Color(0xFF00FAD0),
        DlsInformColorLevel.SL94 to Color(0xFF80FFEA),
        DlsInformColorLevel.SL98 to Color(0xFFD6FFF8),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Scale returned by getPrimaryColors. That getter hands out this map rather than any
     * DlsBaseColorLevels palette, so primary lookups by DlsInformColorLevel go through atLevel on
     * these 27 entries.
     */
    private val neutralLevelColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF000624),
        DlsInformColorLevel.SL06 to Color(0xFF000E52),
        DlsInformColorLevel.SL10 to Color(0xFF001475),
        DlsInformColorLevel.SL14 to Color(0xFF00188F),
        DlsInformColorLevel.SL18 to Color(0xFF001BA3),
        DlsInformColorLevel.SL22 to Color(0xFF001FBD),
        DlsInformColorLevel.SL26 to Color(0xFF0023D1),
        DlsInformColorLevel.SL30 to Color(0xFF0026E6),
        DlsInformColorLevel.SL34 to Color(0xFF002BFF),
        DlsInformColorLevel.SL38 to Color(0xFF143CFF),
        DlsInformColorLevel.SL42 to Color(0xFF294DFF),
        DlsInformColorLevel.SL46 to Color(0xFF3859FF),
        DlsInformColorLevel.SL50 to Color(0xFF4766FF),
        DlsInformColorLevel.SL54 to Color(0xFF526FFF),
        DlsInformColorLevel.SL58 to Color(0xFF617BFF),
        DlsInformColorLevel.SL62 to Color(0xFF6B84FF),
        DlsInformColorLevel.SL66 to Color(0xFF7A91FF),
        DlsInformColorLevel.SL70 to Color(0xFF8A9DFF),
        DlsInformColorLevel.SL74 to Color(0xFF94A6FF),
        DlsInformColorLevel.SL78 to Color(0xFFA3B3FF),
        DlsInformColorLevel.SL82 to Color(0xFFB3BFFF),
        DlsInformColorLevel.SL86 to Color(0xFFC2CCFF),
        DlsInformColorLevel.SL90 to Color(0xFFD1D9FF),
        DlsInformColorLevel.SL94 to Color(0xFFE0E5FF),
        DlsInformColorLevel.SL98 to Color(0xFFF5F7FF),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Single-tone scale keyed by DlsInformColorLevel. It is separate from the disabledLevels
     * palette, whose levels come from purplePalette and are keyed by DlsColorLevel.
     */
    private val disabledLevelColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF0E0029),
        DlsInformColorLevel.SL06 to Color(0xFF1B0052),
        DlsInformColorLevel.SL10 to Color(0xFF250070),
        DlsInformColorLevel.SL14 to Color(0xFF2E008A),
        DlsInformColorLevel.SL18 to Color(0xFF3600A3),
        DlsInformColorLevel.SL22 to Color(0xFF3F00BD),
        DlsInformColorLevel.SL26 to Color(0xFF4600D1),
        DlsInformColorLevel.SL30 to Color(0xFF4D00E6),
        DlsInformColorLevel.SL34 to Color(0xFF5300FA),
        DlsInformColorLevel.SL38 to Color(0xFF661AFF),
        DlsInformColorLevel.SL42 to Color(0xFF742EFF),
        DlsInformColorLevel.SL46 to Color(0xFF7E3DFF),
        DlsInformColorLevel.SL50 to Color(0xFF884DFF),
        DlsInformColorLevel.SL54 to Color(0xFF8F57FF),
        DlsInformColorLevel.SL58 to Color(0xFF9966FF),
        DlsInformColorLevel.SL62 to Color(0xFFA375FF),
        DlsInformColorLevel.SL66 to Color(0xFFAA80FF),
        DlsInformColorLevel.SL70 to Color(0xFFB48FFF),
        DlsInformColorLevel.SL74 to Color(0xFFBB99FF),
        DlsInformColorLevel.SL78 to Color(0xFFC5A8FF),
        DlsInformColorLevel.SL82 to Color(0xFFCFB8FF),
        DlsInformColorLevel.SL86 to Color(0xFFDAC7FF),
        DlsInformColorLevel.SL90 to Color(0xFFE4D6FF),
        DlsInformColorLevel.SL94 to Color(0xFFEEE5FF),
        DlsInformColorLevel.SL98 to Color(0xFFF8F5FF),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Single-tone scale keyed by DlsInformColorLevel, opaque at every level, from black at SL00 to
     * white at SL100.
     */
    private val borderColorLevels = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF110014),
        DlsInformColorLevel.SL06 to Color(0xFF2F0038),
        DlsInformColorLevel.SL10 to Color(0xFF40004D),
        DlsInformColorLevel.SL14 to Color(0xFF510061),
        DlsInformColorLevel.SL18 to Color(0xFF5D0070),
        DlsInformColorLevel.SL22 to Color(0xFF6A0080),
        DlsInformColorLevel.SL26 to Color(0xFF77008F),
        DlsInformColorLevel.SL30 to Color(0xFF7F0099),
        DlsInformColorLevel.SL34 to Color(0xFF8C00A8),
        DlsInformColorLevel.SL38 to Color(0xFF9D00BD),
        DlsInformColorLevel.SL42 to Color(0xFFA600C7),
        DlsInformColorLevel.SL46 to Color(0xFFB700DB),
        DlsInformColorLevel.SL50 to Color(0xFFC300EB),
        DlsInformColorLevel.SL54 to Color(0xFFD000FA),
        DlsInformColorLevel.SL58 to Color(0xFFDB29FF),
        DlsInformColorLevel.SL62 to Color(0xFFE047FF),
        DlsInformColorLevel.SL66 to Color(0xFFE45CFF),
        DlsInformColorLevel.SL70 to Color(0xFFE770FF),
        DlsInformColorLevel.SL74 to Color(0xFFEB85FF),
        DlsInformColorLevel.SL78 to Color(0xFFEE99FF),
        DlsInformColorLevel.SL82 to Color(0xFFF1A8FF),
        DlsInformColorLevel.SL86 to Color(0xFFF4BDFF),
        DlsInformColorLevel.SL90 to Color(0xFFF7D1FF),
        DlsInformColorLevel.SL94 to Color(0xFFFAE0FF),
        DlsInformColorLevel.SL98 to Color(0xFFFCF0FF),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * A separate map from backgroundColorLevels above. getBackgroundColors returns that other
     * field, so editing entries here does not change what getBackgroundColors hands out.
     */
    private val backgroundLevelColors = mapOf(
        DlsInformColorLevel.SL00 to Color(0xFF000000),
        DlsInformColorLevel.SL02 to Color(0xFF1A0011),
        DlsInformColorLevel.SL06 to Color(0xFF330022),
        DlsInformColorLevel.SL10 to Color(0xFF470030),
        DlsInformColorLevel.SL14 to Color(0xFF57003A),
        DlsInformColorLevel.SL18 to Color(0xFF6B0047),
        DlsInformColorLevel.SL22 to Color(0xFF75004E),
        DlsInformColorLevel.SL26 to Color(0xFF850058),
        DlsInformColorLevel.SL30 to Color(0xFF940063),
        DlsInformColorLevel.SL34 to Color(0xFFA3006D),
        DlsInformColorLevel.SL38 to Color(0xFFB30077),
        DlsInformColorLevel.SL42 to Color(0xFFBD007E),
        DlsInformColorLevel.SL46 to Color(0xFFCC0088),
        DlsInformColorLevel.SL50 to Color(0xFFE00096),
        DlsInformColorLevel.SL54 to Color(0xFFEB009C),
        DlsInformColorLevel.SL58 to Color(0xFFFF05AC),
        DlsInformColorLevel.SL62 to Color(0xFFFF38BD),
        DlsInformColorLevel.SL66 to Color(0xFFFF57C7),
        DlsInformColorLevel.SL70 to Color(0xFFFF6BCE),
        DlsInformColorLevel.SL74 to Color(0xFFFF7AD3),
        DlsInformColorLevel.SL78 to Color(0xFFFF8FDA),
        DlsInformColorLevel.SL82 to Color(0xFFFFA3E0),
        DlsInformColorLevel.SL86 to Color(0xFFFFB8E7),
        DlsInformColorLevel.SL90 to Color(0xFFFFCCEE),
        DlsInformColorLevel.SL94 to Color(0xFFFFE0F5),
        DlsInformColorLevel.SL98 to Color(0xFFFFF0FA),
        DlsInformColorLevel.SL100 to Color(0xFFFFFFFF)
    )

    /**
     * Palette returned by getNeutralLevels. The neutral tone is Color.hsl with hue drifting from
     * 213° to 205°, saturation fixed at 0.16 and lightness rising with the level. L00 and L100 are
     * pinned to hex black and white. At L02 the lightness is 0, which is black whatever the hue.
     * Worked example for L10: lightness 0.1 and saturation 0.16 give chroma 0.032, which lands at
     * roughly RGB (21, 25, 30), a near-grey.
     */
    private val neutralLevels = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xFF000000), Color(0xFF000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xFF000914), Color.hsl(213f, 0.16f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xFF001733), Color.hsl(213f, 0.16f, 0.03f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xFF00244D), Color.hsl(213f, 0.16f, 0.1f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xFF002B5C), Color.hsl(212f, 0.16f, 0.14f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xFF00326B), Color.hsl(212f, 0.16f, 0.18f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xFF003B7A), Color.hsl(212f, 0.16f, 0.21f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xFF00438A), Color.hsl(211f, 0.16f, 0.24f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xFF004A99), Color.hsl(211f, 0.16f, 0.27f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xFF0052A3), Color.hsl(211f, 0.16f, 0.31f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xFF0059B3), Color.hsl(210f, 0.16f, 0.34f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xFF0061C2), Color.hsl(210f, 0.16f, 0.37f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xFF006CD1), Color.hsl(210f, 0.16f, 0.4f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xFF0072DB), Color.hsl(209f, 0.16f, 0.43f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xFF007CF0), Color.hsl(209f, 0.16f, 0.46f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xFF0085FA), Color.hsl(209f, 0.16f, 0.5f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xFF1492FF), Color.hsl(208f, 0.16f, 0.53f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xFF2E9DFF), Color.hsl(208f, 0.16f, 0.57f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xFF3DA8FF), Color.hsl(208f, 0.16f, 0.6f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xFF57B3FF), Color.hsl(207f, 0.16f, 0.64f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xFF70BFFF), Color.hsl(207f, 0.16f, 0.68f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xFF8ACCFF), Color.hsl(207f, 0.16f, 0.72f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xFF9ED5FF), Color.hsl(206f, 0.16f, 0.77f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xFFB8E0FF), Color.hsl(206f, 0.16f, 0.82f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xFFD1ECFF), Color.hsl(206f, 0.16f, 0.86f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xFFF0F9FF), Color.hsl(205f, 0.16f, 0.91f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
        )
    )

    /**
     * Palette returned by getHoverLevels. Its neutral tones use Color.hsl with hue climbing from
     * 172° to 180° at saturation 0.1. Ten percent saturation keeps each neutral close to grey,
     * while the hex base column carries the full colour.
     */
    private val hoverLevels = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xFF000000), Color(0xFF000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xFF030C0B), Color.hsl(172f, 0.1f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xFF071D1A), Color.hsl(172f, 0.1f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xFF0A2925), Color.hsl(172f, 0.1f, 0.09f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xFF0C312D), Color.hsl(173f, 0.1f, 0.13f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xFF0E3934), Color.hsl(173f, 0.1f, 0.16f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xFF10413C), Color.hsl(173f, 0.1f, 0.19f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xFF134E48), Color.hsl(174f, 0.1f, 0.22f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xFF15564F), Color.hsl(174f, 0.1f, 0.25f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xFF175E58), Color.hsl(174f, 0.1f, 0.28f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xFF196660), Color.hsl(175f, 0.1f, 0.31f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xFF1C6E67), Color.hsl(175f, 0.1f, 0.34f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xFF1E7670), Color.hsl(175f, 0.1f, 0.37f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xFF21837C), Color.hsl(176f, 0.1f, 0.4f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xFF238B84), Color.hsl(176f, 0.1f, 0.43f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xFF25938D), Color.hsl(176f, 0.1f, 0.46f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xFF289F99), Color.hsl(177f, 0.1f, 0.5f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xFF2BABA5), Color.hsl(177f, 0.1f, 0.53f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xFF2DB4AF), Color.hsl(177f, 0.1f, 0.57f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xFF30C0BB), Color.hsl(178f, 0.1f, 0.61f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xFF33CCC7), Color.hsl(178f, 0.1f, 0.66f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xFF5CD6D4), Color.hsl(178f, 0.1f, 0.71f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xFF81DFDE), Color.hsl(179f, 0.1f, 0.75f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xFFA5E9E7), Color.hsl(179f, 0.1f, 0.8f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xFFCAF2F2), Color.hsl(179f, 0.1f, 0.86f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xFFEBFAFA), Color.hsl(180f, 0.1f, 0.91f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
        )
    )

    /**
     * Palette returned by getPrimaryLevels. Its neutral column is Color.hsl at saturation 0.15,
     * with hue stepping from 145° to 153° and lightness from 0 to 0.91. The base column is hex,
     * opaque at every level.
     */
    private val blueGreyPalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xFF000000), Color(0xFF000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xFF000A04), Color.hsl(145f, 0.15f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xFF011D0D), Color.hsl(145f, 0.15f, 0.03f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xFF022712), Color.hsl(145f, 0.15f, 0.09f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xFF023116), Color.hsl(146f, 0.15f, 0.13f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xFF023B1B), Color.hsl(146f, 0.15f, 0.16f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xFF034520), Color.hsl(146f, 0.15f, 0.19f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xFF034E25), Color.hsl(147f, 0.15f, 0.22f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xFF04582A), Color.hsl(147f, 0.15f, 0.25f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xFF046230), Color.hsl(147f, 0.15f, 0.28f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xFF046C35), Color.hsl(148f, 0.15f, 0.3f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xFF057137), Color.hsl(148f, 0.15f, 0.33f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xFF057A3E), Color.hsl(148f, 0.15f, 0.36f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xFF068443), Color.hsl(149f, 0.15f, 0.39f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xFF068E48), Color.hsl(149f, 0.15f, 0.42f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xFF06984F), Color.hsl(149f, 0.15f, 0.45f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xFF07A254), Color.hsl(150f, 0.15f, 0.48f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xFF07B05C), Color.hsl(150f, 0.15f, 0.52f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xFF13B969), Color.hsl(150f, 0.15f, 0.57f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xFF22C375), Color.hsl(151f, 0.15f, 0.61f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xFF25D07D), Color.hsl(151f, 0.15f, 0.65f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xFF40DD94), Color.hsl(151f, 0.15f, 0.7f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xFF70E6AF), Color.hsl(152f, 0.15f, 0.75f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xFF82F2BE), Color.hsl(152f, 0.15f, 0.8f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xFFA7FBD5), Color.hsl(152f, 0.15f, 0.85f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xFFE2FEF1), Color.hsl(153f, 0.15f, 0.91f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
        )
    )

    /**
     * Palette returned by getSuccessLevels. Here the neutral hue falls from 86° to 78° as
     * lightness rises, at saturation 0.14. As in the other paired palettes, L02's neutral has
     * lightness 0 and so renders identical to L00's black.
     */
    private val redPalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xFF000000), Color(0xFF000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xFF060A01), Color.hsl(86f, 0.14f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xFF0E1802), Color.hsl(86f, 0.14f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xFF172603), Color.hsl(86f, 0.14f, 0.08f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xFF1D3003), Color.hsl(85f, 0.14f, 0.13f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xFF233904), Color.hsl(85f, 0.14f, 0.16f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xFF2A4305), Color.hsl(85f, 0.14f, 0.19f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xFF304C05), Color.hsl(84f, 0.14f, 0.22f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xFF365606), Color.hsl(84f, 0.14f, 0.24f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xFF3A5B06), Color.hsl(84f, 0.14f, 0.27f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xFF406407), Color.hsl(83f, 0.14f, 0.3f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xFF476E08), Color.hsl(83f, 0.14f, 0.33f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xFF4F7708), Color.hsl(83f, 0.14f, 0.35f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xFF558109), Color.hsl(82f, 0.14f, 0.38f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xFF5B8A0A), Color.hsl(82f, 0.14f, 0.42f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xFF64940A), Color.hsl(82f, 0.14f, 0.45f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xFF6A9D0B), Color.hsl(81f, 0.14f, 0.48f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xFF71A70C), Color.hsl(81f, 0.14f, 0.51f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xFF7EB215), Color.hsl(81f, 0.14f, 0.55f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xFF87BA21), Color.hsl(80f, 0.14f, 0.6f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xFF91C723), Color.hsl(80f, 0.14f, 0.64f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xFF9DD425), Color.hsl(80f, 0.14f, 0.69f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xFFAFDF49), Color.hsl(79f, 0.14f, 0.74f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xFFC0EC5F), Color.hsl(79f, 0.14f, 0.8f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xFFD5F788), Color.hsl(79f, 0.14f, 0.85f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xFFF0FCD4), Color.hsl(78f, 0.14f, 0.9f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
        )
    )

    /**
     * Palette returned by getWarningLevels and never reassigned. Its neutral column is Color.hsl
     * with hue 34° rising to 42° at saturation 0.16.
     */
    private val redOrangePalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xFF000000), Color(0xFF000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xFF0F0900), Color.hsl(34f, 0.16f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xFF241400), Color.hsl(34f, 0.16f, 0.03f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xFF331E00), Color.hsl(34f, 0.16f, 0.09f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xFF422700), Color.hsl(35f, 0.16f, 0.13f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xFF4D2D00), Color.hsl(35f, 0.16f, 0.17f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xFF573400), Color.hsl(35f, 0.16f, 0.2f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xFF613A00), Color.hsl(36f, 0.16f, 0.23f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xFF6B4000), Color.hsl(36f, 0.16f, 0.25f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xFF754800), Color.hsl(36f, 0.16f, 0.28f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xFF804F00), Color.hsl(37f, 0.16f, 0.31f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xFF8F5800), Color.hsl(37f, 0.16f, 0.34f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xFF996100), Color.hsl(37f, 0.16f, 0.37f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xFFA36700), Color.hsl(38f, 0.16f, 0.4f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xFFAD6E00), Color.hsl(38f, 0.16f, 0.43f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xFFB87700), Color.hsl(38f, 0.16f, 0.46f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xFFC78100), Color.hsl(39f, 0.16f, 0.5f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xFFD18800), Color.hsl(39f, 0.16f, 0.53f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xFFDB9200), Color.hsl(39f, 0.16f, 0.58f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xFFEB9C00), Color.hsl(40f, 0.16f, 0.61f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xFFFAA700), Color.hsl(40f, 0.16f, 0.66f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xFFFFB81F), Color.hsl(40f, 0.16f, 0.7f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xFFFFC64D), Color.hsl(41f, 0.16f, 0.75f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xFFFFD885), Color.hsl(41f, 0.16f, 0.8f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xFFFFE8B3), Color.hsl(41f, 0.16f, 0.85f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xFFFFF6E0), Color.hsl(42f, 0.16f, 0.91f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
        )
    )

    /**
     * Palette returned by getSecondaryLevels. For example, baseColorAt(DlsColorLevel.L50) gives
     * Color(0xFFC25400) at alpha 1f, and neutralColorAt(L50, 0.4f) gives Color.hsl(26f, 0.16f,
     * 0.42f) with alpha 0.4.
     */
    private val greenPalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xFF000000), Color(0xFF000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xFF0F0600), Color.hsl(22f, 0.16f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xFF290F00), Color.hsl(22f, 0.16f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xFF3D1700), Color.hsl(22f, 0.16f, 0.1f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xFF4D1D00), Color.hsl(23f, 0.16f, 0.14f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xFF5C2300), Color.hsl(23f, 0.16f, 0.17f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xFF662900), Color.hsl(23f, 0.16f, 0.21f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xFF752F00), Color.hsl(24f, 0.16f, 0.23f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xFF853500), Color.hsl(24f, 0.16f, 0.27f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xFF8F3C00), Color.hsl(24f, 0.16f, 0.3f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xFF994000), Color.hsl(25f, 0.16f, 0.33f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xFFA84600), Color.hsl(25f, 0.16f, 0.36f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xFFB34D00), Color.hsl(25f, 0.16f, 0.39f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xFFC25400), Color.hsl(26f, 0.16f, 0.42f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xFFCC5800), Color.hsl(26f, 0.16f, 0.45f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xFFDB6300), Color.hsl(26f, 0.16f, 0.49f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xFFEB6A00), Color.hsl(27f, 0.16f, 0.52f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xFFFA7000), Color.hsl(27f, 0.16f, 0.55f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xFFFF7F0F), Color.hsl(27f, 0.16f, 0.59f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xFFFF9233), Color.hsl(28f, 0.16f, 0.63f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xFFFFA352), Color.hsl(28f, 0.16f, 0.67f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xFFFFB36B), Color.hsl(28f, 0.16f, 0.72f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xFFFFC58F), Color.hsl(29f, 0.16f, 0.76f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xFFFFD5AD), Color.hsl(29f, 0.16f, 0.81f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xFFFFE6CC), Color.hsl(29f, 0.16f, 0.86f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xFFFFF5EB), Color.hsl(30f, 0.16f, 0.91f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
        )
    )

    /**
     * Palette returned by getTertiaryLevels. Its neutral hue descends from 345° to 337° while
     * lightness climbs from 0 to 0.92, at saturation 0.14.
     */
    private val limePalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xFF000000), Color(0xFF000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xFF180207), Color.hsl(345f, 0.14f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xFF340410), Color.hsl(345f, 0.14f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xFF4C0618), Color.hsl(345f, 0.14f, 0.1f)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xFF5F071F), Color.hsl(344f, 0.14f, 0.15f)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xFF6D0823), Color.hsl(344f, 0.14f, 0.19f)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xFF7B092A), Color.hsl(344f, 0.14f, 0.22f)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xFF8A0A2E), Color.hsl(343f, 0.14f, 0.26f)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xFF980B33), Color.hsl(343f, 0.14f, 0.28f)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xFFA60C3B), Color.hsl(343f, 0.14f, 0.32f)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xFFB40E40), Color.hsl(342f, 0.14f, 0.35f)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xFFC70F46), Color.hsl(342f, 0.14f, 0.38f)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xFFD5104F), Color.hsl(342f, 0.14f, 0.42f)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xFFE41154), Color.hsl(341f, 0.14f, 0.45f)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xFFEF2A68), Color.hsl(341f, 0.14f, 0.49f)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xFFF1417C), Color.hsl(341f, 0.14f, 0.52f)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xFFF3598C), Color.hsl(340f, 0.14f, 0.56f)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xFFF46796), Color.hsl(340f, 0.14f, 0.59f)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xFFF57AA5), Color.hsl(340f, 0.14f, 0.62f)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xFFF68DB2), Color.hsl(339f, 0.14f, 0.66f)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xFFF89BBC), Color.hsl(339f, 0.14f, 0.7f)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xFFF9AECA), Color.hsl(339f, 0.14f, 0.74f)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xFFFAC1D6), Color.hsl(338f, 0.14f, 0.78f)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xFFFBD0E0), Color.hsl(338f, 0.14f, 0.82f)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xFFFDE3ED), Color.hsl(338f, 0.14f, 0.87f)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xFFFEF1F6), Color.hsl(337f, 0.14f, 0.92f)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
        )
    )

    /**
     * Initial value of infoLevels. Unlike the hex palettes, both columns here are Color.hsl: the
     * base at saturation 0.96 with hue 330° to 322°, and the neutral at 0.15. Because HSL
     * lightness 0 is black and 1 is white for any hue, the L00 and L100 bases still match the hex
     * endpoints used elsewhere.
     */
    private val magentaPalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color.hsl(330f, 0.96f, 0f), Color(0xFF000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color.hsl(330f, 0.96f, 0.05f), Color.hsl(330f, 0.15f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color.hsl(330f, 0.96f, 0.11f), Color.hsl(330f, 0.15f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color.hsl(329f, 0.96f, 0.15f), Color.hsl(330f, 0.15f, 0.11f)),
            DlsColorLevel.L14 to ColorLevelValues(Color.hsl(329f, 0.96f, 0.18f), Color.hsl(329f, 0.15f, 0.15f)),
            DlsColorLevel.L18 to ColorLevelValues(Color.hsl(329f, 0.96f, 0.22f), Color.hsl(329f, 0.15f, 0.18f)),
            DlsColorLevel.L22 to ColorLevelValues(Color.hsl(328f, 0.96f, 0.24f), Color.hsl(329f, 0.15f, 0.22f)),
            DlsColorLevel.L26 to ColorLevelValues(Color.hsl(328f, 0.96f, 0.27f), Color.hsl(328f, 0.15f, 0.26f)),
            DlsColorLevel.L30 to ColorLevelValues(Color.hsl(328f, 0.96f, 0.3f), Color.hsl(328f, 0.15f, 0.28f)),
            DlsColorLevel.L34 to ColorLevelValues(Color.hsl(327f, 0.96f, 0.33f), Color.hsl(328f, 0.15f, 0.32f)),
            DlsColorLevel.L38 to ColorLevelValues(Color.hsl(327f, 0.96f, 0.36f), Color.hsl(327f, 0.15f, 0.35f)),
            DlsColorLevel.L42 to ColorLevelValues(Color.hsl(327f, 0.96f, 0.39f), Color.hsl(327f, 0.15f, 0.38f)),
            DlsColorLevel.L46 to ColorLevelValues(Color.hsl(326f, 0.96f, 0.42f), Color.hsl(327f, 0.15f, 0.42f)),
            DlsColorLevel.L50 to ColorLevelValues(Color.hsl(326f, 0.96f, 0.45f), Color.hsl(326f, 0.15f, 0.45f)),
            DlsColorLevel.L54 to ColorLevelValues(Color.hsl(326f, 0.96f, 0.48f), Color.hsl(326f, 0.15f, 0.49f)),
            DlsColorLevel.L58 to ColorLevelValues(Color.hsl(325f, 0.96f, 0.56f), Color.hsl(326f, 0.15f, 0.52f)),
            DlsColorLevel.L62 to ColorLevelValues(Color.hsl(325f, 0.96f, 0.62f), Color.hsl(325f, 0.15f, 0.55f)),
            DlsColorLevel.L66 to ColorLevelValues(Color.hsl(325f, 0.96f, 0.68f), Color.hsl(325f, 0.15f, 0.59f)),
            DlsColorLevel.L70 to ColorLevelValues(Color.hsl(324f, 0.96f, 0.72f), Color.hsl(325f, 0.15f, 0.62f)),
            DlsColorLevel.L74 to ColorLevelValues(Color.hsl(324f, 0.96f, 0.75f), Color.hsl(324f, 0.15f, 0.66f)),
            DlsColorLevel.L78 to ColorLevelValues(Color.hsl(324f, 0.96f, 0.79f), Color.hsl(324f, 0.15f, 0.7f)),
            DlsColorLevel.L82 to ColorLevelValues(Color.hsl(323f, 0.96f, 0.83f), Color.hsl(324f, 0.15f, 0.74f)),
            DlsColorLevel.L86 to ColorLevelValues(Color.hsl(323f, 0.96f, 0.86f), Color.hsl(323f, 0.15f, 0.78f)),
            DlsColorLevel.L90 to ColorLevelValues(Color.hsl(323f, 0.96f, 0.9f), Color.hsl(323f, 0.15f, 0.83f)),
            DlsColorLevel.L94 to ColorLevelValues(Color.hsl(322f, 0.96f, 0.94f), Color.hsl(323f, 0.15f, 0.87f)),
            DlsColorLevel.L98 to ColorLevelValues(Color.hsl(322f, 0.96f, 0.98f), Color.hsl(322f, 0.15f, 0.92f)),
            DlsColorLevel.L100 to ColorLevelValues(Color.hsl(322f, 0.96f, 1.0f), Color(0xFFFFFFFF))
        )
    )

    /**
     * Initial value of disabledLevels. Both columns are Color.hsl: the base at saturation 0.45
     * with hue climbing from 268° to 276°, and the neutral at 0.07. Base lightness 0 at L00 and
     * 1.0 at L100 make those two levels black and white.
     */
    private val purplePalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color.hsl(268f, 0.45f, 0f), Color(0xFF000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color.hsl(268f, 0.45f, 0.05f), Color.hsl(268f, 0.07f, 0f)),
            DlsColorLevel.L06 to ColorLevelValues(Color.hsl(268f, 0.45f, 0.13f), Color.hsl(268f, 0.07f, 0.04f)),
            DlsColorLevel.L10 to ColorLevelValues(Color.hsl(269f, 0.45f, 0.18f), Color.hsl(268f, 0.07f, 0.1f)),
            DlsColorLevel.L14 to ColorLevelValues(Color.hsl(269f, 0.45f, 0.23f), Color.hsl(269f, 0.07f, 0.14f)),
            DlsColorLevel.L18 to ColorLevelValues(Color.hsl(269f, 0.45f, 0.27f), Color.hsl(269f, 0.07f, 0.18f)),
            DlsColorLevel.L22 to ColorLevelValues(Color.hsl(270f, 0.45f, 0.31f), Color.hsl(269f, 0.07f, 0.21f)),
            DlsColorLevel.L26 to ColorLevelValues(Color.hsl(270f, 0.45f, 0.35f), Color.hsl(270f, 0.07f, 0.25f)),
            DlsColorLevel.L30 to ColorLevelValues(Color.hsl(270f, 0.45f, 0.39f), Color.hsl(270f, 0.07f, 0.28f)),
            DlsColorLevel.L34 to ColorLevelValues(Color.hsl(271f, 0.45f, 0.43f), Color.hsl(270f, 0.07f, 0.31f)),
            DlsColorLevel.L38 to ColorLevelValues(Color.hsl(271f, 0.45f, 0.46f), Color.hsl(271f, 0.07f, 0.34f)),
            DlsColorLevel.L42 to ColorLevelValues(Color.hsl(271f, 0.45f, 0.5f), Color.hsl(271f, 0.07f, 0.37f)),
            DlsColorLevel.L46 to ColorLevelValues(Color.hsl(272f, 0.45f, 0.53f), Color.hsl(271f, 0.07f, 0.41f)),
            DlsColorLevel.L50 to ColorLevelValues(Color.hsl(272f, 0.45f, 0.56f), Color.hsl(272f, 0.07f, 0.44f)),
            DlsColorLevel.L54 to ColorLevelValues(Color.hsl(272f, 0.45f, 0.59f), Color.hsl(272f, 0.07f, 0.47f)),
            DlsColorLevel.L58 to ColorLevelValues(Color.hsl(273f, 0.45f, 0.62f), Color.hsl(272f, 0.07f, 0.51f)),
            DlsColorLevel.L62 to ColorLevelValues(Color.hsl(273f, 0.45f, 0.65f), Color.hsl(273f, 0.07f, 0.55f)),
            DlsColorLevel.L66 to ColorLevelValues(Color.hsl(273f, 0.45f, 0.68f), Color.hsl(273f, 0.07f, 0.58f)),
            DlsColorLevel.L70 to ColorLevelValues(Color.hsl(274f, 0.45f, 0.71f), Color.hsl(273f, 0.07f, 0.61f)),
            DlsColorLevel.L74 to ColorLevelValues(Color.hsl(274f, 0.45f, 0.74f), Color.hsl(274f, 0.07f, 0.65f)),
            DlsColorLevel.L78 to ColorLevelValues(Color.hsl(274f, 0.45f, 0.78f), Color.hsl(274f, 0.07f, 0.69f)),
            DlsColorLevel.L82 to ColorLevelValues(Color.hsl(275f, 0.45f, 0.81f), Color.hsl(274f, 0.07f, 0.74f)),
            DlsColorLevel.L86 to ColorLevelValues(Color.hsl(275f, 0.45f, 0.85f), Color.hsl(275f, 0.07f, 0.77f)),
            DlsColorLevel.L90 to ColorLevelValues(Color.hsl(275f, 0.45f, 0.89f), Color.hsl(275f, 0.07f, 0.82f)),
            DlsColorLevel.L94 to ColorLevelValues(Color.hsl(276f, 0.45f, 0.93f), Color.hsl(275f, 0.07f, 0.87f)),
            DlsColorLevel.L98 to ColorLevelValues(Color.hsl(276f, 0.45f, 0.97f), Color.hsl(276f, 0.07f, 0.92f)),
            DlsColorLevel.L100 to ColorLevelValues(Color.hsl(276f, 0.45f, 1.0f), Color(0xFFFFFFFF))
        )
    )

    /**
     * Initial value of errorLevels. This is the only paired palette whose neutral column is
     * written as hex literals instead of Color.hsl, so every neutral here is a fixed ARGB value,
     * opaque like the base column.
     */
    private val olivePalette = DlsBaseColorLevels(
        mapOf(
            DlsColorLevel.L00 to ColorLevelValues(Color(0xFF000000), Color(0xFF000000)),
            DlsColorLevel.L02 to ColorLevelValues(Color(0xFF070901), Color(0xFF080907)),
            DlsColorLevel.L06 to ColorLevelValues(Color(0xFF161A04), Color(0xFF161712)),
            DlsColorLevel.L10 to ColorLevelValues(Color(0xFF1E2306), Color(0xFF21231A)),
            DlsColorLevel.L14 to ColorLevelValues(Color(0xFF293008), Color(0xFF2C2F23)),
            DlsColorLevel.L18 to ColorLevelValues(Color(0xFF30390A), Color(0xFF323427)),
            DlsColorLevel.L22 to ColorLevelValues(Color(0xFF38410B), Color(0xFF3B3D2E)),
            DlsColorLevel.L26 to ColorLevelValues(Color(0xFF3C460C), Color(0xFF434635)),
            DlsColorLevel.L30 to ColorLevelValues(Color(0xFF444E0D), Color(0xFF4B4E3B)),
            DlsColorLevel.L34 to ColorLevelValues(Color(0xFF4C570F), Color(0xFF515440)),
            DlsColorLevel.L38 to ColorLevelValues(Color(0xFF546010), Color(0xFF5A5D46)),
            DlsColorLevel.L42 to ColorLevelValues(Color(0xFF5C6912), Color(0xFF62664D)),
            DlsColorLevel.L46 to ColorLevelValues(Color(0xFF657113), Color(0xFF6B6E53)),
            DlsColorLevel.L50 to ColorLevelValues(Color(0xFF6D7A15), Color(0xFF73775A)),
            DlsColorLevel.L54 to ColorLevelValues(Color(0xFF748316), Color(0xFF7C8060)),
            DlsColorLevel.L58 to ColorLevelValues(Color(0xFF7E8C18), Color(0xFF858967)),
            DlsColorLevel.L62 to ColorLevelValues(Color(0xFF869419), Color(0xFF8D916E)),
            DlsColorLevel.L66 to ColorLevelValues(Color(0xFF92A11B), Color(0xFF999C7C)),
            DlsColorLevel.L70 to ColorLevelValues(Color(0xFF9CAA1D), Color(0xFFA2A588)),
            DlsColorLevel.L74 to ColorLevelValues(Color(0xFFA8B71F), Color(0xFFADB096)),
            DlsColorLevel.L78 to ColorLevelValues(Color(0xFFB0C021), Color(0xFFB9BBA5)),
            DlsColorLevel.L82 to ColorLevelValues(Color(0xFFBFCD23), Color(0xFFC4C6B3)),
            DlsColorLevel.L86 to ColorLevelValues(Color(0xFFCCDB29), Color(0xFFD0D1C2)),
            DlsColorLevel.L90 to ColorLevelValues(Color(0xFFDBE566), Color(0xFFDBDCD0)),
            DlsColorLevel.L94 to ColorLevelValues(Color(0xFFEBF0A8), Color(0xFFE9E9E2)),
            DlsColorLevel.L98 to ColorLevelValues(Color(0xFFF7F9DC), Color(0xFFF8F8F6)),
            DlsColorLevel.L100 to ColorLevelValues(Color(0xFFFFFFFF), Color(0xFFFFFFFF))
        )
    )

    /**
     * Same ARGB value as default above.
     */
    private val defaultColor = Color(0xFF0B5ED7)

    /**
     * lateinit leaves this non-null Map unset until something inside this object assigns it.
     * Reading it before then throws UninitializedPropertyAccessException instead of returning null
     * or an empty map.
     */
    private lateinit var secondaryColors: Map<DlsInformColorLevel, Color>
    /**
     * Same lateinit rule as secondaryColors: it must be assigned before its first read. Code
     * inside this object can test ::surfaceColors.isInitialized before reading.
     */
    private lateinit var surfaceColors: Map<DlsInformColorLevel, Color>
    /**
     * Unset until assigned; a read first throws. This is not the backgroundColorLevels map that
     * getBackgroundColors returns.
     */
    private lateinit var backgroundColors: Map<DlsInformColorLevel, Color>
    /**
     * lateinit Map keyed by DlsInformColorLevel; it throws on read until assigned.
     */
    private lateinit var onColors: Map<DlsInformColorLevel, Color>
    /**
     * lateinit Map keyed by DlsInformColorLevel; it throws on read until assigned.
     */
    private lateinit var outlineColors: Map<DlsInformColorLevel, Color>
    /**
     * lateinit Map, separate from errorColorLevels and from the errorLevels palette; it throws on
     * read until assigned.
     */
    private lateinit var errorColors: Map<DlsInformColorLevel, Color>
    /**
     * lateinit Map keyed by DlsInformColorLevel; it throws on read until assigned.
     */
    private lateinit var containerColors: Map<DlsInformColorLevel, Color>
    /**
     * lateinit Map keyed by DlsInformColorLevel; it throws on read until assigned.
     */
    private lateinit var borderColors: Map<DlsInformColorLevel, Color>



    // By hue, as DlsThemeColor reads them: Yellow (olive), Magenta and Purple.
    private var errorLevels: DlsBaseColorLevels = olivePalette

    /**
     * A private var, so only code in this object can swap the palette. getInfoLevels reads it on
     * every call, so after a swap later callers get the new palette while references already
     * handed out keep pointing at the old one. Its initializer needs magentaPalette already built,
     * which holds because that field is declared above.
     */
    private var infoLevels: DlsBaseColorLevels = magentaPalette
    /**
     * Same pattern as infoLevels: a private, reassignable choice of palette read by
     * getDisabledLevels at call time, starting from purplePalette declared above.
     */
    private var disabledLevels: DlsBaseColorLevels = purplePalette

    /**
     * Returns the shared blueGreyPalette instance. Because DlsBaseColorLevels is a data class,
     * comparing the result with == checks the map contents, not identity.
     */
    fun getPrimaryLevels(): DlsBaseColorLevels = blueGreyPalette
    /**
     * Returns neutralLevels, the palette whose neutral tones sit near hue 210° at saturation 0.16.
     */
    fun getNeutralLevels(): DlsBaseColorLevels = neutralLevels
    /**
     * Returns greenPalette, a fixed val, so the result never changes between calls.
     */
    fun getSecondaryLevels(): DlsBaseColorLevels = greenPalette
    /**
     * Returns limePalette, a fixed val, so the result never changes between calls.
     */
    fun getTertiaryLevels(): DlsBaseColorLevels = limePalette

    /**
     * Returns the single-tone map neutralLevelColors, keyed by DlsInformColorLevel. Resolve a
     * colour from it with atLevel, which needs ColorPalettes in scope as receiver, for example
     * inside with(ColorPalettes).
     */
    fun getPrimaryColors(): Map<DlsInformColorLevel, Color> = neutralLevelColors
    /**
     * Returns backgroundColorLevels, not backgroundLevelColors.
     */
    fun getBackgroundColors(): Map<DlsInformColorLevel, Color> = backgroundColorLevels
    /**
     * Returns onColorLevels as a read-only Map; callers cannot add or change levels through this
     * type.
     */
    fun getOnColors(): Map<DlsInformColorLevel, Color> = onColorLevels
    /**
     * Returns the single-tone errorColorLevels map, as opposed to getErrorLevels, which returns a
     * paired palette.
     */
    fun getErrorColors(): Map<DlsInformColorLevel, Color> = errorColorLevels
    /**
     * Returns surfaceColorLevels; a level with no entry resolves to transparent through atLevel.
     */
    fun getSurfaceColors(): Map<DlsInformColorLevel, Color> = surfaceColorLevels

    /**
     * Returns hoverLevels, a fixed val, so the result never changes between calls.
     */
    fun getHoverLevels(): DlsBaseColorLevels = hoverLevels
    /**
     * Reads the infoLevels var at call time, so the result follows any reassignment made inside
     * this object.
     */
    fun getInfoLevels(): DlsBaseColorLevels = infoLevels
    /**
     * Hands out the same fully transparent colour used as the lookup fallback. A caller can
     * therefore compare a lookup result with it to detect a missing level, although a stored
     * colour with alpha 0 would compare equal too.
     */
    fun getTransparent(): Color = transparent
    /**
     * Returns redOrangePalette directly; unlike the info, disabled and error getters, no var sits
     * in between.
     */
    fun getWarningLevels(): DlsBaseColorLevels = redOrangePalette
    /**
     * Reads the disabledLevels var at call time; initially it is purplePalette.
     */
    fun getDisabledLevels(): DlsBaseColorLevels = disabledLevels
    /**
     * Returns redPalette directly, whose neutral hue runs from 86° down to 78°.
     */
    fun getSuccessLevels(): DlsBaseColorLevels = redPalette
    /**
     * Reads the errorLevels var at call time; initially it is olivePalette, the palette with hex
     * neutrals.
     */
    fun getErrorLevels(): DlsBaseColorLevels = errorLevels

    // Color of the level with the given alpha, or transparent when the map has no entry for it
    fun Map<DlsInformColorLevel, Color>.atLevel(
        level: DlsInformColorLevel,
        opacity: Float = 1f,
    ): Color =
        this[level]?.copy(alpha = opacity) ?: transparent

    /**
     * Wraps a map from DlsColorLevel to a base/neutral pair. As a data class, equals, hashCode and
     * copy all work on the map, so copy(colors = …) builds a new palette without touching the
     * shared ones. Any level left out of the map resolves to the transparent colour in both lookup
     * functions below.
     */
    data class DlsBaseColorLevels(
        val colors: Map<DlsColorLevel, ColorLevelValues>
    ) {
        /**
         * Looks the level up, takes its neutral tone and replaces its alpha with opacity. Unlike
         * baseColorAt, there is no default opacity, so every caller must pass one. For example,
         * with greenPalette, neutralColorAt(L50, 0.4f) gives Color.hsl(26f, 0.16f, 0.42f) at alpha
         * 0.4. A missing level returns transparent whatever opacity was given.
         */
        fun neutralColorAt(
            level: DlsColorLevel,
            opacity: Float,
        ): Color = colors[level]?.neutral?.copy(alpha = opacity) ?: transparent

        /**
         * Same lookup on the base tone, with opacity defaulting to 1f. For example,
         * magentaPalette.baseColorAt(L50) gives Color.hsl(326f, 0.96f, 0.45f), fully opaque, and
         * baseColorAt(L50, 0f) keeps that hue but makes it invisible.
         */
        fun baseColorAt(
            level: DlsColorLevel,
            opacity: Float = 1f,
        ): Color = colors[level]?.base?.copy(alpha = opacity) ?: transparent
    }
}
