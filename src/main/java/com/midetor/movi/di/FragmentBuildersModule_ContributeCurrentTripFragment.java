/*
 * Registers CurrentTripFragment with the fragment injector map: the declared subcomponent injects
 * that fragment, and its builder is bound into the map under the fragment's class. Removing this
 * module from the graph would leave CurrentTripFragment with no map entry, so its injection could
 * not be carried out.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeCurrentTripFragment.CurrentTripFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeCurrentTripFragment {

    private FragmentBuildersModule_ContributeCurrentTripFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(CurrentTripFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(CurrentTripFragmentSubcomponent.Builder builder);

    /**
     * Each injection builds a fresh subcomponent from this builder, scoped to the one fragment
     * being injected.
     */
    @Subcomponent
    public interface CurrentTripFragmentSubcomponent extends AndroidInjector<CurrentTripFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CurrentTripFragment> {
        }
    }
}
