/*
 * Stores and reads session strings in the app's default shared preferences under fixed keys. Each
 * setter opens its own editor and calls apply, so the new value is visible to later reads at once
 * while the disk write happens in the background. Getters all go through getStringPreference,
 * which yields null for a key that was never written or was removed. clearSessionValues composes
 * three setters to end a session.
 */
package com.midetor.movi.utilities

import android.content.Context
import android.preference.PreferenceManager

class PreferencesUtilities {
    companion object {
        private const val DRIVER_NAME_KEY="driver_name"
        private const val USER_NAME_KEY = "user_name"
        private const val USER_DESCRIPTIVE_NAME = "user_descriptive_name"
        private const val USER_TOKEN_KEY = "user_token"
        private const val REFRESH_TOKEN_KEY = "refresh_token"

        fun setDriverName(context: Context?, driverName: String){
            // Each setter makes a separate editor, so two setter calls are two independent applies
            // rather than one atomic change.
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(context).edit()
            mPrefs.putString(DRIVER_NAME_KEY, driverName)
            mPrefs.apply()
        }

        fun setCurrentUserToken(context: Context?, token: String?){
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(context).edit()
            // Passing null to putString removes the key, so a later read returns null.
            mPrefs.putString(USER_TOKEN_KEY, token)
            mPrefs.apply()
        }

        /**
         * Only the token, username and refresh token are cleared; the driver name and descriptive
         * name survive a logout.
         */
        fun clearSessionValues(context: Context?) {
            setCurrentUserToken(context, null)
            setUsername(context, null)
            setRefreshToken(context, null)
        }

        fun setUsername(context: Context?, username: String?){
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(context).edit()
            mPrefs.putString(USER_NAME_KEY, username)
            mPrefs.apply()
        }

        fun setUserDescriptiveName(context: Context?, username: String?){
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(context).edit()
            mPrefs.putString(USER_DESCRIPTIVE_NAME, username)
            mPrefs.apply()
        }

        fun setRefreshToken(context: Context?, refreshToken: String?){
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(context).edit()
            mPrefs.putString(REFRESH_TOKEN_KEY, refreshToken)
            mPrefs.apply()
        }

        fun getRefreshToken(context: Context?): String?{
            return getStringPreference(REFRESH_TOKEN_KEY, context)
        }

        fun getUsername(context: Context?): String?{
            return getStringPreference(USER_NAME_KEY, context)
        }

        //Return the descriptive name of the user
        fun getUserDescriptiveName(context: Context?): String?{
            return getStringPreference(USER_DESCRIPTIVE_NAME, context)
        }

        fun getCurrentUserToken(context: Context?): String?{
            return getStringPreference(USER_TOKEN_KEY, context)
        }

        private fun getStringPreference(key: String, context: Context?): String?{
            // A missing key falls back to the null default rather than an empty string.
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(key, null)
        }


    }
}
