/*
 * Binds PointOfInterest items to point_of_interest rows that show the name, actual and scheduled
 * entry and leaving times, and a balance in minutes against the scheduled entry. getView clears
 * every time field and colour of a possibly recycled row, then fills in only what the point has.
 * setBalanceText colours and formats the balance, taking its sign prefix from getSigned. All times
 * go through one short time-of-day formatter made per adapter.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.midetor.movi.R
import com.midetor.movi.model.PointOfInterest

import java.text.DateFormat
import java.util.Date

class PointsOfInterestAdapter(context: Context, pointsOfInterest: List<PointOfInterest>)
  : ArrayAdapter<PointOfInterest>(context, 0, pointsOfInterest) {

  /**
   * Time of day only, in the default locale's short style, with no date part.
   */
  private val dateFormatter: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var pointOfInterestView = convertView
    val pointOfInterest = getItem(position)

    if (pointOfInterestView == null) {
      pointOfInterestView = LayoutInflater.from(context).inflate(R.layout.point_of_interest, parent, false)
    }

    if (pointOfInterest != null) {
      pointOfInterestView.findViewById<TextView>(R.id.txtPointOfInterestName).text = pointOfInterest.name

      // A recycled row still shows the point it held before, so its times and colours are
      // cleared first; only what this point has is set below.
      for (id in listOf(R.id.txtEntryTime, R.id.txtPointOfInterestBalance, R.id.txtLeavingTime,
          R.id.txtEntryScheduleTime, R.id.txtScheduleLeavingTime))
        pointOfInterestView.findViewById<TextView>(id).text = null
      pointOfInterestView.findViewById<ImageView>(R.id.imgPointOfInterest).clearColorFilter()
      pointOfInterestView.findViewById<CardView>(R.id.crdLayout)
        .setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))

      // Balance is scheduled entry minus actual entry in whole minutes: scheduled 10:30 and
      // entered 10:20 gives 600000 ms, then 10 minutes shown with "+". Integer division truncates
      // toward zero, so a gap of under a minute gives 0.
      pointOfInterest.enterTime?.let {
        pointOfInterestView.findViewById<TextView>(R.id.txtEntryTime).text = dateFormatter.format(it)
        if (pointOfInterest.enterScheduleTime != null) {
          setBalanceText((pointOfInterest.enterScheduleTime!!.time - it.time) / 1000 / 60
            , pointOfInterestView.findViewById(R.id.txtPointOfInterestBalance))
        }
      } ?: run {
        // With no entry yet, the balance is measured against the current time, so it changes each
        // time the row is rebound and turns negative once the scheduled entry has passed.
        if (pointOfInterest.enterScheduleTime != null){
          val diff = pointOfInterest.enterScheduleTime!!.time - Date().time
          setBalanceText(diff / 1000 / 60
            , pointOfInterestView.findViewById(R.id.txtPointOfInterestBalance))
        }
      }

      // A recorded leaving time tints the icon and card; the reset above undoes this when the row
      // is reused for another point.
      pointOfInterest.leavingTime?.let {
        pointOfInterestView.findViewById<TextView>(R.id.txtLeavingTime).text = dateFormatter.format(it)
        pointOfInterestView.findViewById<ImageView>(R.id.imgPointOfInterest)
          .setColorFilter(ContextCompat.getColor(context, R.color.boardingIconColor))
        pointOfInterestView.findViewById<CardView>(R.id.crdLayout)
          .setCardBackgroundColor(ContextCompat.getColor(context, R.color.antiquewhite))
      }

      pointOfInterest.enterScheduleTime?.let {
        pointOfInterestView.findViewById<TextView>(R.id.txtEntryScheduleTime).text = dateFormatter.format(it)
      }

      pointOfInterest.leavingScheduleTime?.let {
        pointOfInterestView.findViewById<TextView>(R.id.txtScheduleLeavingTime).text = dateFormatter.format(it)
      }
    }
    return pointOfInterestView
  }

  private fun setBalanceText(
    balanceInMinutes: Long,
    balanceTextView: TextView) {

    // Only a positive balance takes boardingIconColor; zero and negative balances take
    // leavingIconColor.
    if (balanceInMinutes > 0) {
      balanceTextView.setTextColor(ContextCompat.getColor(context, R.color.boardingIconColor))
    } else {
      balanceTextView.setTextColor(ContextCompat.getColor(context, R.color.leavingIconColor))
    }
    balanceTextView.text =
      context.getString(R.string.point_of_interest_balance, getSigned(balanceInMinutes), balanceInMinutes)
  }

  /**
   * Zero and positive values get "+" and negatives get an empty prefix, so a zero balance reads
   * with "+" yet takes the leaving colour in setBalanceText.
   */
  private fun getSigned(balanceInMinutes: Long) =
    if (balanceInMinutes < 0) {
      ""
    } else {
      "+"
    }

}
