/*
 * Empty serializable class; kotlinx.serialization encodes it as an object with no fields.
 */
package backend.models

import kotlinx.serialization.Serializable

@Serializable
class AttributeModel
