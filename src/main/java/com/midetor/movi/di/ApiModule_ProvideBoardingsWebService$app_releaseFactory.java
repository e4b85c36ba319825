/*
 * Hands out a BoardingsWebService that ApiModule builds from a Retrofit. create() wraps the module
 * and the Retrofit provider in a factory. Each get() goes through provideInstance, which fetches
 * Retrofit and passes it to the proxy; the proxy calls the module and rejects null.
 */
package com.midetor.movi.di;

import com.midetor.movi.api.BoardingsWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBoardingsWebService$app_releaseFactory implements Factory<BoardingsWebService> {
    private final ApiModule module;

    /**
     * Fetched once per get() rather than at construction, so building the factory does not force
     * Retrofit to exist yet.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideBoardingsWebService$app_releaseFactory(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public BoardingsWebService get() {
        return provideInstance(module, retrofitProvider);
    }

    public static BoardingsWebService provideInstance(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return proxyProvideBoardingsWebService$app_release(module, retrofitProvider.get());
    }

    public static ApiModule_ProvideBoardingsWebService$app_releaseFactory create(ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideBoardingsWebService$app_releaseFactory(module, retrofitProvider);
    }

    /**
     * A null from the module fails here with a NullPointerException.
     */
    public static BoardingsWebService proxyProvideBoardingsWebService$app_release(
            ApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideBoardingsWebService$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
