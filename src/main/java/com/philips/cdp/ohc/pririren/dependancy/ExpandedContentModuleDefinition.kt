/*
 * Declares a Koin module that supplies TipLikePresenter as a view model.
 */
package com.philips.cdp.ohc.pririren.dependancy

import com.philips.cdp.ohc.pririren.content_ful_expanded_view.TipLikePresenter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val expandedContentModel = module {
    // Its one constructor argument is resolved from Koin by type.
    viewModel { TipLikePresenter(get()) }
}
