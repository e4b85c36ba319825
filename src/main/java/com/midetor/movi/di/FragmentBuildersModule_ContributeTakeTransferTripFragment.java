/*
 * Brings TakeTransferTripFragment into member injection by declaring a subcomponent for it and
 * placing that subcomponent's builder into the fragment-injector map under
 * TakeTransferTripFragment.class. The map lookup performed when the fragment is injected yields
 * this builder, and the subcomponent it creates fills the fragment's injected fields.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.trips.ui.trip_transfer.take_trip.TakeTransferTripFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeTakeTransferTripFragment.TakeTransferTripFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeTakeTransferTripFragment {

    /**
     * Private constructor: the class is never instantiated and serves only as a holder for
     * annotations.
     */
    private FragmentBuildersModule_ContributeTakeTransferTripFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(TakeTransferTripFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(TakeTransferTripFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface TakeTransferTripFragmentSubcomponent extends AndroidInjector<TakeTransferTripFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TakeTransferTripFragment> {
        }
    }
}
