/*
 * Fans tagging events out to listeners kept in one static set shared by all callers through the
 * companion object. addListener registers a listener, and dispatch builds a TagEvent and then
 * walks the set, calling onTagEvent on each listener in turn.
 */
package app.tagging

import com.philips.connectivity.multiplatform.collections.SynchronizedConcurrentMutableSet
import com.philips.connectivity.tagging.TagEventCode
import com.philips.connectivity.tagging.TagEventComponent

class TagEventDispatcher {
    companion object {
        private val listeners = SynchronizedConcurrentMutableSet<TagEventListener>()

        fun addListener(delegate: TagEventListener) {
            listeners.add(delegate)
        }

        fun dispatch(
            component: TagEventComponent,
            className: String,
            code: TagEventCode,
            map: Map<String, Any>?,
        ) {
            // An empty map is treated like null, so listeners see metaData as null rather than as
            // an empty map.
            val event =
                if (map != null && map.isNotEmpty()) {
                    TagEvent(code, component, className, map)
                } else {
                    TagEvent(code, component, className)
                }
            listeners.iterator().also {
                while (it.hasNext()) {
                    it
                        .next()
                        .onTagEvent(event)
                }
            }
        }
    }
}
