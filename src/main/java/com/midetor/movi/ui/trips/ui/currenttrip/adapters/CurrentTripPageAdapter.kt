/*
 * Supplies the three tabs of the current-trip pager: map, boardings and points of interest, each
 * built through newInstance in getItem, with titles read from string resources. getCount fixes
 * positions at 0 to 2, so the else branch of getItem serves only position 2, and that
 * points-of-interest tab is titled with R.string.schedule.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.midetor.movi.R
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.BoardingsFragment
import com.midetor.movi.ui.trips.ui.currenttrip.map.CurrentTripMapFragment
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestFragment

class CurrentTripPageAdapter(fragmentManager: FragmentManager, val context: Context)
  : FragmentPagerAdapter(fragmentManager) {

  companion object {
    private const val TAB_COUNT = 3
  }

  override fun getItem(position: Int): Fragment {
    return when (position) {
      0 -> {
        CurrentTripMapFragment.newInstance()
      }
      1 -> {
        BoardingsFragment.newInstance()
      }
      else -> {
        PointsOfInterestFragment.newInstance()
      }
    }
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return when (position) {
      0 -> context.getString(R.string.map)
      1 -> context.getString(R.string.boardings)
      2 -> context.getString(R.string.schedule)
      else -> "Other"
    }

  }

  override fun getCount() = TAB_COUNT

}
