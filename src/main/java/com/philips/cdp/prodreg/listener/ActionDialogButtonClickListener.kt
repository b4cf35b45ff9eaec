package com.philips.cdp.prodreg.listener

/**
 * The buttons of a registration screen's action dialog.
 */
interface ActionDialogButtonClickListener {
    fun onPositiveButtonClick()

    fun onNegativeButtonClick()
}
