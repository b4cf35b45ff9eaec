/*
 * Builds a scale of Double sizes as fixed multiples of one base value. For example, a base of 4.0
 * gives dimension6 = 24.0 and dimension160 = 640.0. A negative base gives negative sizes. The Dls
 * token classes read the public multiples and wrap them as Dp, so changing base rescales every
 * token that is built from this instance.
 */
package app.dimensions

class DimensionTokens(val base: Double) {
    /**
     * Stays 0.0 whatever base is.
     */
    val zero: Double =
        0.0
    val dimension1: Double =
        1 * base
    val dimension2: Double =
        2 * base
    private val dimension3: Double =
        3 * base
    val dimension4: Double =
        4 * base
    val dimension6: Double =
        6 * base
    val dimension8: Double =
        8 * base
    val dimension10: Double =
        10 * base
    val dimension12: Double =
        12 * base
    private val dimension14: Double =
        14 * base
    val dimension16: Double =
        16 * base
    private val dimension18: Double =
        18 * base
    val dimension20: Double =
        20 * base
    private val dimension22: Double =
        22 * base
    val dimension24: Double =
        24 * base
    private val dimension26: Double =
        26 * base
    val dimension28: Double =
        28 * base
    private val dimension30: Double =
        30 * base
    val dimension32: Double =
        32 * base
    val dimension36: Double =
        36 * base
    val dimension40: Double =
        40 * base
    val dimension44: Double =
        44 * base
    val dimension48: Double =
        48 * base
    val dimension52: Double =
        52 * base
    private val dimension56: Double =
        56 * base
    val dimension60: Double =
        60 * base
    private val dimension64: Double =
        64 * base
    private val dimension72: Double =
        72 * base
    val dimension80: Double =
        80 * base
    private val dimension88: Double =
        88 * base
    private val dimension96: Double =
        96 * base
    private val dimension112: Double =
        112 * base
    val dimension128: Double =
        128 * base
    private val dimension144: Double =
        144 * base
    val dimension160: Double =
        160 * base
}
