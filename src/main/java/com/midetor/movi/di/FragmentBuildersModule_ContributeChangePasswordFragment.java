/*
 * Wires ChangeMyPasswordFragment into member injection. A subcomponent typed to that fragment is
 * declared on the module, and its builder is placed into the fragment-injector map under
 * ChangeMyPasswordFragment.class, so that looking up the fragment's class yields a builder that
 * creates the injector for it.
 */
package com.midetor.movi.di;

import androidx.fragment.app.Fragment;

import com.midetor.movi.ui.security.ChangeMyPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = FragmentBuildersModule_ContributeChangePasswordFragment.ChangeMyPasswordFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeChangePasswordFragment {

    /**
     * The private constructor stops instantiation; the class exists only for its annotations and
     * abstract binding.
     */
    private FragmentBuildersModule_ContributeChangePasswordFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ChangeMyPasswordFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(ChangeMyPasswordFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ChangeMyPasswordFragmentSubcomponent extends AndroidInjector<ChangeMyPasswordFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangeMyPasswordFragment> {
        }
    }
}
