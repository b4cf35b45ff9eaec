/*
 * Immutable record of one tagging event; metaData defaults to null when omitted.
 */
package app.tagging

import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent

data class TagEvent(val code: TagEventCode, val component: TagEventComponent, val className: String, val metaData: Map<String, Any>? = null)
