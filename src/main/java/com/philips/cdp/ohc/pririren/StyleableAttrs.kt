/*
 * Exposes the generated R.styleable arrays of the custom views as one object's fields, so Java and
 * Kotlin code reach them through StyleableAttrs. Each field holds exactly the array of the
 * R.styleable entry with the same name.
 */
package com.philips.cdp.ohc.pririren

/**
 * The attribute sets the custom views read with obtainStyledAttributes. Each view reads its
 * values by index, in the order declared in res/values/attrs_part10.xml.
 */
object StyleableAttrs {

    @JvmField
    val BasePelveRixView: IntArray = R.styleable.BasePelveRixView

    @JvmField
    val ProgressBasePelveRixView: IntArray = R.styleable.ProgressBasePelveRixView

    @JvmField
    val LiveBrushingPelveRixView: IntArray = R.styleable.LiveBrushingPelveRixView

    @JvmField
    val FocusAreaChartView: IntArray = R.styleable.FocusAreaChartView

    @JvmField
    val SummaryPelveRixView: IntArray = R.styleable.SummaryPelveRixView

    @JvmField
    val DonutProgressView: IntArray = R.styleable.DonutProgressView

    @JvmField
    val SessionTabButton: IntArray = R.styleable.SessionTabButton

    @JvmField
    val XDotNavigationIndicator: IntArray = R.styleable.XDotNavigationIndicator

    @JvmField
    val ParticleCircleView: IntArray = R.styleable.ParticleCircleView

    @JvmField
    val ConsistencyPanel: IntArray = R.styleable.ConsistencyPanel

    @JvmField
    val RippleView: IntArray = R.styleable.RippleView

    @JvmField
    val StepsView: IntArray = R.styleable.StepsView
}
