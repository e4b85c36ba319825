/*
 * Connects CurrentTripMapFragment to member injection through a subcomponent declared on this
 * module. The subcomponent's builder is bound into the fragment-injector map keyed by
 * CurrentTripMapFragment.class, so a request to inject that fragment finds this builder and uses
 * the subcomponent it creates.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.trips.ui.currenttrip.map.CurrentTripMapFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeCurrentTripMapFragment.CurrentTripMapFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeCurrentTripMapFragment {

    private FragmentBuildersModule_ContributeCurrentTripMapFragment() {
    }

    /**
     * The key must match the exact fragment class; a subclass is looked up under its own class and
     * would not hit this entry.
     */
    @Binds
    @IntoMap
    @FragmentKey(CurrentTripMapFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(CurrentTripMapFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface CurrentTripMapFragmentSubcomponent extends AndroidInjector<CurrentTripMapFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CurrentTripMapFragment> {
        }
    }
}
