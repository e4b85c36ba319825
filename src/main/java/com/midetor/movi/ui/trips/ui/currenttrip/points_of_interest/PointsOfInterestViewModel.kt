/*
 * Hands the repository's points-of-interest LiveData to the UI unchanged. The reference is
 * captured once at construction, so every observer shares the same stream.
 */
package com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.midetor.movi.model.PointOfInterest
import com.midetor.movi.repositories.PointsOfInterestRepository
import javax.inject.Inject

class PointsOfInterestViewModel @Inject constructor(pointsOfInterestRepository: PointsOfInterestRepository) : ViewModel() {

    private val pointsOfInterest: LiveData<List<PointOfInterest>> = pointsOfInterestRepository.pointsOfInterest

    fun getPointsOfInterest() : LiveData<List<PointOfInterest>> = pointsOfInterest
}
