/*
 * Shows a customer care screen whose call button places a phone call and whose OK button navigates
 * to DigitalCareHostFragment. The view binding is created in bindView and cleared in unbindView,
 * so the binding!! accesses rely on bindView having run first. Tapping call checks CALL_PHONE: if
 * it is granted the call starts at once, otherwise the permission is asked for through a launcher
 * registered in onCreateView, whose callback calls only on a grant. A refusal does nothing
 * further.
 */
package customercare

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.CustomerCareBinding
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.consumercare.DigitalCareHostFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject

class CustomerCareDetailsFragment : BaseCoreFragment() {

    private var binding: CustomerCareBinding? = null
    val homeNavigation: HomeNavigation by inject()
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun getLayoutId(): Int = R.layout.japan_customer_care_details
    override fun bindView(rootView: View) {
        binding = CustomerCareBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        initToolbar()
        binding!!.apply {
            callButton.setOnClickListener { requestCallPermission() }
            okButton.setOnClickListener {
                homeNavigation.navigateTo(DigitalCareHostFragment())
            }
        }
    }

    private fun initToolbar() {
        binding!!.toolbar.apply {
            titleView.setText(R.string.HMBG_SUPPORT)
            backButton.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The launcher must be registered while the fragment is at most CREATED, or
        // registerForActivityResult throws; onCreateView meets that, and onDestroy unregisters it.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                callPhone()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        permissionLauncher.unregister()
        super.onDestroy()
    }

    private fun requestCallPermission() {
        if (hasCallPermission()) {
            callPhone()
        } else {
            permissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }

    private fun hasCallPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * ACTION_CALL dials directly rather than opening the dialer, so it needs CALL_PHONE; it is
     * reached only after that check passes or the permission is granted.
     */
    private fun callPhone() {
        val intent =
            Intent(Intent.ACTION_CALL).apply {
                data =
                    Uri.parse("tel:0120-000-000")
            }
        startActivity(intent)
    }

    override fun getPageName(): String? {
        return null
    }

    /**
     * Dropping the binding releases the views once they are gone; any binding!! access after this
     * point would throw.
     */
    override fun unbindView() {
        binding = null
    }

    companion object
}
