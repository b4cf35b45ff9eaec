/*
 * Lets the user search for collection points near a postal code and send the chosen one back as
 * the delivery address. The search button, or toggling the kilometre radio button, calls
 * CollectionPointsViewModel, and its result list is pushed into the binding. Tapping a list item
 * only records the selection; the select button passes that point's address to AddressViewModel.
 * When AddressViewModel publishes a cart, the cart and delivery mode go back to the target
 * fragment and this screen is popped. Errors from both view models arrive in onRequestResult: a
 * failed search is shown inline, and anything else goes to the base handler.
 */
package com.philips.platform.mec.screens.address

import analytics6.AnalyticsHub
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.philips.platform.appinfra.tagging.ErrorCategory
import com.philips.platform.ecs.integration.CollectionPointsInput
import com.philips.platform.ecs.microService.model.cart.DeliveryMode
import com.philips.platform.ecs.microService.model.cart.ECSShoppingCart
import com.philips.platform.ecs.microService.model.collectionPoints.CollectionPoint
import com.philips.platform.mec.common.ItemClickListener
import com.philips.platform.mec.common.MECErrorEvent
import com.philips.platform.mec.common.MECRequestType
import com.philips.platform.mec.screens.MecBaseFragment
import app.mec.databinding.MecAddressBindingBase
import mec.ui.helpers.AddressFieldKeys
import mec.ui.helpers.ErrorUtils
import mec.R

class CollectionPointsFragment : MecBaseFragment(), ItemClickListener {
    override fun getFragmentTag(): String {
        return TAG
    }

    private lateinit var addressViewModel: AddressViewModel
    private lateinit var collectionPointsViewModel: CollectionPointsViewModel
    private var deliveryMode: DeliveryMode? = null
    private var mSelectedCollectionPoint: CollectionPoint? = null
    private lateinit var binding: MecAddressBindingBase
    private val TAG = "CollectionPointsFragment"

    override fun onRequestResult(errorEvent: MECErrorEvent?, isInputError: Boolean) {
        // Errors are routed by request type, so only a failed collection point fetch gets the
        // inline treatment.
        when (errorEvent?.error?.requestType) {
            MECRequestType.MEC_FETCH_COLLECTION_POINTS -> handleCollectionPointsError(errorEvent)
            else -> handleGeneralError(errorEvent)
        }
        // The shared progress overlay is dismissed on every error path, because both search and
        // select show it.
        dismissProgressBar(binding.mecProgress.mecProgressBarContainer)
    }

    // A failed search is shown inline under the postal code field instead of as a dialog
    private fun handleCollectionPointsError(errorEvent: MECErrorEvent?) {
        // The error is reclassified as a user error and passed with isInputError false before the
        // base handler sees it.
        errorEvent?.error?.errorCategory = ErrorCategory.USER_ERROR
        super.onRequestResult(errorEvent, false)
        // An empty list replaces any earlier results, and the hidden labels and unit toggle are
        // restored only by the next successful search.
        binding.brushingCallbacks = BrushingCallbacks(ArrayList())
        binding.progressBar.visibility = View.GONE
        binding.collectionPointsLabel.visibility = View.GONE
        binding.kilometreRadioButton.visibility = View.GONE
        binding.collectionPointsTitle.visibility = View.GONE
        // A null message leaves the error text empty.
        binding.postalCodeLayout.setErrorMessage(errorEvent?.message ?: "")
        binding.postalCodeLayout.showError()
    }

    private fun handleGeneralError(errorEvent: MECErrorEvent?) {
        // A failed delivery address update started here is relabelled, so the base handler
        // receives it under the collection point request type.
        if (errorEvent?.error?.requestType == MECRequestType.MEC_SET_DELIVERY_ADDRESS) {
            errorEvent?.error?.requestType = MECRequestType.MEC_SET_COLLECTION_POINT
        }
        super.onRequestResult(errorEvent, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist first, because the observers registered below write to it.
        binding = MecAddressBindingBase.inflate(inflater, container, false)
        binding.itemClickListener = this
        // The view models must be created before the two observe calls that follow.
        initViewModels()
        setCollectionPointLiveData()
        setCartLiveData()
        // Without this argument, search returns early and no request is sent.
        deliveryMode = arguments?.getParcelable("KEY_DELIVERY_MODE")
        setupListeners()
        return binding.root
    }

    override fun onItemClick(item: Any) {
        // Non-collection-point items are ignored, and a tap only stores the selection until the
        // select button is pressed.
        if (item is CollectionPoint) {
            mSelectedCollectionPoint = item
        }
    }

    override fun onResume() {
        super.onResume()
        setCartIconVisibility(false)
        setTitleAndBackButtonVisibility(R.string.mec_select_collection_point, true)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsHub.trackPage("collection_points")
    }

    private fun initViewModels() {
        // ViewModelProvider(this) scopes both view models to this fragment, so they are not shared
        // with other screens.
        collectionPointsViewModel = ViewModelProvider(this).get(CollectionPointsViewModel::class.java)
        addressViewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
    }

    private fun setupListeners() {
        binding.searchButton.setOnClickListener { search() }
        binding.selectButton.setOnClickListener { selectCollectionPoint() }
        // Switching units reruns the search with the current postal code.
        binding.kilometreRadioButton.setOnCheckedChangeListener { _, _ -> search() }
    }

    private fun hideKeyboard() {
        binding.postalCodeEditText.clearFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun search() {
        binding.postalCodeLayout.hideError()
        hideKeyboard()
        binding.progressBar.visibility = View.VISIBLE
        val postalCode = binding.postalCodeEditText.text?.toString()
        // A search needs a delivery mode; without one the method stops here.
        val delivery = deliveryMode ?: return
        // Any previous selection is dropped, so a point from old results cannot be submitted.
        mSelectedCollectionPoint = null
        showProgressBar(binding.mecProgress.mecProgressBarContainer)
        // If the kilometre button is checked the search uses kilometres; otherwise it uses miles.
        val distanceUnit = if (binding.kilometreRadioButton.isChecked) {
            CollectionPointsInput.DistanceUnit.KILOMETRE
        } else {
            CollectionPointsInput.DistanceUnit.MILE
        }
        collectionPointsViewModel.searchCollectionPoints(postalCode ?: "", delivery, distanceUnit)
    }

    private fun selectCollectionPoint() {
        // A selection with no attributes or no address counts as no selection, and the error
        // dialog is shown instead.
        val selectedAddress = mSelectedCollectionPoint?.attributes?.address
        if (selectedAddress != null) {
            addressViewModel.setDeliveryAddress(selectedAddress)
            // The overlay is cleared either by the cart observer on success or by onRequestResult
            // on failure.
            showProgressBar(binding.mecProgress.mecProgressBarContainer)
        } else {
            showSelectCollectionPointError()
        }
    }

    private fun showSelectCollectionPointError() {
        activity?.supportFragmentManager?.let {
            ErrorUtils.showDialog(
                binding.mecCollectionPointRecyclerView.context,
                it,
                getString(R.string.mec_ok),
                getString(R.string.mec_collection_point),
                getString(R.string.mec_select_collection_point_error_message)
            )
        }
    }

    /**
     * This observer reveals the list section that handleCollectionPointsError hides, then hands
     * the new points to the binding.
     */
    private val collectionPointsObserver = Observer<List<CollectionPoint>> { collectionPoints ->
        binding.progressBar.visibility = View.GONE
        binding.collectionPointsLabel.visibility = View.VISIBLE
        binding.kilometreRadioButton.visibility = View.VISIBLE
        binding.collectionPointsTitle.visibility = View.VISIBLE
        binding.brushingCallbacks = BrushingCallbacks(collectionPoints)
        dismissProgressBar(binding.mecProgress.mecProgressBarContainer)
        AnalyticsHub().trackCollectionPointsLoaded()
    }

    private fun setCollectionPointLiveData() {
        collectionPointsViewModel.collectionPointsLiveData.observe(viewLifecycleOwner, collectionPointsObserver)
        collectionPointsViewModel.errorLiveData.observe(viewLifecycleOwner, this)
    }

    /**
     * This observer runs when AddressViewModel publishes a cart. It wraps the cart and delivery
     * mode in a bundle and delivers them straight to the target fragment with request code 1002.
     */
    private val cartObserver = Observer<ECSShoppingCart> { ecsShoppingCart ->
        val bundle = Bundle()
        bundle.putParcelable(AddressFieldKeys.cartKey, ecsShoppingCart)
        bundle.putParcelable("KEY_DELIVERY_MODE", deliveryMode)
        val deliveryIntent = Intent()
        dismissProgressBar(binding.mecProgress.mecProgressBarContainer)
        deliveryIntent.putExtra(AddressFieldKeys.bundleKey, bundle)
        targetFragment?.onActivityResult(
            1002,
            Activity.RESULT_OK,
            deliveryIntent
        )
        // The screen is popped after the result is delivered, and the stored selection is then
        // reported to analytics.
        activity?.supportFragmentManager?.popBackStack()
        AnalyticsHub().trackCollectionPoint(mSelectedCollectionPoint)
    }

    private fun setCartLiveData() {
        addressViewModel.cartLiveData.observe(viewLifecycleOwner, cartObserver)
        addressViewModel.errorLiveData.observe(viewLifecycleOwner, this)
    }
}
