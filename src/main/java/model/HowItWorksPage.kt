package model

/**
 * One page of the welcome tour: its picture and its heading.
 */
data class HowItWorksPage(val imageResId: Int, val headingTextResId: Int)
