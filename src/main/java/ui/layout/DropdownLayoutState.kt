/*
 * Mutable layout fields; anchor and selected default to -1, others to zero.
 */
package ui.layout

class DropdownLayoutState {
    var anchor: Int = -1
    var selected: Int = -1
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var scale: Float = 0.0f
}
