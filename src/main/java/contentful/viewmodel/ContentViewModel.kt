/*
 * Holds a ContentFul source, a SharedPreferencesHelper and a CoroutineDispatcher passed in at
 * construction. It also keeps private LiveData for a list of title strings and a list of
 * GreetingModel values.
 */
package contentful.viewmodel

import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.contentful.ContentFul
import com.philips.cdp.ohc.pririren.contentful.models.GreetingModel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.CoroutineDispatcher

class ContentViewModel(
    private val contentFul: ContentFul,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val coroutineDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    companion object

    /**
     * Has no value until something sets or posts one.
     */
    private var titles = MutableLiveData<ArrayList<String>>()
    private var greetings = MutableLiveData<List<GreetingModel>>()

}
