/*
 * Holds a LiveData list of date headers, starting empty, in a view model that outlives
 * configuration changes.
 */
package dateheader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel

internal class DateHeaderViewModel : ViewModel() {
    private val headers = MutableLiveData<ArrayList<DateHeaderModel>>(arrayListOf())

    companion object
}
