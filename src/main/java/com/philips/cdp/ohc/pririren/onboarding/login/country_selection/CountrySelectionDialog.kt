/*
 * Shows a dialog that lists countries sorted by their localized names and lets the user pick a
 * home country, starting from the code passed in the arguments. onCreateView resolves that code to
 * a name and code pair before it inflates the layout. onViewCreated then fills the name map, wires
 * the buttons and hands both to the adapter, whose taps replace the selection. Select writes the
 * chosen code to the view model, and select and cancel both dismiss, so every dismissal fires the
 * caller's callback.
 */
package com.philips.cdp.ohc.pririren.onboarding.login.country_selection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import java.util.TreeMap
import org.koin.android.ext.android.inject

class CountrySelectionDialog(
    private val onCountrySelected: () -> Unit,
) : DialogFragment() {

    /**
     * The system re-creates the dialog after a rotation or process restore through this
     * constructor. The selected country comes back from the arguments; the caller's callback
     * cannot be kept in them, so a re-created dialog tells no one that it closed.
     */
    constructor() : this({})

    private lateinit var rootView: View
    private lateinit var countrySelectionAdapter: CountrySelectionAdapter

    // Localized country name -> country code, sorted by name
    private val countries = TreeMap<String, String>()
    /**
     * Holds (localized name, country code). It is first set from the arguments in onCreateView and
     * replaced by the adapter on each tap, so it must be set before initRecyclerView reads it.
     */
    private lateinit var selectedCountryInfo: Pair<String, String>
    private val viewModel: CountrySelectionViewModel by inject()

    private fun bindClickListeners() {
        rootView.findViewById<View>(R.id.select).setOnClickListener {
            onSelectClick(it)
        }
        rootView.findViewById<View>(R.id.cancel).setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSelectClick(view: View) {
        // Only the code half of the pair is stored; the name is used only for display.
        viewModel.setHomeCountry(selectedCountryInfo.second)
        dismiss()
    }

    private fun initRecyclerView() {
        val countrySelectionList = rootView.findViewById<RecyclerView>(R.id.country_selection_list)
        countrySelectionList.layoutManager = LinearLayoutManager(context)
        countrySelectionAdapter = CountrySelectionAdapter(
            selectedCountry = { selectedCountryInfo = it },
        )
        countrySelectionList.adapter = countrySelectionAdapter
        countrySelectionAdapter.updateCountries(countries, selectedCountryInfo)
    }

    private fun populateCountries() {
        val comparableCountries = viewModel.getCountryList()
        // Each entry is (code, string resource). Keying by the resolved name makes the TreeMap
        // order follow the user's language, and if two codes resolve to the same name, only the
        // later code is kept.
        comparableCountries.forEach { (code, resId) ->
            countries[getString(resId)] = code
        }
    }

    companion object {
        const val SELECTED_COUNTRY_CODE_KEY = "selectedCountryCode"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireArguments throws if the dialog was shown without arguments; a missing key only
        // skips the lookup.
        val selectedCountryCode = requireArguments().getString(SELECTED_COUNTRY_CODE_KEY)
        selectedCountryCode?.let { code ->
            val countryNamePair = viewModel.getCountryPair(code)
            val countryName = getString(countryNamePair.second)

            // getCountryPair gives (code, resource id), and the stored pair swaps this to (name,
            // code).
            selectedCountryInfo = Pair(countryName, countryNamePair.first)
        }

        rootView = inflater.inflate(R.layout.country_selection_dialog_layout, container, false)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the same way for Select, Cancel and any other dismissal, so the callback cannot
        // tell whether a country was chosen.
        onCountrySelected.invoke()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // The map must be filled before initRecyclerView passes it to the adapter.
        populateCountries()
        bindClickListeners()
        initRecyclerView()
    }
}
