/*
 * Lets BoardingsFragment receive injected fields: the module declares a subcomponent for that
 * fragment and binds its builder into a map keyed by the fragment's class. An injection request
 * for a BoardingsFragment looks up that key, takes this builder and builds the subcomponent that
 * fills the fields.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.trips.ui.currenttrip.boardings.BoardingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeBoardingsFragment.BoardingsFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeBoardingsFragment {

    private FragmentBuildersModule_ContributeBoardingsFragment() {
    }

    /**
     * Dagger reports an error if a second entry uses the same class key in this map.
     */
    @Binds
    @IntoMap
    @FragmentKey(BoardingsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(BoardingsFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface BoardingsFragmentSubcomponent extends AndroidInjector<BoardingsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BoardingsFragment> {
        }
    }
}
