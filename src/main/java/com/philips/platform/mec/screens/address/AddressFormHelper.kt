/*
 * Builds prefilled billing and delivery addresses from the field configuration in MECDataHolder,
 * and translates between codes and display values for titles, countries and regions. A
 * get...Address call picks a field container, createAddress copies each field's default value, and
 * saved user names and the holder's country fill the gaps. Other methods reorder an address list
 * or write a country or title code onto an existing Address in place. No state is kept between
 * calls.
 */
package com.philips.platform.mec.screens.address

import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.ecs.microService.model.common.Country
import com.philips.platform.ecs.microService.model.common.Region
import com.philips.platform.ecs.microService.model.config.ConfigField
import com.philips.platform.ecs.microService.model.config.ECSPILConfig
import com.philips.platform.mec.utils.MECDataHolder

import mec.ui.helpers.AddressFieldKeys

class AddressFormHelper {

    /**
     * The 0 to 10 px offset is scaled by a 7-cycle sine, so the view swings between about -10 and
     * +10 px, one cycle every ~71 ms of the 500 ms run.
     */
    fun createShakeAnimation() : TranslateAnimation {
        val shakeAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
        shakeAnimation.duration = 500
        shakeAnimation.interpolator = CycleInterpolator(7f)

        return shakeAnimation
    }

    /**
     * The first salutation whose code matches wins; a null field, a null list or no match gives
     * null.
     */
    fun getSalutationDisplayName(titleCode: String?, titleConfigField: ConfigField?): String? {
        titleConfigField?.salutations?.forEach {
            if (titleCode == it.code) {
                return it.displayName
            }
        }
        return null
    }

    /**
     * defaultValue may be a country name or an ISO code, so each supported country is compared on
     * both and the first hit is returned; otherwise a Country is built from the field's raw
     * isoCode and defaultValue.
     */
    private fun findCountry(field: ConfigField?): Country {
        val defaultValue = field?.defaultValue
        var locale = field?.isoCode

        field?.supportedCountries?.forEach {
            if (defaultValue == it.name || defaultValue == it.isocode) {
                return it
            }
        }

        return Country(locale, defaultValue)
    }

    fun hasSupportedCountries(countryConfigField: ConfigField?): Boolean {
        return !countryConfigField?.supportedCountries.isNullOrEmpty()
    }

    /**
     * Properties whose fields are absent from the container stay null; first and last name fall
     * back to the saved user names when the config default is null or empty.
     */
    private fun createAddress(addressFields: AddressFieldMapContainer) : Address {
        val titleConfigField = addressFields.getField(AddressFieldKeys.title).configField
        val nameConfigField = addressFields.getField(AddressFieldKeys.firstName).configField

        val lastNameConfigField = addressFields.getField(AddressFieldKeys.lastName).configField
        val addressLine1Field = addressFields.getField(AddressFieldKeys.addressLine1).configField

        val addressLine2Field = addressFields.getField(AddressFieldKeys.addressLine2).configField
        val zipConfigField = addressFields.getField(AddressFieldKeys.postalCode).configField

        val cityConfigField = addressFields.getField(AddressFieldKeys.town).configField
        val countryConfigField = addressFields.getField(AddressFieldKeys.country).configField

        val phoneConfigField = addressFields.getField(AddressFieldKeys.phone).configField
        val houseConfigField = addressFields.getField(AddressFieldKeys.houseNumber).configField

        var newAddress = Address()

        newAddress.title = titleConfigField?.defaultValue
        newAddress.firstName = if(!nameConfigField?.defaultValue.isNullOrEmpty()) (nameConfigField?.defaultValue) else getSavedFirstName()
        newAddress.lastName = if(!lastNameConfigField?.defaultValue.isNullOrEmpty()) (lastNameConfigField?.defaultValue) else getSavedLastName()

        newAddress.line1 = addressLine1Field?.defaultValue
        newAddress.line2 = addressLine2Field?.defaultValue

        newAddress.postalCode = zipConfigField?.defaultValue
        newAddress.town = cityConfigField?.defaultValue

        // A supported-country match overrides the raw values, e.g. defaultValue "NL" matching a
        // country with isocode "NL" gives that country's isocode and name.
        var isoCode = countryConfigField?.isoCode
        var defaultValue = countryConfigField?.defaultValue

        if (hasSupportedCountries(countryConfigField)) {
            val foundCountry = findCountry(countryConfigField)
            isoCode = foundCountry.isocode
            defaultValue = foundCountry.name
        }

        // Missing values fall back to the country held by the data holder
        newAddress.country = Country(
                isocode = if (isoCode.isNullOrEmpty()) MECDataHolder.country else isoCode,
                name = if (defaultValue.isNullOrEmpty()) MECDataHolder.country else defaultValue
        )

        newAddress.phone = phoneConfigField?.defaultValue
        newAddress.houseNumber = houseConfigField?.defaultValue

        return newAddress
    }

    /**
     * An empty saved name or the text "null" in any letter case counts as absent, so null is
     * returned; getSavedFirstName applies the same rule.
     */
    private fun getSavedLastName(): String? {
        val saveLastName = MECDataHolder.userInfo.lastName
        return if (saveLastName.isNotEmpty() && !saveLastName.equals("null", ignoreCase = true)) saveLastName else null
    }

    private fun getSavedFirstName(): String? {
        val saveFirstName = MECDataHolder.userInfo.firstName
        return if (saveFirstName.isNotEmpty() && !saveFirstName.equals("null", ignoreCase = true)) saveFirstName else null
    }

    /**
     * The flag is set after creation because createAddress is shared with the delivery path.
     */
    fun getBillingAddress(): Address {
        val newAddress = createAddress(getBillingFieldContainer())
        newAddress.billingAddress = true

        return newAddress
    }

    /**
     * Removes the first element equal to the address and reinserts it at position, shifting the
     * rest back.
     */
    private fun moveToPosition(billingAddresses: MutableList<Address>, selectedAddressInCart: Address, position: Int) {
        billingAddresses.remove(selectedAddressInCart)
        billingAddresses.add(position, selectedAddressInCart)
    }

    // Moves the address selected in the cart to the top of the list
    fun moveSelectedAddressToFront(billingAddresses: MutableList<Address>, selectedAddressInCart: Address?): MutableList<Address> {
        // Mutates and returns the same list. With no selection, no id or no match it is unchanged;
        // otherwise the match moves to index 0, e.g. [A, B, C] with C selected becomes [C, A, B].
        selectedAddressInCart?.id?.let {
            val foundAddress = findAddressById(billingAddresses, selectedAddressInCart)
            foundAddress?.let {
                moveToPosition(billingAddresses, foundAddress, 0)
            }
        } ?: return billingAddresses

        return billingAddresses
    }

    /**
     * The whole list is scanned, so the last id match wins; a null selection compares against
     * null, which matches an entry with a null id.
     */
    fun findAddressById(billingAddresses: MutableList<Address>, selectedAddressInCart: Address?): Address? {
        var selectedAddress: Address? = null
        billingAddresses.forEach {
            if (it.id == selectedAddressInCart?.id) {
                selectedAddress = it
            }
        }
        return selectedAddress
    }

    /**
     * With no PIL config loaded, the container is built from null.
     */
    fun getBillingFieldContainer(): AddressFieldMapContainer {
        val pilConfig: ECSPILConfig? = MECDataHolder.pilConfig
        val fields = pilConfig?.billingAddressFields
        return AddressFieldMapContainer(fields)
    }

    fun getDeliveryAddress(): Address {
        val newAddress = createAddress(getDeliveryFieldContainer())
        newAddress.deliveryAddress = true
        return newAddress
    }

    fun getDeliveryFieldContainer(): AddressFieldMapContainer {
        val pilConfig = MECDataHolder.pilConfig
        val fields = pilConfig?.deliveryAddressFields
        return AddressFieldMapContainer(fields)
    }

    /**
     * Always reads the billing config; the last supported country with exactly that name is
     * assigned, and with none the country is left untouched.
     */
    fun setCountryByName(ecsAddress: Address, countryName: String) {
        val countryConfigField = getBillingFieldContainer().getField(AddressFieldKeys.country).configField

        countryConfigField?.supportedCountries?.let {
            it.forEach { country ->
                if (countryName == country.name) {
                    ecsAddress.country = country
                }
            }
        }
    }

    /**
     * Case-sensitive name match; the first hit is returned, and a null list or no match gives
     * null.
     */
    fun findRegion(state: String, regions: List<Region>?): Region? {
        regions?.forEach {
            if (it.name == state) {
                return it
            }
        }
        return null
    }

    /**
     * Reverse of getSalutationDisplayName: title holds the display name, and the matching code
     * goes to titleCode. isShipping true reads delivery fields, and false or null reads billing
     * ones. With no match, titleCode keeps its old value.
     */
    fun setTitleCodeFromDisplayName(ecsAddress: Address, isShipping: Boolean?) {
        val salutationDisplayName = ecsAddress.title
        val fields = if (isShipping == true) MECDataHolder.pilConfig?.deliveryAddressFields else
            MECDataHolder.pilConfig?.billingAddressFields

        fields?.let {
            val titleConfigField = AddressFieldMapContainer(it).getField(AddressFieldKeys.title).configField
            titleConfigField?.let {
                it.salutations?.let {
                    it.forEach { salutation ->
                        if (salutationDisplayName == salutation.displayName) {
                            ecsAddress.titleCode = salutation.code
                        }
                    }
                }
            }
        }
    }
}
