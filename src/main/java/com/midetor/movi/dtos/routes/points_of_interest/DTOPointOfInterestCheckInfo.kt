/*
 * Pairs a route point-of-interest id with the date it was checked.
 */
package com.midetor.movi.dtos.routes.points_of_interest

import java.util.Date

data class DTOPointOfInterestCheckInfo(
    val routePointOfInterestId : Int,
    val checkedDate : Date
)
