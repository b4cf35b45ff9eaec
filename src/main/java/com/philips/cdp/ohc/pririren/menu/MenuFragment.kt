/*
 * Shows the menu as a list backed by MenuAdapter, filled from the view model's menu-items LiveData
 * and refreshed on every resume when onboarding has changed. Picking an item builds its fragment
 * through MenuItemFragmentFactory from the item's class name plus resolver extras. Full-screen
 * items are then pushed; any other item replaces the current screen.
 */
package com.philips.cdp.ohc.pririren.menu

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.philips.cdp.ohc.pririren.BaseToolbarFragment
import com.philips.cdp.ohc.pririren.R
import databinding.MenuFragmentBinding
import factory.MenuItemFragmentFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

open class MenuFragment : BaseToolbarFragment() {

    companion object {}

    override fun getTitleResId(): Int? = R.string.DYNAMIC_STREAMING_MENU_TITLE

    /**
     * Reports a page name only while the navigation says a MenuFragment is shown; otherwise it
     * returns null.
     */
    override fun getPageName(): String? = if (isMenuShown()) "MenuPage" else null

    private fun isMenuShown(): Boolean = homeNavigation.isShown(MenuFragment::class.java)

    private val menuViewModel: MenuFragmentViewModel by viewModel()

    open fun getViewModel(): MenuFragmentViewModel = menuViewModel

    private var binding: MenuFragmentBinding? = null

    private fun getBinding(): MenuFragmentBinding = binding!!

    private lateinit var adapter: MenuAdapter

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        // The adapter is lateinit, so the list must be set up before observing, because
        // onItemsLoaded writes to it.
        initRecyclerView()
        getViewModel().getMenuItemsLiveData().observe(viewLifecycleOwner) {
            onItemsLoaded(it)
        }
    }

    private fun initRecyclerView() {
        adapter = MenuAdapter(::onMenuSelect)
        getBinding().recyclerView.run {
            // The name is qualified because inside run, the bare name adapter means the
            // RecyclerView's own property.
            adapter = this@MenuFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun bindView(rootView: View) {
        binding = MenuFragmentBinding.bind(rootView)
    }

    override fun onResume() {
        super.onResume()
        getViewModel().refreshIfOnboardingChanged()
    }

    override fun unbindView() {
        binding = null
    }

    private fun onItemsLoaded(items: ArrayList<MenuItems>) {
        adapter.setItems(items)
    }

    private fun onMenuSelect(item: MenuItems) {
        // Nothing happens when the item has no class name or when the factory returns null.
        val fragment = item.classname?.let {
            MenuItemFragmentFactory.createFragment(requireContext(), it, getResolverExtras())
        }

        if (fragment != null) {
            if (item.isFullScreen) {
                homeNavigation.push(fragment)
            } else {
                homeNavigation.replace(fragment)
            }
        }
    }

    /**
     * What BhmFragmentResolver chooses the brush head screen from, as the product details screen
     * hands it: whether the country offers DART, and whether it lists the user's handle.
     */
    private fun getResolverExtras() = Bundle().apply {
        val productDetails = getViewModel().getProductConfig().getRegionalProductDetails()
        // With no regional product details, both flags come out false.
        putBoolean("product_config", productDetails?.doesCountrySupportDart() ?: false)
        putBoolean("handle_model_number", productDetails?.getDartSettings()?.contains(getViewModel().getDeviceModelNumber()) ?: false)
    }

    override fun getLayoutId(): Int = R.layout.fragment_menu
}
