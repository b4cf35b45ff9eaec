/*
 * Shows a loading layout, waits for the view model to deliver consent definitions, then swaps in a
 * ConsentPermissionFragment with the combined list. On each resume it re-attaches one observer to
 * the view model's LiveData and then starts the fetch. When the LiveData emits, the definitions
 * passed in this fragment's arguments under "consentDefinitions" are placed first and the loaded
 * ones are appended. The result goes to the new fragment's arguments under the same key.
 */
package com.philips.cdp.ohc.pririren.gdpr

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.gdpr.csw2.ConsentPermissionFragment
import com.philips.platform.pif.chi.datamodel.ConsentDefinition
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class PermissionLoadFragment : BaseCoreFragment() {
    private val viewModel: PermissionLoadViewModel by viewModel()
    override fun getLayoutId(): Int {
        return R.layout.permission_load_lyt
    }

    override fun getPageName(): String? {
        return  null
    }

    override fun initUiOnViewCreated() {
    }

    override fun unbindView() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates the same layout that getLayoutId names; attachToRoot is false because the
        // fragment framework adds the returned view to the container itself.
        val view = inflater.inflate(R.layout.permission_load_lyt, container, false)
        return view
    }

    override fun bindView(rootView: View) {

    }

    override fun onResume() {
        super.onResume()
        // Removing earlier observers stops each resume from adding one more observer, which would
        // make every emission call showConsentFragment once per stacked observer.
        viewModel.getConsentDefinitionsLiveData().removeObservers(viewLifecycleOwner)
        viewModel.getConsentDefinitionsLiveData().observe(viewLifecycleOwner, Observer {
            // Merge the definitions passed in the arguments with the loaded ones
            val savedConsents = arguments?.let {
                val bundle = requireArguments()
                // API 33 and later use the class-typed getParcelableArrayList overload; older
                // releases fall back to the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList("consentDefinitions", ConsentDefinition::class.java)

                } else
                    bundle.getParcelableArrayList("consentDefinitions")
            }
            // This appends the loaded definitions to a copy of the list taken from the arguments,
            // so the passed-in definitions come first.
            val mergedConsents = savedConsents?.let { list -> ArrayList(list) }
            // For example, passed [A, B] and loaded [C] give [A, B, C]; if no list was passed,
            // mergedConsents stays null and nothing is appended.
            mergedConsents?.addAll(it)
            showConsentFragment(mergedConsents)
        })
        // The observer is attached before the fetch starts, so a result posted by the fetch
        // reaches it.
        viewModel.fetchViewContent()
    }

    private fun showConsentFragment(consents: ArrayList<ConsentDefinition>?) {
        val fragmentToShow = ConsentPermissionFragment()
        val bundle = Bundle()
        bundle.putSerializable("consentDefinitions", consents as Serializable)
        fragmentToShow.arguments = bundle
        val fragmentManager: FragmentManager = parentFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The tag "PermissionsFragment" lets the fragment be found later by tag; commit schedules
        // the replacement rather than running it at once.
        fragmentTransaction.replace(R.id.consent_container, fragmentToShow, "PermissionsFragment")
        fragmentTransaction.commit()
    }

    companion object

}
