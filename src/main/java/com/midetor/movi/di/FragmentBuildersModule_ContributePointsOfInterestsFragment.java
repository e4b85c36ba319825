/*
 * Makes PointsOfInterestFragment injectable, although the module's name carries an extra plural. A
 * subcomponent typed to PointsOfInterestFragment is declared here, and its builder is put into the
 * fragment-injector map under that class, so an injection request for the fragment picks up this
 * builder.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributePointsOfInterestsFragment.PointsOfInterestFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributePointsOfInterestsFragment {

    private FragmentBuildersModule_ContributePointsOfInterestsFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(PointsOfInterestFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(PointsOfInterestFragmentSubcomponent.Builder builder);

    /**
     * The subcomponent inherits the graph's bindings, so the fragment's fields can use anything
     * the parent provides.
     */
    @Subcomponent
    public interface PointsOfInterestFragmentSubcomponent extends AndroidInjector<PointsOfInterestFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PointsOfInterestFragment> {
        }
    }
}
