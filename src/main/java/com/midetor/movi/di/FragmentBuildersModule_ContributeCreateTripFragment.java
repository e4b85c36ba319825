/*
 * Makes CreateTripFragment injectable by mapping its class to the builder of a dedicated
 * subcomponent. When the fragment asks to be injected, the map entry keyed by
 * CreateTripFragment.class supplies that builder, and the subcomponent it creates performs the
 * field injection.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.trips.ui.createtrip.CreateTripFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeCreateTripFragment.CreateTripFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeCreateTripFragment {

    private FragmentBuildersModule_ContributeCreateTripFragment() {
    }

    /**
     * Binds only converts the builder to the map's value type; no object is built by this method
     * itself.
     */
    @Binds
    @IntoMap
    @FragmentKey(CreateTripFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(CreateTripFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface CreateTripFragmentSubcomponent extends AndroidInjector<CreateTripFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CreateTripFragment> {
        }
    }
}
