/*
 * Shows a support screen with a toolbar, a call button and an OK button. Tapping call dials a
 * fixed number with ACTION_CALL. If the CALL_PHONE permission isn't held, it first asks for it
 * through an Activity Result launcher and places the call only if the user grants it. OK pushes
 * DigitalCareHostFragment onto the home navigation. The view binding exists only between bindView
 * and unbindView, and the launcher is registered in onCreateView and unregistered in onDestroy.
 */
package com.philips.cdp.ohc.pririren.customer_care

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
import com.philips.cdp.ohc.pririren.BaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.consumercare.DigitalCareHostFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import app.binding.CustomerCareBinding
import org.koin.android.ext.android.inject

class JapanCustomerCareFragment : BaseFragment() {

    companion object {
        private const val PHONE_NUMBER = "0120-000-000"
    }

    val homeNavigation: HomeNavigation by inject()
    private var binding: CustomerCareBinding? = null
    /**
     * The launcher must be registered before the fragment reaches STARTED, which is why
     * onCreateView sets it up; using it before that assignment throws as an uninitialized
     * lateinit.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun getLayoutId(): Int = R.layout.japan_customer_care_details

    override fun getPageName(): String? = null

    override fun bindView(rootView: View) {
        binding = CustomerCareBinding.bind(rootView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> onPermissionResult(granted) }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * A denied request does nothing: no call is placed and no message is shown.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            callSupport()
        }
    }

    override fun onDestroy() {
        permissionLauncher.unregister()
        super.onDestroy()
    }

    override fun unbindView() {
        binding = null
    }

    /**
     * Throws if used before bindView or after unbindView, so call it only while the view exists.
     */
    private fun getBinding(): CustomerCareBinding = binding!!

    private fun initToolbar() {
        getBinding().toolbar.run {
            titleView.setText(R.string.HMBG_SUPPORT)
            backButton.setOnClickListener { onBackClick(it) }
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    override fun initUiOnViewCreated() {
        initToolbar()
        getBinding().callButton.setOnClickListener { onCallClick(it) }
        getBinding().okButton.setOnClickListener { onHomeClick(it) }
    }

    private fun onCallClick(view: View) {
        checkPermissionAndCall()
    }

    private fun onHomeClick(view: View) {
        homeNavigation.push(DigitalCareHostFragment())
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why the
     * CALL_PHONE permission is checked first.
     */
    private fun callSupport() {
        val dialIntent = Intent(Intent.ACTION_CALL).apply {
            data = Uri.parse("tel:$PHONE_NUMBER")
        }
        startActivity(dialIntent)
    }

    private fun hasCallPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CALL_PHONE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * When the permission is already held, the call starts at once; otherwise the answer comes
     * back through onPermissionResult, which calls only on a grant.
     */
    private fun checkPermissionAndCall() {
        if (hasCallPermission()) {
            callSupport()
        } else {
            permissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }
}
