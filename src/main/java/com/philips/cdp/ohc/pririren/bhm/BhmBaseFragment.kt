/*
 * Abstract base fragment that loads brushing sessions and their scores through a shared controller
 * and shows the aggregated wear statistics in a BrushWearView. Data flows in a chain of callbacks:
 * sessions are loaded, either since a date or for a serial within a time range, then their scores
 * are loaded, then updateBrushWearUi asks the controller for stats and posts them to the view on
 * the UI thread. The date dialog exists only after initUiOnViewCreated has run initDialog. A
 * picked date goes to the controller first, and then to the onDateSelected hook for subclasses.
 */
package com.philips.cdp.ohc.pririren.bhm

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import apptentive.ApptentiveHelper
import com.philips.cdp.ohc.pririren.ConsentBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.DateRangePickerDialog
import com.philips.cdp.ohc.pririren.utils.SharingOptionsHelper
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils.refreshElviVikWear
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.pririren.views.Label
import com.philips.cdp.ohc.pririren.views.wear.BrushWearView
import com.philips.cdp.ohc.utility.datamodel.model.mouthmapscores.PelveRixScores
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.subscription.share.ShareSubscriptionFragment
import app.systembar.SystemBarStyle

abstract class BhmBaseFragment : ConsentBaseFragment(), DatePickerDialog.OnDateSetListener {

    companion object

    val navigator: HomeNavigation by inject()
    /**
     * Null until initDialog runs, so showDialog does nothing before that. It is dismissed on pause
     * and on destroy.
     */
    private var dialog: DateRangePickerDialog? = null

    /**
     * Every load below goes through this controller, and each result is passed on from inside its
     * callback.
     */
    private val viewModel by viewModel<BrushReplacementController>()

    private fun getAccentColor() =
        ContextCompat.getColor(requireContext(), R.color.date_picker_accent_color)

    override fun initUiOnViewCreated() {
        // The date range is read once here, so later changes to the controller's range do not
        // reach an already built dialog.
        initDialog()

    }

    override fun onReLoginComplete(success: Boolean) {

    }

    open fun loadPelveRixScoresForDate(
        brushWearView: BrushWearView,
        time: Long,
        sessionList: List<Session>,
    ) {
        // The given sessions are passed on unchanged together with the scores loaded since the
        // same time.
        viewModel.loadPelveRixScoresSince(time) { scores ->
            updateBrushWearUi(
                brushWearView,
                sessionList,
                scores
            )
        }
    }

    /**
     * Empty by default. onDateSet calls it with the millisecond value produced by the controller.
     */
    protected open fun onDateSelected(time: Long) {

    }

    open fun loadPelveRixScoresForSessions(
        brushWearView: BrushWearView,
        sessionList: List<Session?>
    ) {
        // On an empty list nothing is loaded and the view keeps whatever data it showed before.
        if (sessionList.isNotEmpty()) {
            // Unlike loadPelveRixScoresForDate, this loads scores with no start time.
            viewModel.loadAllPelveRixScores(action = { scores ->
                updateBrushWearUi(
                    brushWearView,
                    sessionList,
                    scores
                )
            })
        }
    }

    protected open fun showFragment(fragment: Fragment?) {
        navigator.navigateTo(fragment!!)
    }

    open fun initDialog() {
        val (minDate, maxDate) = viewModel.getTimeRange()
        // Passing this fragment as the listener routes the picked date back to onDateSet.
        dialog = DateRangePickerDialog(requireContext(), this@BhmBaseFragment)
            .setDateRange(minDate, maxDate)
    }

    fun showDialog() {
        dialog?.apply {
            show()
            // The dialog's buttons are only available after show(), so their colours are set
            // afterwards.
            getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getAccentColor())
            getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getAccentColor())
        }
    }

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        // The picked month is passed on exactly as the DatePicker reports it, which is zero-based.
        viewModel.resetElviVikIfDue(year, month, day, action = { millis ->
            refreshElviVikWear(requireContext())
            onDateSelected(millis)
        })
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(
            R.color.background_color,
            false,
            navigationBarColor = R.color.background_color,
            isNavigationBarColorLight = false,
        )
    }

    open fun updateBrushWearData(
        brushWearView: BrushWearView,
        date: Long,
    ) {
        logI("BrushReplacement", "Elvivik change time :$date")

        // The same date bounds both the session load and the score load that follows it.
        viewModel.loadSessionsSince(date) { sessionList: List<Session> ->
            loadPelveRixScoresForDate(
                brushWearView, date, sessionList
            )
        }
    }

    open fun loadSessionsInRange(
        brushWearView: BrushWearView,
        elviVikSerial: String?,
        startTime: Long,
        endTime: Long,
    ) {
        viewModel.loadSessionsForElviVik(elviVikSerial, startTime, endTime) { result ->
            if (result.isNullOrEmpty()) {
                // A null or empty result clears the view by passing null for both sessions and
                // scores.
                updateBrushWearUi(brushWearView, null, null)
            } else {
                loadPelveRixScoresForSessions(
                    brushWearView,
                    result.filterIsInstance<Session>()
                )
            }
        }
    }


    open fun updateBrushWearUi(
        brushWearView: BrushWearView,
        sessions: List<Session?>?,
        scores: List<PelveRixScores?>?,
    ) {
        // Null entries are removed from each list, and a null list is passed on as null.
        viewModel.collectSessionStats(sessions?.filterNotNull(), scores?.filterNotNull(), { wearList, curate, pressureCountList ->

            if (activity != null) {
                requireActivity().run {
                    runOnUiThread {
                        brushWearView.setData(wearList, curate, pressureCountList)
                    }
                }
            }
        })
    }

    fun setupShareButton(btnShare: Label) {
        val sharingOptionsHelper: SharingOptionsHelper = SharingOptionsHelper()
        // With sharing disabled, the button gets no click listener and stays hidden, as the layout
        // leaves it.
        if (!sharingOptionsHelper.isSharingEnabled(requireContext())) {
            return
        }

        btnShare.showView()

        btnShare.setOnClickListener {
            shareElviVikMonitor(sharingOptionsHelper)
        }
    }

    override fun onBackPressed(): Boolean {
        // The event is recorded before the default back handling runs, and that handling's result
        // is returned unchanged.
        ApptentiveHelper.engageEvent("Check BH Monitor (back button)")
        return super.onBackPressed()
    }


    private fun shareElviVikMonitor(helper: SharingOptionsHelper) {
        // The same key selects both the sharing options and the screen opened by
        // ShareSubscriptionFragment.
        val sharingOptions = helper.getSharingOptions(requireContext(), "elviVikMonitor")
        val url = sharingOptions.code
        showFragment(ShareSubscriptionFragment.newInstance("elviVikMonitor", url))
    }


    override fun getPageName(): String? {
        TODO("Not yet implemented")
    }

    override fun onPause() {
        super.onPause()
        // Dismissing here keeps the dialog from staying open while the fragment is not in the
        // foreground.
        dialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

}
