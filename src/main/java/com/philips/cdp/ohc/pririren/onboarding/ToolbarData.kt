/*
 * Holds toolbar visibility and step progress, and the back button follows showToolbar unless it is
 * given.
 */
package com.philips.cdp.ohc.pririren.onboarding

data class ToolbarData constructor(val showToolbar: Boolean = true, var showBackButton: Boolean = showToolbar, val currentStepsIndex: Int = 0, val totalSteps: Int = 0)
