/*
 * Mutable holder of a float radius and integer start, end and gap.
 */
package ui.layout

class SpacingMetrics {
    var radius = 0f
    var start = 0
    var end = 0
    var gap = 0
}
