/*
 * Holds the CDLS contact details for a screen. loadContacts hands a product ctn to a
 * ContactsFetcher together with a callback built around this view model.
 */
package ecs.orderui

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.philips.cdp.prxclient.datamodels.cdls.CDLSDetails
import com.philips.platform.mec.common.CommonViewModel

class ContactsViewModel : CommonViewModel() {
    val cdlsDetails = MutableLiveData<CDLSDetails>()
    /**
     * Built with this view model, so fetch results and errors land back here.
     */
    private val callback: PrxContactsCallback = PrxContactsCallback(this)
    private val contactsFetcher: ContactsFetcher = ContactsFetcher()

    fun loadContacts(context: Context, ctn: String) {
        contactsFetcher.fetchContactsForCtn(context, ctn, callback)
    }
}
