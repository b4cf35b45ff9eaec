package com.philips.platform.mec.screens.address

import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModel
import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.uid.view.widget.InputValidationLayout
import com.philips.platform.uid.view.widget.Label

/**
 * The shop's address view model. Its binding adapter writes an address into an address card's
 * label.
 */
class AddressViewModel : ViewModel() {

    companion object {

        /**
         * The address as the shop formatted it, else its lines, postal code and town, and country,
         * one a line; a null address clears the label.
         */
        @JvmStatic
        fun bindAddress(label: Label, address: Address?) {
            label.text = address?.let {
                it.formattedAddress ?: listOfNotNull(
                    it.line1,
                    it.line2,
                    listOfNotNull(it.postalCode, it.town).joinToString(" ").ifEmpty { null },
                    it.country?.name
                ).joinToString("\n")
            } ?: ""
        }

        /** The check a validation layout runs on its field; null leaves the field unchecked. */
        @JvmStatic
        fun setValidator(layout: InputValidationLayout, validator: InputValidationLayout.Validator?) {
            layout.setValidator(validator)
        }

        /**
         * "Same as shipping": while checked, the second address section is hidden, and the focus
         * goes to the shipping section so no hidden field keeps it.
         */
        @JvmStatic
        fun bindSameAsShippingCheckBox(checkBox: CheckBox, sameAsShippingLayout: View, shippingLayout: View) {
            checkBox.setOnCheckedChangeListener { _, checked ->
                sameAsShippingLayout.visibility = if (checked) View.GONE else View.VISIBLE
                if (checked) shippingLayout.requestFocus()
            }
        }
    }
}
