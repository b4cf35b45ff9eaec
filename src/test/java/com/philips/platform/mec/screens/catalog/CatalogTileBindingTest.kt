/*
 * Inflates the grid catalogue tile through DataBindingUtil and checks the binding class it gets
 * back. It then binds a CatalogItemViewModel around a product built from a price and an optional
 * discount price, and forces the bindings so the labels can be read at once. The context wraps the
 * app context in the DLS theme used for inflating.
 */
package com.philips.platform.mec.screens.catalog

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.mec.databinding.ProductCatalogItemBindingImpl
import com.philips.platform.ecs.microService.model.common.Price
import com.philips.platform.ecs.microService.model.product.Attributes
import com.philips.platform.ecs.microService.model.product.ECSProduct
import mec.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A catalogue tile inflated through DataBindingUtil (the app's mapper hands the layout to the
 * shop's) shows a discounted product's former price and discount, and hides both for a product
 * that sells at its price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.philips.cdp.ohc.utility.UtilityAppContext::class)
class CatalogTileBindingTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_DLS)

    private fun tile(price: Double, discountPrice: Double?): ProductCatalogItemBindingImpl {
        // A parent is given with attachToRoot false, so it only supplies layout params.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.mec_product_catalog_item_grid, FrameLayout(context), false)
        // On failure the message names the class that was bound instead.
        assertTrue("bound by ${binding?.javaClass}", binding is ProductCatalogItemBindingImpl)
        val product = ECSProduct(ctn = "BH1001/10", attributes = Attributes(
            title = "Brush heads",
            price = Price(formattedValue = "$%.2f".format(price), value = price),
            discountPrice = discountPrice?.let { Price(formattedValue = "$%.2f".format(it), value = it) }))
        return (binding as ProductCatalogItemBindingImpl).apply {
            setProduct(CatalogItemViewModel(product, rating = "4.5", reviewCount = "12"))
            // Applies the bindings now rather than on the next frame.
            executePendingBindings()
        }
    }

    @Test
    fun discountedTileShowsFormerPriceAndDiscount() {
        val discounted = tile(100.0, 80.0)
        assertEquals(View.VISIBLE, discounted.oldPriceLabel.visibility)
        // 100 → 80: the former price shows as $100.00, and (100 − 80) / 100 = 20% shows as "-20%".
        assertEquals("$100.00", discounted.oldPriceLabel.text.toString())
        assertEquals("-20%", discounted.badgeLabel.text.toString())

        val full = tile(100.0, null)
        assertEquals(View.GONE, full.oldPriceLabel.visibility)
        assertEquals(View.GONE, full.badgeLabel.visibility)
    }
}
