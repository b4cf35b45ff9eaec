/*
 * Abstract base fragment for data-sync info screens, built on the fragment_base_info layout. The
 * binding is created in bindView and cleared in unbindView, and the protected view getters read
 * through it. Subclasses fill the title, description, images and bottom container, and the close
 * button triggers a normal back press.
 */
package com.philips.cdp.ohc.pririren

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.philips.cdp.ohc.pririren.views.Button
import com.philips.platform.uid.view.widget.Label
import app.binding.DataSyncBinding

@SuppressLint("InflateParams")
abstract class BaseInfoFragment : BaseCoreFragment() {
    private var binding: DataSyncBinding? = null
    /**
     * Throws a NullPointerException if it is read before bindView or after unbindView, so the
     * protected getters are only valid while the view exists.
     */
    private val getBinding get() = binding!!

    private fun onBackClick(context: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    protected val troubleshootContainerBottom: LinearLayout
        get() = getBinding.troubleshootContainerBottom

    protected fun createCustomButton(buttonText: String): Button {
        val inflater = LayoutInflater.from(context)
        // The view is inflated with a null parent, so it is not attached to anything and the
        // caller must add it, for example to troubleshootContainerBottom.
        val customView =
            inflater.inflate(R.layout.custom_button_view, null) as Button
        customView.text = buttonText
        return customView
    }

    protected val dataSyncDescriptionLabel: Label
        get() = getBinding.txtDataSyncDescription

    protected val dataSyncGifImage: AppCompatImageView
        get() = getBinding.imgDataSyncGif

    protected val dataSyncIconImage: AppCompatImageView
        get() = getBinding.imgDataSyncIcon

    protected val dataSyncTitleLabel: Label
        get() = getBinding.txtDataSyncTitle

    protected val containerTop: RelativeLayout
        get() = getBinding.containerTop

    override fun bindView(rootView: View) {
        binding = DataSyncBinding.bind(rootView)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_info
    }

    override fun initUiOnViewCreated() {
        // The close control goes through the activity's back dispatcher, so any registered back
        // callbacks run, just as they do for the system back action.
        getBinding.troubleshootClose
            .apply {
                setBackgroundResource(R.drawable.ic_close)
                setOnClickListener { view -> onBackClick(view) }
            }
    }

    override fun unbindView() {
        // Dropping the binding lets the fragment outlive its view without holding on to the
        // destroyed view hierarchy.
        binding = null
    }
}
