/*
 * Shows searched products ten at a time in a RecyclerView, with previous and next labels and a
 * strip of page numbers. The products are kept in the fragment arguments and read back through a
 * property getter. onCreateView inflates the layout, and initView wires the controls, computes the
 * page count and builds the adapter on page zero. Each click fetches the neighbouring slice, swaps
 * it into the adapter, moves the page index and redraws the buttons and the strip. Tapping a
 * product hands it to the selection callback and pops this fragment off the back stack.
 */
package com.philips.cdp.digitalcare.search

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.NetworkImageView
import com.philips.cdp.digitalcare.DccTagging
import com.philips.cdp.digitalcare.R
import com.philips.cdp.digitalcare.homefragment.DigitalCareBaseFragment
import com.philips.cdp.digitalcare.util.CommonRecyclerViewAdapter
import com.philips.cdp.digitalcare.util.DigiCareLogger
import com.philips.cdp.prxclient.datamodels.search.PRXSearchProduct
import com.philips.platform.uid.view.widget.Label
import com.philips.cdp.digitalcare.util.NetworkImageLoader

/**
 * The constructor's list parameter is only copied into the arguments; the property of the same
 * name below reads the arguments, not this parameter.
 */
class SearchDetailsFragment(searchedProductsList: List<PRXSearchProduct>, val searchProductSelectionCallback: SearchProductSelectionCallback) : DigitalCareBaseFragment() {

    /**
     * The system re-creates the fragment after a rotation or process restore through this
     * constructor; the products come back from the arguments. The caller's callback cannot be kept
     * in them, so on a re-created fragment a tapped product is reported to no one.
     */
    constructor() : this(emptyList(), object : SearchProductSelectionCallback {
        override fun onResponseReceived(product: PRXSearchProduct) {}
    })

    init {
        // Wrapping the list in an ArrayList gives the Bundle a Serializable copy, so later changes
        // to the caller's list do not reach the fragment.
        arguments = bundleOf(SEARCHED_PRODUCTS to ArrayList(searchedProductsList))
    }

    @Suppress("UNCHECKED_CAST")
    val searchedProductsList: List<PRXSearchProduct>
        get() = arguments?.getSerializable(SEARCHED_PRODUCTS) as? List<PRXSearchProduct> ?: emptyList()

    private lateinit var searchDetailsRecyclerView: RecyclerView
    private lateinit var btnSearchDetailsPrev: Label
    private lateinit var btnSearchDetailsNext: Label
    private lateinit var searchDetailsStepStatus: Label
    /**
     * Zero-based index of the page on screen; it changes only after a page lookup succeeds.
     */
    private var stepIndex = 0
    private val stepSize = 10
    /**
     * Number of pages: the list size divided by stepSize, rounded up in initView.
     */
    private var stepCount = 0
    private lateinit var adapter: CommonRecyclerViewAdapter<PRXSearchProduct>

    /**
     * Returns the slice for a zero-based page, or null when the page is negative or starts past
     * the last product. With 23 products, page 2 starts at 20, its end of 30 is cut to 23 and
     * three items come back; page 3 starts at 30 and gives null.
     */
    private fun getPageListData(displayIndex: Int): List<PRXSearchProduct>? {
        DigiCareLogger.d("SearchDetailsFragment","Total Items : ${searchedProductsList.size} currPageIndex : $displayIndex")
        var startIndex = displayIndex * stepSize
        var lastIndex = startIndex + stepSize
        DigiCareLogger.d("SearchDetailsFragment","Start Index : $startIndex Last Index : $lastIndex")
        return if (displayIndex < 0 || startIndex < 0 || searchedProductsList.lastIndex < startIndex)
            null
        else {
            // subList's end index is exclusive, hence lastIndex + 1 when the last page is short.
            lastIndex = if (searchedProductsList.lastIndex < lastIndex) searchedProductsList.lastIndex + 1 else lastIndex
            searchedProductsList.subList(startIndex, lastIndex)
        }
    }

    private fun handleNextClick() {
        // The direction is recorded before the lookup, but updateUIOnStepChange reads it only when
        // the lookup succeeds, so a click past the end changes nothing visible.
        flagNextPrevious = "next"
        getPageListData(stepIndex + 1)?.let{
            adapter.swap(it)
            stepIndex +=1
            updateUIOnStepChange()
        }
    }

    private fun handlePrevClick() {
        flagNextPrevious = "previous"
        getPageListData(stepIndex - 1)?.let{
            adapter.swap(it)
            stepIndex -=1
            updateUIOnStepChange()
        }
    }

    /**
     * First 1-based page number shown in the strip, moved by the window logic in
     * updateUIOnStepChange.
     */
    private var loopStartIndex = 1

    /**
     * Holds "next" or "previous" after a click, and null on the first draw, when neither window
     * branch runs.
     */
    private var flagNextPrevious: String? = null

    /**
     * Set when a forward move shifted the window, so the next backward move pulls it back.
     */
    private var flagNext = false

    /**
     * Set when a backward move shifted the window; the next forward move reads it for its extra
     * check on page numbers that are multiples of 7.
     */
    private var flagPrevious = false


    private fun initView(view: View) {
        searchDetailsRecyclerView = view.findViewById(R.id.search_details_recyclerview)
        btnSearchDetailsPrev = view.findViewById(R.id.btn_search_details_prev)
        btnSearchDetailsNext = view.findViewById(R.id.btn_search_details_next)
        searchDetailsStepStatus = view.findViewById(R.id.search_details_step_status)
        btnSearchDetailsNext.setOnClickListener {
            handleNextClick()
        }
        btnSearchDetailsPrev.setOnClickListener {
            handlePrevClick()
        }
        // With 23 products this gives 2, and the remainder of 3 adds a third page.
        stepCount = searchedProductsList.size / stepSize
        if(searchedProductsList.size % stepSize > 0){
            stepCount +=1
        }
        initialiseAdapter()
    }

    private fun initialiseAdapter() {
        searchDetailsRecyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL))
        // With no products, page 0 is null, so no adapter is set and updateUIOnStepChange does not
        // run here. Later clicks do nothing because their lookups also return null before the
        // adapter is touched.
        val pageListData = getPageListData(0)
        pageListData?.let {
            adapter = object : CommonRecyclerViewAdapter<PRXSearchProduct>(it, R.layout.consumercare_product_item_layout) {
                var imageLoader = NetworkImageLoader.getInstance(context).getImageLoader()

                override fun bindData(holder: RecyclerView.ViewHolder?, item: PRXSearchProduct) {
                    // Each view lookup is nullable, so a row layout without one of these ids just
                    // leaves that part unset.
                    holder?.itemView?.let {
                        val networkImageView: NetworkImageView? = it.findViewById(R.id.product_item_image)
                        val nameLabel: Label? = it.findViewById(R.id.product_item_name)
                        val ctnLabel: Label? = it.findViewById<Label?>(R.id.product_item_ctn)
                        networkImageView?.setDefaultImageResId(R.drawable.no_icon)
                        networkImageView?.setErrorImageResId(R.drawable.no_icon)
                        networkImageView?.setImageUrl(item.imageURL, imageLoader)
                        nameLabel?.text = item.productTitle
                        ctnLabel?.text = item.ctn
                        // The listener is set again on every bind, so a recycled row reports the
                        // product it now shows. The callback runs before the fragment is popped.
                        it.setOnClickListener {
                            searchProductSelectionCallback.onResponseReceived(item)
                            activity!!.supportFragmentManager.popBackStackImmediate()
                        }
                    }
                }
            }
            searchDetailsRecyclerView.adapter = adapter
            updateUIOnStepChange()
        }
    }

    private fun updateUIOnStepChange() {
        if (stepIndex > 0) {
            btnSearchDetailsPrev.visibility = View.VISIBLE
        } else {
            btnSearchDetailsPrev.visibility = View.INVISIBLE
        }
        // Next is shown only when products exist beyond the current page. With 23 products, page
        // index 1 ends at 20 and 23 > 20 keeps Next visible; index 2 would need more than 30, so
        // Next is hidden.
        if(searchedProductsList.size > (stepIndex+1) * stepSize) {
            btnSearchDetailsNext.visibility = View.VISIBLE
        } else {
            btnSearchDetailsNext.visibility = View.INVISIBLE
        }

        val spannableStringBuilder = SpannableStringBuilder()

        if (flagNextPrevious.equals("next")) {
            // Moving forward onto a page whose 1-based number is a multiple of 6 (6, 12, ...)
            // restarts the strip at that page.
            if ((stepIndex+1)%6 == 0) {
                loopStartIndex = stepIndex+1
                flagNext =true
            }else {
                // After a backward shift, a forward move onto a page numbered a multiple of 7 also
                // restarts the strip there; flagPrevious is cleared either way.
                if(flagPrevious) {
                    if ((stepIndex + 1) % 6 == 0) {
                        loopStartIndex = stepIndex + 1
                        flagNext = true
                    } else if ((stepIndex + 1) % 7 == 0) {
                        loopStartIndex = stepIndex + 1
                        flagNext = true
                    }
                    flagPrevious = false
                }
            }
        }

        if (flagNextPrevious.equals("previous")) {
            // Moving back onto page 12 (stepIndex 11) starts the strip at page 6, never below 1.
            if ((stepIndex+1)%6 == 0) {
                loopStartIndex = stepIndex - 5
                if (loopStartIndex <= 0) {
                    loopStartIndex = 1
                }
                flagNext = false
                flagPrevious =  true
            } else {
                // After a forward shift, any backward move pulls the window back by the same
                // formula. From a strip starting at 6, going back to page 5 gives 4 - 5 = -1,
                // which is clamped to 1.
                if(flagNext) {
                    if ((stepIndex + 1) % 6 == 0) {
                        loopStartIndex = stepIndex - 5
                        if (loopStartIndex <= 0) {
                            loopStartIndex = 1
                        }
                    } else {
                        loopStartIndex = stepIndex - 5
                        if (loopStartIndex <= 0) {
                            loopStartIndex = 1
                        }
                    }
                    flagNext = false
                    flagPrevious = true
                }
            }
        }

        // At most eight page numbers are shown; the eighth slot shows the last page unless it is the current one
        var counter = 0
        // When loopStartIndex exceeds stepCount the range is empty and the strip is blank. With 20
        // pages, the strip starting at 1 and page 1 current, the text reads 1 to 7 followed by 20.
        for (i in loopStartIndex..stepCount) {
            counter++
            if (i == stepIndex + 1) {
                val boldText = SpannableString(i.toString())
                boldText.setSpan(StyleSpan(Typeface.BOLD), 0, boldText.length, 0)
                boldText.setSpan(ForegroundColorSpan(Color.parseColor("#368BC1")), 0, boldText.length, 0)
                // The current page is bold and coloured; every number is followed by three spaces.
                spannableStringBuilder.append(boldText).append("   ")

            } else {
                if(counter == 8) {
                    spannableStringBuilder.append(stepCount.toString()).append("   ")
                    break

                }
                spannableStringBuilder.append(i.toString()).append("   ")
            }
            // The loop stops after the eighth slot even when that slot holds the current page.
            if(counter == 8) {
                break;
            }
        }

        searchDetailsStepStatus.text = spannableStringBuilder
    }

    override fun getActionbarTitle(): String {
        return getString(R.string.dcc_product)
    }

     override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tracks the same page name that setPreviousPageName returns.
        DccTagging.trackPage(":search:products")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.consumercare_serach_details_fragment, container, false)
        initView(view)
        return view
    }

    override fun setViewParams(config: Configuration?) {}

    override fun onClick(v: View?) {}

    override fun setPreviousPageName(): String {
        return ":search:products"
    }

    companion object {
        private const val SEARCHED_PRODUCTS = "searchedProducts"
    }
}
