package com.philips.cdp.ohc.pririren

import android.os.Bundle
import android.view.View
import app.services.UrlData
import com.philips.cdp.ohc.pririren.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A fragment that opens links looked up by service id: the URL comes back through
 * [ServiceUrlViewModel] and is handed to [showUrl].
 */
abstract class OpenUrlBaseFragment : BaseCoreFragment() {

    private val serviceUrlViewModel: ServiceUrlViewModel by viewModel()

    /**
     * Looks the URL of [serviceId] up; without one, [fallbackUrl] or the string [fallbackResId]
     * is opened instead.
     */
    fun openUrlWithServiceId(
        serviceId: String,
        titleStrResId: Int = 0,
        fallbackResId: Int = 0,
        fallbackUrl: String = ""
    ) {
        val defaultUrl = if (fallbackResId != 0) getString(fallbackResId) else fallbackUrl
        serviceUrlViewModel.fetchServiceUrl(serviceId, titleStrResId, defaultUrl, true)
    }

    /**
     * Opens the URL in the default browser; screens that show it in the app override this.
     */
    open fun showUrl(urlData: UrlData) {
        UiUtils.openLink(requireContext(), urlData.url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        serviceUrlViewModel.serviceUrl.observe(viewLifecycleOwner) { urlData ->
            // Cleared after handling, so a view created again does not reopen the last URL.
            if (urlData != null) {
                serviceUrlViewModel.serviceUrl.value = null
                showUrl(urlData)
            }
        }
    }
}
