/*
 * Shows the insurance welcome page and hands the user on to the next step when they accept. When
 * the view is created, it observes the view model's content and asks the view model to load the
 * configured welcome page ID. Each non-null content item builds a ViewHolder from the current
 * binding and fills in the title, description, optional legal text, image and button. The binding
 * is set in bindView and cleared in unbindView, so getBinding5 only works between those two calls.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.welcome

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.philips.cdp.ohc.pririren.R
import app.binding.WelcomeBinding2
import com.philips.cdp.ohc.pririren.payers.InsuranceContentFulViewModel
import com.philips.cdp.ohc.pririren.payers.insurance.BaseInsuranceFragment
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.showView
import content.InsuranceViewItem
import insurance.loadAssetImage
import insurance.setTextOrHide
import org.koin.androidx.viewmodel.ext.android.viewModel

open class InsuranceWelcomeFragment : BaseInsuranceFragment() {

    companion object FACTORY {
        fun newInstance(): InsuranceWelcomeFragment = InsuranceWelcomeFragment()
    }

    data class ViewHolder(
        val title: TextView,
        val desc: TextView,
        val logo: ImageView,
        val legalInfo: TextView?,
        val button: Button,
        val pbWelcome: ProgressBar,
    )

    /**
     * Non-null only between bindView and unbindView; getBinding5 uses !!, so calling it outside
     * that window throws a NullPointerException.
     */
    private var binding: ViewBinding? = null

    fun getBinding5(): ViewBinding = binding!!

    /**
     * Replaces the binding that getBinding5 returns, but the next bindView call overwrites it with
     * a WelcomeBinding2.
     */
    fun setBinding(binding: ViewBinding) {
        this.binding = binding
    }

    /**
     * Does nothing if insuranceListener is null.
     */
    fun navigateNext() {
        insuranceListener?.onAccept(activity)
    }

    /**
     * Subclasses override this to map their own layout. The cast fails if the bound view is not a
     * WelcomeBinding2. legalInfo is null here, so this layout never shows
     * secondaryDescription.
     */
    open fun createViewHolder(): ViewHolder = (getBinding5() as WelcomeBinding2).run {
        ViewHolder(
            title = welcomeMessage,
            desc = welcomeDescription,
            logo = welcomeImage,
            legalInfo = null,
            button = continueButton,
            pbWelcome = progressBar
        )
    }

    /**
     * Hides the progress bar before filling the views, and shows the button only once content has
     * arrived. As a result, the user cannot continue before the page is rendered.
     */
    private fun renderContent(model: InsuranceViewItem, holder: ViewHolder) {
        holder.pbWelcome.hideView()
        setTextOrHide(model.title, holder.title)
        setTextOrHide(model.description, holder.desc)
        // The base holder passes null for legalInfo, so secondaryDescription is skipped unless a
        // subclass maps a view for it.
        holder.legalInfo?.let { setTextOrHide(model.secondaryDescription, it) }
        loadAssetImage(requireContext(), model.image, holder.logo)
        holder.button.text = model.buttonCaption
        holder.button.showView()
        holder.button.setOnClickListener {
            navigateNext()
        }
    }

    private val viewModel by viewModel<InsuranceContentFulViewModel>()

    override fun applyTextStyle(text: TextView?) {
        // Intentionally empty.
    }

    override fun getLayoutId(): Int = R.layout.fragment_insurance_welcome

    override fun bindView(rootView: View) {
        binding = WelcomeBinding2.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun getPageName(): String = "Welcome"

    override fun initUiOnViewCreated() {
        // Tied to viewLifecycleOwner, so no emission reaches createViewHolder after unbindView has
        // cleared the binding. Null emissions are ignored, and each non-null one builds a fresh
        // ViewHolder.
        viewModel.contentLiveData.observe(viewLifecycleOwner) { data ->
            data?.let {
                renderContent(it, createViewHolder())
            }
        }

        with(viewModel) {
            // If insuranceConfig or welcomePageContentId is null, no load is requested.
            this.insuranceConfig?.welcomePageContentId?.let {
                loadContent(it)
            }
        }
    }
}
