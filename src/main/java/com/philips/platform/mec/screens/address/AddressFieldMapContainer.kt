package com.philips.platform.mec.screens.address

import com.philips.platform.ecs.microService.model.config.ConfigField

/**
 * The address form's fields by their code, as the shop's configuration lists them. A code the
 * configuration does not name gives a field without configuration.
 */
class AddressFieldMapContainer(fields: List<ConfigField>?) {

    class AddressField(val code: String, val configField: ConfigField?)

    private val fieldMap = fields.orEmpty().filter { it.code != null }.associateBy { it.code!! }

    val fields: List<ConfigField> = fields.orEmpty()

    fun getField(code: String) = AddressField(code, fieldMap[code])
}
