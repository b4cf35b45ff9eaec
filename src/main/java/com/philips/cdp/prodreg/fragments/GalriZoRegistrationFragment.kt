/*
 * Registers the first product handed in through the "mul_prod_reg" argument. onCreateView fills
 * the title and fields from that product and fetches its metadata, and the register button stays
 * off until that metadata arrives. register copies the typed values into the product, validates
 * them and sends the registration. On success it shows a message, lists the user's registered
 * products and reports continue to the host; a back press reports back instead. Every asynchronous
 * answer checks isAdded before touching views.
 */
package com.philips.cdp.prodreg.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.prodreg.constants.ProdRegError
import com.philips.cdp.prodreg.launcher.PRUiHelper
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.register.UserWithProducts
import com.philips.cdp.prodreg.tagging.GalriZoTagging
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductMetaData

/**
 * Registers the chosen product: asks for what the product needs (serial number, purchase date),
 * refuses what is missing or wrong, registers it, and then lists the user's registered products.
 */
class GalriZoRegistrationFragment : GalriZoBaseFragment() {

    /**
     * A missing argument leaves this empty; then the title is blank, no metadata is fetched and
     * register returns at once.
     */
    private var products: List<RegisteredProduct> = arrayListOf()
    /**
     * Set only by a successful fetch; the button that calls register is enabled only after that,
     * so validate sees the product's serial and date rules.
     */
    private var metaData: PPCProductMetaData.Data? = null
    private var userWithProducts: UserWithProducts? = null
    private lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.galrizo_register_product, container, false)
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable("mul_prod_reg") as List<RegisteredProduct>?)?.let { products = it }
        userWithProducts = PRUiHelper.getInstance().getUserWithProducts()
        val product = products.firstOrNull()
        rootView.findViewById<TextView>(R.id.prg_product_title).text =
            listOfNotNull(product?.productTitle, product?.ctn).distinct().joinToString("\n")
        product?.serialNumber?.let { rootView.findViewById<EditText>(R.id.prg_serial_number).setText(it) }
        product?.purchaseDate?.let { rootView.findViewById<EditText>(R.id.prg_purchase_date).setText(it) }
        val registerButton = rootView.findViewById<Button>(R.id.prg_register_button)
        registerButton.isEnabled = false
        registerButton.setOnClickListener { register() }
        if (product != null) {
            userWithProducts?.fetchMetaData(product, { data ->
                metaData = data
                // The fetch answers later, possibly after the fragment left its activity, when its
                // views must not be touched.
                if (isAdded) {
                    rootView.findViewById<View>(R.id.prg_serial_number).visibility =
                        if (data.requiresSerialNumber) View.VISIBLE else View.GONE
                    // Shows the sample serial number as a hint, or nothing when the metadata has
                    // none.
                    rootView.findViewById<TextView>(R.id.prg_serial_number_hint).text = data.serialNumberSampleContent ?: ""
                    registerButton.isEnabled = true
                }
            }, { error -> if (isAdded) showError(error) })
        }
        GalriZoTagging.trackPage(":registration")
        return rootView
    }

    private fun register() {
        val product = products.firstOrNull() ?: return
        val user = userWithProducts ?: return
        hideKeyboard()
        // These writes change the product object held in products, so the list later given to the
        // host carries the typed values, even when validation fails.
        product.serialNumber = rootView.findViewById<EditText>(R.id.prg_serial_number).text.toString()
        product.purchaseDate = rootView.findViewById<EditText>(R.id.prg_purchase_date).text.toString()
        // The first failed rule wins, in the order: signed in, serial number, purchase date.
        val error = user.validate(product, metaData)
        if (error != null) {
            showError(error)
            // Tags the refused input with the enum name and its user-facing text.
            GalriZoTagging.trackUserErrorAction(error.name, error.description)
            return
        }
        // Clears the message of an earlier refusal before sending.
        showError(null)
        // Off while the request runs so one tap can't register twice; only a failure turns it back
        // on, and after success it stays off.
        rootView.findViewById<View>(R.id.prg_register_button).isEnabled = false
        user.registerProduct(product, {
            if (!isAdded) return@registerProduct
            rootView.findViewById<TextView>(R.id.prg_error_message).setText(R.string.PRG_registered_success)
            rootView.findViewById<View>(R.id.prg_error_message).visibility = View.VISIBLE
            // Lists the products first, then reports continue with this screen's products and the
            // user.
            showRegisteredProducts(user)
            handleCallBack(false)
        }, { failure ->
            if (!isAdded) return@registerProduct
            rootView.findViewById<View>(R.id.prg_register_button).isEnabled = true
            showError(failure)
            // Besides showing it, the failure goes to the host; registerProduct reports only
            // NETWORK_ERROR here.
            PRUiHelper.getInstance().prodRegUiListener?.onGalriZoFailed(failure)
        })
    }

    private fun showRegisteredProducts(user: UserWithProducts) {
        user.getRegisteredProducts({ registered ->
            if (!isAdded) return@getRegisteredProducts
            rootView.findViewById<TextView>(R.id.prg_registered_products).text =
                registered.joinToString("\n") { listOfNotNull(it.ctn, it.serialNumber, it.purchaseDate).joinToString("  ") }
            rootView.findViewById<View>(R.id.prg_registered_section).visibility = View.VISIBLE
        }, { error -> if (isAdded) showError(error) })
    }

    private fun showError(error: ProdRegError?) {
        val message = rootView.findViewById<TextView>(R.id.prg_error_message)
        // A null error clears and hides the message.
        message.text = error?.description ?: ""
        message.visibility = if (error == null) View.GONE else View.VISIBLE
    }

    override fun getActionbarTitle(): String = getString(R.string.PRG_register_screen_title)

    override fun getActionbarTitleResId(): Int = R.string.PRG_register_screen_title

    override fun getBackButtonState(): Boolean = true

    override fun getRegisteredProducts(): List<RegisteredProduct> = products

    override fun handleBackEvent(): Boolean {
        // The null check comes first because requireActivity throws when there is no activity; a
        // finishing activity reports nothing to the host.
        if (activity == null || requireActivity().isFinishing) return false
        handleCallBack(true)
        hideKeyboard()
        // Every path returns false, after the back has been reported.
        return false
    }
}
