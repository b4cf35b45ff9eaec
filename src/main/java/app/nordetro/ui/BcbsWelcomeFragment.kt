/*
 * Shows the welcome layout and, when its continue button is tapped, reads the stored consent state
 * to decide between two paths. One path accepts straight away through the presenter and the other
 * opens the consent screen. The view binding lives only between bindView and unbindView. The
 * presenter reference is dropped on detach, so taps after that do nothing.
 */
package app.nordetro.ui

import android.view.View
import android.widget.TextView
import app.binding.WelcomeBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pif.chi.datamodel.ConsentStates

open class BcbsWelcomeFragment : BaseBcbsFragment() {

    private var mBinding: WelcomeBinding? = null

    private val binding: WelcomeBinding
        get() = mBinding!!

    override fun applyTextStyle(textView: TextView?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.bcbs_welcome_fragment
    }

    override fun getPageName(): String {
        return "bcbsWelcomeScreen"
    }

    override fun initUiOnViewCreated() {
        binding.btnContinue.setOnClickListener { handleContinueClick(it) }
    }

    private fun handleContinueClick(view: View) {
        onContinueClick()
    }

    override fun onDetach() {
        super.onDetach()
        setPresenter(null)
    }

    override fun bindView(rootView: View) {
        super.bindView(rootView)
        mBinding = WelcomeBinding.bind(rootView)
    }



    fun onContinueClick() {
        val state = SharedPreferencesHelper.getInstance(context).consentPreference.bcbsConsentState
        // Only a stored ordinal equal to ConsentStates.active skips the consent screen; any other
        // value, including an unset one, shows it.
        if (ConsentStates.active.ordinal == state) {
            getPresenter()?.onAccept(activity)
        } else {
            val presenter = getPresenter() ?: return
            presenter.showConsentScreen()
        }
    }

    override fun unbindView() {
        super.unbindView()
        mBinding = null
    }

    class Factory {
        fun create(): BcbsWelcomeFragment {
            return BcbsWelcomeFragment()
        }
    }

    companion object {
        val factory = Factory()
    }

}
