/*
 * Holds the host's Context; launch refuses to run until init supplies one.
 */
package com.philips.platform.mec.integration

import android.content.Context

class MECSettings(val context: Context)
