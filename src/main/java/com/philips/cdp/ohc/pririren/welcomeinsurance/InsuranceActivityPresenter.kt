/*
 * Holds the welcome screen's state and its consent flow for an InsuranceView. readIntentExtras
 * must run first, because it fills the welcome URL, the follow-up intent and, through
 * InsuranceManager, the insurance. Accept and reject write the choice to preferences and the
 * consent manager, store the insurance and refresh payer configuration. They then call
 * launchNextScreen, which starts the follow-up intent and closes the view; back press does only
 * this last step. Subclasses change the flow by overriding the open methods.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.backend.communication.onvz.InsuranceManager
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.pif.chi.datamodel.ConsentStates
import io.reactivex.disposables.CompositeDisposable

open class InsuranceActivityPresenter(insuranceWelcomeView: InsuranceView)
{
    val view: InsuranceView = insuranceWelcomeView
    private val insuranceManager: InsuranceManager
    private var welcomeUrl: String? = null

    // insurance loaded from the launch intent, stored once consent is accepted or rejected
    private var insurance: Insurance? = null

    // intent that is launched when the screen closes
    private var nextIntent: Intent? = null

    init
    {
        // Built at construction from the view's context, so the view must already supply one here.
        insuranceManager = InsuranceManager(view.context)
    }

    open fun addFragment(activity: FragmentActivity?, fragment: Fragment?)
    {
        activity?.run {
            fragment?.run {
                val transaction = supportFragmentManager.beginTransaction()
                // Replaces whatever is in root_layout, using the fragment class name as both tag
                // and back-stack entry; a null activity or fragment makes this a no-op.
                transaction.replace(R.id.root_layout, fragment, fragment.javaClass.name)
                transaction.addToBackStack(fragment.javaClass.name)
                transaction.commit()
            }
        }
    }

    open fun readIntentExtras(intent: Intent)
    {
        welcomeUrl = intent.getStringExtra("welcome_url")
        // From API 33 the typed lookup is used; older versions cast, so a navigator extra that is
        // not an Intent leaves nextIntent null.
        nextIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("navigator", Intent::class.java)
        else intent.getParcelableExtra<Parcelable>("navigator") as? Intent
        loadInsuranceFromIntent(intent)
    }

    private fun loadInsuranceFromIntent(intent: Intent)
    {
        val disposable = CompositeDisposable()
        disposable.add(
            insuranceManager.loadInsurance(intent).subscribe(
                {
                    setInsurance(it)
                    disposable.dispose()
                },
                {
                    setInsurance(this.insuranceManager.insurance)
                    disposable.dispose()
                }
            )
        )
    }

    fun getInsurance2(): Insurance?
    {
        return insurance
    }

    fun getWelcomeUrl(): String?
    {
        return welcomeUrl
    }

    open fun initStartState()
    {
        PririrenLog.i("InsuranceActivityPresenter", "initStartState")
    }

    protected open fun launchNextScreen()
    {
        // The view is closed even when there is no follow-up intent.
        nextIntent?.apply { view.context?.startActivity(this) }
        view.close()
    }

    open fun onProceed()
    {
        launchNextScreen()
    }

    open fun onAccept(activity: FragmentActivity?)
    {
        updateConsent(true)
    }

    open fun onReject()
    {
        updateConsent(false)
    }

    /**
     * The cast throws unless the view's context is a FragmentActivity.
     */
    protected fun popBackStack()
    {
        (view.context as FragmentActivity).supportFragmentManager.popBackStack()
    }


    fun setInsurance(insurance: Insurance?)
    {
        this.insurance = insurance
    }

    protected fun setNextIntent(intent: Intent?)
    {
        nextIntent = intent
    }

    /**
     * Stores the current insurance and updates its consent through InsuranceManager,
     * if the insurance has an id.
     */
    protected fun storeInsurance(isConsentAccepted: Boolean)
    {
        PririrenLog.d("InsuranceActivityPresenter", "Insurance insuranceId " + insurance?.getInsuranceId())
        // Returns early when insurance is null or its id is null or empty, so nothing is stored.
        if (insurance?.getInsuranceId().isNullOrEmpty())
            return

        // A null result from the manager skips subscribing.
        insuranceManager.storeInsuranceAndUpdateConsent(insurance, isConsentAccepted)?.subscribe(StoreInsuranceObserver())
    }

    open fun updateConsent(isConsentAccepted: Boolean)
    {
        // Stored as the ConsentStates ordinal: active for accept, rejected for reject.
        SharedPreferencesHelper.getInstance(view.context).consentPreference.onvzConsentState =
            if (isConsentAccepted) ConsentStates.active.ordinal else ConsentStates.rejected.ordinal
        ZalvoriaConsentManager.getInstance().storeConsent(Consent.ONVZ_CONSENT.consentDefination, isConsentAccepted)
        storeInsurance(isConsentAccepted)
        PayersConfig.enableConfigs(
            SharedPreferencesHelper.getInstance(view.context).insurancePreference.onvzProgramCodeKey)
        ZalvoriaConsentManager.getInstance().refreshPayers()
        // Runs last, after consent, insurance and payer configuration are updated.
        launchNextScreen()
    }
}
