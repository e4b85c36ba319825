/*
 * Builds a Material yes/no dialog without showing it; the caller must call show() on it. Its
 * positive button calls onConfirm and its negative button calls onCancel.
 */
package com.midetor.movi.utilities.ui.confirmation_dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.midetor.movi.R

fun buildConfirmDialog(
    context: Context,
    title: String,
    message: String,
    onConfirmListener: OnConfirmListener
): AlertDialog =
    MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(context.getString(R.string.yes)) { _, _ -> onConfirmListener.onConfirm()}
        .setNegativeButton(context.getString(R.string.no)) { _, _ -> onConfirmListener.onCancel()}
        .create()
