package com.midetor.movi.utilities

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Solves the problem of repeated executions of SingleLiveEvents, like consuming events twice.
 * Direct subclass of MutableLiveData.
 * Only one Observable may be subscribed to this class. In other words, no shared Observable.
 * To update the SingleLiveEvent use setValue(T).
 */
class SingleLiveEvent<T>: MutableLiveData<T>() {

    /**
     * Set by setValue and cleared by the first observer that delivers the value.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            // With several observers only one of them receives each value
        }

        // Each value is passed to the caller's observer only if still pending. The first delivery
        // clears the flag, so a re-subscribing observer does not get a stale value again.
        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T?) {
                // Ignore this change if !mPending
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Must be set before super.setValue, which dispatches to active observers synchronously.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        value = null
    }

}
