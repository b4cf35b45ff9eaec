/*
 * Groups registered products by group name, finds the search product that matches a registered
 * product, and updates selection flags. getProductsWithGroupNameList builds the grouped list
 * through getGroupProductListMap, filing ungrouped products under the localized Other title, or
 * "Others" when there is no context. isNoGroupList checks whether that fallback group is the only
 * one. Search lookups try the PRUiHelper locale first and then a fixed fallback locale.
 */
package com.philips.cdp.prodreg.adapter

import android.content.Context
import app.style.PrgStringResources
import com.philips.cdp.prodreg.launcher.PRUiHelper
import com.philips.cdp.prodreg.register.ProductsWithGroupName
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prxclient.datamodels.search.PRXSearchProduct
import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData

class CTNListService {

    /**
     * mutableMapOf keeps insertion order, so groups appear in the order of their first product:
     * groups A, B, A give keys A then B, with A holding two products.
     */
    private fun getGroupProductListMap(productList: List<RegisteredProduct>, context: Context?): MutableMap<String, MutableList<RegisteredProduct>> {
        val groupProductListMap = mutableMapOf<String, MutableList<RegisteredProduct>>()
        productList.forEach { registeredProduct ->
            val groupName: String = registeredProduct.groupName ?:
                    context?.getString(PrgStringResources.PRG_Other_title) ?: "Others"

            if (groupProductListMap.containsKey(groupName)) {
                groupProductListMap[groupName]?.add(registeredProduct)
            } else {
                val productlist: MutableList<RegisteredProduct> = mutableListOf()
                productlist.add(registeredProduct)
                groupProductListMap[groupName] = productlist
            }
        }
        return groupProductListMap
    }

    fun getProductsWithGroupNameList(productList: List<RegisteredProduct>, context: Context?): List<ProductsWithGroupName> {
        val groupProductListMap = getGroupProductListMap(productList, context)
        val productsWithGroupNameList = mutableListOf<ProductsWithGroupName>()
        var productsWithGroupNameForOthers: ProductsWithGroupName? = null

        // The "Other" group is held back and appended last
        groupProductListMap.entries.forEach {
            // With a null context nothing matches here, so an "Others" group keeps its map
            // position instead of moving last.
            if (it.key == context?.getString(PrgStringResources.PRG_Other_title)) {
                productsWithGroupNameForOthers = ProductsWithGroupName(it.key, it.value)
            } else {
                productsWithGroupNameList.add(ProductsWithGroupName(it.key, it.value))
            }
        }
        productsWithGroupNameForOthers?.let {
            productsWithGroupNameList.add(it)
        }
        return productsWithGroupNameList
    }

    fun isNoGroupList(groupList: List<ProductsWithGroupName>,context: Context?): Boolean {
        val others = context?.getString(PrgStringResources.PRG_Other_title) ?: "Others"
        // True only for exactly one group named as the fallback title; an empty list gives false.
        return groupList.size == 1 && groupList[0].groupName == others
    }

    private fun getPrxSearchProduct(prxSearchProducts: PRXSearchResponseData, registeredProduct: RegisteredProduct, locale: String): PRXSearchProduct? {
        // Locale is compared ignoring case and ctn exactly; the first match wins, and a null
        // products list yields null.
        prxSearchProducts.products?.forEach { searchProduct ->
            if (searchProduct.locale.equals(locale, true) && searchProduct.ctn == registeredProduct.ctn) {
                return searchProduct
            }
        }
        return null
    }

    fun getPRXSearchProductForRegister(prxSearchProducts: PRXSearchResponseData, registeredProduct: RegisteredProduct): PRXSearchProduct? {
        // A null count is treated as zero and skips straight to the fallback locale.
        if ((prxSearchProducts.productsInCurrentLocale ?: 0) > 0) {
            val locale = PRUiHelper.getInstance().locale
            val searchProduct = getPrxSearchProduct(prxSearchProducts, registeredProduct, locale)
            if (searchProduct != null) return searchProduct
        }
        return getPrxSearchProduct(prxSearchProducts, registeredProduct, "en_QQ")
    }

    fun getPassedRegisteredCTNFromBarCodeSearchResult(productSummaryResponse: PRXSearchResponseData, mProductList: List<RegisteredProduct>): RegisteredProduct? {

        mProductList.forEach { regProduct ->
            val prxSearchProduct = getPRXSearchProductForRegister(productSummaryResponse, regProduct)
            // Any non-null result already has this ctn, so this returns the first product in list
            // order that has a match, after copying over the search title.
            if (regProduct.ctn == prxSearchProduct?.ctn) {
                regProduct.productTitle = prxSearchProduct?.productTitle
                return regProduct
            }
        }
        return null
    }

    fun refreshRegisteredProductListAfterSelection(registeredProduct: RegisteredProduct, productsWithGroupNameList: List<ProductsWithGroupName>) {

        productsWithGroupNameList.forEach { productsWithGroupName ->
            if (productsWithGroupName.groupName != registeredProduct.groupName && registeredProduct.groupName != null) {
                productsWithGroupName.products.forEach { it.isSelected = false }
            } else {
                productsWithGroupName.products.forEach { it.isSelected = it.ctn == registeredProduct.ctn }
            }
        }
    }
}
