/*
 * Supplies a SecurityWebService made by ApiModule.provideSecurityService from a Retrofit. create()
 * stores the module and the Retrofit provider. get() calls provideInstance, which fetches Retrofit
 * once for that call and passes it through the null-checking proxy.
 */
package com.midetor.movi.di;

import com.midetor.movi.api.SecurityWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSecurityService$app_releaseFactory implements Factory<SecurityWebService> {
    private final ApiModule module;

    /**
     * Kept as a Provider so that Retrofit, and whatever it depends on, is built only when a
     * SecurityWebService is requested.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideSecurityService$app_releaseFactory(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SecurityWebService get() {
        return provideInstance(module, retrofitProvider);
    }

    public static SecurityWebService provideInstance(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return proxyProvideSecurityService$app_release(module, retrofitProvider.get());
    }

    public static ApiModule_ProvideSecurityService$app_releaseFactory create(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideSecurityService$app_releaseFactory(module, retrofitProvider);
    }

    /**
     * Throws a NullPointerException here if the module returns null.
     */
    public static SecurityWebService proxyProvideSecurityService$app_release(ApiModule instance,
            Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideSecurityService$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
