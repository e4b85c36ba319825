/*
 * Holds three executors for disk work, network work and main-thread callbacks, either passed in or
 * built by the no-argument constructor.
 */
package com.midetor.movi.utilities.architecture_components

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Class used for global executors
 *
 */
open class AppExecutors(private val diskIO: Executor, private val networkIO: Executor, private val mainThread: Executor) {
    /**
     * Disk tasks share one thread and so run in submission order, while up to three network tasks
     * run at once.
     */
    constructor():
            this(Executors.newSingleThreadExecutor(),
                    Executors.newFixedThreadPool(3),
                    MainThreadExecutor())

    fun diskIO(): Executor {
        return diskIO
    }

    fun networkIO(): Executor {
        return networkIO
    }

    fun mainThread(): Executor {
        return mainThread
    }

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // Commands run on the main thread in the order they are posted.
            mainThreadHandler.post(command)
        }

    }


}
