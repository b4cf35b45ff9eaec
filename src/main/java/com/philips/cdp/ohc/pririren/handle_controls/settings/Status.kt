/*
 * Six named states; nothing in this file attaches data or behavior to them.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

enum class Status {
    SUCCESS,
    ERROR,
    PROCESS,
    START,
    IDLE,
    RESET
}
