/*
 * Shows pending consents as a vertical list: init inflates the panel layout into this LinearLayout
 * and wires its RecyclerView to one PendingConsentAdapter created there. setData and setListener
 * only forward to that adapter, so they work in either order once the panel exists.
 */
package com.philips.cdp.ohc.pririren.payers.home.pendingConsents.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.payers.home.pendingConsents.PendingConsentAdapter
import consent.PendingConsent

class ConsentPanel(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val adapter: PendingConsentAdapter

    init {
        // attachToRoot is true, so the inflated views become children of this panel and the
        // findViewById call below can reach the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.payers_consent_layout, this, true)
        adapter = PendingConsentAdapter()
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        findViewById<RecyclerView>(R.id.recyclerConsentData).apply {
            adapter = this@ConsentPanel.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    fun setData(list: List<PendingConsent>) {
        adapter.updateConsents(list)
    }

    fun setListener(mListener: PendingConsentAdapter.OnItemClickListener) {
        adapter.setClickListener(mListener)
    }
}
