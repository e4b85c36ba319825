/*
 * Yields a RouteService by asking ApiModule.provideRoutesService to build one from a Retrofit. The
 * factory stores only the module and an unresolved Retrofit provider. get() resolves that provider
 * via provideInstance and passes the result to the proxy, which throws a NullPointerException on a
 * null service.
 */
package com.midetor.movi.di;

import com.midetor.movi.api.RouteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRoutesService$app_releaseFactory implements Factory<RouteService> {
    private final ApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideRoutesService$app_releaseFactory(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RouteService get() {
        return provideInstance(module, retrofitProvider);
    }

    public static RouteService provideInstance(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return proxyProvideRoutesService$app_release(module, retrofitProvider.get());
    }

    public static ApiModule_ProvideRoutesService$app_releaseFactory create(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideRoutesService$app_releaseFactory(module, retrofitProvider);
    }

    /**
     * Public and static so code can call the module method with a Retrofit it already has, still
     * under the null check.
     */
    public static RouteService proxyProvideRoutesService$app_release(ApiModule instance,
            Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideRoutesService$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
