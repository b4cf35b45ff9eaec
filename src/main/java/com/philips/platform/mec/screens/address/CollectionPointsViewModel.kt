/*
 * Runs collection point searches and publishes the results for the fragment to observe.
 * searchCollectionPoints stores its input and starts FetchCollectionPointsUseCase, using a
 * callback bound to this view model. requestData repeats the fetch later with the stored input.
 * The companion's @JvmStatic functions act as binding helpers for the results list and the
 * opening-hours label.
 */
package com.philips.platform.mec.screens.address

import adapter.CollectionPointsAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.philips.platform.ecs.integration.CollectionPointsInput
import com.philips.platform.ecs.microService.model.cart.DeliveryMode
import com.philips.platform.ecs.microService.model.collectionPoints.CollectionPoint
import com.philips.platform.mec.common.CommonViewModel
import com.philips.platform.mec.common.ItemClickListener
import com.philips.platform.mec.common.MECRequestType
import com.philips.platform.mec.utils.MECDataHolder
import com.philips.platform.uid.view.widget.Label
import java.util.Locale

class CollectionPointsViewModel : CommonViewModel() {

    private var mecDataHolder = MECDataHolder.ecsServices
    var collectionPointsLiveData = MutableLiveData<List<CollectionPoint>>()
        private set
    /**
     * The use case is built once from MECDataHolder.ecsServices when the view model is
     * constructed.
     */
    private val fetchUseCase = FetchCollectionPointsUseCase(mecDataHolder)
    private val fetchCallback = FetchCollectionPointsUseCaseCallback(this)

    var collectionPointsInput: CollectionPointsInput? = null
        private set

    private fun fetchCollectionPoints(collectionPointsInput: CollectionPointsInput?) {
        // Precondition: a search must already have stored an input, because the non-null assertion
        // throws otherwise.
        fetchUseCase.execute(collectionPointsInput!!, fetchCallback)
    }

    private fun createRequestAction(requestType: MECRequestType): () -> Unit {
        return when (requestType) {
            // Both branches rebuild the same action, so any request type replays the last search.
            MECRequestType.MEC_FETCH_COLLECTION_POINTS -> { { fetchCollectionPoints(collectionPointsInput) } }
            else -> { { fetchCollectionPoints(collectionPointsInput) } }
        }
    }

    companion object {
        @JvmStatic
        fun bindRecyclerView(recyclerView: RecyclerView, collectionPoints: BrushingCallbacks?, itemClickListener: ItemClickListener) {
            // A null BrushingCallbacks leaves the current adapter in place; otherwise a new
            // adapter is set on each call.
            collectionPoints?.let {
                recyclerView.adapter = CollectionPointsAdapter(it.items, itemClickListener)
            }
        }

        @JvmStatic
        fun bindLabel(label: Label, collectionPoint: CollectionPoint?) {
            label.text = formatOpeningHours(collectionPoint)
        }

        fun formatOpeningHours(collectionPoint: CollectionPoint?): String {
            val openingHours = collectionPoint?.attributes?.openingHours
            val stringBuilder = StringBuilder()
            openingHours?.let {
                // Each entry is a map, and only its first key and first value are used.
                for (index in 0 until it.size) {
                    val openingDay = it[index].keys
                    val openingTime = it[index].values

                    val day = openingDay.iterator().next().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
                    val openingHour = openingTime.iterator().next().openingTime
                    val closingHour = openingTime.iterator().next().closingTime
                    stringBuilder.append("$day: $openingHour - $closingHour, ")
                }
            }
            // Example: entries monday 09:00–17:00 and friday 10:00–14:00 give "Monday: 09:00 -
            // 17:00, Friday: 10:00 - 14:00". dropLast(2) removes the trailing ", ", and with no
            // hours the result is "".
            return stringBuilder.toString().dropLast(2)
        }
    }

    fun searchCollectionPoints(postalCode: String, deliveryMode: DeliveryMode, distanceUnit: CollectionPointsInput.DistanceUnit) {
        collectionPointsInput = CollectionPointsInput(postalCode, deliveryMode, distanceUnit)
        fetchCollectionPoints(collectionPointsInput)
    }

    fun requestData(mecRequestType: MECRequestType) {
        // The rebuilt action and a failure callback are handed to CommonViewModel to run.
        setRequestOrRequestFailure(createRequestAction(mecRequestType), requestFailureCallback())
    }
}
