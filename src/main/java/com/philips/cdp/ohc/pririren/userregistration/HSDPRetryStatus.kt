/*
 * Lists four recovery outcomes: immediate or later for HSDP, immediate for PIM, and logout.
 */
package com.philips.cdp.ohc.pririren.userregistration

enum class HSDPRetryStatus {
    HSDP_RECOVERABLE_IMMEDIATE,
    HSDP_RECOVERABLE_LATER,
    PIM_RECOVERABLE_IMMEDIATE,
    NON_RECOVERABLE_LOGOUT
}
