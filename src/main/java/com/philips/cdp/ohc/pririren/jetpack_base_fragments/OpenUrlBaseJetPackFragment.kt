/*
 * Lets fragments ask a shared service URL view model for a link and then open it. fetchUrl starts
 * the lookup. InitOpenUrl, run during composition, reads the observed result, clears it, and
 * passes any non-null value to openUrl.
 */
package com.philips.cdp.ohc.pririren.jetpack_base_fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import app.services.UrlData
import com.philips.cdp.ohc.pririren.ServiceUrlViewModel
import com.philips.cdp.ohc.pririren.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class OpenUrlBaseJetPackFragment : BaseCoreJetPackFragment() {

    private val viewModel: ServiceUrlViewModel by viewModel()

    /**
     * Callers may pass only the service id, and the defaults fill in the rest; all four values go
     * unchanged to the view model.
     */
    fun fetchUrl(serviceId: String, imageId:Int = 0, defaultUrl:String = "https://www.brand.example", refresh : Boolean = true) {
        viewModel.fetchServiceUrl(serviceId, imageId, defaultUrl, refresh)
    }

    @Composable
    fun InitOpenUrl() {
        val urlData = viewModel.serviceUrl.observeAsState().value
        // Reset so the same URL is not opened again on the next composition
        viewModel.serviceUrl.value = null
        urlData?.let { openUrl(it) }
    }

    private fun State<UrlData?>.currentUrl() = value

    open fun openUrl(url: UrlData) {
        UiUtils.openLink(requireContext(), url.url)
    }
}
