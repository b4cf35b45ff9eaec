/*
 * Gives the app its own FileProvider subclass, adding nothing to the AndroidX class.
 */
package com.philips.cdp.ohc.pririren.internals

class FileProvider : androidx.core.content.FileProvider()
