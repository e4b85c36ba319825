/*
 * Checks, requests and handles the fine-location permission for an activity. A caller tests with
 * checkPermissions, calls requestPermissions when that returns false, and forwards the activity's
 * permission result to onRequestPermissionsResult. The shared request code links each request to
 * its result. Both snackbars anchor to the drawer_layout view, so the activity must contain that
 * view.
 */
package com.midetor.movi.utilities

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.google.android.material.snackbar.Snackbar
import com.midetor.movi.R

class PermissionsUtility {
    companion object {
        /**
         * Every request is sent with this code, and onRequestPermissionsResult ignores results
         * that carry any other code.
         */
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34

        fun checkPermissions(activity: Activity): Boolean {
            return PackageManager.PERMISSION_GRANTED == ActivityCompat
                    .checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION)
        }

        fun requestPermissions(activity: Activity) {
            // This is true when the user has denied the permission before without blocking further
            // prompts, so an explanation is shown before asking.
            val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION)

            if (shouldProvideRationale) {
                // The indefinite snackbar stays until dismissed, and the system prompt opens only
                // when the user taps its action.
                Snackbar.make(
                        activity.findViewById(R.id.drawer_layout),
                        R.string.permission_rationale,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.Ok
                        ) {
                            ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    REQUEST_PERMISSIONS_REQUEST_CODE)
                        }.show()
            } else {
                // With no rationale needed, the system prompt opens at once.
                ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_PERMISSIONS_REQUEST_CODE)
            }
        }

        fun onRequestPermissionsResult(
                activity: Activity,
                requestCode: Int,
                grantResults: IntArray) {
            if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
                // Only one permission is requested, so only the first result is read. An
                // interrupted request comes with none and counts as cancelled.
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // A denial shows the same rationale without an action, so no new request
                    // follows from it.
                    Snackbar.make(
                            activity.findViewById(R.id.drawer_layout),
                            R.string.permission_rationale,
                            Snackbar.LENGTH_INDEFINITE)
                            .show()
                }
            }
        }
    }
}
