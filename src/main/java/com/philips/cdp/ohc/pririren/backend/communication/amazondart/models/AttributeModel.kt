/*
 * Has no properties, so Gson writes it as an empty JSON object.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models

class AttributeModel @JvmOverloads constructor()
