/*
 * Shows a web page in a WebView with a toolbar title, all taken from the arguments Bundle that
 * Factory.create fills. The fragment must be built through the factory, because
 * initUiOnViewCreated reads the arguments with !! and throws without them. Unless the override
 * flag is set, the toolbar title is replaced by the page's own title each time a page finishes
 * loading.
 */
package app.nordetro.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.binding.ActionBarTitleBinding
import app.binding.WebViewBinding2
import com.philips.cdp.ohc.pririren.R

class WebAgreementFragment : BaseBcbsFragment() {

    private var pageTitle: String? = null
    private var pageName: String? = null
    private var overrideTitle = false
    private var mBinding: WebViewBinding2? = null

    override fun onBackNavigation() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun applyTextStyle(textView: TextView?) {
        textView?.text = pageTitle
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ddweb_agrement
    }

    override fun initUiOnViewCreated() {
        val mUrl = arguments!!.getString("URL")
        pageTitle = arguments!!.getString("PAGE_NAME")
        overrideTitle = arguments!!.getBoolean("OVERRIDE_PAGE_TITLE")
        pageName = arguments!!.getString("ANALYTICS_PAGE_NAME")
        setupToolbar()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // With overrideTitle false, as BcbsWelcomePresenter passes it, each finished load
                // swaps the argument title for the WebView's document title.
                if (!isTitleOverridden()) {
                    val titleBinding: ActionBarTitleBinding? = getToolbarBinding()
                    titleBinding?.hamburgerTitle?.text =  view.title
                }
            }
        }
        // Throws if the URL argument is missing or null.
        binding.webView.loadUrl(mUrl!!)
    }

    fun isTitleOverridden(): Boolean {
        return overrideTitle
    }

    private val binding: WebViewBinding2
        get() = mBinding!!

    override fun bindView(rootView: View) {
        super.bindView(rootView)
        mBinding = WebViewBinding2.bind(rootView)
    }

    override fun unbindView() {
        super.unbindView()
        mBinding = null
    }

    class Factory {
        /**
         * The keys written here must match the ones read in initUiOnViewCreated.
         */
        fun create(url: String?, title: String?, overrideTitle: Boolean, pageName: String?): WebAgreementFragment {
            val fragment = WebAgreementFragment()
            val args = Bundle()
            args.putString("URL", url)
            args.putString("PAGE_NAME", title)
            args.putBoolean("OVERRIDE_PAGE_TITLE", overrideTitle)
            args.putString("ANALYTICS_PAGE_NAME", pageName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPageName(): String? {
        // Null until initUiOnViewCreated reads the arguments.
        return pageName
    }

    companion object {
        val factory = Factory()
    }
}
