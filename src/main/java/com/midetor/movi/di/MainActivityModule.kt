/*
 * Registers MainActivity for Dagger Android injection and makes its subcomponent the parent of the
 * fragment injectors.
 */
package com.midetor.movi.di

import com.midetor.movi.MainActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainActivityModule {

    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributeMainActivity(): MainActivity


}
