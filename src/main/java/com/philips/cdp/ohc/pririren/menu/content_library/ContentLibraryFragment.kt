/*
 * Shows a two-column grid of tutorials under a title bar with a back button. The overridden hooks
 * run in order: bindView creates the view binding, initUiOnViewCreated sets up the toolbar, the
 * recycler and the data fetch, and unbindView drops the binding. Tapping a tutorial opens its
 * expanded view, which reports it read through the view model.
 */
package com.philips.cdp.ohc.pririren.menu.content_library

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.TutorialExpandedFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.UiUtils
import app.binding.PagerBinding
import brushing.format.GridSpacingItemDecoration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import summary.TutorialAdapter

class ContentLibraryFragment : BaseCoreFragment() {

    private var _binding: PagerBinding? = null
    /**
     * Throws if read outside the span between bindView and unbindView, because _binding is null
     * there.
     */
    private val binding
        get() = _binding!!

    private val homeNavigation by inject<HomeNavigation>()

    private val adapter = TutorialAdapter()

    private val viewModel by viewModel<ContentLibraryViewModel>()

    private fun setupRecycler() {
        binding.rvPager.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@ContentLibraryFragment.adapter
            // Uses the same span count of 2 as the layout manager, with a 20 dp gap converted to
            // pixels.
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    UiUtils.convertDpToPixels(requireContext(), 20),
                    true,
                ),
            )
        }
    }

    private fun initToolbar() {
        binding.titleBar.titleView.setText(R.string.CONTENT_LIBRARY)
        binding.titleBar.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    fun fetchData() {
        // The observer is registered before loadTutorials is called, and viewLifecycleOwner ends
        // the observation when the view is destroyed, so a recreated view does not stack
        // observers.
        viewModel.getTutorials().observe(viewLifecycleOwner) {
            adapter.tutorials = it
            // The list is replaced as a whole on each emission, so every item is redrawn.
            adapter.notifyDataSetChanged()
            adapter.setOnTutorialClick { tutorial ->
                homeNavigation.navigateTo(
                    TutorialExpandedFragment.newInstance(tutorial) {
                        viewModel.onTutorialRead(tutorial)
                    },
                )
            }
        }
        viewModel.loadTutorials()
    }

    override fun getLayoutId() = R.layout.fragment_content_library
    override fun getPageName() = "Tips and tricks"

    override fun bindView(rootView: View) {
        _binding = PagerBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        initToolbar()
        setupRecycler()
        fetchData()
    }

    override fun unbindView() {
        _binding = null
    }
}
