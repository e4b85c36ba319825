/*
 * Supplies a Gson by calling ApiModule's provideGson method, which takes no dependencies, so the
 * factory holds only the module reference. Each get() calls the module again through the proxy.
 * Preconditions.checkNotNull turns a null result into a NullPointerException.
 */
package com.midetor.movi.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
    private final ApiModule module;

    public ApiModule_ProvideGson$app_releaseFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return provideInstance(module);
    }

    public static Gson provideInstance(ApiModule module) {
        return proxyProvideGson$app_release(module);
    }

    public static ApiModule_ProvideGson$app_releaseFactory create(ApiModule module) {
        return new ApiModule_ProvideGson$app_releaseFactory(module);
    }

    public static Gson proxyProvideGson$app_release(ApiModule instance) {
        return Preconditions.checkNotNull(instance.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
