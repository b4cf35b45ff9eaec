/*
 * Gives the fragments hosted in BcBsLaunchActivity one shared BcbsWelcomePresenter, fetched on
 * attach, and sends back navigation to its onProceed.
 */
package app.nordetro.ui

import android.content.Context
import com.philips.cdp.ohc.pririren.payers.BaseToolbarFragment
import com.philips.cdp.ohc.pririren.payers.bcbs.BcBsLaunchActivity

abstract class BaseBcbsFragment : BaseToolbarFragment() {

    private var presenter: BcbsWelcomePresenter? = null

    override fun onBackNavigation() {
        presenter!!.onProceed()
    }

    protected fun getPresenter(): BcbsWelcomePresenter? {
        return presenter
    }

    protected fun setPresenter(presenter: BcbsWelcomePresenter?) {
        this.presenter = presenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any other host, or to one whose presenter has another type, throws
        // ClassCastException.
        presenter = (context as BcBsLaunchActivity).getPresenter() as BcbsWelcomePresenter
    }
}
