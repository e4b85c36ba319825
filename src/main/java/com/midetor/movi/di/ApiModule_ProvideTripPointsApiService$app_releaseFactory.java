/*
 * Supplies a TripPointsService that ApiModule.provideTripPointsApiService builds from a Retrofit.
 * Control runs from get() to provideInstance, which fetches from retrofitProvider, and then to the
 * proxy. The proxy calls the module and rejects null with a NullPointerException.
 */
package com.midetor.movi.di;

import com.midetor.movi.api.TripPointsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideTripPointsApiService$app_releaseFactory implements Factory<TripPointsService> {
    private final ApiModule module;

    /**
     * Stored unresolved and asked for a Retrofit on each get(), so its scoping decides whether
     * services share one instance.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideTripPointsApiService$app_releaseFactory(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TripPointsService get() {
        return provideInstance(module, retrofitProvider);
    }

    public static TripPointsService provideInstance(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return proxyProvideTripPointsApiService$app_release(module, retrofitProvider.get());
    }

    /**
     * Only stores its two arguments; nothing is fetched until get().
     */
    public static ApiModule_ProvideTripPointsApiService$app_releaseFactory create(
            ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideTripPointsApiService$app_releaseFactory(module, retrofitProvider);
    }

    public static TripPointsService proxyProvideTripPointsApiService$app_release(
            ApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideTripPointsApiService$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
