/*
 * Shows paged trips in a RecyclerView: each row is a MyTripsViewHolder from its create factory,
 * bound to the trip at its position and the shared click listener. TripDiffCallback lets the paged
 * list tell moved rows from changed ones.
 */
package com.midetor.movi.ui.trips.ui.my_trips.view_holders

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.midetor.movi.model.Trip
import com.midetor.movi.utilities.data_estatus.Status

class MyTripsListAdapter(
    private val retry: () -> Unit,
    private val onTripClickListener: OnTripClickListener
) : PagedListAdapter<Trip, RecyclerView.ViewHolder>(TripDiffCallback) {

    private var state: Status = Status.LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyTripsViewHolder.create(
            parent
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyTripsViewHolder).bind(getItem(position), onTripClickListener)

    }

    fun setState(state: Status) {
        this.state = state
        notifyItemChanged(super.getItemCount())
    }

    companion object {
        val TripDiffCallback = object : DiffUtil.ItemCallback<Trip>() {
            // Rows are matched by tripId alone, so an edited trip keeps its row.
            override fun areItemsTheSame(old: Trip, new: Trip): Boolean =
                old.tripId == new.tripId

            // Every field is compared, so a trip whose details change under the same id is rebound.
            override fun areContentsTheSame(old: Trip, new: Trip): Boolean =
                old == new
        }
    }
}
