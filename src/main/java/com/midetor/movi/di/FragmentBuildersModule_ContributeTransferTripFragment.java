/*
 * Registers TransferTripFragment for injection: a subcomponent typed to that fragment is declared
 * on the module, and its builder is bound into the map of fragment injector factories keyed by
 * TransferTripFragment.class. Injecting the fragment looks up that key and uses the resulting
 * subcomponent.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip.TransferTripFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeTransferTripFragment.TransferTripFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeTransferTripFragment {

    private FragmentBuildersModule_ContributeTransferTripFragment() {
    }

    /**
     * This key is the only link between TransferTripFragment and its subcomponent; without it the
     * fragment has no injector.
     */
    @Binds
    @IntoMap
    @FragmentKey(TransferTripFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(TransferTripFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface TransferTripFragmentSubcomponent extends AndroidInjector<TransferTripFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TransferTripFragment> {
        }
    }
}
