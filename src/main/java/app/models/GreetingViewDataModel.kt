/*
 * Holds the image and message texts of a greeting view, all nullable.
 */
package app.models

import com.contentful.vault.Asset

data class GreetingViewDataModel(
    var image: Asset? = null,
    var uid: String? = null,
    var greetingMessage: String? = null,
    var welcomeMessage: String? = null
)
