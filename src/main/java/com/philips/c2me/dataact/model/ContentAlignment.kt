/*
 * Lists three content alignment choices: start, end and center.
 */
package com.philips.c2me.dataact.model

enum class ContentAlignment {
    START , END , CENTER
}
