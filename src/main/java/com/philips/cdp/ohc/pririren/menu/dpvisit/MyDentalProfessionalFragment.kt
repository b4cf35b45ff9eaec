/*
 * Shows a menu whose single entry leads to the appointments screen once calendar read permission
 * is held. Tapping that entry checks READ_CALENDAR. If it is already granted, the screen navigates
 * straight to the appointments. If a rationale is due, a dialog offers the app's system settings
 * page. Otherwise the system permission request runs, and its result is logged to analytics and
 * navigates only when granted. The permission launcher is registered in onCreateView, and the
 * dialog is dismissed on each pause.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import databinding.DentalProfessionalBinding
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject
import parsing.ParsedEntry
import adapter.ParsedEntryAdapter

class MyDentalProfessionalFragment : BaseCoreFragment() {

    private var _binding: DentalProfessionalBinding? = null
    private val binding: DentalProfessionalBinding get() = _binding!!
    /**
     * Lazy, so requireContext runs only after attach. The call in onPause creates it if it does
     * not exist yet.
     */
    private val permissionDialog by lazy { CalendarPermissionDialog(requireContext(), childFragmentManager) }
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private val itemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        if (position == 0) {
            checkCalendarPermission()
        }
    }

    override fun bindView(rootView: View) {
        _binding = DentalProfessionalBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        setupToolbar()
        setupList()
    }

    override fun unbindView() {
        _binding = null
    }

    override fun getLayoutId(): Int {
        return R.layout.dental_professional_layout
    }

    override fun getPageName(): String {
        return "mydentalproffesionalview"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered before super.onCreateView, while the fragment is not yet started, as the
        // Activity Result API requires. Results go to handlePermissionResult.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            handlePermissionResult(isGranted)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Keeps the permission dialog from staying open when the user leaves the screen.
        permissionDialog.dismiss()
    }

    private fun setupToolbar() {
        binding.toolbar.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.title.setText(R.string.TOOLS_DENT_PROF)
    }

    private fun setupList() {
        binding.list.adapter = ParsedEntryAdapter(activity, buildEntries())
        binding.list.onItemClickListener = itemClickListener
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI for this app's own name opens this app's details page in system settings.
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }

    private fun navigateToAppointments() {
        val navigation: HomeNavigation by inject()
        navigation.navigateTo(MyAppointmentsFragment(), true)
    }

    private fun buildEntries(): List<ParsedEntry> {
        // The three lists run side by side, and each index across them forms one entry. The 0 and
        // true are passed on as they are.
        val arrows = listOf(R.drawable.ic_disc_appointments)
        val titles = listOf(getString(R.string.TOOLS_APPT))
        val subtitles = listOf(getString(R.string.DP_SET_TRACK_VISITS))

        return ParsedEntry().createEntries(
            titles,
            subtitles,
            arrows,
            0,
            true
        )
    }

    private fun checkCalendarPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Android reports true here after an earlier denial the user did not make permanent.
            // In that case this code sends the user to settings instead of asking again.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)) {
                permissionDialog.showPermissionDialog {
                    openAppSettings()
                }
            } else {
                // Used on a first request, or when no rationale is due. The answer arrives through
                // the launcher callback.
                permissionLauncher.launch(Manifest.permission.READ_CALENDAR)
            }
        } else {
            navigateToAppointments()
        }
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        // A grant navigates first and then logs true, while a denial only logs false and keeps
        // this screen.
        if (isGranted) {
            navigateToAppointments()
            logPermissionState(true)
        } else {
            logPermissionState(false)
        }
    }

    private fun logPermissionState(isGranted: Boolean) {
        CalendarAnalytics.trackCalendarPermission(isGranted)
    }
}
