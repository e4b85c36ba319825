/*
 * Declares the root Dagger graph, which merges the network, database, location, service,
 * view-model, receiver and activity modules. The graph is built with the Application bound in,
 * then used to inject MOVIApp.
 */
package com.midetor.movi.di

import android.app.Application
import com.midetor.movi.MOVIApp
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ApiModule::class,
        DbModule::class,
        LocationUpdatesModule::class,
        ServiceBuilderModule::class,
        ViewModelModule::class,
        BroadcastReceiverModule::class,
        MainActivityModule::class,
        AndroidSupportInjectionModule::class
    ]
)
interface AppComponent {

    /**
     * The Application bound here is what DbModule's database provider receives.
     */
    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(moviApp: MOVIApp)

}
