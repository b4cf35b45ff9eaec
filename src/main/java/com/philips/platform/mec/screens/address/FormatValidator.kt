/*
 * Validates text input against a config field. With no field or no format the input passes, and
 * blank text passes unless the field is mandatory; otherwise the format is searched for as a regex
 * anywhere in the text.
 */
package com.philips.platform.mec.screens.address

import com.philips.platform.ecs.microService.model.config.ConfigField
import com.philips.platform.uid.view.widget.InputValidationLayout

import java.util.regex.Pattern

class FormatValidator(private val configField: ConfigField?) : InputValidationLayout.Validator {

    override fun validate(msg: CharSequence?): Boolean {
        if (configField == null) {
            return true
        }

        if (msg?.trim().isNullOrEmpty()) {
            return configField.mandatory != true
        }

        if (configField.format.isNullOrEmpty()) {
            return true
        }

        return matchesFormat(configField, msg)
    }

    private fun matchesFormat(configField: ConfigField, msg: CharSequence?): Boolean {
        // Literal replace, not regex: the text [\] in the format becomes [\/] before compiling.
        val regExForSlash = "[\\]"
        val replaceWith = "[\\/]"
        val pattern = configField.format?.replace(regExForSlash, replaceWith) ?: return true
        // A format that fails to compile counts as a pass.
        return try {
            val p = Pattern.compile(pattern)
            val m = p.matcher(msg!!)
            m.find()
        } catch (e: Exception) {
            true
        }
    }
}
