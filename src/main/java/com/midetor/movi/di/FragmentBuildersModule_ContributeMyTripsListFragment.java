/*
 * Enables member injection for MyTripsFragment, though the module's name refers to a list
 * fragment. The declared subcomponent injects MyTripsFragment, and its builder is bound into the
 * fragment map keyed by that class, which is the entry used when the fragment is injected.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.trips.ui.my_trips.MyTripsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeMyTripsListFragment.MyTripsFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeMyTripsListFragment {

    private FragmentBuildersModule_ContributeMyTripsListFragment() {
    }

    /**
     * Which fragment is served is set by this key, not by the module's name.
     */
    @Binds
    @IntoMap
    @FragmentKey(MyTripsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(MyTripsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface MyTripsFragmentSubcomponent extends AndroidInjector<MyTripsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MyTripsFragment> {
        }
    }
}
