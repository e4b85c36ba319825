/*
 * Provides a StartTripSourceWebService by giving a Retrofit from retrofitProvider to
 * ApiModule.provideStartTripSourcesService. get() goes through provideInstance to the proxy. The
 * same null check therefore applies whether a component uses this factory object or calls the
 * static methods directly.
 */
package com.midetor.movi.di;

import com.midetor.movi.api.StartTripSourceWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideStartTripSourcesService$app_releaseFactory implements Factory<StartTripSourceWebService> {
    private final ApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideStartTripSourcesService$app_releaseFactory(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StartTripSourceWebService get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * Fetches from the provider on every call; this class keeps no copy of either the Retrofit or
     * the service.
     */
    public static StartTripSourceWebService provideInstance(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return proxyProvideStartTripSourcesService$app_release(module, retrofitProvider.get());
    }

    public static ApiModule_ProvideStartTripSourcesService$app_releaseFactory create(
            ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideStartTripSourcesService$app_releaseFactory(module, retrofitProvider);
    }

    /**
     * Throws a NullPointerException with the fixed message when the module returns null.
     */
    public static StartTripSourceWebService proxyProvideStartTripSourcesService$app_release(
            ApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideStartTripSourcesService$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
