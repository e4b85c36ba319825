/*
 * Supplies a RefreshTokenWebService that ApiModule builds from a Gson, not from the Retrofit the
 * other service factories here take. get() fetches Gson from gsonProvider via provideInstance and
 * passes it through the proxy. The proxy turns a null module result into a NullPointerException.
 */
package com.midetor.movi.di;

import com.google.gson.Gson;
import com.midetor.movi.api.RefreshTokenWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRefreshTokenWebService$app_releaseFactory implements Factory<RefreshTokenWebService> {
    private final ApiModule module;

    /**
     * Unlike the sibling service factories, this one depends only on Gson, so it pulls in no
     * OkHttpClient or Retrofit through its own dependencies.
     */
    private final Provider<Gson> gsonProvider;

    public ApiModule_ProvideRefreshTokenWebService$app_releaseFactory(ApiModule module,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public RefreshTokenWebService get() {
        return provideInstance(module, gsonProvider);
    }

    public static RefreshTokenWebService provideInstance(ApiModule module,
            Provider<Gson> gsonProvider) {
        return proxyProvideRefreshTokenWebService$app_release(module, gsonProvider.get());
    }

    public static ApiModule_ProvideRefreshTokenWebService$app_releaseFactory create(ApiModule module,
            Provider<Gson> gsonProvider) {
        return new ApiModule_ProvideRefreshTokenWebService$app_releaseFactory(module, gsonProvider);
    }

    public static RefreshTokenWebService proxyProvideRefreshTokenWebService$app_release(
            ApiModule instance, Gson gson) {
        return Preconditions.checkNotNull(instance.provideRefreshTokenWebService$app_release(gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
