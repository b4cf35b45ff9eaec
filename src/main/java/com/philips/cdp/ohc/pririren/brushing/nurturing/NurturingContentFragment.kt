/*
 * Shows the content pages in a swipeable pager with linked tabs and a button that closes the
 * screen. On view creation it registers an observer and a page listener, then hands string
 * resources to the view model; the list the view model emits becomes the pager adapter. Page
 * changes send analytics and decide whether the button shows. The binding exists only between
 * bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.brushing.nurturing

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.binding.IntroBinding
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NurturingContentFragment : BaseCoreFragment() {

    private val viewModelDelegate by viewModel<NurturingViewModel>()
    private val bleHomeDelegate by activityViewModels<BleActivityViewModel>()

    private var binding: IntroBinding? = null

    /**
     * Throws IllegalStateException if used outside the bindView to unbindView window.
     */
    private val requireBinding
        get() = checkNotNull(binding)

    /**
     * Decides which index saveOpenedIndex stores when the button is tapped.
     */
    private var fromInfoIcon = false

    private fun observeContentList() {
        viewModelDelegate.contentLiveData.observe(viewLifecycleOwner) {
            // A new adapter is built on every emission, and scrollToLast needs it in place first.
            requireBinding.introPager.adapter = NurturingContentAdapter(it)
            scrollToLast()
        }
    }

    private fun setupPageListener() {
        requireBinding.introPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // NO OP
            }

            override fun onPageSelected(position: Int) {
                viewModelDelegate.trackPageView(position)
                updateNextButton(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // NO OP
            }
        })
    }

    private fun setupNextButton() {
        // The flag and the saved index are written before the back press leaves this screen.
        requireBinding.gotItButton.setOnClickListener {
            bleHomeDelegate.isOverlayDismissed = true
            viewModelDelegate.saveOpenedIndex(fromInfoIcon)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun updateNextButton(position: Int) {
        // With three pages, the button shows only on page 0 when isCountryEnglish() is true, and
        // otherwise only on page 2; with no adapter it stays hidden.
        if (viewModelDelegate.isCountryEnglish()) {
            setNextVisible(position == 0)
        } else {
            val adapter = requireBinding.introPager.adapter
            setNextVisible(adapter != null && position == adapter.count - 1)
        }
    }

    private fun setNextVisible(visible: Boolean) {
        val button = requireBinding.gotItButton
        if (visible) {
            ViewUtils.showView(button)
        } else {
            ViewUtils.makeInvisible(button)
        }
    }

    private fun scrollToLast() {
        if (viewModelDelegate.isCountryEnglish()) {
            val pager = requireBinding.introPager
            // Animated jump to the final index, for example 2 of 3 pages; when that differs from
            // the current page, onPageSelected fires and updates the button.
            pager.setCurrentItem((pager.adapter as NurturingContentAdapter).count - 1, true)
        }
    }

    fun setFromInfoIcon(fromInfoIcon: Boolean) {
        this.fromInfoIcon = fromInfoIcon
    }

    override fun initUiOnViewCreated() {
        requireBinding.introTabs.setupWithViewPager(requireBinding.introPager)
        observeContentList()
        setupPageListener()
        // Runs after the observer and listener are registered, so the list it produces ends up on
        // the pager.
        viewModelDelegate.setContent(resources.getBoolean(R.bool.LANGUAGE_ENGLISH),
            resources.getStringArray(R.array.nurturing_title),
            resources.getStringArray(R.array.nurturing_info))
        setupNextButton()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nurturing
    }

    override fun bindView(rootView: View) {
        binding = IntroBinding.bind(rootView)
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(
            statusBarColor = R.color.adv_brushing_summary_bg,
            isStatusBarColorLight = false,
            navigationBarColor = R.color.adv_brushing_summary_bg,
            isNavigationBarColorLight = false
        )
    }

    override fun unbindView() {
        binding = null
    }

    override fun getPageName(): String {
        // Same text as the first analytics name in the view model's page list.
        return "what is guided brushing"
    }

    companion object {

        /**
         * Creates the fragment and sets the flag that the button uses when saving.
         */
        fun newInstance(fromInfoIcon: Boolean): NurturingContentFragment {
            val fragment = NurturingContentFragment()
            fragment.setFromInfoIcon(fromInfoIcon)
            return fragment
        }
    }
}
