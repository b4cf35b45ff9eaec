package com.philips.platform.mec.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.philips.platform.ecs.microService.error.ECSException
import com.philips.platform.ecs.microService.model.common.Price
import com.philips.platform.mec.utils.MECDataHolder
import ecs.discovery.EcsCallback
import error.ECSError
import mec.R

/**
 * Base of the shop's screens: one scrolling page (title, error line, rows, an input line, a
 * summary and two actions). The shop session is opened before [onShopReady]; the screens follow
 * each other in the container the shop was launched in.
 */
abstract class MecBaseFragment : Fragment() {

    protected val shop get() = MECDataHolder.ecsServices.microServices

    protected abstract fun getTitle(): Int

    protected abstract fun onShopReady()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mec_shop_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.mec_shop_title).setText(getTitle())
        MECDataHolder.prepare { error ->
            if (!isAdded) return@prepare
            if (error == null) onShopReady() else showError(error.errorMessage)
        }
    }

    fun showFragment(fragment: Fragment) {
        val tag = fragment.javaClass.simpleName
        parentFragmentManager.beginTransaction()
            .replace(MECDataHolder.containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    protected val rows: LinearLayout get() = requireView().findViewById(R.id.mec_shop_rows)

    protected fun addRow(title: String?, detail: String?): View {
        val row = layoutInflater.inflate(R.layout.mec_shop_row, rows, false)
        row.findViewById<TextView>(R.id.mec_shop_row_title).text = title
        row.findViewById<TextView>(R.id.mec_shop_row_detail).text = detail
        rows.addView(row)
        return row
    }

    protected fun action(id: Int, text: Int, onClick: () -> Unit) {
        requireView().findViewById<Button>(id).apply {
            setText(text)
            visibility = View.VISIBLE
            setOnClickListener { onClick() }
        }
    }

    protected fun setSummary(text: String) {
        requireView().findViewById<TextView>(R.id.mec_shop_summary).text = text
    }

    protected fun showError(message: String?) {
        view?.findViewById<TextView>(R.id.mec_shop_error)?.apply {
            text = message
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** Runs a shop call; one its input or the session refuses throws before anything is sent. */
    protected fun call(request: () -> Unit) {
        showError(null)
        try {
            request()
        } catch (e: ECSException) {
            showError(e.message)
        }
    }

    /** The answer reaches [onResult] while the screen is still shown; a failure shows its message. */
    protected fun <T> answer(onResult: (T) -> Unit) = object : EcsCallback<T, ECSError> {
        override fun onResponse(result: T) {
            if (isAdded) onResult(result)
        }

        override fun onFailure(ecsError: ECSError) {
            if (isAdded) showError(ecsError.errorMessage)
        }
    }

    protected fun Price?.display(): String = this?.formattedValue ?: this?.value?.toString() ?: ""
}
