/*
 * Tests AddressFormHelper against the static MECDataHolder. shop() puts a config of
 * delivery-address fields and the country DE there, each test may set user info, and
 * getDeliveryAddress reads them. tearDown resets all three holder values, so one test's shop does
 * not carry into the next.
 */
package com.philips.platform.mec.screens.address

import com.philips.platform.ecs.microService.model.common.Address
import com.philips.platform.ecs.microService.model.common.Country
import com.philips.platform.ecs.microService.model.config.ConfigField
import com.philips.platform.ecs.microService.model.config.ECSPILConfig
import com.philips.platform.mec.utils.MECDataHolder
import com.philips.platform.mec.utils.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** How a new delivery address is filled in before the user types, and how saved addresses are ordered. */
class AddressFormHelperTest {

    @After
    fun tearDown() {
        MECDataHolder.pilConfig = null
        MECDataHolder.userInfo = UserInfo()
        MECDataHolder.country = null
    }

    /**
     * Each call replaces the whole field list; the second half of the first test therefore sees
     * only firstName.
     */
    private fun shop(vararg fields: ConfigField) {
        MECDataHolder.pilConfig = ECSPILConfig(deliveryAddressFields = fields.toList())
        MECDataHolder.country = "DE"
    }

    @Test
    fun aNewAddressTakesTheDefaultsThenTheUsersNameThenTheShopsCountry() {
        shop(ConfigField(code = "firstName"), ConfigField(code = "lastName"),
            ConfigField(code = "postalCode", defaultValue = "10001"),
            ConfigField(code = "country", defaultValue = "US", supportedCountries = mutableListOf(Country("US", "United States"))))
        // A name stored as the text "null" counts as no name.
        MECDataHolder.userInfo = UserInfo("Ada", "null")
        // Expected: firstName comes from the user since it has no default, lastName stays null,
        // postalCode takes its default, country takes the configured US entry, and the address is
        // flagged as a delivery address.
        var address = AddressFormHelper().getDeliveryAddress()
        assertEquals("Ada", address.firstName)
        assertNull(address.lastName)
        assertEquals("10001", address.postalCode)
        assertEquals(Country("US", "United States"), address.country)
        assertTrue(address.deliveryAddress!!)

        // Without a configured country the shop's own country stands in.
        shop(ConfigField(code = "firstName", defaultValue = "Guest"))
        address = AddressFormHelper().getDeliveryAddress()
        assertEquals("Guest", address.firstName)
        // With no supported-country list, the country is built from the code DE, with DE as its
        // name too.
        assertEquals(Country("DE", "DE"), address.country)
    }

    @Test
    fun aNewAddressTakesTheUsersLastNameWhenOnlyTheFirstNameHasADefault() {
        shop(ConfigField(code = "firstName", defaultValue = "Guest"), ConfigField(code = "lastName"))
        MECDataHolder.userInfo = UserInfo("Ada", "Lee")
        // A default outranks the user's first name, while the user's last name fills the field
        // that has no default.
        val address = AddressFormHelper().getDeliveryAddress()
        assertEquals("Guest", address.firstName)
        assertEquals("Lee", address.lastName)
    }

    @Test
    fun theCartsAddressMovesToTheFrontOfTheSavedOnes() {
        val saved = mutableListOf(Address(id = "1"), Address(id = "2"), Address(id = "3"))
        val helper = AddressFormHelper()
        // 3 moves to the front and 1, 2 keep their order. The later calls pass the same saved list
        // and still expect 3, 1, 2, so this call reorders saved itself.
        assertEquals(listOf("3", "1", "2"), helper.moveSelectedAddressToFront(saved, Address(id = "3")).map { it.id })
        // An address the list doesn't hold, or none, leaves the order as it is.
        assertEquals(listOf("3", "1", "2"), helper.moveSelectedAddressToFront(saved, Address(id = "9")).map { it.id })
        assertEquals(listOf("3", "1", "2"), helper.moveSelectedAddressToFront(saved, null).map { it.id })
    }
}
