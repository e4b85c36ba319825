/*
 * Builds a yes/no confirmation dialog whose body shows rows picked by the manual-start flag and by
 * the trip mode. It reports the answer through the listener passed in at construction: yes calls
 * onConfirm, and no calls onCancel and then dismisses.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.utilities

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.midetor.movi.R
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.utilities.ui.confirmation_dialog.OnConfirmListener

class ConfirmStartTripDialog
/**
 * Creates a new instance of this dialog
 * @param onConfirmListener The listener to pass it when the user make a decision.
 * @param manualStartTripOperation Indicate if this dialog will be shown to start or end a trip
 */(private val tripMode: TripMode,
            private val onConfirmListener: OnConfirmListener,
            private val manualStartTripOperation: Boolean = true) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The builder needs the host activity, so creating the dialog while detached throws
        // IllegalStateException rather than building against a null activity.
        val builder = activity?.let { MaterialAlertDialogBuilder(it) }?: run {
            throw IllegalStateException("Activity cannot be null")
        }

        with(builder) {
            setView(buildView())
            setPositiveButton(this@ConfirmStartTripDialog.context?.getString(R.string.yes)) { _, _ ->
                onConfirmListener.onConfirm()
            }
            setNegativeButton(this@ConfirmStartTripDialog.context?.getString(R.string.no)) { _, _ ->
                onConfirmListener.onCancel()
                dismiss()
            }
        }

        return builder.create()
    }

    // The layout is inflated with no parent, and its rows are only ever set to VISIBLE, never
    // hidden, so what shows also depends on each row's starting visibility in the layout. With the
    // default flag of true, only the start-trip text is revealed; with false, the two
    // transport-movement texts are revealed instead.
    private fun buildView(): View {
        val view = requireActivity().layoutInflater.inflate(R.layout.confirm_start_trip_dialog, null)
        if(manualStartTripOperation) {
            view.findViewById<TextView>(R.id.txtStartTrip).visibility = View.VISIBLE
        }else {
            view.findViewById<TextView>(R.id.txtTransportOnMovement).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.txtTransportMovementWarning).visibility = View.VISIBLE
        }
        configureTripModeWarning(view)
        return view
    }

    private fun configureTripModeWarning(view: View) {
        // Each mode reveals its own warning container, and the safe calls leave the view unchanged
        // when the layout has no such id.
        when (tripMode) {
            TripMode.BOARDINGS -> {
                view.findViewById<LinearLayout>(R.id.txtBoardingWarningMessage)?.visibility =
                    View.VISIBLE
            }
            TripMode.LEAVINGS -> {
                view.findViewById<LinearLayout>(R.id.txtLeavingWarningMessage)?.visibility =
                    View.VISIBLE
            }
            TripMode.FREE -> {
                view.findViewById<LinearLayout>(R.id.txtFreeModeWarningMessage)?.visibility =
                    View.VISIBLE
            }
        }
    }
}
