package com.midetor.movi.repositories

import androidx.lifecycle.MutableLiveData
import com.midetor.movi.api.RouteService
import com.midetor.movi.model.RoutePoint
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository to load the route points of the current trip.
 */
@Singleton
class RoutesRepository @Inject constructor(private val routeService: RouteService) {

    private val currentPathPoints = MutableLiveData<List<RoutePoint>>()

    fun getCurrentPathPoints(): MutableLiveData<List<RoutePoint>> = currentPathPoints

    /**
     * Call this method when want to load the route points of the current trip. A failed request
     * keeps the points already loaded.
     */
    fun loadCurrentPathPoints() {
        routeService.getCurrentTripRoutePoints().enqueue(object : Callback<List<RoutePoint>> {
            override fun onFailure(call: Call<List<RoutePoint>>, t: Throwable) {
            }

            override fun onResponse(call: Call<List<RoutePoint>>, response: Response<List<RoutePoint>>) {
                if (response.isSuccessful)
                    currentPathPoints.value = response.body() ?: emptyList()
            }
        })
    }
}
