/*
 * Holds the views of one trip row and fills them from a Trip. The constructor looks up each child
 * view once, so bind only sets text, visibility and the click handler. The create factory inflates
 * item_trip without attaching it, because RecyclerView adds rows itself.
 */
package com.midetor.movi.ui.trips.ui.my_trips.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midetor.movi.R
import com.midetor.movi.model.Trip
import com.midetor.movi.model.enums.TripMode
import java.text.DateFormat

class MyTripsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private lateinit var txtTripNumber: TextView
    private lateinit var txtTransportNumber: TextView
    private lateinit var txtStartAddress: TextView
    private lateinit var txtEndAddress: TextView
    private lateinit var txtDuration: TextView
    private lateinit var txtDistance: TextView
    private lateinit var imgBoardingIcon: ImageView
    private lateinit var imgLeavingIcon: ImageView
    private lateinit var imgFreeMode: ImageView
    private lateinit var txtStartDate: TextView
    private lateinit var txtEndDate: TextView
    private lateinit var txtBoardingsCount: TextView
    /**
     * Uses the default locale's date-time style, fixed when the holder is built.
     */
    private val dateFormatter = DateFormat.getDateTimeInstance()
    private lateinit var imgExtraTrip: ImageView

    init {
        // Must run before any bind, since bind reads every lateinit view field.
        initViews()
    }

    private fun initViews() {
        txtTripNumber = itemView.findViewById(R.id.txt_trip_number)
        txtTransportNumber = itemView.findViewById(R.id.txt_transport_number)
        txtStartAddress = itemView.findViewById(R.id.txt_start_address)
        txtEndAddress = itemView.findViewById(R.id.txt_end_address)
        txtDuration = itemView.findViewById(R.id.txt_duration)
        txtDistance = itemView.findViewById(R.id.txt_distance)
        imgBoardingIcon = itemView.findViewById(R.id.img_boarding_icon)
        imgLeavingIcon = itemView.findViewById(R.id.img_leaving_icon)
        imgFreeMode = itemView.findViewById(R.id.img_free_mode)
        txtStartDate = itemView.findViewById(R.id.txt_start_date)
        txtEndDate = itemView.findViewById(R.id.txt_end_date)
        txtBoardingsCount = itemView.findViewById(R.id.txt_boardings_count)
        imgExtraTrip = itemView.findViewById(R.id.imgExtraTrip)
    }


    /**
     * A null trip, such as a paging placeholder, changes nothing, so the row keeps what the
     * previous trip left.
     */
    fun bind(trip: Trip?, onClickListener: OnTripClickListener) {
        if (trip != null) {
            txtTripNumber.text = trip.tripNumber
            txtTransportNumber.text = trip.transport
            txtStartAddress.text = trip.startAddress
            txtEndAddress.text = trip.endAddress
            txtDuration.text = trip.duration
            // Two decimals in the default locale, so 3.456 gives 3.46 KMs, or 3,46 KMs where a
            // comma is the decimal sign.
            txtDistance.text = String.format("%.2f KMs", trip.distanceKM)
            txtStartDate.text = dateFormatter.format(trip.startDate)
            txtEndDate.text = dateFormatter.format(trip.endDate)
            txtBoardingsCount.text = trip.boardingsCount.toString()

            // Holders are recycled, so all four icons are hidden first; otherwise an icon from an
            // earlier trip would stay visible.
            imgBoardingIcon.visibility = View.INVISIBLE
            imgLeavingIcon.visibility = View.INVISIBLE
            imgFreeMode.visibility = View.INVISIBLE
            imgExtraTrip.visibility = View.INVISIBLE

            if (trip.extraTrip) {
                imgExtraTrip.visibility = View.VISIBLE
            }

            // At most one mode icon shows; a mode other than these three leaves all three hidden.
            if (trip.mode == TripMode.BOARDINGS) {
                imgBoardingIcon.visibility = View.VISIBLE

            } else if (trip.mode == TripMode.LEAVINGS) {
                imgLeavingIcon.visibility = View.VISIBLE

            } else if (trip.mode == TripMode.FREE) {
                imgFreeMode.visibility = View.VISIBLE

            }
            // Replaced on every bind, so a click reports the trip now shown, not one from before
            // recycling.
            itemView.setOnClickListener {
                onClickListener.onTripClick(trip)
            }
        }
    }


    companion object {
        fun create(parent: ViewGroup): MyTripsViewHolder {
            // The parent supplies layout params, but attachToRoot false leaves adding the view to
            // RecyclerView.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_trip, parent, false)
            return MyTripsViewHolder(view)
        }
    }
}
