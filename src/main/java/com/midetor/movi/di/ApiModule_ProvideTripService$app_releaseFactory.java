/*
 * Provides a TripsService by passing a Retrofit, fetched from retrofitProvider on each get(), to
 * ApiModule.provideTripService. provideInstance links the provider to the proxy. The proxy's
 * checkNotNull turns a null module result into a NullPointerException with the fixed message.
 */
package com.midetor.movi.di;

import com.midetor.movi.api.TripsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideTripService$app_releaseFactory implements Factory<TripsService> {
    private final ApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideTripService$app_releaseFactory(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TripsService get() {
        return provideInstance(module, retrofitProvider);
    }

    public static TripsService provideInstance(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return proxyProvideTripService$app_release(module, retrofitProvider.get());
    }

    /**
     * A component uses this to wire the factory. The constructor is public too, and both only
     * store the module and the provider.
     */
    public static ApiModule_ProvideTripService$app_releaseFactory create(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideTripService$app_releaseFactory(module, retrofitProvider);
    }

    public static TripsService proxyProvideTripService$app_release(ApiModule instance,
            Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideTripService$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
