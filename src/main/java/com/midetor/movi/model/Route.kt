/*
 * Read-only value for a route: its ids, key and name.
 */
package com.midetor.movi.model

data class Route(val routeId: Int, val subAccountId: Int, val key: String, val name: String)
