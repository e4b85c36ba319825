/*
 * Callbacks for the yes and no buttons of buildConfirmDialog.
 */
package com.midetor.movi.utilities.ui.confirmation_dialog

interface OnConfirmListener {
    fun onConfirm()
    fun onCancel()
}
