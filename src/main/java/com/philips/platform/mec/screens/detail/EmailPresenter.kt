package com.philips.platform.mec.screens.detail

/**
 * Takes the e-mail address the notify-me sheet's button sends: the one typed in its field.
 */
interface EmailPresenter {

    fun onEmailTextChanged(email: String)
}
