/*
 * Adds LoginFragment to the map of fragment injector factories. The module owns a subcomponent for
 * LoginFragment, and its builder is stored under LoginFragment.class, so injecting that fragment
 * finds the builder by class and uses it to create the subcomponent doing the injection.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeLoginFragment {

    private FragmentBuildersModule_ContributeLoginFragment() {
    }

    /**
     * A duplicate entry for the same fragment class in this map is rejected by Dagger.
     */
    @Binds
    @IntoMap
    @FragmentKey(LoginFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(LoginFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginFragment> {
        }
    }
}
