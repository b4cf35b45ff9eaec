package com.philips.cdp.ohc.pririren.handle_controls.ui

/**
 * One brushing mode as the mode list shows it: its title, duration and description.
 */
class ModeItem {
    var title: String? = null
    var duration: String? = null
    var description: String? = null
}
