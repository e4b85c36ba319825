/*
 * Builds the Retrofit that the service factories in this package depend on, by giving ApiModule a
 * Gson and an OkHttpClient. Each get() fetches gsonProvider and then okHttpClientProvider. When
 * those providers are wired to the factories shown, a call here also drives the OkHttpClient
 * factory and, through it, both interceptors. The proxy rejects a null Retrofit with a
 * NullPointerException.
 */
package com.midetor.movi.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofit$app_releaseFactory implements Factory<Retrofit> {
    private final ApiModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public ApiModule_ProvideRetrofit$app_releaseFactory(ApiModule module,
            Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        return provideInstance(module, gsonProvider, okHttpClientProvider);
    }

    /**
     * Gson is fetched before the OkHttpClient. Both are fetched on every call, so nothing here is
     * reused across get() calls.
     */
    public static Retrofit provideInstance(ApiModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return proxyProvideRetrofit$app_release(module, gsonProvider.get(), okHttpClientProvider.get());
    }

    public static ApiModule_ProvideRetrofit$app_releaseFactory create(ApiModule module,
            Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new ApiModule_ProvideRetrofit$app_releaseFactory(module, gsonProvider, okHttpClientProvider);
    }

    public static Retrofit proxyProvideRetrofit$app_release(ApiModule instance, Gson gson,
            OkHttpClient okHttpClient) {
        return Preconditions.checkNotNull(instance.provideRetrofit$app_release(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
