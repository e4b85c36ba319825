/*
 * Maps RecordBoardingFragment to an injector factory. The module declares a subcomponent that
 * injects that fragment and binds the subcomponent's builder into the fragment map under
 * RecordBoardingFragment.class, so injecting the fragment looks up this entry and builds the
 * subcomponent that sets its fields.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.trips.ui.currenttrip.boardings.RecordBoardingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeRecordBoardingFragment.RecordBoardingFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeRecordBoardingFragment {

    private FragmentBuildersModule_ContributeRecordBoardingFragment() {
    }

    /**
     * The builder is accepted as the map value because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @FragmentKey(RecordBoardingFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(RecordBoardingFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface RecordBoardingFragmentSubcomponent extends AndroidInjector<RecordBoardingFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RecordBoardingFragment> {
        }
    }
}
