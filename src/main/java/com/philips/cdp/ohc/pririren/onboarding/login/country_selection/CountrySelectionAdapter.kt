/*
 * Shows countries as radio buttons, with the current country pinned at position 0 and the others
 * after it in the TreeMap's key order. updateCountries must run before any row is bound, because
 * bind reads the lateinit currentSelectedCountry. A row is checked when its code equals the
 * current selection. Clicking a different country records its position, sends its name and code
 * pair through the constructor callback, and rebinds every row so only one stays checked.
 */
package com.philips.cdp.ohc.pririren.onboarding.login.country_selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.platform.uid.view.widget.RadioButton
import java.util.TreeMap

class CountrySelectionAdapter(private val selectedCountry: (currentCountry: Pair<String, String>) -> Unit) :
    RecyclerView.Adapter<CountrySelectionAdapter.CountryViewHolder>() {
    private val countryNames: ArrayList<String> = ArrayList()
    private val countryCodes: ArrayList<String> = ArrayList()
    private lateinit var currentSelectedCountry: Pair<String, String>
    /**
     * Stays -1 until the row matching the current code is bound; the click handler indexes
     * countryCodes with it, so clicks rely on that bind having happened.
     */
    private var selectedPosition = -1

    override fun getItemCount() = countryNames.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(countryNames[position], countryCodes[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.country_name_holder, parent, false))
    }

    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(country: String, countryCode: String, itemPosition: Int) {
            itemView.findViewById<RadioButton>(R.id.country_name).apply {
                text = country
                if (countryCode == currentSelectedCountry.second) {
                    // Records where the selected country sits, which the click listener compares
                    // against.
                    selectedPosition = absoluteAdapterPosition
                    isChecked = true
                } else {
                    isChecked = false
                }
            }
            bindClickListener(itemPosition)
        }

        private fun bindClickListener(position: Int) {
            val button = itemView.findViewById<RadioButton>(R.id.country_name)
            button.setOnClickListener {
                // The first test ignores clicks on a holder whose position changed since bind, and
                // the second ignores the already selected country. For example, with "NL" at
                // selectedPosition 0 and a click on row 3 holding "DE", the pair (name, "DE") is
                // sent.
                if (position == absoluteAdapterPosition && countryCodes[selectedPosition] != countryCodes[absoluteAdapterPosition]) {
                    selectedPosition = absoluteAdapterPosition
                    button.isChecked = true
                    currentSelectedCountry = Pair(
                        countryNames[absoluteAdapterPosition],
                        countryCodes[absoluteAdapterPosition]
                    )
                    selectedCountry(currentSelectedCountry)
                    // A full refresh rebinds the previously checked row so it is unchecked.
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun updateCountries(countryList: TreeMap<String, String>, currentSelectedCountry: Pair<String, String>) {
        this.currentSelectedCountry=currentSelectedCountry
        clearLists()
        addSelectedCountry()
        addOtherCountries(countryList)
        notifyDataSetChanged()
    }

    private fun addOtherCountries(countryList: TreeMap<String, String>) {
        // Removing by the pinned name mutates the caller's map and keeps that country from
        // appearing twice. It only matches when a key equals the pair's first element.
        countryList.remove(currentSelectedCountry.first)
        // TreeMap keys and values iterate in the same sorted-key order, so countryNames[i] and
        // countryCodes[i] stay paired.
        countryNames.addAll(countryList.keys)
        countryCodes.addAll(countryList.values)
    }

    private fun addSelectedCountry() {
        countryNames.add(currentSelectedCountry.first)
        countryCodes.add(currentSelectedCountry.second)
    }

    private fun clearLists() {
        countryNames.clear()
        countryCodes.clear()
    }
}
