/*
 * Provides a PointsOfInterestService by passing a Retrofit from retrofitProvider to
 * ApiModule.providePointOfInterestService. create() is how a component obtains this factory. get()
 * then runs through the static provideInstance and the proxy, which throws a NullPointerException
 * if the module returns null.
 */
package com.midetor.movi.di;

import com.midetor.movi.api.PointsOfInterestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePointOfInterestService$app_releaseFactory implements Factory<PointsOfInterestService> {
    private final ApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvidePointOfInterestService$app_releaseFactory(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PointsOfInterestService get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * The Retrofit is fetched on each call, so whether services share one Retrofit depends on how
     * retrofitProvider is scoped, not on this class.
     */
    public static PointsOfInterestService provideInstance(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return proxyProvidePointOfInterestService$app_release(module, retrofitProvider.get());
    }

    public static ApiModule_ProvidePointOfInterestService$app_releaseFactory create(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvidePointOfInterestService$app_releaseFactory(module, retrofitProvider);
    }

    public static PointsOfInterestService proxyProvidePointOfInterestService$app_release(
            ApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.providePointOfInterestService$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
