/*
 * The stages a DART deregistration screen can show.
 */
package com.philips.cdp.ohc.pririren.menu.settings

enum class DartDeregisterUIState { NO_INTERNET, LOGIN_REQUIRED, PROGRESS, SUCCESS, FAILED }
