/*
 * Gson model of a payer program's configuration, including nested FeatureConfig and ConsentDetails
 * entries. Some JSON keys differ from the property names: "company" fills companyName and
 * "contentfulIds" fills payersContentFulModel. The requirement flags default to true, so a missing
 * key counts as required.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.philips.cdp.ohc.utility.productconfig.ProductCTN

/**
 * Most properties are vars and can be changed after parsing. featureConfig, consents and
 * uniqueIdentifierTags are vals, and they stay null when their keys are absent.
 */
data class InsuranceConfiguration(
    @Expose
    @SerializedName("company")
    var companyName: String? = null,

    @Expose
    @SerializedName("programCode")
    var programCode: String? = null,


    @Expose
    @SerializedName("programType")
    var programType: String? = null,


    @Expose
    @SerializedName("consentType")
    var consentType: String? = null,

    @Expose
    @SerializedName("isIdValidationRequired")
    var isIdValidationRequired: Boolean = true,

    @Expose
    @SerializedName("isPayerConsentRequired")
    var isPayerConsentRequired: Boolean = true,

    @Expose
    @SerializedName("layoutType")
    var layoutType: Int = 0,

    @Expose
    @SerializedName("contentfulIds")
    var payersContentFulModel: PayersContentFulModel? = null,

    @Expose
    @SerializedName("isTeledentistryRequired")
    var isTeledentistryRequired: Boolean = true,

    @Expose
    @SerializedName("productCTN")
    var productCTN: ProductCTN? = null,

    @Expose
    @SerializedName("featureConfig")
    val featureConfig: FeatureConfig? = null,

    @Expose
    @SerializedName("supportedModels")
    var supportedModels: List<String>? = null,

    @Expose
    @SerializedName("consents")
    val consents: List<ConsentDetails>? = null,

    @Expose
    @SerializedName("uniqueIdentifierTags")
    val uniqueIdentifierTags: List<String>? = null

)
