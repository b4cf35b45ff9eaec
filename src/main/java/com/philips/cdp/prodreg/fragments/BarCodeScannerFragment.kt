/*
 * Runs the camera scan flow that ends in registration or manual selection. onActivityCreated
 * checks the camera permission and either starts the camera or asks for it, and
 * onRequestPermissionsResult resumes from there. CameraX then feeds frames to a BarcodeAnalyzer
 * that reports back through onSuccess or onFailure. The first decoded barcode stops the camera and
 * starts a product search whose result comes back through onSearchinPrxResponse or
 * onErrorResponse. Every failure ends in the same action dialog, whose buttons go to the manual
 * list or clear the stack. cameraProvider, cameraExecutor, mProductList and the shared arguments
 * bundle carry state between these callbacks.
 */
package com.philips.cdp.prodreg.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.style.IdRes
import app.style.LayoutRes
import app.style.PrgStringResources
import barcode.BarcodeAnalyzer
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.philips.cdp.prodreg.adapter.CTNListService
import com.philips.cdp.prodreg.listener.ActionDialogButtonClickListener
import com.philips.cdp.prodreg.listener.SearchPrxProductListener
import com.philips.cdp.prodreg.register.Product
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.tagging.GalriZoTagging
import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Scans a barcode with CameraX, looks up its EAN in PRX, then opens registration for the matching
 * product or falls back to manual selection in GalriZoCTNListFragment.
 */
class BarCodeScannerFragment : GalriZoBaseFragment(), OnSuccessListener<List<Barcode>>, OnFailureListener,
    SearchPrxProductListener, ActionDialogButtonClickListener {

    private val TAG = BarCodeScannerFragment::class.java.simpleName
    private val CAMERA_REQUEST_CODE = 1000

    /**
     * Set only once the provider future completes in startCamera, so onSuccess can unbind through
     * it safely while it is still null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Products handed in under "mul_prod_reg"; scanned results are matched against this list, and
     * it stays empty if the key is absent.
     */
    private var mProductList: List<RegisteredProduct> = arrayListOf()

    private lateinit var rootView: View
    private lateinit var cameraExecutor: ExecutorService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if(arguments != null) {
            // Unchecked cast of the serialized extra; a missing key or a null value leaves
            // mProductList unchanged.
            val productsData = arguments?.getSerializable("mul_prod_reg") as MutableList<RegisteredProduct>?
            productsData?.let {
                mProductList = it
            }
        }
        rootView = inflater.inflate(LayoutRes.galrizo_camera_barcode, container, false)
        // Single thread, so the analyzer handles one frame at a time off the main thread; it is
        // shut down after the first successful scan or when the view is destroyed.
        cameraExecutor = Executors.newSingleThreadExecutor()
        GalriZoTagging.trackPage(":scanYourDevice")
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The guard skips a second shutdown when onSuccess already stopped the executor after a
        // scan.
        if(!cameraExecutor.isShutdown) {
            cameraExecutor.shutdownNow()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        checkIfCameraPermissionIsGranted()
    }

    private fun checkIfCameraPermissionIsGranted() {
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else {
            showCameraPermission()
        }
    }

    /**
     * The request result arrives later in onRequestPermissionsResult, which starts the camera or
     * shows the authorization error.
     */
    private fun showCameraPermission() {
        try {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        } catch (e: java.lang.IllegalArgumentException) {
            // On IllegalArgumentException the permission state is checked again, so the camera
            // starts directly if it is already granted.
            checkIfCameraPermissionIsGranted()
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context!!)
        // The listener runs on the main executor, so the view lookup, the use-case binding and any
        // error dialog all happen on the main thread.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            val previewView: PreviewView = rootView.findViewById(IdRes.preview_view)
            val preview: Preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped and
            // only the newest is delivered.
            val imageAnalysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            // The fragment is passed as both the success and the failure listener, so results
            // arrive in onSuccess and onFailure on the single analyzer thread.
            imageAnalysis.setAnalyzer(
                cameraExecutor,
                BarcodeAnalyzer(this, this)
            )
            val cameraSelector =
                CameraSelector.DEFAULT_BACK_CAMERA
            // Rebind preview and barcode analysis to this fragment's lifecycle
            try {
                // Clears use cases bound earlier, for example by a previous startCamera call,
                // before the preview and analysis are bound to this fragment's lifecycle.
                cameraProvider?.unbindAll()
                cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
                GalriZoTagging.tagBarCodeScanStart()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                showOperationFailure(PrgStringResources.PRG_Camera_Err_Title)
            }
        }, ContextCompat.getMainExecutor(context!!))
    }

    /**
     * An empty list means no barcode was found in the frame, so scanning simply continues with the
     * next frame.
     */
    override fun onSuccess(barcodes: List<Barcode>) {
        if (barcodes.isNotEmpty()) {
            // Stop scanning once a barcode has been found
            cameraProvider?.unbindAll()
            if(!cameraExecutor.isShutdown) {
                // shutdownNow stops the analyzer thread, so no later frame can start a second
                // search.
                cameraExecutor.shutdownNow()
            }
            // Only the first barcode is used, and a null display value is searched as an empty
            // string.
            searchEANBarCodeInPRX(barcodes[0].getDisplayValue() ?: "")
        }
    }

    override fun onFailure(e: Exception) {
        showOperationFailure(PrgStringResources.PRG_Camera_Err_Title)
        GalriZoTagging.trackInformationalErrorAction(
            "Unfortunately, we were unable to scan the barcode. You may try again after sometime.Please select 'Proceed' to select your product manually or 'Cancel' to go back."
        )
    }

    private fun searchEANBarCodeInPRX(eanCode: String) {
        val searchBarCodeMessage = context?.getString(PrgStringResources.PRG_Bar_Code_Search_Message) ?: ""
        // The dialog stays up until onSearchinPrxResponse or onErrorResponse dismisses it.
        showGalriZoLoadingDialog(searchBarCodeMessage,"bar_code_ctn_search")
        val product = Product(eanCode, PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE)
        // This fragment is the listener, so the search result comes back through
        // onSearchinPrxResponse or onErrorResponse.
        product.searchBarcode(context, this)
    }

    private fun barCodeSearchFailed() {
        showOperationFailure(PrgStringResources.PRG_Bar_Code_Search_Err_Title)
        GalriZoTagging.tagBarCodeScanFailed()
    }

    /**
     * Positive button goes to the manual CTN list and negative clears the fragment stack, both
     * through this fragment's listener methods. When no alternate button is given, -1 is passed
     * instead.
     */
    private fun showOperationFailure(alertMessageID: Int, alternateButtonID: Int? = null) {
        showActionDialog(
            PrgStringResources.PRG_Alert,
            alertMessageID,
            PrgStringResources.PRG_manual_device_message,
            PrgStringResources.PRG_cancel,
            alternateButtonID?: -1,
            "error_dialog",
            this
        )
    }

    override fun getActionbarTitle(): String {
        return getString(PrgStringResources.PRG_scan_device_screen_title)
    }

    @StringRes
    override fun getActionbarTitleResId(): Int {
        return PrgStringResources.PRG_scan_device_screen_title
    }

    override fun getBackButtonState(): Boolean {
        return true
    }

    override fun handleBackEvent(): Boolean {
        // With no live activity it reports the event as handled and skips the cleanup steps.
        if(activity == null || activity!!.isFinishing) {
            return true
        }
        val isFragmentClosed = clearFragmentStack()
        handleCallBack(true)
        hideKeyboard()
        unRegisterGalriZoListener()
        return isFragmentClosed
    }

    override fun getRegisteredProducts(): List<RegisteredProduct> {
        return mProductList
    }

    override fun onNegativeButtonClick() {
        clearFragmentStack()
    }

    override fun onPositiveButtonClick() {
        gotoCTNListFragment()
    }

    private fun gotoCTNListFragment() {
        val fragment = GalriZoCTNListFragment()
        // The same arguments bundle is passed on, so the manual list reads the original
        // "mul_prod_reg" products.
        fragment.arguments = arguments
        showFragment(fragment)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the permission request is interrupted, and that case falls
        // into the denied branch.
        if (requestCode == CAMERA_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera()
            GalriZoTagging.tagCameraPermissionGranted()
            GalriZoTagging.trackAppNotification("Allow app to take pictures and record video", "allow")
        } else {
            GalriZoTagging.tagCameraPermissionDenied()
            GalriZoTagging.trackAppNotification("Allow app to take pictures and record video", "deny")
            // Unlike other failures, this dialog also gets a settings button as its alternate
            // action.
            showOperationFailure(
                PrgStringResources.PRG_Camera_Authorization_Err_Title,
                PrgStringResources.PRG_settings
            )
        }
    }

    /**
     * Writes into this fragment's own arguments bundle and hands the same bundle on. For example,
     * if three products were passed in and the scan matched one, the registration screen receives
     * a list holding only that one.
     */
    private fun gotoProductRegistrationFragment(productSearch: PRXSearchResponseData?, regProduct: RegisteredProduct) {
        val productRegisterFragment = GalriZoRegistrationFragment()
        productSearch?.let {
            arguments?.putParcelable("product_search", it)
        }
        val products = arrayListOf<RegisteredProduct>(regProduct)
        arguments?.putSerializable("mul_prod_reg", products)
        GalriZoTagging.tagBarCodeScanSuccess(regProduct)
        productRegisterFragment.arguments = arguments
        showFragment(productRegisterFragment)
    }

    override fun onSearchinPrxResponse(productSearch: PRXSearchResponseData?) {
        dismissGalriZoLoadingDialog()
        productSearch?.let {
            // The search response is matched against the products passed in, and a null match is
            // treated the same as a failed search.
            val regProduct = CTNListService().getPassedRegisteredCTNFromBarCodeSearchResult(productSearch, mProductList)
            if(regProduct != null) {
                gotoProductRegistrationFragment(productSearch, regProduct)
            } else {
                barCodeSearchFailed()
            }
        } ?: run {
            barCodeSearchFailed()
        }
    }

    /**
     * The second parameter is an Int despite its name, and it is tagged as text together with the
     * error code.
     */
    override fun onErrorResponse(code: String?, regProduct: Int) {
        dismissGalriZoLoadingDialog()
        barCodeSearchFailed()
        GalriZoTagging.trackTechnicalErrorAction(
            code?: "",
            regProduct.toString(), "fetchPRXProductWithBarcode",
            ""
        )
    }

}
