/*
 * Connects the content library screen to the tutorials presenter. The locale is read from
 * preferences once, at construction. Loading, the exposed tutorials holder and read marks all go
 * through the presenter.
 */
package com.philips.cdp.ohc.pririren.menu.content_library

import androidx.lifecycle.viewModelScope

import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.contentful.models.TutorialModel
import com.philips.cdp.ohc.pririren.home.presenters.Bucket2TutorialsPresenter
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class ContentLibraryViewModel(
    private val tutorialsPresenter: Bucket2TutorialsPresenter,
    sharedPreferencesHelper: SharedPreferencesHelper
) : BaseViewModel() {

    private val tutorials = tutorialsPresenter.tutorials
    private var locale: String = sharedPreferencesHelper.contentfulPreference.localeForVaultDb

    fun loadTutorials() {
        // The fetch runs in viewModelScope, so it is cancelled when this view model is cleared.
        tutorialsPresenter.fetchTutorials(viewModelScope, locale)
    }

    fun getTutorials() = tutorials

    fun onTutorialRead(readCard: TutorialModel) {
        tutorialsPresenter.markCardRead(readCard)
    }

}
