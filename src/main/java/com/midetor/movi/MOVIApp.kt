/*
 * Makes the app's dependency graph available to Android components and follows which activity is
 * in front. onCreate first builds the Dagger component and injects the three dispatching injectors
 * into this object, which the three injector methods then hand to dagger.android. It then
 * registers activity callbacks that update currentActivity and, on each FragmentActivity, fragment
 * callbacks that inject Injectable fragments. The injection has to come first in onCreate, because
 * any later injector lookup reads lateinit fields.
 */
package com.midetor.movi

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.midetor.movi.di.DaggerAppComponent
import com.midetor.movi.di.Injectable
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Builds the Dagger graph, serves the activity, service and receiver injectors, injects every
 * Injectable fragment as it is attached, and keeps track of the activity in front.
 */
class MOVIApp : Application(), HasActivityInjector, HasServiceInjector, HasBroadcastReceiverInjector {

    /**
     * Set only by inject(this) in onCreate; reading it before that throws because it is lateinit.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    @Inject
    lateinit var dispatchBroadcastReceiverInjector: DispatchingAndroidInjector<BroadcastReceiver>

    /**
     * Null before the first activity is created and again after the tracked activity is destroyed.
     */
    var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        DaggerAppComponent.builder().application(this).build().inject(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Also set on creation, so an activity is tracked before its first resume.
                currentActivity = activity
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        // Runs before the fragment's onAttach, so its fields are filled before its
                        // own code reads them; the true passed below also covers fragments nested
                        // inside other fragments.
                        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                            if (f is Injectable) AndroidSupportInjection.inject(f)
                        }
                    }, true)
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Compared by identity: if A was resumed and an older B is destroyed afterwards, A
                // stays current.
                if (currentActivity === activity) currentActivity = null
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector

    override fun serviceInjector(): AndroidInjector<Service> = dispatchingServiceInjector

    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> = dispatchBroadcastReceiverInjector
}
