/*
 * Parses the ecs.config response into an ECSPILConfig and rewrites the generic options of its
 * delivery and billing address fields into typed lists before handing the config to pilCallback.
 * The callback gets the same object that applyAddressFields has just changed, so it sees the
 * filled supportedCountries, regions and salutations. A null body or a failed parse is reported
 * through onFailure with an error from EcsErrorFactory.
 */
package com.philips.platform.ecs.microService.request

import ecs.discovery.EcsCallback
import error.ECSError
import error.EcsErrorFactory
import app.ecs.fromJsonObject
import com.philips.platform.ecs.microService.model.common.Country
import com.philips.platform.ecs.microService.model.common.Region
import com.philips.platform.ecs.microService.model.config.ConfigField
import com.philips.platform.ecs.microService.model.config.ECSPILConfig
import com.philips.platform.ecs.microService.model.config.Option
import com.philips.platform.ecs.microService.model.config.Salutation

import org.json.JSONObject

internal class EcsConfigRequest(private val pilCallback: EcsCallback<ECSPILConfig, ECSError>) : JsonEcsRequest(pilCallback) {
    override fun onResponse(response: JSONObject?) {

        val ecsPILConfig = response?.fromJsonObject(ECSPILConfig::class.java)

        if (ecsPILConfig != null) {
            // This must run before onResponse, because the callback receives the very object these
            // helpers mutate.
            applyAddressFields(ecsPILConfig)
            pilCallback.onResponse(ecsPILConfig)
        } else {
            pilCallback.onFailure(EcsErrorFactory().createError(null))
        }
    }

    override fun getOperation(): String = "ecs.config"

    /**
     * Each apply helper replaces the field's list with a new one, and null options give an empty
     * list rather than null.
     */
    private fun applyCountries(field: ConfigField, list: List<Option>?) {
        val countries = mutableListOf<Country>()
        list?.forEach { countries.add(Country(it.key, it.value)) }
        field.supportedCountries = countries
    }

    private fun applyRegions(field: ConfigField, list: List<Option>?) {
        val regions = mutableListOf<Region>()
        // Each option's key and value fill the first and third Region arguments, and the middle
        // one stays null.
        list?.forEach { regions.add(Region(it.key, null, it.value)) }
        field.regions = regions
    }

    private fun applySalutations(field: ConfigField, list: List<Option>?) {
        val salutations = mutableListOf<Salutation>()
        list?.forEach { salutations.add(Salutation(it.key, it.value)) }
        field.salutations = salutations
    }

    private fun applyAddressFields(config: ECSPILConfig) {
        val deliveryAddressFields = config.deliveryAddressFields
        val billingAddressFields = config.billingAddressFields
        applyFieldOptions(deliveryAddressFields)
        applyFieldOptions(billingAddressFields)
    }

    // Converts the generic options of title, region and country fields into their typed lists
    private fun applyFieldOptions(deliveryAddressFields: List<ConfigField>?) {
        // A null field list is skipped, and a field whose code matches none of the three codes is
        // left unchanged.
        deliveryAddressFields?.forEach {
            val code = it.code
            if (code == "titleCode") {
                applySalutations(it, it.options)
            }
            if (code == "region") {
                applyRegions(it, it.options)
            }
            if (code == "country") {
                applyCountries(it, it.options)
            }
        }
    }
}
