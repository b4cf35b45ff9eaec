/*
 * Builds the delivery address form. Each configured field of type text gets one EditText, in the
 * configuration's order, prefilled from the delivery address that AddressFormHelper gives. save
 * checks each input with FormatValidator. A failing input shows the configured mandatory or format
 * message, or a default one, and each passing value is copied into the address. Only when every
 * input passes does save fill a missing country and send the address to the shop. The returned
 * cart's delivery address, or else the local one, then opens MECDeliveryFragment.
 */
package com.philips.platform.mec.screens.address

import android.text.InputType
import android.widget.EditText
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.ecs.microService.model.common.Country
import com.philips.platform.ecs.microService.model.config.ConfigField
import com.philips.platform.mec.common.MecBaseFragment
import com.philips.platform.mec.utils.MECDataHolder
import ecs.discovery.EcsCallback
import error.ECSError
import mec.ui.helpers.AddressFieldKeys
import mec.R

/**
 * The delivery address form, with the fields the shop's configuration names, filled in with
 * their defaults and the user's name. "Save and continue" checks every field first (a required
 * field left empty or a value in the wrong format is refused and marked); a valid address is
 * saved as the cart's delivery address and the delivery modes open.
 */
class MECAddressCreateFragment : MecBaseFragment() {

    /**
     * LinkedHashMap keeps the inputs in the order they were added, so validation and input()
     * lookups follow the form's order.
     */
    private val inputs = LinkedHashMap<ConfigField, EditText>()
    /**
     * Set in onShopReady; save writes the checked values into this same object before sending it.
     */
    private lateinit var address: Address

    override fun getTitle() = R.string.mec_shop_address_title

    override fun onShopReady() {
        val helper = AddressFormHelper()
        address = helper.getDeliveryAddress()
        // Fields of any other type get no input, so save never reads or writes them.
        helper.getDeliveryFieldContainer().fields.filter { it.type == TEXT }.forEach { field ->
            val input = EditText(requireContext()).apply {
                hint = field.displayName
                tag = field.code
                inputType = InputType.TYPE_CLASS_TEXT
                // A code that valueOf does not know starts empty.
                setText(valueOf(address, field.code))
            }
            rows.addView(input)
            inputs[field] = input
        }
        action(R.id.mec_shop_action, R.string.mec_save_and_continue) { save() }
    }

    /**
     * The first input whose field has this code, or null when the form has no such field.
     */
    fun input(code: String): EditText? = inputs.entries.firstOrNull { it.key.code == code }?.value

    private fun save() {
        var valid = true
        inputs.forEach { (field, input) ->
            val text = input.text.toString().trim()
            // A value that passes clears any earlier error. An empty one that fails gets the
            // mandatory message; any other failure gets the format message.
            input.error = when {
                FormatValidator(field).validate(text) -> null
                text.isEmpty() -> field.mandatoryError ?: getString(R.string.mec_shop_required, field.displayName)
                else -> field.formatError ?: getString(R.string.mec_shop_invalid, field.displayName)
            }
            // Passing values are copied even when another input fails; the next save overwrites
            // them.
            if (input.error != null) valid = false else setValue(address, field.code, text)
        }
        if (!valid) return
        // The first configured country option gives the isocode and name; without options both
        // become MECDataHolder.country.
        if (address.country?.isocode.isNullOrEmpty()) {
            val option = AddressFormHelper().getDeliveryFieldContainer().getField(AddressFieldKeys.country)
                .configField?.options?.firstOrNull()
            address.country = Country(option?.key ?: MECDataHolder.country, option?.value ?: MECDataHolder.country)
        }
        call {
            shop.createAndUpdateAddress(address, object : EcsCallback<ECSShoppingCart, List<ECSError>> {
                override fun onResponse(result: ECSShoppingCart) {
                    // isAdded keeps an answer that arrives after the fragment has left its
                    // activity from touching the UI.
                    if (isAdded) showFragment(MECDeliveryFragment.newInstance(result.data?.attributes?.deliveryAddress ?: address))
                }

                override fun onFailure(ecsError: List<ECSError>) {
                    if (isAdded) showError(ecsError.firstOrNull()?.errorMessage)
                }
            })
        }
    }

    /**
     * Maps a field code to the Address property it edits; setValue must cover the same codes.
     */
    private fun valueOf(address: Address, code: String?): String? = when (code) {
        AddressFieldKeys.firstName -> address.firstName
        AddressFieldKeys.lastName -> address.lastName
        AddressFieldKeys.addressLine1 -> address.line1
        AddressFieldKeys.addressLine2 -> address.line2
        AddressFieldKeys.houseNumber -> address.houseNumber
        AddressFieldKeys.postalCode -> address.postalCode
        AddressFieldKeys.town -> address.town
        AddressFieldKeys.phone -> address.phone
        else -> null
    }

    private fun setValue(address: Address, code: String?, value: String) {
        // An empty text is stored as null, so a cleared field removes the value rather than saving
        // "".
        val text = value.ifEmpty { null }
        when (code) {
            AddressFieldKeys.firstName -> address.firstName = text
            AddressFieldKeys.lastName -> address.lastName = text
            AddressFieldKeys.addressLine1 -> address.line1 = text
            AddressFieldKeys.addressLine2 -> address.line2 = text
            AddressFieldKeys.houseNumber -> address.houseNumber = text
            AddressFieldKeys.postalCode -> address.postalCode = text
            AddressFieldKeys.town -> address.town = text
            AddressFieldKeys.phone -> address.phone = text
        }
    }

    companion object {
        private const val TEXT = "text"
    }
}
