/*
 * Binds passenger boarding and leaving events to list rows, one boarding_event_view per
 * RecordPassengerEvent. getView reuses a recycled row or inflates one, writes the name and number,
 * then calls handleEventType to pick the boarding or leaving arrow and handleStatusIcon to show
 * one status icon. handleStatusIcon must run after the name is written because it may replace that
 * name.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.midetor.movi.R
import com.midetor.movi.model.RecordPassengerEvent
import com.midetor.movi.model.enums.BoardingEventType

/**
 * Layout id 0 goes to ArrayAdapter, but the rows here come from getView, which inflates
 * boarding_event_view itself.
 */
class BoardingsAdapter(context: Context, boardings: List<RecordPassengerEvent>)
  : ArrayAdapter<RecordPassengerEvent>(context, 0, boardings){

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    // Get the data item for this position
    var boardingView = convertView
    val currentBoarding = getItem(position)

    // Check if an existing view is being reused, otherwise inflate the view
    if (boardingView == null) {
      boardingView = LayoutInflater.from(context).inflate(R.layout.boarding_event_view, parent, false)
    }

    // A null item leaves a recycled row showing its previous passenger unchanged.
    if (currentBoarding != null){
      boardingView.findViewById<TextView>(R.id.passengerName).text = currentBoarding.passengerName
      boardingView.findViewById<TextView>(R.id.passengerNumber).text = currentBoarding.passengerNumber
      handleEventType(currentBoarding, boardingView)
      handleStatusIcon(boardingView, currentBoarding)
    }

    return boardingView
  }

  private fun handleEventType(
    currentBoarding: RecordPassengerEvent,
    boardingView: View
  ) {
    // Any type other than BOARDING shows the leaving icon; INVISIBLE keeps the hidden arrow's
    // space in the layout, unlike the GONE used for the status icons.
    if (currentBoarding.eventType == BoardingEventType.BOARDING) {
      boardingView.findViewById<AppCompatImageView>(R.id.leavingIcon).visibility = View.INVISIBLE
      boardingView.findViewById<AppCompatImageView>(R.id.boardingIcon).visibility = View.VISIBLE
    } else {
      boardingView.findViewById<AppCompatImageView>(R.id.leavingIcon).visibility = View.VISIBLE
      boardingView.findViewById<AppCompatImageView>(R.id.boardingIcon).visibility = View.INVISIBLE
    }
  }

  private fun handleStatusIcon(
    boardingView: View,
    currentBoarding: RecordPassengerEvent
  ) {
    // All three status icons are hidden first because a recycled row may still show one from an
    // earlier event.
    boardingView.findViewById<AppCompatImageView>(R.id.warningIcon).visibility = View.GONE
    boardingView.findViewById<AppCompatImageView>(R.id.doneIcon).visibility = View.GONE
    boardingView.findViewById<AppCompatImageView>(R.id.cachedIcon).visibility = View.GONE
    if (currentBoarding.sync) {
      // A synced event with a null or 0 passengerId gets the warning icon and a "not found" name;
      // an unsynced event gets the cached icon whatever its id.
      if (currentBoarding.passengerId != null && currentBoarding.passengerId != 0) {
        boardingView.findViewById<AppCompatImageView>(R.id.doneIcon).visibility = View.VISIBLE
      } else {
        boardingView.findViewById<AppCompatImageView>(R.id.warningIcon).visibility = View.VISIBLE
        boardingView.findViewById<TextView>(R.id.passengerName).text = context.getString(R.string.passenger_not_found)
      }
    } else {
      boardingView.findViewById<AppCompatImageView>(R.id.cachedIcon).visibility = View.VISIBLE
    }
  }

}
