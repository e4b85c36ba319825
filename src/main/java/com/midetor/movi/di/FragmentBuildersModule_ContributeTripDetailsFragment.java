/*
 * Supplies an injector for TripDetailsFragment. The module declares a subcomponent for that
 * fragment and binds its builder into the fragment map keyed by TripDetailsFragment.class, so when
 * the fragment is injected the lookup by its class returns this builder, which creates the
 * subcomponent that injects it.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.trips.ui.trip_details.TripDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeTripDetailsFragment.TripDetailsFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeTripDetailsFragment {

    private FragmentBuildersModule_ContributeTripDetailsFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(TripDetailsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(TripDetailsFragmentSubcomponent.Builder builder);

    /**
     * One subcomponent instance is made per injected fragment instance, not shared between them.
     */
    @Subcomponent
    public interface TripDetailsFragmentSubcomponent extends AndroidInjector<TripDetailsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TripDetailsFragment> {
        }
    }
}
