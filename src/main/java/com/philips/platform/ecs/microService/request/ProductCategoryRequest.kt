/*
 * Lists the products of one category through a prx category filter request. requestProducts sends
 * the filter built by createFilterRequest, with this object as the listener. onResponseSuccess
 * turns the returned summaries into ECSProduct objects and passes them on as ECSProducts. A null
 * response reports NOT_FOUND, using the type's id as code.
 */
package com.philips.platform.ecs.microService.request

import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.datamodels.summary.Data
import com.philips.cdp.prxclient.datamodels.summary.PRXSummaryListResponse
import com.philips.cdp.prxclient.error.PrxError
import com.philips.cdp.prxclient.request.ProductCategoryFilterRequest
import com.philips.cdp.prxclient.response.ResponseData
import ecs.discovery.EcsCallback
import error.ECSError
import com.philips.platform.ecs.microService.model.product.ECSProduct
import com.philips.platform.ecs.microService.model.product.ECSProducts

import java.util.ArrayList

internal class ProductCategoryRequest(private var category: String, ecsCallback: EcsCallback<ECSProducts, ECSError>) : PrxEcsRequest(ecsCallback) {
    private var callback: EcsCallback<ECSProducts, ECSError>
    /**
     * Summaries without a ctn are dropped, so the list can be shorter than the response, and a
     * null summary list gives an empty list. For example, three summaries with one null ctn yield
     * two products.
     */
    private fun toProductList(response: PRXSummaryListResponse): List<ECSProduct> {
        val products: MutableList<ECSProduct> = ArrayList()
        val summaryList: ArrayList<Data>? = response.products
        if (summaryList != null) {
            for (summary in summaryList) {
                val ctn = summary.ctn
                if (ctn != null) {
                    val product = ECSProduct(ctn = ctn)
                    product.summary = summary
                    products.add(product)
                }
            }
        }
        return products
    }

    fun requestProducts() {
        requestManager.executeRequest(createFilterRequest(), this)
    }

    override fun getCallback(): EcsCallback<ECSProducts, ECSError> {
        return callback
    }

    override fun onResponseSuccess(response: ResponseData?) {
        if (response != null) {
            // The cast expects the prx client to deliver a PRXSummaryListResponse for this
            // request.
            val products = toProductList(response as PRXSummaryListResponse)
            getCallback().onResponse(ECSProducts(products))
        } else {
            val ecsError = ECSError(PrxError.PrxErrorType.NOT_FOUND.name, PrxError.PrxErrorType.NOT_FOUND.id, null)
            getCallback().onFailure(ecsError)
        }
    }

    /**
     * Asks for products in the SHOPPUB and CONSUMER catalogs with NORMAL or NEW status, under the
     * single super category given at construction. The first constructor argument is left null.
     */
    fun createFilterRequest(): ProductCategoryFilterRequest {
        val catalogs: MutableList<PrxConstants.Catalog> = ArrayList()
        catalogs.add(PrxConstants.Catalog.SHOPPUB)
        catalogs.add(PrxConstants.Catalog.CONSUMER)
        val statuses: MutableList<PrxConstants.Status> = ArrayList()
        statuses.add(PrxConstants.Status.NORMAL)
        statuses.add(PrxConstants.Status.NEW)
        val superCategories: MutableList<String> = ArrayList()
        superCategories.add(category)
        return ProductCategoryFilterRequest(null, catalogs, superCategories, statuses)
    }

    init {
        callback = ecsCallback
    }
}
