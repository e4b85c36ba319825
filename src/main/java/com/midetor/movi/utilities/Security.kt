/*
 * Treats the user as logged in whenever any token is stored.
 */
package com.midetor.movi.utilities

import android.content.Context

fun userIsLogin(context: Context): Boolean {
    val token = PreferencesUtilities.getCurrentUserToken(context)
    return token != null

}
