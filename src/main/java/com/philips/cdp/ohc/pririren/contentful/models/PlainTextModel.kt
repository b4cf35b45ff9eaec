/*
 * Holds one plain-text entry as two nullable, mutable strings; the Fields constants are the ids
 * the model helper matches in setField.
 */
package com.philips.cdp.ohc.pririren.contentful.models

import com.contentful.vault.BaseFields
import com.contentful.vault.Resource

data class PlainTextModel(
        @JvmField var uid: String? = null,
        @JvmField var description: String? = null) : Resource() {
    class Fields : BaseFields() {
        companion object {
            const val UID = "uid"
            const val DESCRIPTION = "description"
        }
    }
}
